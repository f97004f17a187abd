/*
 * Lets the user choose how many points to spend against a price and returns that number to the
 * calling screen. Once the route field price is injected, the current score is fetched and the
 * slider maximum is set to the smaller of price × 100 and the score, rounded down to a multiple of
 * 100. Dragging the slider stores the chosen value, also rounded down to 100, in useIntegral.
 * Confirming puts it into the result intent, which callers read with getUseIntegral.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.SimpleDataSubscriber;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.model.ScoreCoinEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 积分抵价
 */

@RouterActivity("integral_discount")
public class DeductionIntegralActivity extends BaseToolBarActivity {
    /**
     * The amount being discounted, from the route; only its whole part counts toward the maximum.
     */
    @RouterField({"price"})
    double price;
    @BindView(R.id.tv_current_integral)
    TextView tvCurrentIntegral;
    @BindView(R.id.tv_use_integral)
    TextView tvUseIntegral;
    @BindView(R.id.tv_min_integral)
    TextView tvMinIntegral;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.tv_max_integral)
    TextView tvMaxIntegral;


    /**
     * Starts at 0, so confirming without moving the slider returns 0.
     */
    private int useIntegral;//使用积分
    /**
     * Key shared by onClick and getUseIntegral; both must use it for the result to be read back.
     */
    private static final String EXTRA_USE_INTEGRAL = "extre_use_integral";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects price before the score request whose response reads it.
        Router.inject(this);
        hideToolbarBottomLine();
        getScoreCoin();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                 // Points are only spent in whole hundreds, e.g. progress 257 gives 200 and
                 // progress 99 gives 0.
                 useIntegral = progress - progress%100;

                tvUseIntegral.setText(String.format("使用积分：%s", useIntegral));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }


        });
    }

    private void getScoreCoin() {
        RetrofitWrapper.getInstance()
                .create(ApiInterface.class)
                .getCoinScore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SimpleDataSubscriber<ScoreCoinEntity>() {
                    @Override
                    public void onNext(ScoreCoinEntity scoreCoinEntity) {
                        tvCurrentIntegral.setText(String.valueOf(scoreCoinEntity.getScore()));
                        // The cast binds to price before the multiplication, so 12.5 gives 12 ×
                        // 100 = 1200. With a score of 850 the cap becomes 800; with a score of 50
                        // it becomes 0; with 2000 it stays 1200.
                        int maxIntegral = (int)price* 100;
                        if(maxIntegral>scoreCoinEntity.getScore()) {//可抵扣价格大于当前积分
                            if (scoreCoinEntity.getScore()>=100) {
                                maxIntegral = scoreCoinEntity.getScore() - scoreCoinEntity.getScore()%100;
                            } else {
                                maxIntegral = 0;
                            }
                        }else {
                            maxIntegral = maxIntegral - maxIntegral%100;
                        }
                        tvMaxIntegral.setText(String.valueOf(maxIntegral));//可抵扣最大积分

                        seekBar.setMax(maxIntegral);
                        // The slider is reset to 0 once its new maximum is set.
                        seekBar.setProgress(0);
                    }
                });
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {//确认
        // Reuses the launching intent as the result data and adds the chosen points to it.
        Intent intent = getIntent();
        intent.putExtra(EXTRA_USE_INTEGRAL,useIntegral);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    /**
     * Returns 0 when the result carries no value.
     */
    public static int getUseIntegral(Intent result) {
        return result.getIntExtra(EXTRA_USE_INTEGRAL, 0);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_deduction_integral;
    }
}
