/*
 * Loads one page of cloud score entries and passes the list to an ICloundScoreView. Request
 * parameters come from CloundScoreReposity.getCloundScoreParam(page, pagesize). The call runs on
 * an IO thread, returns on the main thread and passes through the base presenter's
 * getTransformer().
 */
package cc.galdavio.youyitong.module.gamerecord.presenter;

import cc.galdavio.baseyyb.activity.IRefresh;
import cc.galdavio.baseyyb.api.PullToRefreshLoadDataSubscriber;
import cc.galdavio.youyitong.module.api.RetrofitService;
import cc.galdavio.youyitong.module.api.SecondApi;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.basepresenter.TBasePresenter;
import cc.galdavio.youyitong.module.cloundscore.CloundScoreEntity;
import cc.galdavio.youyitong.module.cloundscore.reposity.CloundScoreReposity;
import cc.galdavio.youyitong.module.cloundscore.view.ICloundScoreView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CloundScorePresenter extends TBasePresenter<ICloundScoreView> {


    public CloundScorePresenter(ICloundScoreView iBaseView) {
        super(iBaseView);
    }

    public void cloundScore(int page, int pagesize) {
        // The view is cast to IRefresh for PullToRefreshLoadDataSubscriber. Any ICloundScoreView
        // given to this presenter must therefore also implement IRefresh, or a ClassCastException
        // is thrown when cloundScore runs.
        RetrofitService.getInstance().create(SecondApi.CloundScoreManager.class).cloundScore(new CloundScoreReposity().getCloundScoreParam(page, pagesize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getTransformer()).subscribe(new PullToRefreshLoadDataSubscriber<WrapperResult<List<CloundScoreEntity>>>((IRefresh) iBaseView) {
            @Override
            public void onNext(WrapperResult<List<CloundScoreEntity>> cloundScoreEntityWrapperResult) {
                iBaseView.onCloundScoreSuccess(cloundScoreEntityWrapperResult.getData());
            }
        });
    }
}
