/*
 * Callback for the paged game ranking request. SingleModelFragment implements it: it receives each
 * page as a SecondBaseListResult of GameRankingItemEntity and supplies a GameSortNameReposity.
 */
package cc.galdavio.youyitong.module.gamerecord.view;

import cc.galdavio.youyitong.module.basemodel.SecondBaseListResult;
import cc.galdavio.youyitong.module.baseview.IRBaseView;
import cc.galdavio.youyitong.module.gamerecord.model.GameRankingItemEntity;
import cc.galdavio.youyitong.module.gamerecord.reposity.GameSortNameReposity;

public interface IGameSortNameView extends IRBaseView<GameSortNameReposity> {
    void onGameSortName(SecondBaseListResult<GameRankingItemEntity> body);
}
