/*
 * Submits a coin-pay order. CoinPayReposity packs the machine, package, amount, coin, coupon,
 * pay-type and count values into request parameters for the CoinPayManager API. The call runs on
 * IO and delivers on the main thread through the presenter transformer, and a HUD subscriber
 * routes the outcome to the view. Unlike the other coin-pay presenters, success hands the whole
 * wrapper to the view rather than just its data.
 */
package cc.galdavio.youyitong.module.coinpay.presenter;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.youyitong.module.api.RetrofitService;
import cc.galdavio.youyitong.module.api.SecondApi;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.basepresenter.TBasePresenter;
import cc.galdavio.youyitong.module.coinpay.view.ICoinPayOrderAddView;
import cc.galdavio.youyitong.module.gamerecord.reposity.CoinPayReposity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CoinPayOrderAddPresenter extends TBasePresenter<ICoinPayOrderAddView> {
    public CoinPayOrderAddPresenter(ICoinPayOrderAddView iBaseView) {
        super(iBaseView);
    }

    /**
     * couponId is the only boxed parameter; all values are passed to the repository unchanged.
     */
    public void coinpay_order_add(String machineId, String packageId,final int money,int coin_qty, Integer couponId, int payType,final int num) {
        RetrofitService.getInstance()
                .create(SecondApi.CoinPayManager.class)
                .coinpay_order_add(new CoinPayReposity().getCoinpayOrderAddParam(machineId, packageId,money,coin_qty, couponId, payType,num))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<WrapperResult<Integer>>getTransformer())
                .subscribe(new HUDLoadDataSubscriber<WrapperResult<Integer>>(mContext) {
                    @Override
                    public void onNext(WrapperResult<Integer> e) {
                        // The whole wrapper goes to the view, so the view reads the Integer
                        // payload and any other wrapper fields itself.
                        iBaseView.onCoinPayOrderAddSuccess(e);
                    }

                    @Override
                    public void exception(String msg) {
                        super.exception(msg);
                        iBaseView.onCoinPayOrderAddFaild(msg);
                    }
                });
    }


}
