package cc.galdavio.youyitong.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.model.UserInfoEntity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.rallaria.router.AptRouterInitializer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of the main screen, its tabs and their pages share. */
public final class HomeTestKit {

    /** The AMap client under test: its fix is {@link #fix} (null: no fix, so the system's is used). */
    @Implements(AMapLocationClient.class)
    public static class ShadowAMapClient {
        public static AMapLocation fix;
        private AMapLocationListener listener;

        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void setLocationOption(AMapLocationClientOption option) {
        }

        @Implementation
        protected void stopLocation() {
        }

        @Implementation
        protected void onDestroy() {
        }

        @Implementation
        protected void setLocationListener(AMapLocationListener l) {
            listener = l;
        }

        @Implementation
        protected void startLocation() {
            AMapLocation none = new AMapLocation("gps");
            none.setErrorCode(12);
            listener.onLocationChanged(fix == null ? none : fix);
        }

        @Implementation
        protected AMapLocation getLastKnownLocation() {
            return fix;
        }

        /**
         * Lets the app locate through AMap (it does with an AMap key in the manifest) and makes
         * the fix one in a city of the given administrative code.
         */
        public static void locateAt(String city, String adCode) {
            Application app = RuntimeEnvironment.getApplication();
            ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
            info.metaData = new Bundle();
            info.metaData.putString("com.amap.api.v2.apikey", "test");
            fix = at(city, adCode);
        }

        private static AMapLocation at(String city, String adCode) {
            AMapLocation l = new AMapLocation("gps");
            l.setErrorCode(0);
            l.setLatitude(22.54);
            l.setLongitude(114.06);
            l.setCity(city);
            l.setAdCode(adCode);
            return l;
        }
    }

    private HomeTestKit() {
    }

    /** Starts the stand-in server and points the app at it, with its service cities loaded. */
    public static StandInServer server() throws Exception {
        StandInServer server = StandInServer.start(0);
        UserCenter.getInstance().init();
        UserCenter.getInstance().setHost(server.baseUrl());
        UserCenter.getInstance().setServiceCitys(RetrofitWrapper.getInstance().create(ApiInterface.class)
                .getOpenRegions().toBlocking().first().getData());
        ShadowAMapClient.fix = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return server;
    }

    public static void login(StandInServer server, int userId) {
        UserCenter.getInstance().setToken(server.world().login(server.world().userById(userId)));
        UserInfoEntity info = new UserInfoEntity();
        info.setId(userId);
        info.setMobile(server.world().userById(userId).mobile);
        info.setNickname(server.world().userById(userId).nickname);
        UserCenter.getInstance().setUserInfo(info);
    }

    /** The screen class the app's route table gives the key. */
    public static String screenOf(String key) {
        Map<String, Class<? extends Activity>> table = new HashMap<>();
        new AptRouterInitializer().init(table);
        assertTrue(key, table.containsKey(key));
        return table.get(key).getName();
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        boolean holds = condition.getAsBoolean();
        for (int i = 0; i < 500 && !holds; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            holds = condition.getAsBoolean();
        }
        assertTrue(holds);
    }

    /**
     * The latest screen started (from the activity, or from anywhere when it is null), waiting for
     * it when a network answer starts it.
     */
    public static Intent next(final Activity from) throws InterruptedException {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The text of the latest toast, also of the app's own toasts with an icon. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = toast.getView().findViewById(R.id.tv_toast_message);
        return text == null ? null : text.getText().toString();
    }

    /** Checks that the action opens the screen of the route key, and returns the intent. */
    public static Intent opens(Activity from, String key, Runnable action) throws InterruptedException {
        action.run();
        Intent intent = next(from);
        assertEquals(key, screenOf(key), screen(intent));
        return intent;
    }

    public static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** A tap in the middle of the nth visible row. */
    public static void tap(RecyclerView list, int n) {
        View row = list.getChildAt(n);
        touch(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
    }

    /** A tap in the middle of a view of the nth visible row. */
    public static void tap(RecyclerView list, int n, int viewId) {
        View row = list.getChildAt(n);
        View v = row.findViewById(viewId);
        float x = row.getLeft() + v.getWidth() / 2f, y = row.getTop() + v.getHeight() / 2f;
        for (View p = v; p != row; p = (View) p.getParent()) {
            x += p.getLeft();
            y += p.getTop();
        }
        touch(list, x, y);
    }

    private static void touch(RecyclerView list, float x, float y) {
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
