package cc.galdavio.youyitong;

import android.Manifest;
import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.galdavio.youyitong.data.UserCenter;

import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app (not a test; run it with {@code mvn -B test -Dtest=StartApp}): the Application and the
 * manifest's launcher activity under Robolectric, then each screen the app opens by itself, until one opens no other.
 * Every screen is written to target/screens/ as a PNG and its visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        UserCenter.getInstance().setHost(server.baseUrl());
        System.out.println("stand-in server at " + server.baseUrl());
        // the user allows locating when the main screen asks for it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        Intent next = launch.setClassName(launch.getPackage(), launchers.get(0).activityInfo.name);
        File screens = new File("target/screens");
        screens.mkdirs();
        for (int n = 1; next != null && n <= 10; n++) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            runStartedServices();
            next = null;
            // screens that wait (a countdown, a delayed start) get up to five seconds of the clock
            for (int second = 0; second <= 5 && next == null; second++) {
                if (second > 0) {
                    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                }
                settle(activity.getWindow().getDecorView());
                show(activity, new File(screens, String.format("%02d-%s.png", n, cls.getSimpleName())), second == 0);
                next = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println(next == null ? "rests on " + cls.getSimpleName() : cls.getSimpleName() + " opens " + next.getComponent().getClassName());
        }
        server.stop();
    }

    /** Runs the services the screen started, each on its own worker as an IntentService does, to the end. */
    private static void runStartedServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends IntentService> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(IntentService.class);
            IntentService service = Robolectric.buildService(cls, intent).create().get();
            Method onHandleIntent = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
            onHandleIntent.setAccessible(true);
            onHandleIntent.invoke(service, intent);
            System.out.println("ran " + cls.getSimpleName());
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Images and answers come on other threads: runs the main looper in real time until the screen
     * has no image loading (Glide keeps a view's request in its tag) and its texts stayed the same
     * for 0.2 s, at most 10 s.
     */
    private static void settle(View root) throws InterruptedException {
        String before = null;
        for (int i = 0, still = 0; i < 500 && still < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            String now = texts(root, new StringBuilder()).toString();
            still = now.equals(before) && !loadingImage(root) ? still + 1 : 0;
            before = now;
        }
    }

    private static boolean loadingImage(View view) {
        if (view.isShown() && view.getTag() instanceof Request && ((Request) view.getTag()).isRunning()) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (loadingImage(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static void show(Activity activity, File png, boolean printTexts) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        if (printTexts) {
            System.out.println("== " + activity.getClass().getSimpleName() + " (" + png + ")");
            System.out.print(texts(root, new StringBuilder()));
        }
    }

    /** The visible texts under the view, a line each. */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("   ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
