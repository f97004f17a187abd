/*
 * Shows a cached launch ad and then moves on to the main screen. initView registers on EventBus,
 * reads the cached BannerEntity and prepares a hidden skip countdown. initData then takes one of
 * two paths: if the entry's url contains "baiduAd" it hands a placement id to SplashAd, otherwise
 * it loads the image with Glide and starts the countdown once the image is ready. When no ad is
 * cached at start, a LaunchAdEvent of type 101 triggers a second read. Exits go through goMain.
 * isJump and isActive coordinate an ad click with the pause/resume cycle.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.event.LaunchAdEvent;
import cc.galdavio.youyitong.helper.ADHelper;
import cc.galdavio.youyitong.manager.YYBCacheManager;
import cc.galdavio.youyitong.model.BannerEntity;
import cc.galdavio.youyitong.ui.base.BaseActivity;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dorsaro.fastlibs.widget.CountdownView;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RouterActivity("boot_ad")
public class LaunchAdActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    ImageView ivImage;

    @Override
    protected int getLayout() {
        return R.layout.activity_launch_ad;
    }
    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.black);
    }

    @BindView(R.id.rl_ssp)
    RelativeLayout baidu_SSP;
    @BindView(R.id.count_down_view)
    CountdownView countDownView;
    private BannerEntity adEntity;
    /**
     * Set when the splash ad is clicked. Afterwards onAdDismissed no longer navigates, and
     * onResume sends the user to the main screen instead.
     */
    private boolean isJump = false;
    /**
     * Created with the activity, so its delayed runnables are posted to the thread that
     * constructed it.
     */
    private Handler mHandler = new Handler();
    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        adEntity = YYBCacheManager.readLaunchAd();
        // Stays hidden on the SplashAd path. It is shown and started only in Glide's
        // onResourceReady; both finishing and tapping it lead to goMain.
        countDownView.setVisibility(View.GONE);
        countDownView.setText("跳过");
        countDownView.setTime(3000);
        countDownView.setOnFinishAction(new CountdownView.Action() {
            @Override
            public void onAction() {
                goMain();
            }
        });
        countDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownView.stop();
                goMain();
            }
        });
    }

    @Override
    protected void initData() {
        // With no cached ad nothing happens here. The screen then waits for onLaunchAdEvent to
        // retry or to leave.
        if (adEntity != null) {
            if (adEntity.getUrl() != null && adEntity.getUrl().contains("baiduAd")) {
                ivImage.setVisibility(View.GONE);

                SplashAdListener listener = new SplashAdListener() {
                    @Override
                    public void onAdPresent() {
                    }
                    @Override
                    public void onAdDismissed() {
                        if (!isJump) {
                            goMain();
                        }
                    }
                    @Override
                    public void onAdFailed(String arg0) {
                        goMain();
                    }
                    @Override
                    public void onAdClick() {
                        isJump = true;
                        // After 100 ms the activity navigates only if isActive is still set.
                        // onPause clears that flag, so if the click opened another screen,
                        // navigation instead happens in onResume through isJump.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isActive) {
                                    goMain();
                                }
                            }
                        }, 100);
                    }
                };
                // The url holds a prefix and the placement id separated by ':'. For
                // "baiduAd:12345" the element at index 1 is "12345"; any further colon would cut
                // the id there.
                String adPlaceId = adEntity.getUrl().split(":")[1];

                // The SDK draws into the baidu_SSP container and reports back only through the
                // listener above.
                new SplashAd(mContext, baidu_SSP, listener, adPlaceId, true);
            }else {
                // Both callbacks return false, so Glide keeps its default handling and still puts
                // the loaded image into ivImage. A failed load goes straight to the main screen
                // without showing the countdown.
                Glide.with(mContext).load(adEntity.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        goMain();
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        countDownView.setVisibility(View.VISIBLE);
                        countDownView.start();
                        return false;
                    }
                }).into(ivImage);
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaunchAdEvent(LaunchAdEvent event) {
        // Acts only on type 101 and only while no ad has been loaded, so a later event cannot
        // restart a shown ad. If the cache is still empty, the screen leaves after 1000 ms.
        if (event.type == 101 && this.adEntity == null) {
            this.adEntity = YYBCacheManager.readLaunchAd();
            if (this.adEntity != null) {
                initData();
            }else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goMain();
                    }
                }, 1000);
            }
        }
    }
    /**
     * Starts the main activity before finishing this one, so Back does not return to the ad.
     */
    private void goMain() {
        RouterHelper.getMainActivityHelper().start(mContext);
        mContext.finish();
    }
    @OnClick(R.id.iv_image)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_image) {
            // With no ad or an empty url, a tap just leaves. Otherwise the main activity is
            // started before the ad detail, so the detail is the later of the two screens.
            if (adEntity == null || TextUtils.isEmpty(adEntity.getUrl())) {
                goMain();
            }else {
                RouterHelper.getMainActivityHelper().start(mContext);
                ADHelper.goAdDetail(mContext, adEntity);
                countDownView.stop();
                mContext.finish();
            }
        }
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, so returning from a clicked ad goes straight to the main
        // screen.
        if (isJump) {
            this.goMain();
        }
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here and read by the delayed runnable in onAdClick.
        isActive = false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
