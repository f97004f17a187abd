/*
 * Callbacks for a game sort screen that loads two feeds, a ranking (MTRankingEntity) and the
 * newest game records (NewestGLEntity), each wrapped in WrapperResult. onNoData reports an empty
 * result, separately from a failed page load.
 */
package cc.galdavio.youyitong.module.gamerecord.view;

import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.baseview.IRBaseView;
import cc.galdavio.youyitong.module.gamerecord.model.MTRankingEntity;
import cc.galdavio.youyitong.module.gamerecord.model.NewestGLEntity;
import cc.galdavio.youyitong.module.gamerecord.reposity.GameSortReposity;

public interface IGameSortView extends IRBaseView<GameSortReposity> {
    void onMTRanking(WrapperResult<MTRankingEntity> body);

    void onNewestGameRecords(WrapperResult<NewestGLEntity> body);
    void onNoData();

    /** A page asked for by getNewestGameRecords or getMTRanking failed. */
    void onPageLoadFailed();

}
