/*
 * Converts store prize tickets into platform points. The router fills leagNo, storeid, ticket
 * (tickets available) and percent (tickets per point). As the user types, the amount is capped at
 * ticket and the resulting points are previewed. Submitting sends the entered amount with leagNo
 * and storeid. On success the screen shows a toast, posts UpdataStatusEvent codes 205 and 207 and
 * closes.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.api.VipCardApiInterface;
import cc.galdavio.youyitong.event.UpdataStatusEvent;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("lottery_tichet_rolloff")
public class LotteryTicketRollOffAvtivity extends BaseToolBarActivity {

    @BindView(R.id.tv_maxintegral)
    TextView tvMaxintegral;//最大积分
    @BindView(R.id.rv_rolloff_integral)
    EditText rvRolloffIntegral;//输入兑换积分
    @BindView(R.id.tv_integral)
    TextView tvIntegral;//抵消积分
    @BindView(R.id.tv_guide)
    TextView tvGuide;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @RouterField("leagNo")
    private String leagNo;
    @RouterField("storeid")
    private String storeid;
    /**
     * Upper bound for the entered amount, and shown as the current ticket count.
     */
    @RouterField("ticket")
    private int ticket;
    /**
     * Divisor for the preview. With percent 10.0, entering 50 previews 5 points.
     */
    @RouterField("percent")
    private double percent;

    @Override
    protected int getLayout() {
        return R.layout.activity_lottery_ticket_roll_off_avtivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rvRolloffIntegral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field previews 0.
                if (!TextUtils.isEmpty(rvRolloffIntegral.getText().toString())) {
                    int integral = Integer.parseInt(rvRolloffIntegral.getText().toString());
                    // setText fires onTextChanged again with the capped value, which is no longer
                    // above ticket, so the recursion stops after one pass. The cursor is then
                    // moved to the end. With ticket 80, typing 120 turns the field into 80.
                    if (integral > ticket) {
                        integral = ticket;
                        rvRolloffIntegral.setText(String.valueOf(integral));
                        rvRolloffIntegral.requestFocus();
                        rvRolloffIntegral.setSelection(rvRolloffIntegral.getText().length());
                    }
                    // The double result is truncated toward zero by the cast. For example, 55 /
                    // 10.0 = 5.5 shows as 5.
                    int integralDecay = (int) (integral / percent);
                    tvIntegral.setText(String.valueOf(integralDecay));
                } else tvIntegral.setText("0");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvGuide.setText(Html.fromHtml("<strong>平台积分标准</strong><br>100平台积分=1元人民币<br><br><strong>积分规则</strong><br>门店奖票可转化为平台积分，平台积分不可逆转为门店奖票<br><br><strong>平台积分使用</strong><br>平台积分仅限于APP使用<br>平台积分可以按照规则作为现金抵用或兑换相应APP商城礼品和门店游戏币套餐<br><br><strong>积分有效期</strong><br>游艺宝平台积分有效期为2年<br>每年1月1日零点，将清除前年全年获得的平台积分"));

    }

    @Override
    protected void initData() {
        super.initData();
        tvMaxintegral.setText("当前奖票  " + ticket);
        // String.valueOf on a double keeps the decimal, so percent 10 displays as "10.0:1".
        tvPercent.setText(String.format("注：转出比例为 %s:1", String.valueOf(percent)));
    }

    @OnClick(R.id.tv_rollofft)
    public void onClick() {
        ticketConvert();
    }

    private void ticketConvert() {
        String integral = rvRolloffIntegral.getText().toString().trim();
        // Only emptiness is checked here; the cap comes from the text watcher.
        if (TextUtils.isEmpty(integral)) {
            Toast.makeText(mContext, "兑换彩票不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        RetrofitWrapper.getInstance().create(VipCardApiInterface.class)
                .ticketConvert(Integer.parseInt(integral), leagNo, storeid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {

                    @Override
                    public void onNext(BaseResult jsonResult) {
                        Log.i("debug", jsonResult.getRetMsg());

                        Toast.makeText(LotteryTicketRollOffAvtivity.this.mContext, "兑换成功", Toast.LENGTH_SHORT).show();
                        // Two separate status codes are posted so that subscribers elsewhere can
                        // react to the conversion before this screen closes.
                        EventBus.getDefault().post(new UpdataStatusEvent(205));
                        EventBus.getDefault().post(new UpdataStatusEvent(207));
                        finish();
                    }
                });
    }
}
