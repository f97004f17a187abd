/*
 * Lets a user pay coins into the machine identified by serial_no. Each time the screen resumes it
 * asks CoinPayMachineInfoPresenter for the machine's details and the user's balance, fills the
 * header views and the package list, and keeps the returned entity. Tapping a package marks it as
 * chosen in CoinPayAdapter and shows its coin amount. The confirm button then opens a dialog whose
 * click listener sends the order through CoinPayOrderAddPresenter; a successful order shows the
 * server message and routes to the success screen with the returned order id. A separate
 * RxCountDown subscription is kept in one field, cancelled before a new one starts and cancelled
 * on destroy.
 */
package cc.galdavio.youyitong.module.coinpay.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.api.NetUtil;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.coinpay.RxCountDown;
import cc.galdavio.youyitong.module.coinpay.adapter.CoinPayAdapter;
import cc.galdavio.youyitong.module.coinpay.model.CoinPayMachineInfoEntity;
import cc.galdavio.youyitong.module.coinpay.model.MachinePackageEntity;
import cc.galdavio.youyitong.module.coinpay.presenter.CoinPayMachineInfoPresenter;
import cc.galdavio.youyitong.module.coinpay.presenter.CoinPayOrderAddPresenter;
import cc.galdavio.youyitong.module.coinpay.view.ICoinPayMachineInfoView;
import cc.galdavio.youyitong.module.coinpay.view.ICoinPayOrderAddView;
import cc.galdavio.youyitong.module.util.DialogUtil;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsaro.fastlibs.dialog.ToastUtils;
import com.dorsaro.fastlibs.manager.GlideManager;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;

/**
 * Route key for this screen; the two router fields below are the only route values this class
 * reads.
 */
@RouterActivity("ACTIVITY_COINPAY")
public class CoinPayActivity extends BaseToolBarActivity implements ICoinPayMachineInfoView, ICoinPayOrderAddView {
    /**
     * Machine serial used by the info request in onResume and again by the order request; it is
     * passed on as is, even when null.
     */
    @RouterField("serial_no")
    String serial_no;
    /**
     * Read only when building the order request.
     */
    @RouterField("game_player_n")
    String game_player_n;
    /**
     * Shows the balance from getMycoin, turned into text by joining it to an empty string.
     */
    @BindView(R.id.tv_mycoin)
    TextView tvMycoin;

    @BindView(R.id.tv_machine_name)
    TextView tvMachineName;
    @BindView(R.id.tv_machine_intro)
    TextView tvMachineIntro;
    /**
     * Coin amount of the chosen package with a unit suffix; it is cleared whenever new machine
     * info replaces the list.
     */
    @BindView(R.id.tv_waitpaycoin)
    TextView tvWaitpaycoin;
    @BindView(R.id.rv_package)
    RecyclerView rv_package;
    @BindView(R.id.tv_paysure)
    TextView tv_paysure;
    @BindView(R.id.iv_machineimg)
    ImageView iv_machineimg;
    private CoinPayAdapter coinPayAdapter;
    /**
     * Last machine info received. It is null until the first success, and while it is null the
     * confirm button does nothing; its store id goes into every order.
     */
    private CoinPayMachineInfoEntity coinPayMachineInfoEntity;

    CoinPayMachineInfoPresenter coinPayMachineInfoPresenter;
    CoinPayOrderAddPresenter coinPayOrderAddPresenter;

    /**
     * Fixed pay type sent with every order from this screen.
     */
    private final int PAY_TYPE = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_coinpay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Starts empty; rows arrive through setNewData when the machine info comes back.
        coinPayAdapter = new CoinPayAdapter(mContext, new ArrayList<>());
        coinPayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter itself keeps the chosen package. notifyDataSetChanged rebinds every
                // row, not only the tapped one, so each row that depends on the choice is redrawn.
                MachinePackageEntity chooseData = coinPayAdapter.getData().get(position);
                coinPayAdapter.setChooseData(chooseData);
                coinPayAdapter.notifyDataSetChanged();
                // For example, a package with coin_qty 30 shows "30" followed by the coin unit.
                tvWaitpaycoin.setText(chooseData.getCoin_qty() + "游币");
            }
        });
        rv_package.setLayoutManager(new LinearLayoutManager(mContext));
        rv_package.setAdapter(coinPayAdapter);

        // Both presenters take this activity as their view and report back through the callback
        // methods below.
        coinPayMachineInfoPresenter = new CoinPayMachineInfoPresenter(this);
        coinPayOrderAddPresenter = new CoinPayOrderAddPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.tv_paysure, R.id.tv_recharge})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                RouterHelper.getCoinRechargeActivityHelper().start(mContext);
                break;
            case R.id.tv_paysure:
                // Ignores the tap until machine info has arrived, because the order needs its
                // store id.
                if (coinPayMachineInfoEntity == null) {
                    return;
                }
                MachinePackageEntity chooseData = coinPayAdapter.getChooseData();
                // With no package chosen, a toast asks the user to pick one and no dialog opens.
                if (chooseData == null) {
                    ToastUtils.showInfoToast(mContext, "还没有选择套餐");
                    return;
                }
                payCoins(chooseData);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from the recharge screen
        // reloads the balance and the package list.
        coinPayMachineInfoPresenter.coinpay_machineInfo(serial_no, NetUtil.get_u_id());

    }

    /**
     * Asks for confirmation first; only the dialog's listener sends the order. The coin amount is
     * captured before the dialog opens.
     */
    private void payCoins(final MachinePackageEntity machinePackageEntity) {
        final int coin_qty = machinePackageEntity.getCoin_qty();
        DialogUtil.showCommonDialog(mContext, "支付游币", "确定支付" + coin_qty + "游币吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // coinPayMachineInfoEntity is read at click time, so if newer info arrived while
                // the dialog was open, its store id is used. The package id and coin amount still
                // come from the package passed in.
                coinPayOrderAddPresenter.coinpay_order_add(serial_no, game_player_n, NetUtil.get_u_id(),
                        coinPayMachineInfoEntity.getStore_id(), machinePackageEntity.getId(), PAY_TYPE, coin_qty);
            }
        });
    }


    @Override
    public void onCoinPayMachineInfoGetSuccess(CoinPayMachineInfoEntity wrapperResult) {
        // Stored before the views are updated, which makes the confirm button usable from here on.
        coinPayMachineInfoEntity = wrapperResult;
        GlideManager.loadImg(wrapperResult.getImage(), iv_machineimg);
        tvMachineName.setText("*机台名称：" + wrapperResult.getName());
        tvMachineIntro.setText(wrapperResult.getIntroduction());
        tvMycoin.setText("" + wrapperResult.getMycoin());
        // Replaces the whole package list; a choice made in the old list is cleared.
        coinPayAdapter.setChooseData(null);
        tvWaitpaycoin.setText("");
        coinPayAdapter.setNewData(wrapperResult.getMachine_package());
    }

    @Override
    public void onCoinPayMachineInfoGetFaild(String msg) {

    }

    @Override
    public void onCoinPayOrderAddSuccess(WrapperResult<Integer> res) {
        ToastUtils.showInfoToast(mContext, res.getRetMsg());
        RouterHelper.getCoinPaySuccessActivityHelper().withOrder_id(res.getData()).start(mContext);
    }

    @Override
    public void onCoinPayOrderAddFaild(String msg) {

    }

    /**
     * Holds at most one running countdown and is null when none is active.
     */
    private Subscription coutDownSubscription;

    /**
     * Can be called any number of times: it unsubscribes only a live subscription, then always
     * clears the field.
     */
    private void cancelCutDown() {
        if (coutDownSubscription != null && !coutDownSubscription.isUnsubscribed()) {
            coutDownSubscription.unsubscribe();
        }
        coutDownSubscription = null;
    }

    /**
     * Cancels any earlier countdown first so two never run at once. It then logs each tick, and
     * onCompleted clears the field through cancelCutDown.
     */
    private void countDown(int duration) {
        cancelCutDown();
        coutDownSubscription = RxCountDown.countdown(duration).subscribe(new Subscriber<Integer>() {

            @Override
            public void onCompleted() {
                cancelCutDown();
                Log.e(TAG, "倒数---->完成");
            }

            @Override
            public void onError(Throwable e) {
                // On error the field keeps the ended subscription until the next cancelCutDown.
                e.printStackTrace();

            }

            @Override
            public void onNext(Integer integer) {
                Log.e(TAG, "倒数---->" + integer);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Cancels before super.onDestroy so the countdown does not outlive the activity.
        cancelCutDown();
        super.onDestroy();
    }
}
