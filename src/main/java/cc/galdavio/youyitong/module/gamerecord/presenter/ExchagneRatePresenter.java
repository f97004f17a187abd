/*
 * Sends a rate exchange request for a number of tickets and reports the outcome to an
 * IExchagneRateView. Parameters come from
 * PrizeTickInputAccountReposity.getExchagneRakeParams(rake, ticket, u_id). Failures reach the view
 * in two ways: through the subscriber's exception callback, or through a reply whose isSuccess()
 * is false.
 */
package cc.galdavio.youyitong.module.gamerecord.presenter;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.youyitong.module.api.RetrofitService;
import cc.galdavio.youyitong.module.api.SecondApi;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.basepresenter.TBasePresenter;
import cc.galdavio.youyitong.module.gamerecord.reposity.PrizeTickInputAccountReposity;
import cc.galdavio.youyitong.module.gamerecord.view.IExchagneRateView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExchagneRatePresenter extends TBasePresenter<IExchagneRateView> {
    public ExchagneRatePresenter(IExchagneRateView iBaseView) {
        super(iBaseView);
    }

    /**
     * u_id is passed in by the caller here, not read from NetUtil as
     * CheckMatchScanCodeStatePresenter and DiscoverQRScanPresenter do.
     */
    public void exchagneRake(int rake, int ticket, int u_id) {
        RetrofitService.getInstance().create(SecondApi.ApiTicketManager.class).exchagneRake(new PrizeTickInputAccountReposity().getExchagneRakeParams(rake, ticket, u_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getTransformer()).subscribe(new HUDLoadDataSubscriber<WrapperResult>(mContext) {

            @Override
            public void exception(String msg) {
                // The base handling runs before the view is told, so whatever error feedback
                // HUDLoadDataSubscriber gives still happens.
                super.exception(msg);
                iBaseView.onExchnageRateFaild(msg);
            }

            @Override
            public void onNext(WrapperResult wrapperResult) {
               // A reply that isn't a success is told to the view with its message.
               if (!wrapperResult.isSuccess()) {
                   iBaseView.onExchnageRateFaild(wrapperResult.getRetMsg());
                   return;
               }
               iBaseView.onExchnageRateSuccess();
            }
        });
    }
}
