/*
 * Requests one page of platform-store ticket transfer records and passes either the returned list
 * or the error message to IPrizeTickInputPlatStoreAccountRecordView. The parameters come from a
 * fresh PrizeTickInputAccountReposity using the caller's start and pageSize. The response is a
 * WrapperResult whose data is a List of PlatStoreRecordEntity.
 */
package cc.galdavio.youyitong.module.gamerecord.presenter;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.youyitong.module.api.RetrofitService;
import cc.galdavio.youyitong.module.api.SecondApi;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.basepresenter.TBasePresenter;
import cc.galdavio.youyitong.module.gamerecord.model.PlatStoreRecordEntity;
import cc.galdavio.youyitong.module.gamerecord.reposity.PrizeTickInputAccountReposity;
import cc.galdavio.youyitong.module.gamerecord.view.IPrizeTickInputPlatStoreAccountRecordView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrizeTickInputPlatStoreAccountRecordPresenter extends TBasePresenter<IPrizeTickInputPlatStoreAccountRecordView> {

    public PrizeTickInputPlatStoreAccountRecordPresenter(IPrizeTickInputPlatStoreAccountRecordView iBaseView) {
        super(iBaseView);
    }

    public void newTicketList(int start, int pageSize) {
        // The network call runs on the io scheduler and the callbacks run on the Android main
        // thread. onNext passes o.getData() as it is, so a null or empty list reaches
        // onNEWTicketListGetSuccess unchanged and the view must handle both. exception calls super
        // before it notifies the view.
        RetrofitService.getInstance().create(SecondApi.ApiTicketManager.class)
                .mNew_Ticket_List(new PrizeTickInputAccountReposity().getNewPrizeTickRecordAccountParams(start, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getTransformer())
                .subscribe(new HUDLoadDataSubscriber<WrapperResult<List<PlatStoreRecordEntity>>>(mContext) {
                    @Override
                    public void onNext(WrapperResult<List<PlatStoreRecordEntity>> o) {
                        iBaseView.onNEWTicketListGetSuccess(o.getData());
                    }

                    @Override
                    public void exception(String errorMessage) {
                        super.exception(errorMessage);
                        iBaseView.onNEWTicketListGetFaild(errorMessage);
                    }
                });
    }
}
