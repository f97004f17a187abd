/*
 * Looks up a coin-pay order by its id. CoinPayReposity turns the id into request parameters and
 * the CoinPayManager API sends them. Work runs on the IO scheduler, results arrive on the main
 * thread after the presenter transformer, and a HUD subscriber shows progress. On success the view
 * gets the unwrapped order entity; on failure it gets the message.
 */
package cc.galdavio.youyitong.module.coinpay.presenter;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.youyitong.module.api.RetrofitService;
import cc.galdavio.youyitong.module.api.SecondApi;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.basepresenter.TBasePresenter;
import cc.galdavio.youyitong.module.coinpay.model.OrderLookEntity;
import cc.galdavio.youyitong.module.coinpay.view.ICoinPayOrderLookView;
import cc.galdavio.youyitong.module.gamerecord.reposity.CoinPayReposity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CoinPayOrderLookPresenter extends TBasePresenter<ICoinPayOrderLookView> {
    public CoinPayOrderLookPresenter(ICoinPayOrderLookView iBaseView) {
        super(iBaseView);
    }

    /**
     * One request per call, with a newly built repository and API proxy each time.
     */
    public void coinpay_order_lood(int order_id) {
        RetrofitService.getInstance()
                .create(SecondApi.CoinPayManager.class)
                .coinpay_order_look(new CoinPayReposity().getCoinpayOrderLookParam(order_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<WrapperResult<OrderLookEntity>>getTransformer())
                .subscribe(new HUDLoadDataSubscriber<WrapperResult<OrderLookEntity>>(mContext) {
                    @Override
                    public void onNext(WrapperResult<OrderLookEntity> e) {
                        // Only the wrapper's data reaches the view.
                        iBaseView.onCoinPayOrderLookSuccess(e.getData());
                    }

                    @Override
                    public void exception(String msg) {
                        // Default failure handling runs before the view's failure callback.
                        super.exception(msg);
                        iBaseView.onCoinPayOrderLookFaild(msg);
                    }
                });
    }


}
