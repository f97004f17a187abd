package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.galdavio.youyitong.data.UserCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;

import static cc.galdavio.youyitong.ui.HomeTestKit.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The shake screen: the accelerometer's shake asks the server for the day's next prize. */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

    private StandInServer server;
    private ShadowSensorManager sensors;
    private Sensor accelerometer;

    @Before
    public void start() throws Exception {
        server = HomeTestKit.server();
        // Shadowing the application's own SensorManager lets readings reach the listeners that
        // ShakeActivity registers on it.
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Adding the sensor to the shadow manager is what lets an accelerometer be found at all;
        // without it there is nothing for the activity to listen to.
        sensors.addSensor(accelerometer);
    }

    @After
    public void stop() {
        // UserCenter.getInstance() outlives a single test, so without this logout the next test
        // would start logged in.
        UserCenter.getInstance().logout();
        server.stop();
    }

    private void move(float x, float y, float z) {
        // Builds one reading with values {x, y, z} and sends it to every registered listener on
        // the spot.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{x, y, z}).build());
        // Moving the looper clock on 1.5 s runs any delayed work and also spaces one reading from
        // the next in time.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    }

    /** Whether a text view under the view shows the text (the HUD shows the server's message). */
    private static boolean shows(View view, String text) {
        // An exact full-text match on this view; otherwise it searches depth-first through the
        // children.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eachShakeOfTheDayGivesTheNextPrizeUntilTheLimit() throws Exception {
        HomeTestKit.login(server, 1);
        Robolectric.buildActivity(ShakeActivity.class).setup();
        // A gentle reading, with roughly gravity on z only, must not start a prize request.
        move(2, 1, 9.8f);
        ShadowLooper.idleMainLooper();
        // No toast at all after the gentle reading shows that nothing was asked of the server.
        assertEquals(null, HomeTestKit.toast());
        move(25, 3, 9.8f);
        await(() -> "恭喜获得 2 个游戏币".equals(HomeTestKit.toast()));
        // Checks the server's own record of user 1, not only the message on screen.
        assertEquals(122, server.world().userById(1).coin);
        move(0, 24, 9.8f);
        await(() -> "恭喜获得 20 积分".equals(HomeTestKit.toast()));
        // Successive strong readings use different axes (x, then y, then z), and each one is
        // answered with the next prize.
        move(0, 0, 30);
        await(() -> "恭喜获得优惠券：平台通用 5 元现金券".equals(HomeTestKit.toast()));
        // The coupon prize must be stored on the server for user 1, not only toasted.
        assertEquals(1, server.world().userById(1).coupons.size());
        move(26, 0, 0);
        // Once the day's limit is reached the answer comes in a dialog rather than a toast, so the
        // dialog's view tree is searched for the text.
        await(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "今天的摇一摇次数已用完，明天再来吧"));
    }

    @Test
    public void aShakeWithoutLoginAsksForIt() throws Exception {
        // No login here, and stop has logged out the previous test's user, so the shake happens
        // without a user.
        ShakeActivity shake = Robolectric.buildActivity(ShakeActivity.class).setup().get();
        HomeTestKit.opens(shake, "login", () -> move(25, 0, 9.8f));
    }
}
