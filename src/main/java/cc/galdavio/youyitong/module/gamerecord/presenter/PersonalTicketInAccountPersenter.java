/*
 * Fetches, in one request to the ticket API, the prize tickets being moved into the user's
 * personal account, and reports either the payload or the error message to
 * IPersonalTicketInAccountView. The parameters come from a newly created
 * PrizeTickInputAccountReposity rather than from the view. The call runs on the io scheduler, and
 * its results are delivered on the Android main thread.
 */
package cc.galdavio.youyitong.module.gamerecord.presenter;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.youyitong.module.api.RetrofitService;
import cc.galdavio.youyitong.module.api.SecondApi;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.basepresenter.TBasePresenter;
import cc.galdavio.youyitong.module.gamerecord.model.PlatStoreTicketEntity;
import cc.galdavio.youyitong.module.gamerecord.reposity.PrizeTickInputAccountReposity;
import cc.galdavio.youyitong.module.gamerecord.view.IPersonalTicketInAccountView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalTicketInAccountPersenter extends TBasePresenter<IPersonalTicketInAccountView> {

    public PersonalTicketInAccountPersenter(IPersonalTicketInAccountView iBaseView) {
        super(iBaseView);
    }

    /**
     * 获取获奖票进入个人帐户
     */
    public void personTicketInAccount() {
        // Only the unwrapped data reaches the view, so the wrapper's other fields are not passed
        // on. On an error, super.exception runs first to keep the base subscriber's handling, and
        // then the view gets the message for its own failure state.
        RetrofitService.getInstance().create(SecondApi.ApiTicketManager.class)
                .mNew_GL_Ticket_List(new PrizeTickInputAccountReposity().getNewPrizeTickInputAccountParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getTransformer())
                .subscribe(new HUDLoadDataSubscriber<WrapperResult<PlatStoreTicketEntity>>(mContext) {
                    @Override
                    public void onNext(WrapperResult<PlatStoreTicketEntity> o) {
                        iBaseView.onPersonalTicketInAccountGetSuccess(o.getData());
                    }

                    @Override
                    public void exception(String errorMessage) {
                        super.exception(errorMessage);
                        iBaseView.onPersonalTicketInAccountGetFaild(errorMessage);
                    }
                });
    }
}
