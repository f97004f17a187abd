/*
 * Robolectric tests of StoreFragment and StoreDetailActivity against a StandInServer on a free
 * port. Before each test the device's GPS location is simulated next to store 1. Screens are built
 * through open, which records each controller so stop() can idle the main looper and then pause,
 * stop and destroy them all before logging out and stopping the server. Server answers arrive on
 * other threads, so checks go through await, which alternately sleeps and idles the main looper
 * until a condition holds. rows reads the adapter's data while row and text read laid-out views,
 * and started screens are taken with MachinesTest.next by their expected class.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cc.galdavio.youyitong.AppContext;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.model.UserInfoEntity;
import cc.galdavio.youyitong.ui.LoginActivity;
import cc.galdavio.youyitong.ui.MapsNavActivity;
import cc.galdavio.youyitong.ui.MemberCarkPackageActivity;
import cc.galdavio.youyitong.ui.SearchActivity;
import cc.galdavio.youyitong.ui.StoreDetailActivity;
import cc.galdavio.youyitong.ui.StorePhotoActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import standin.World;

import static cc.galdavio.youyitong.ui.MachinesTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store tab (list and store page) against the stand-in server, the device standing next to
 * store 1 (天河店). Screens of other areas are checked by the class their route opens and the extras.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTabTest {

    /** Hosts the store tab as MainActivity does. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that AppCompat views in the fragment
            // inflate under the app theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            // The container gets R.id.content_view because the fragment transaction adds into that
            // id.
            content.setId(R.id.content_view);
            setContentView(content);
            // commitNow attaches the fragment synchronously, so its views exist once setup()
            // returns.
            getSupportFragmentManager().beginTransaction().add(R.id.content_view, new StoreFragment()).commitNow();
        }
    }

    private StandInServer server;
    /**
     * Every controller that open builds, torn down in order in stop().
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // Port 0 lets the server choose a free port; baseUrl then gives the address the app is
        // pointed at.
        server = StandInServer.start(0);
        UserCenter.getInstance().setHost(server.baseUrl());
        // Resetting the last store id to 0 makes the tab start with no store chosen, which the
        // list test relies on.
        UserCenter.getInstance().setLastStoreId(0);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.1330);
        here.setLongitude(113.3300);
        here.setTime(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        // Simulating a fix on the GPS provider sets its last known location and reports it to
        // listeners; the coordinates lie a few hundred metres from store 1.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    @After
    public void stop() {
        // Runs pending main-thread work first, so callbacks posted during the test run before
        // their screens are destroyed.
        ShadowLooper.idleMainLooper();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        UserCenter.getInstance().logout();
        server.stop();
    }

    // ---- the stores of the city, nearest first; a tap shows the store in the tab ----

    @Test
    public void theListIsSortedByDistanceAndATapShowsTheStoreInTheTab() throws Exception {
        Host host = open(Host.class, new Intent());
        final RecyclerView list = host.findViewById(R.id.recycler_view);
        // The city has three stores; awaitRows also waits until the rows are laid out, so row()
        // finds their views.
        awaitRows(list, 3);
        assertEquals("星河电玩城（天河店）", text(row(list, 0), R.id.tv_store_name));
        // The near store is shown in metres with one decimal (319.4m) and the farther one in
        // kilometres with two decimals (6.29km).
        assertEquals("319.4m", text(row(list, 0), R.id.tv_distance));
        assertEquals("星河电玩城（北京路店）", text(row(list, 1), R.id.tv_store_name));
        assertEquals("6.29km", text(row(list, 1), R.id.tv_distance));
        // A store without a phone number shows a placeholder text in its row instead of an empty
        // field.
        assertEquals("暂无联系电话", text(row(list, 2), R.id.tv_tel));

        click(host.findViewById(R.id.toolbar_tv_search));
        // The search opened from this tab passes type 1.
        assertEquals(1, next(host, SearchActivity.class).getIntExtra("type", -1));

        // Sends a real touch down and up at the centre of row 1, so the adapter's item-click
        // handling runs as it would on a device.
        tap(list, 1);
        final View page = host.findViewById(R.id.store_detail_header);
        final RecyclerView coupons = host.findViewById(R.id.rcv_store_coupon);
        final RecyclerView members = host.findViewById(R.id.rcv_member_package);
        final View packages = host.findViewById(R.id.llayout_store_package);
        // the tab's first load (no store yet) may end while store 2's answers still arrive: wait for the whole page
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The header shows the store name followed by its brand in parentheses; all four
                // parts of the page must be filled before the checks below.
                return "星河电玩城（北京路店）(星河电玩)".equals(text(page, R.id.tv_store_name)) && rows(coupons) == 2
                        && packages.getVisibility() == View.VISIBLE && rows(members) == 1;
            }
        });
        // Choosing a store records its id, 2, as the last store in UserCenter.
        assertEquals(2, UserCenter.getInstance().getLastStoreId());
        // the older pages show the store the detail answered with
        assertEquals("星河电玩城（北京路店）", AppContext.getInstance().getCurrentStoreInfoModel().name);
        assertEquals("星河电玩", AppContext.getInstance().getCurrentStoreInfoModel().brandName);
        assertEquals("广东省广州市越秀区北京路 28 号负一楼", text(page, R.id.tv_address));
        // the platform's coupon and the store's own, which costs 200 points, shown
        awaitRows(coupons, 2);
    }

    @Test
    public void theListWaitsForAFixAndLoadsWithoutOne() throws Exception {
        // Reads the simulated fix before clearing it, so it can be replayed later.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // With every provider's last location cleared, the tab has no fix when it opens and must
        // wait for an update.
        for (String provider : lm.getAllProviders()) {
            shadowOf(lm).setLastKnownLocation(provider, null);
        }
        RecyclerView list = open(Host.class, new Intent()).findViewById(R.id.recycler_view);
        // A full second of looper time passes with no fix, and the list stays empty: the tab waits
        // instead of loading without a location.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, rows(list));
        // Replaying the fix lets the waiting tab load its three stores.
        shadowOf(lm).simulateLocation(here);
        awaitRows(list, 3);

        // with every provider off locating fails at once, and the list still loads
        for (String provider : lm.getAllProviders()) {
            shadowOf(lm).setProviderEnabled(provider, false);
        }
        // A fresh Host is opened because the earlier one has already loaded its list.
        awaitRows((RecyclerView) open(Host.class, new Intent()).findViewById(R.id.recycler_view), 3);
    }

    // ---- the store page, its links, collecting ----

    @Test
    public void theStorePageCallsLocatesAndCollects() throws Exception {
        // Logs user 1 in by setting user info with id 1 and a token the server issued for that
        // user; no login screen is involved.
        UserInfoEntity info = new UserInfoEntity();
        info.setId(1);
        UserCenter.getInstance().setUserInfo(info);
        UserCenter.getInstance().setToken(server.world().login(server.world().userById(1)));
        StoreDetailActivity page = open(StoreDetailActivity.class, new Intent().putExtra("storeId", 1));
        // The phone number in the header shows that store 1's detail has arrived; the two package
        // lists are checked right after it without a further wait.
        awaitText(page.findViewById(R.id.store_detail_header), R.id.tv_tel, "020-38880001");
        assertEquals(2, rows((RecyclerView) page.findViewById(R.id.rcv_store_package)));
        assertEquals(3, rows((RecyclerView) page.findViewById(R.id.rcv_member_package)));

        click(page.findViewById(R.id.tv_tel));
        // Tapping the number asks for confirmation in an AlertDialog; only the positive button
        // starts the dial Intent with a tel: URI.
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否拨打电话:020-38880001?", ((TextView) call.findViewById(android.R.id.message)).getText().toString());
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so the button's click handling runs before the started Intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals("tel:020-38880001", shadowOf(page).getNextStartedActivity().getDataString());

        click(page.findViewById(R.id.tv_address));
        // The map screen gets the store's name and coordinates; the latitude 23.1322 is the
        // store's, not the device's 23.1330.
        Intent map = next(page, MapsNavActivity.class);
        assertEquals("星河电玩城（天河店）", map.getStringExtra("name"));
        assertEquals(23.1322, map.getDoubleExtra("lat", 0), 1e-9);
        click(page.findViewById(R.id.tv_store_photo));
        // The photo link passes the store id under chooseByStoreId, while the member-package link
        // passes it under storeid.
        assertEquals(1, next(page, StorePhotoActivity.class).getIntExtra("chooseByStoreId", 0));
        click(page.findViewById(R.id.tv_more_vip_package));
        assertEquals(1, next(page, MemberCarkPackageActivity.class).getIntExtra("storeid", 0));

        // the third toolbar icon collects; the app sends isDelete=1 for it
        final ViewGroup menu = page.findViewById(R.id.ll_toolbar_menu);
        menu.getChildAt(2).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // toast() flattens the latest toast's views to text; the wait ends once the
                // success message is shown.
                return "收藏成功".equals(toast());
            }
        });
        // The server now holds a collection for store id 1; tapping the same icon again uncollects
        // it, which leaves none.
        assertEquals(1, World.num(server.world().list("storeCollects").get(0), "store_id"));
        menu.getChildAt(2).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "取消收藏".equals(toast());
            }
        });
        assertEquals(0, server.world().list("storeCollects").size());
    }

    @Test
    public void collectingLoggedOutOpensLoginAndAPageWithoutServerShowsTheErrorView() throws Exception {
        // The server is stopped before the page opens, so the detail request fails and
        // multiple_view shows its retry text.
        server.stop();
        final StoreDetailActivity page = open(StoreDetailActivity.class, new Intent().putExtra("storeId", 3));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // shows skips hidden views, so an error text that exists under multiple_view but
                // is not visible does not count.
                return shows(page.findViewById(R.id.multiple_view), "加载失败，点击重试");
            }
        });
        ViewGroup menu = page.findViewById(R.id.ll_toolbar_menu);
        // While logged out, collecting opens LoginActivity and sends nothing, so the server stores
        // no collection.
        menu.getChildAt(2).performClick();
        next(page, LoginActivity.class);
        assertEquals(0, server.world().list("storeCollects").size());
    }

    // ---- helpers ----

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create through resume and visible; the looper is idled afterwards so work
        // posted during setup has run before the caller looks.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Up to 250 rounds, each a 20 ms sleep plus 20 ms of looper time, so at least 5 s of
        // sleeping (250 × 20 ms). The final assertTrue calls done once more: a condition met in
        // the last round still passes, and one never met fails here.
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.call());
    }

    private static void awaitRows(final RecyclerView list, final int n) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Besides the data size, at least min(n, 3) children must be laid out: with 3 rows
                // all three views must exist before row() uses them, and with 0 rows none are
                // needed.
                return rows(list) == n && list.getChildCount() >= Math.min(n, 3);
            }
        });
    }

    private static void awaitText(final View root, final int id, final String expected) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(root, id));
            }
        });
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data list, not its views, so rows that are loaded but not yet laid
        // out are counted.
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    private static View row(RecyclerView list, int n) {
        // findViewByPosition returns null for a row that is not laid out, and text would then fail
        // on it.
        return list.getLayoutManager().findViewByPosition(n);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Returns null when no toast has been shown yet, so callers call equals on their expected
        // string rather than on the result.
        return ShadowToast.getLatestToast() == null ? null : texts(ShadowToast.getLatestToast().getView()).trim();
    }

    private static String texts(View v) {
        // Each TextView's text ends with a newline, so the texts of nested views join in order;
        // toast() trims the last newline.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Whether a visible TextView under v shows the text. */
    private static boolean shows(View v, String text) {
        // A view that is invisible or gone ends the search for its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView) {
            return text.equals(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A click; a debounced click listener is enabled again only once the looper has run. */
    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void tap(RecyclerView list, int n) {
        View row = row(list, n);
        // Centre of the row in the list's coordinates, since the row's left and top are measured
        // within its parent, the list.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Both events share the down time; the up event's time is read afterwards, as a real tap's
        // would be.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Idles the looper so whatever the tap posts runs before the test reads the tab.
        ShadowLooper.idleMainLooper();
    }
}
