/*
 * Shows one coin-pay machine, pays for one round on it, and then reports the order result.
 * initData asks for the machine named by the routed serial_no, and the success callback fills the
 * views and calls payCoins to create an order. When the order succeeds, its id is kept and a
 * 60-second countdown starts. When the countdown completes, the order is looked up, its message is
 * toasted and the activity finishes. The running timer is held only in coutDownSubscription.
 */
package cc.galdavio.youyitong.module.coinpay.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.api.NetUtil;
import cc.galdavio.youyitong.module.api.RetrofitService;
import cc.galdavio.youyitong.module.api.SecondApi;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.coinpay.RxCountDown;
import cc.galdavio.youyitong.module.coinpay.model.CoinPayMachineInfoEntity;
import cc.galdavio.youyitong.module.coinpay.model.OrderLookEntity;
import cc.galdavio.youyitong.module.coinpay.presenter.CoinPayMachineInfoPresenter;
import cc.galdavio.youyitong.module.coinpay.presenter.CoinPayOrderAddPresenter;
import cc.galdavio.youyitong.module.coinpay.view.ICoinPayMachineInfoView;
import cc.galdavio.youyitong.module.coinpay.view.ICoinPayOrderAddView;
import cc.galdavio.youyitong.module.gamerecord.reposity.CoinPayReposity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.dorsaro.fastlibs.dialog.ToastUtils;
import com.dorsaro.fastlibs.manager.GlideManager;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 投币：下单后倒数60秒，结束时查询订单结果
 */
@RouterActivity("ACTIVITY_LOCALGIVECOIN")
public class LocalGiveCoinActvity extends BaseToolBarActivity implements ICoinPayMachineInfoView,ICoinPayOrderAddView {

    //机台名称
    @BindView(R.id.tv_machine_name)
    TextView tvMachineName;
    //机台描述
    @BindView(R.id.tv_machine_intro)
    TextView tvMachineIntro;
    //机台图片
    @BindView(R.id.iv_machineimg)
    ImageView iv_machineimg;
    //单局币数
    @BindView(R.id.tv_coin_of_time)
    TextView tv_coin_of_time;


    @BindView(R.id.tv_cutdownseconds)
    TextView tv_cutdownseconds;

    /**
     * Filled from the route that opened this screen. serial_no picks the machine, and both values
     * are sent when the order is created.
     */
    @RouterField("serial_no")
    String serial_no;
    @RouterField("game_player_n")
    String game_player_n;

    private final int PAY_TYPE = 2;
    private CoinPayMachineInfoEntity coinPayMachineInfoEntity;
    private Subscription coutDownSubscription;
    /**
     * Stays null until onCoinPayOrderAddSuccess stores the created order's id. The countdown's
     * completion checks it before looking up the result.
     */
    private Integer order_id;
    CoinPayMachineInfoPresenter coinPayMachineInfoPresenter;
    CoinPayOrderAddPresenter coinPayOrderAddPresenter;

    /**
     * The presenters are created here, before initData uses the machine-info one, and each takes
     * this activity as the view that receives its callbacks.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        coinPayMachineInfoPresenter = new CoinPayMachineInfoPresenter(this);
        coinPayOrderAddPresenter = new CoinPayOrderAddPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        coinPayMachineInfoPresenter.coinpay_machineInfo(serial_no, NetUtil.get_u_id());
    }

    @Override
    public void onCoinPayMachineInfoGetSuccess(CoinPayMachineInfoEntity coinPayMachineInfo) {
        this.coinPayMachineInfoEntity = coinPayMachineInfo;

        GlideManager.loadImg(coinPayMachineInfo.getImage(), iv_machineimg);
        tvMachineName.setText("*机台名称：" + coinPayMachineInfo.getName());
        tvMachineIntro.setText(coinPayMachineInfo.getIntroduction());

        tv_coin_of_time.setText("*单局币数：" + coinPayMachineInfo.getCoin() + "币/局");
        payCoins();
    }

    @Override
    public void onCoinPayMachineInfoGetFaild(String msg) {
    }

    private void payCoins() {
        // Guards against a call before machine info has loaded, since the order needs the
        // machine's store id and coin count.
        if (coinPayMachineInfoEntity == null) {
            return;
        }
        // Sends the machine's store id and its per-round coin value along with the routed serial
        // number and player value.
        coinPayOrderAddPresenter.coinpay_order_add(serial_no, game_player_n, NetUtil.get_u_id(), coinPayMachineInfoEntity.getStore_id(), 0, PAY_TYPE, coinPayMachineInfoEntity.getCoin());

    }

    private void cancelCutDown(){
        // Only a live subscription is unsubscribed, and clearing the field makes repeated calls
        // harmless.
        if (coutDownSubscription != null && !coutDownSubscription.isUnsubscribed()) {
            coutDownSubscription.unsubscribe();
        }
        coutDownSubscription = null;
    }

    private void countDown(int seconds) {
        // Stops any earlier timer first, so a second successful order restarts the countdown
        // instead of running two timers.
        cancelCutDown();

        coutDownSubscription = RxCountDown.countdown(seconds).subscribe(new Subscriber<Integer>() {

            @Override
            public void onCompleted() {
                cancelCutDown();
                Log.e(TAG, "倒数---->完成");
                // With no order id there is nothing to look up, so the screen stays open after the
                // countdown.
                if(order_id == null){
                    return;
                }

                //查询订单结果
                Observable<WrapperResult<OrderLookEntity>> observable = RetrofitService.getInstance().create(SecondApi.CoinPayManager.class).coinpay_order_look(new CoinPayReposity().getCoinpayOrderLookParam(order_id));
                // The lookup runs on the IO scheduler and delivers on the main thread, and
                // bindToLifecycle ties it to this activity's lifecycle.
                observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(LocalGiveCoinActvity.this.bindToLifecycle())
                        .subscribe(new HUDLoadDataSubscriber<WrapperResult<OrderLookEntity>>(LocalGiveCoinActvity.this.mContext) {

                            @Override
                            public void onNext(WrapperResult<OrderLookEntity> orderLookEntityWrapperResult) {
                                // Each delivered result shows its server message and closes the
                                // screen, and the order data itself is not read here.
                                ToastUtils.showInfoToast(LocalGiveCoinActvity.this.mContext ,orderLookEntityWrapperResult.getRetMsg());
                                LocalGiveCoinActvity.this.finish();
                            }

                            @Override
                            public void exception(String msg) {
                                super.exception(msg);
                            }
                        });

            }

            @Override
            public void onError(Throwable e) { e.printStackTrace();
            }

            @Override
            public void onNext(Integer integer) {
                Log.e(TAG, "倒数---->" + integer);
                // Shows each value the countdown emits, so 42 appears as "(42s)".
                tv_cutdownseconds.setText("(" + integer + "s)");
            }
        });
    }



    @Override
    protected void onDestroy() {
        // Stopping the timer before teardown keeps its callbacks from touching views or starting a
        // lookup for a destroyed screen.
        cancelCutDown();
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_localgivecoin;
    }

    @Override
    public void onCoinPayOrderAddSuccess(WrapperResult<Integer> wrapperResult) {
        order_id = wrapperResult.getData();
        // 60 is the number of seconds handed to RxCountDown, and the order result is only queried
        // once that countdown completes.
        countDown(60);
    }

    @Override
    public void onCoinPayOrderAddFaild(String msg) {
    }
}
