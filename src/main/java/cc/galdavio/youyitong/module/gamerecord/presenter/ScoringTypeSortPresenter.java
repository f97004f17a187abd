/*
 * Loads match results for one scoring type, page by page, for IScoringTypeSortView. The view's
 * repository builds the parameters from mt_type and currentPage. Results come back through a
 * PullToRefreshLoadDataSubscriber that is given the view cast to IRefresh.
 */
package cc.galdavio.youyitong.module.gamerecord.presenter;

import cc.galdavio.baseyyb.activity.IRefresh;
import cc.galdavio.baseyyb.api.PullToRefreshLoadDataSubscriber;
import cc.galdavio.youyitong.module.api.RetrofitService;
import cc.galdavio.youyitong.module.api.SecondApi;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.basepresenter.TBasePresenter;
import cc.galdavio.youyitong.module.gamerecord.model.ScoringTypeSortEntity;
import cc.galdavio.youyitong.module.gamerecord.reposity.GameRecordReposity;
import cc.galdavio.youyitong.module.gamerecord.view.IScoringTypeSortView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScoringTypeSortPresenter extends TBasePresenter<IScoringTypeSortView> {
    public ScoringTypeSortPresenter(IScoringTypeSortView iBaseView) {
        super(iBaseView);
    }

    /**
     * 计分种类赛况
     */
    public void scoringTypeSort(String mt_type, int currentPage) {
        // The view must implement IRefresh, or the cast fails with ClassCastException before the
        // request is subscribed. Only the unwrapped ScoringTypeSortEntity reaches
        // onScoringTypeSortSuccess. There is no exception override, so failures are handled only
        // by the subscriber's base class.
        RetrofitService.getInstance().create(SecondApi.ApiGameManager.class)
                .scoringTypeSort(iBaseView.getReposity().getScoringTypeSortParam(mt_type, currentPage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getTransformer())
                .subscribe(new PullToRefreshLoadDataSubscriber<WrapperResult<ScoringTypeSortEntity>>((IRefresh) iBaseView) {

                    @Override
                    public void onNext(WrapperResult<ScoringTypeSortEntity> scoringTypeSortEntityWrapperResult) {
                        iBaseView.onScoringTypeSortSuccess(scoringTypeSortEntityWrapperResult.getData());
                    }
                });
    }
}
