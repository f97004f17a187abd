/*
 * Waits for shakes while the screen is in front. Each shake that comes while no request is open
 * rocks the phone picture and, if the member is logged in, asks the server for a prize.
 * isRequesting is the only guard against overlapping requests: it is set before the call and
 * cleared when the call completes or fails. The reply is turned into one message, checking coins
 * first, then points, then a coupon, then a package, and falling back to the server's own message
 * when none applies.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.model.PrizeResultEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;
import cc.galdavio.youyitong.util.ShakeUtils;

import com.rallaria.router.RouterActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 摇一摇：摇动手机后手机图片晃动，并向服务器领取奖品
 */
@RouterActivity("shake")
public class ShakeActivity extends BaseToolBarActivity implements ShakeUtils.OnShakeListener {

    /** The way in of the older "more" page. */
    public static void luanch(Activity activity) {
        activity.startActivity(new Intent(activity, ShakeActivity.class));
    }

    @BindView(R.id.iv_shake_phone)
    ImageView ivShakePhone;
    @BindView(R.id.content_view)
    RelativeLayout contentView;

    private ShakeUtils mShakeUtils;
    /**
     * True from the start of getPrize until the call completes or fails; while it is true, a shake
     * is ignored completely, animation included.
     */
    private boolean isRequesting;

    @Override
    protected int getLayout() {
        return R.layout.activity_shake;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("摇一摇");
        mShakeUtils = new ShakeUtils(mContext);
        mShakeUtils.setOnShakeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stop in onPause, so shakes are only listened for while the screen is in
        // front.
        mShakeUtils.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mShakeUtils.stop();
    }

    @Override
    public void onShake() {
        if (isRequesting) {
            return;
        }
        // Rocks the picture from -15 to 15 degrees about its centre, 100 ms a swing; a repeat
        // count of 5 with REVERSE plays 6 swings, about 600 ms in all.
        RotateAnimation animation = new RotateAnimation(-15, 15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setRepeatCount(5);
        animation.setRepeatMode(Animation.REVERSE);
        ivShakePhone.startAnimation(animation);
        // The picture moves even when checkLogin returns false; only the request is skipped.
        if (!checkLogin()) {
            return;
        }
        getPrize();
    }

    private void getPrize() {
        isRequesting = true;
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .getPrize("", 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<PrizeResultEntity>>())
                .compose(this.<BaseObjectResult<PrizeResultEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseObjectResult<PrizeResultEntity>>(mContext) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Either end of the call, success or error, accepts shakes again.
                        isRequesting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isRequesting = false;
                    }

                    @Override
                    public void onNext(BaseObjectResult<PrizeResultEntity> result) {
                        // getRetMsg is passed along as the text to use when the prize holds
                        // nothing to announce.
                        showMessage(prizeText(result.getData(), result.getRetMsg()));
                    }
                });
    }

    /**
     * Returns the first case that applies, in a fixed order: coins above 0, points above 0, any
     * coupon, any package. Coins of 0 with a score of 20 give "恭喜获得 20 积分"; a null prize, or one
     * matching no case, returns message unchanged.
     */
    private static String prizeText(PrizeResultEntity prize, String message) {
        if (prize != null) {
            if (prize.getCoins() != null && prize.getCoins().getCoin() > 0) {
                return "恭喜获得 " + prize.getCoins().getCoin() + " 个游戏币";
            }
            if (prize.getScores() != null && prize.getScores().getScore() > 0) {
                return "恭喜获得 " + prize.getScores().getScore() + " 积分";
            }
            if (prize.getTicket() != null) {
                return "恭喜获得优惠券：" + prize.getTicket().getName();
            }
            if (prize.getStorepackage() != null) {
                return "恭喜获得套餐：" + prize.getStorepackage().getPackages_name();
            }
        }
        return message;
    }
}
