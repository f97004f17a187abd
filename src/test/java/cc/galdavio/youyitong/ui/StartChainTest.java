/*
 * Checks the launch chain: the splash screen, the launch ad screen and its three ways on to the
 * main screen. The splash test reads the next started service and activity from Robolectric's
 * shadows. Without a cached ad, LaunchAdActivity waits for a LaunchAdEvent posted on the default
 * EventBus. With a cached image it shows a countdown first, and with a baiduAd URL it goes
 * straight on. Each ad is saved through YYBCacheManager before the activity is built, so its setup
 * sees it. Time is moved on only through the main looper's clock, except while Glide decodes on
 * its own threads.
 */
package cc.galdavio.youyitong.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.event.LaunchAdEvent;
import cc.galdavio.youyitong.manager.YYBCacheManager;
import cc.galdavio.youyitong.model.BannerEntity;
import cc.galdavio.youyitong.service.InitializeService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LogoSplashActivity → boot_ad (LaunchAdActivity) → main (MainActivity), through the app's route table. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @Test
    public void splashStartsServiceOpensBootAdAndFinishes() {
        LogoSplashActivity splash = Robolectric.buildActivity(LogoSplashActivity.class).setup().get();
        // The application shadow records each startService intent; the first one must be
        // InitializeService.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(InitializeService.class.getName(), service.getComponent().getClassName());
        // The activity's shadow records startActivity, so the route must resolve to
        // LaunchAdActivity before the splash screen finishes.
        assertEquals(LaunchAdActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutCachedAdWaitsForTheServiceThenOpensMain() {
        LaunchAdActivity ad = Robolectric.buildActivity(LaunchAdActivity.class).setup().get();
        // Three seconds of looper time with no event must start nothing, so the screen waits on
        // the service rather than on a fixed timeout.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(ad).getNextStartedActivity());
        // The event stands in for the service's answer that it is done.
        EventBus.getDefault().post(new LaunchAdEvent(101));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Within one more second of looper time after the event, main must be opened.
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void imageAdCountsDownThreeSecondsThenOpensMain() throws Exception {
        File image = File.createTempFile("launch-ad", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a real 36×64 PNG so that Glide has a file it can decode.
            Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BannerEntity entity = new BannerEntity();
        entity.setImage(image.getAbsolutePath());
        entity.setUrl("");
        // Saved before the activity is built, so its setup reads this cached image ad.
        YYBCacheManager.saveLaunchAd(entity);

        LaunchAdActivity ad = Robolectric.buildActivity(LaunchAdActivity.class).setup().get();
        View countdown = ad.findViewById(R.id.count_down_view);
        // Glide decodes on its own threads and hands the image to the main thread
        for (int i = 0; i < 100 && countdown.getVisibility() != View.VISIBLE; i++) {
            // Polls up to 100 times at 20 ms of real time, about 2 s in all, running the main
            // looper each time so Glide's result gets delivered.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // the countdown started when the image came, a moment before it was seen here
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        // 2000 ms of looper time is not yet the full three seconds, so nothing may have been
        // opened.
        assertNull(shadowOf(ad).getNextStartedActivity());
        // Another 1100 ms brings the total to 3100 ms, past the three seconds, so main must now be
        // open.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void baiduAdThatFailsFallsBackToMain() {
        BannerEntity entity = new BannerEntity();
        // A URL with the baiduAd prefix chooses the third-party ad path, which fails under the
        // test runner.
        entity.setUrl("baiduAd:12345");
        YYBCacheManager.saveLaunchAd(entity);
        LaunchAdActivity ad = Robolectric.buildActivity(LaunchAdActivity.class).setup().get();
        // A single idle runs only the work that is already due, so the fall back to main happens
        // without moving the clock on.
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }
}
