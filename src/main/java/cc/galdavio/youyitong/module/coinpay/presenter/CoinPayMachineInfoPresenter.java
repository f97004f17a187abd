/*
 * Fetches machine information for a coin payment. CoinPayReposity builds the request parameters
 * from a machine id and coupon id, and the CoinPayManager API sends them. The request runs on the
 * IO scheduler, delivers results on the main thread, and passes through the presenter's
 * getTransformer before reaching a HUD-showing subscriber. On success the view receives only the
 * unwrapped data; on failure it receives the error message after the subscriber's default
 * handling.
 */
package cc.galdavio.youyitong.module.coinpay.presenter;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.youyitong.module.api.RetrofitService;
import cc.galdavio.youyitong.module.api.SecondApi;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.basepresenter.TBasePresenter;
import cc.galdavio.youyitong.module.coinpay.model.CoinPayMachineInfoEntity;
import cc.galdavio.youyitong.module.coinpay.view.ICoinPayMachineInfoView;
import cc.galdavio.youyitong.module.gamerecord.reposity.CoinPayReposity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CoinPayMachineInfoPresenter extends TBasePresenter<ICoinPayMachineInfoView> {
    public CoinPayMachineInfoPresenter(ICoinPayMachineInfoView iBaseView) {
        super(iBaseView);
    }

    /**
     * Builds a fresh repository and API proxy on every call; nothing is cached between requests.
     */
    public void coinpay_machineInfo(String machineId,int coupon_id) {
        RetrofitService.getInstance()
                .create(SecondApi.CoinPayManager.class)
                .coinpay_machineInfo(new CoinPayReposity().getCoinpayMachineInfoParam(machineId,coupon_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getTransformer())
                .subscribe(new HUDLoadDataSubscriber<WrapperResult<CoinPayMachineInfoEntity>>(mContext) {
                    @Override
                    public void onNext(WrapperResult<CoinPayMachineInfoEntity> cloundScoreDetailEntityWrapperResult) {
                        // Only getData() is forwarded; the rest of the wrapper is not passed to
                        // the view.
                        iBaseView.onCoinPayMachineInfoGetSuccess(cloundScoreDetailEntityWrapperResult.getData());
                    }

                    @Override
                    public void exception(String msg) {
                        // The base handling runs first, then the view's failure callback gets the
                        // same message.
                        super.exception(msg);
                        iBaseView.onCoinPayMachineInfoGetFaild(msg);
                    }
                });
    }


}
