/*
 * Loads one page of a game's ranking rows and gives the SecondBaseListResult of
 * GameRankingItemEntity to an IGameSortNameView. Parameters are built by the view's reposity from
 * mm_id, game_log_id, page and page_size. The call runs on an IO thread, returns on the main
 * thread and passes through getTransformer().
 */
package cc.galdavio.youyitong.module.gamerecord.presenter;

import cc.galdavio.baseyyb.activity.IRefresh;
import cc.galdavio.baseyyb.api.PullToRefreshLoadDataSubscriber;
import cc.galdavio.youyitong.module.api.RetrofitService;
import cc.galdavio.youyitong.module.api.SecondApi;
import cc.galdavio.youyitong.module.basemodel.SecondBaseListResult;
import cc.galdavio.youyitong.module.basepresenter.RTBasePresenter;
import cc.galdavio.youyitong.module.gamerecord.model.GameRankingItemEntity;
import cc.galdavio.youyitong.module.gamerecord.view.IGameSortNameView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GameSortNamePresenter extends RTBasePresenter<IGameSortNameView> {
    public GameSortNamePresenter(IGameSortNameView iBaseView) {
        super(iBaseView);
    }

    public void gameSortName(String mm_id,int game_log_id,int page,int page_size){
        // The view is cast to IRefresh, so an IGameSortNameView used here must also implement
        // IRefresh, or the cast fails with a ClassCastException.
        RetrofitService.getInstance().create(SecondApi.ApiGameManager.class).gameRanking(iBaseView.getReposity().gameSortNameParam(mm_id,game_log_id,page,page_size))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getTransformer()).subscribe(new PullToRefreshLoadDataSubscriber<SecondBaseListResult<GameRankingItemEntity>>((IRefresh) iBaseView) {
            @Override
            public void onNext(SecondBaseListResult<GameRankingItemEntity> good_recordBean) {
                iBaseView.onGameSortName(good_recordBean);
            }
        });
    }
}
