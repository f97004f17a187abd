/*
 * Loads one page of prize-ticket account records for IPrizeTickInputAccountRecordView, with start
 * and pageSize turned into request parameters by the view's own repository. Unlike the HUD-based
 * presenters, it reports through a PullToRefreshLoadDataSubscriber that is given the view cast to
 * IRefresh.
 */
package cc.galdavio.youyitong.module.gamerecord.presenter;

import cc.galdavio.baseyyb.activity.IRefresh;
import cc.galdavio.baseyyb.api.PullToRefreshLoadDataSubscriber;
import cc.galdavio.youyitong.module.api.RetrofitService;
import cc.galdavio.youyitong.module.api.SecondApi;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.basepresenter.RTBasePresenter;
import cc.galdavio.youyitong.module.gamerecord.model.TicketIAccountEntity;
import cc.galdavio.youyitong.module.gamerecord.reposity.PrizeTickInputAccountReposity;
import cc.galdavio.youyitong.module.gamerecord.view.IPrizeTickInputAccountRecordView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrizeTickInputAccountPresenter extends RTBasePresenter<IPrizeTickInputAccountRecordView> {
    public PrizeTickInputAccountPresenter(IPrizeTickInputAccountRecordView iBaseView) {
        super(iBaseView);
    }

    public void getMGL_Ticket_List(int start, int pageSize) {
        // The view must also implement IRefresh, or the cast throws ClassCastException as soon as
        // this method runs. The full WrapperResult is handed to onMGL_Ticket_List. There is no
        // exception override, so error handling is left to the subscriber's base class.
        RetrofitService.getInstance().create(SecondApi.ApiTicketManager.class)
                .mGL_Ticket_List(iBaseView.getReposity().getPrizeTickInputAccountParams(start, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getTransformer())
                .subscribe(new PullToRefreshLoadDataSubscriber<WrapperResult<TicketIAccountEntity>>((IRefresh) iBaseView) {
                    @Override
                    public void onNext(WrapperResult<TicketIAccountEntity> listBeanWrapperResult) {
                        iBaseView.onMGL_Ticket_List(listBeanWrapperResult);
                    }
                });
    }
}
