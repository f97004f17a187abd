/*
 * Lets a user convert store points into platform points. Route fields supply the available points,
 * the conversion ratio, the store id and a league number. A text watcher caps the typed amount at
 * the available points and previews the converted result, and the button posts the amount. On
 * success, two status events go out on EventBus and the screen closes; a static HTML block
 * explains the point rules.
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

import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 积分转出界面
 */
@RouterActivity("integral_rolloff")
public class IntegralRollOffActivity extends BaseToolBarActivity {
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.rv_rolloff_integral)
    EditText rvRolloffIntegral;
    @BindView(R.id.tv_maxintegral)
    TextView tvMaxintegral;
    @BindView(R.id.tv_guide)
    TextView tvGuide;

    /**
     * Available points; the typed amount is clamped to this value.
     */
    @RouterField("integral")
    private int integral;

    private int maxIntegral;
    /**
     * Conversion ratio: the preview divides the typed amount by it, and the note displays it as
     * "percent:1".
     */
    @RouterField("percent")
    private double percent;
    @RouterField("storeid")
    private String storeid;
    @RouterField("leagNo")
    private String leagNo;

    @Override
    protected int getLayout() {
        return R.layout.activity_integral_roll_off;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // Fills the route fields; before this call they hold their default values.
        Router.inject(this);
        tvMaxintegral.setText("当前积分  " + integral);
        // percent + "" formats the double, so a ratio of 10 displays as "10.0:1".
        tvPercent.setText(String.format("注：转出比例为 %s:1", percent + ""));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rvRolloffIntegral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field rather than charSequence. When the clamp below rewrites the
                // text, the nested callback therefore sees the clamped value.
                if (!TextUtils.isEmpty(rvRolloffIntegral.getText().toString())) {
                    int i_1 = Integer.parseInt(rvRolloffIntegral.getText().toString());
                    // Amounts above the available points are replaced by the maximum. setText
                    // re-enters this watcher once with the clamped text, which then passes the
                    // check, and the cursor moves to the end. Example: with 300 points available,
                    // typing 500 shows 300.
                    if (i_1 > integral) {
                        i_1 = integral;
                        rvRolloffIntegral.setText(String.valueOf(i_1));
                        rvRolloffIntegral.requestFocus();
                        rvRolloffIntegral.setSelection(rvRolloffIntegral.getText().length());
                    }
                    // The cast truncates toward zero: 250 points at a ratio of 100 previews 2.
                    tvIntegral.setText(String.valueOf((int) (i_1 / percent)));
                } else {
                    // Empty input previews zero.
                    tvIntegral.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Renders the rule text as HTML so the headings appear bold and the lines break.
        tvGuide.setText(Html.fromHtml("<strong>平台积分标准</strong><br>" +
                "100平台积分=1元人民币<br>" +
                "<br>" +
                "<strong>积分规则</strong><br>" +
                "门店积分可转化为平台积分，平台积分不可逆转为门店积分<br>" +
                "<br>" +
                "<strong>平台积分使用</strong><br>" +
                "平台积分仅限于APP使用<br>" +
                "平台积分可以按照规则作为现金抵用或兑换相应APP商城礼品和门店游戏币套餐<br>" +
                "<br>" +
                "<strong>积分有效期</strong><br>" +
                "游艺宝平台积分有效期为2年<br>" +
                "每年1月1日零点，将清除前年全年获得的平台积分"));
    }


    @OnClick(R.id.button)
    public void onClick() {
        integralConvert();
    }

    private void integralConvert() {
        // Only emptiness is checked here; the amount is parsed and sent as typed, already capped
        // by the watcher.
        String trim = rvRolloffIntegral.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            Toast.makeText(mContext, "兑换积分不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        RetrofitWrapper.getInstance()
                .create(VipCardApiInterface.class)
                .integralConvert(Integer.parseInt(trim), leagNo, storeid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        Log.i("debug", baseResult.getRetMsg());
                        Toast.makeText(mContext, "兑换成功", Toast.LENGTH_SHORT).show();
                        // Posts two UpdataStatusEvent codes to EventBus subscribers, then closes
                        // the screen.
                        EventBus.getDefault().post(new UpdataStatusEvent(205));
                        EventBus.getDefault().post(new UpdataStatusEvent(207));
                        finish();

                    }
                });
    }
}
