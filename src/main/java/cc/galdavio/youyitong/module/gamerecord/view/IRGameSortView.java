/*
 * Carries the same ranking, newest-records and onNoData callbacks as IGameSortView, but has no
 * onPageLoadFailed. Results arrive wrapped in WrapperResult, and the view supplies a
 * GameSortReposity through IRBaseView.
 */
package cc.galdavio.youyitong.module.gamerecord.view;

import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.baseview.IRBaseView;
import cc.galdavio.youyitong.module.gamerecord.model.MTRankingEntity;
import cc.galdavio.youyitong.module.gamerecord.model.NewestGLEntity;
import cc.galdavio.youyitong.module.gamerecord.reposity.GameSortReposity;

public interface IRGameSortView extends IRBaseView<GameSortReposity> {
    void onMTRanking(WrapperResult<MTRankingEntity> body);

    void onNewestGameRecords(WrapperResult<NewestGLEntity> body);

    void onNoData();

}
