/*
 * Loads the game-record screen's two lists, latest match results and match rankings, from the game
 * API and hands each result to the IGameSortView. Both endpoints get their request parameters from
 * the view's repository through the same builder, fed a start offset and a page size. Each request
 * is created through RetrofitService, does its network work on the io scheduler, delivers on the
 * Android main thread, and goes through the base presenter's getTransformer before it is
 * subscribed. The two lists can be fetched one at a time, or together through one merged stream
 * that routes each response by what its list contains.
 */
package cc.galdavio.youyitong.module.gamerecord.presenter;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.youyitong.module.api.RetrofitService;
import cc.galdavio.youyitong.module.api.SecondApi;
import cc.galdavio.youyitong.module.basemodel.ListBean;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.basepresenter.RTBasePresenter;
import cc.galdavio.youyitong.module.gamerecord.model.MTRankingEntity;
import cc.galdavio.youyitong.module.gamerecord.model.NewestGLEntity;
import cc.galdavio.youyitong.module.gamerecord.view.IGameSortView;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GameSortPresenter extends RTBasePresenter<IGameSortView> {

    public GameSortPresenter(IGameSortView iBaseView) {
        super(iBaseView);
    }

    /**
     *  最新赛况
     */
    public void getNewestGameRecords(int start, int size) {

        // On an error, super.exception runs first so the subscriber's own handling is kept, and
        // then the view is told the page failed to load. A successful response goes to
        // onNewestGameRecords whole, with no check of its data.
        RetrofitService.getInstance().create(SecondApi.ApiGameManager.class)
                .newestGL(iBaseView.getReposity().getNewestGameRecordsOrMTRankingParam(start,size))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getTransformer())
                .subscribe(new HUDLoadDataSubscriber<WrapperResult<NewestGLEntity>>(mContext) {
                    @Override
                    public void exception(String message) {
                        super.exception(message);
                        iBaseView.onPageLoadFailed();
                    }

                    @Override
                    public void onNext(WrapperResult<NewestGLEntity> gamesortListEntityWrapperResult) {
                        iBaseView.onNewestGameRecords(gamesortListEntityWrapperResult);
                    }
                });
    }
    /**
     * 比赛排名
     * */
    public void getMTRanking(int start, int size) {
        // Follows the same flow as the newest-records request but calls the ranking endpoint.
        // Success goes to onMTRanking and errors go to onPageLoadFailed.
        RetrofitService.getInstance().create(SecondApi.ApiGameManager.class)
                .mTRanking(iBaseView.getReposity().getNewestGameRecordsOrMTRankingParam(start,size))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getTransformer())
                .subscribe(new HUDLoadDataSubscriber<WrapperResult<MTRankingEntity>>(mContext) {
                    @Override
                    public void exception(String message) {
                        super.exception(message);
                        iBaseView.onPageLoadFailed();
                    }

                    @Override
                    public void onNext(WrapperResult<MTRankingEntity> mtRankingEntityWrapperResult) {
                        iBaseView.onMTRanking(mtRankingEntityWrapperResult);
                    }
                });
    }

    /**
     * 合并请求 最新赛况  比赛排名
     */
    public void merge_GameRecord_MTRink(int start1, int size1, int start2, int size2) {
        // Each list gets its own paging window. For example, start1=0, size1=10 with start2=0,
        // size2=20 builds two separate parameter maps from the same repository method.
        Map<String, String> newestGameRecordsParams = iBaseView.getReposity().getNewestGameRecordsOrMTRankingParam(start1, size1);
        Map<String, String> mtRankingParams = iBaseView.getReposity().getNewestGameRecordsOrMTRankingParam(start2, size2);
        Observable<WrapperResult<NewestGLEntity>> newestGLObservable = RetrofitService.getInstance().create(SecondApi.ApiGameManager.class)
                .newestGL(newestGameRecordsParams);
        Observable<WrapperResult<MTRankingEntity>> mTRankingEntityObservable = RetrofitService.getInstance().create(SecondApi.ApiGameManager.class)
                .mTRanking(mtRankingParams);

        // merge subscribes to both requests at once and emits each response as it arrives, so the
        // order of the view callbacks depends on which call finishes first. An error from either
        // request ends the merged stream. This subscriber overrides no exception handler, so
        // unlike the single requests, the view gets no onPageLoadFailed here.
        Observable.merge(newestGLObservable, mTRankingEntityObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getTransformer())
                .subscribe(new HUDLoadDataSubscriber<WrapperResult<?>>(mContext) {

                    @Override
                    public void onNext(WrapperResult<?> wrapperResult) {
                        Object data = wrapperResult.getData();
                        // A null payload or an empty list calls onNoData without saying which
                        // request it came from, so one empty list shows the no-data state even if
                        // the other list has items.
                        if (data == null)
                            iBaseView.onNoData();
                        else {
                            // Data that is not a ListBean is dropped without any view callback.
                            if (data instanceof ListBean) {
                                List list = ((ListBean) data).getList();
                                if(list == null || list.size() == 0) {
                                    iBaseView.onNoData();
                                    return;
                                }

                                // the type of the first item tells which request this result belongs to
                                Object object = list.get(0);
                                // A first item of neither type also gets no callback. The casts
                                // are unchecked and rely on the item type matching the wrapper's
                                // generic type.
                                if (object instanceof NewestGLEntity.GameRecordItemEntity)
                                    iBaseView.onNewestGameRecords((WrapperResult<NewestGLEntity>) wrapperResult);
                                else if (object instanceof MTRankingEntity.MTRankItemEntity)
                                    iBaseView.onMTRanking((WrapperResult<MTRankingEntity>) wrapperResult);

                            }
                        }
                    }
                });
    }
}
