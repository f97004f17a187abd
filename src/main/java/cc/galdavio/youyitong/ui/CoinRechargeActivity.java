/*
 * Lets the user enter a number of coins, shows its price, and hands a confirmed amount to the
 * order-confirmation screen. initData fetches the exchange ratio and shows it as a note.
 * onTextChanged keeps number, the price text and the confirm button's enabled state in step with
 * the input. onClick refuses a zero amount, asks for confirmation in a dialog, and on acceptance
 * starts the order flow with number as the quantity.
 */
package cc.galdavio.youyitong.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.helper.DialogHelper;
import cc.galdavio.youyitong.model.LiveUserEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 充值游币
 *
 */

@RouterActivity("coin_recharge")
public class CoinRechargeActivity extends BaseToolBarActivity implements TextWatcher {

    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.edt_number)
    EditText edtNumber;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.CoinRatio)
    TextView tvCoinRatio;

    /**
     * Amount parsed from the field; 0 means there is no valid amount and blocks the confirm
     * action.
     */
    private  int number = 0;

    @Override protected int getLayout() {
        return R.layout.activity_coin_recharge;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        edtNumber.addTextChangedListener(this);
        // The button starts disabled because the field starts empty; onTextChanged enables it once
        // a positive number is typed.
        btnConfirm.setEnabled(false);
    }
    @Override
    protected void initData() {
        super.initData();
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .getCoinRatio(-1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<LiveUserEntity>>())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseObjectResult<LiveUserEntity>>(mContext) {
                    @Override
                    public void onNext(BaseObjectResult<LiveUserEntity> liveUserEntityBaseObjectResult) {
                        if(liveUserEntityBaseObjectResult.getData()!=null){
                            // The note is written only when the response carries data, so
                            // otherwise the view keeps its layout text.
                            tvCoinRatio.setText( "注: ¥1=" + liveUserEntityBaseObjectResult.getData().getEx()+"游币");
                        }
                    }
                });
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reset first so that any early return or failure leaves number at 0.
        number = 0;
        try {
            String numerStr = edtNumber.getText().toString();
            if(TextUtils.isEmpty(numerStr)){
                tvPrice.setText("￥0.0");
                btnConfirm.setEnabled(false);
                return;
            }
            number = Integer.parseInt(numerStr);
            // A typed 0 clears the field, which fires this callback again with empty text and so
            // disables the button.
            if(number == 0){
                edtNumber.setText("");
                return;
            }
            // The price is the amount shown with one decimal; e.g. 25 gives "￥25.0".
            tvPrice.setText(String.format("￥%.1f", number / (1.0)));
            btnConfirm.setEnabled(true);
        } catch (Exception ex) {
            ex.printStackTrace();
            BugHelper.bugReport(ex);
            edtNumber.setText("");
            tvPrice.setText("￥0.0");
            btnConfirm.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        // Guards the click even though the button is already disabled while the amount is zero.
        if(number==0){
            showMessage("请输入充值游币数量");
            return;
        }
        DialogHelper.showAlertDialog(mContext, "此币仅用于线上支付启动游玩的机台，请谨慎充值。(充值前请先咨询店员)", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // number is read when the user accepts the dialog, so it is the latest value
                // typed.
                RouterHelper
                        .getConfirmOrderActivityHelper()
                        .withStoreid(0)
                        .withGoodsId(0)
                        .withGoodsType(1)
                        .withName("游币充值")
                        .withQty(number)
                        .start(mContext);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

    }
}
