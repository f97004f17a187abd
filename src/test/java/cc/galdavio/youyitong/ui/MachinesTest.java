/*
 * Drives the machine screens through Robolectric against a StandInServer started for each test,
 * checking the nearby, hot and store lists, a store's grid and the detail screen's coin payment
 * against what the server's world holds. setUp resets ButterKnife's click flag, points UserCenter
 * at the server, logs out and sets the current city to region 1966 before any activity is built,
 * so every screen loads from that server and city. tearDown stops the server. The helpers poll the
 * main looper while network answers arrive from other threads. They lay rows out before reading
 * them, and they tap or click and then idle the looper so the started intent or dialog can be
 * read.
 */
package cc.galdavio.youyitong.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.model.ServiceCityEntity;
import cc.galdavio.youyitong.model.UserInfoEntity;
import cc.galdavio.youyitong.view.MachineChoosePlaynumberDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Machine area (arcade_area), a store's machines and a machine's detail with 投币, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MachinesTest {

    /**
     * A new server in each setUp. Its world() is where the tests log users in and read the coins a
     * payment left.
     */
    private StandInServer server;

    /** ButterKnife's click listeners take one click per main-thread turn; a test that ended between them leaves them off. */
    public static void clicksOn() throws Exception {
        // The flag is static, so it outlives a test. A click whose re-enabling post never ran
        // would otherwise swallow the first click of the next test.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The receiver is null because the field is static.
        enabled.set(null, true);
    }

    @Before
    public void setUp() throws Exception {
        // Runs before any activity is built, so the first click of this test counts.
        clicksOn();
        server = StandInServer.start(0);
        UserCenter.getInstance().setHost(server.baseUrl());
        // Each test starts logged out. Tests that need a user call login after setUp.
        UserCenter.getInstance().logout();
        // Only the region id is set on the city, and the machine screens are built while region
        // 1966 is the current city.
        ServiceCityEntity city = new ServiceCityEntity();
        city.setRegion_id(1966);
        UserCenter.getInstance().setCurrentCity(city);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Unlike HomeTestKit.login, only the id goes into the user info. The token is the one the
     * server's world issues for that user, so the app's requests carry it.
     */
    public static void login(World world, int userId) {
        UserCenter.getInstance().setToken(world.login(world.userById(userId)));
        UserInfoEntity info = new UserInfoEntity();
        info.setId(userId);
        UserCenter.getInstance().setUserInfo(info);
    }

    /** Lets the io threads answer and the main thread take their results, until done or 10 s. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // Checks before sleeping, so a condition that already holds costs no wait. 500 turns of 20
        // ms make the 10 s bound.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The condition is checked once more here, so one that holds after the last idle still
        // passes.
        assertTrue("timed out", done.call());
    }

    /** waitFor, with the main thread's clock going on (locating the device takes time). */
    static void waitLocated(Callable<Boolean> done) throws Exception {
        // Each turn moves the main looper's clock 100 ms ahead, so delayed posts run. Over 500
        // turns that is up to 50 s of looper time in about 10 s of real time.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.call());
    }

    public static int count(RecyclerView rv) {
        // Counts the adapter's data rather than laid-out rows, so rows off screen or in a hidden
        // tab count too. A list with no adapter yet counts 0. The cast expects a BaseQuickAdapter.
        return rv.getAdapter() == null ? 0 : ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row's view, laid out (a tab not shown has not been laid out yet). */
    public static View row(RecyclerView rv, int position) {
        // Exact 1080 by 1920 specs give the list a size even when its tab was never shown. A
        // position that does not fit in that area gets no holder, and the itemView access then
        // throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    /** A tap on a row, as the lists' item touch listeners see it. */
    public static void tap(RecyclerView rv, int position) {
        View row = row(rv, position);
        // The row's left and top are relative to the RecyclerView, so this is the row's centre in
        // the list's own coordinates.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 10 ms after the down in event time, a short press the item touch listeners
        // take as a tap. Idling afterwards lets the started screen be recorded.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A click, then the main thread's turn (ButterKnife's click listeners take one click per turn). */
    public static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Expects the app's own toast view with tv_toast_message. HomeTestKit.toast also handles
        // plain toasts.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast_message)).getText().toString();
    }

    public static Intent next(Activity a, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls check
        // consecutive starts. It does not wait, so the start must already have happened.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void machineAreaListsNearbyAndHotMachinesAndSearchesMachines() throws Exception {
        // The fix is given to the system LocationManager with fine location granted, and the
        // distances checked below are measured from this point.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.1300);
        here.setLongitude(113.3270);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(lm).simulateLocation(here);

        // setup() runs create, start, resume and visible, so the screen's requests are already on
        // their way when the wait begins.
        final MachineActivity area = Robolectric.buildActivity(MachineActivity.class).setup().get();
        final RecyclerView near = area.findViewById(R.id.recyclerView_near_machine);
        final RecyclerView hot = area.findViewById(R.id.recyclerView_hot_machine);
        waitLocated(() -> count(near) > 0 && count(hot) > 0);
        // the Guangzhou machines, those of the nearest store (天河店, about 245 m away) first
        assertEquals(5, count(near));
        assertEquals("极速赛车", rowText(near, 0, R.id.tv_near_machine_title));
        assertEquals("2游币/局", rowText(near, 0, R.id.tv_near_machine_price));
        // Pins only "24", one more digit and some decimals with m, e.g. 245.3m. Small differences
        // in how the distance is computed still match.
        assertTrue(rowText(near, 0, R.id.tv_near_machine_distance).matches("24\\d\\.\\d+m"));
        // hot: the machine most people played first, with its players instead of a distance
        area.mTabLayout.setCurrentTab(1);
        assertEquals("竞技对战台", rowText(hot, 0, R.id.tv_near_machine_title));
        assertEquals("4人玩过", rowText(hot, 0, R.id.tv_near_machine_distance));

        // Row 1 of the nearby list opens the detail of product 2. The search button sends type 3.
        tap(near, 1);
        assertEquals(2, next(area, MachineDetailActivity.class).getIntExtra("produceId", 0));
        click(area.findViewById(R.id.toolbar_tv_search));
        assertEquals(3, next(area, SearchActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void storesWithMachinesLeadToAStoresMachinesAndOnToOne() throws Exception {
        MachineActivity area = Robolectric.buildActivity(MachineActivity.class).setup().get();
        final RecyclerView stores = area.findViewById(R.id.recyclerView_store_machine);
        // No location is simulated in this test, yet the four stores load.
        waitLocated(() -> count(stores) > 0);
        assertEquals(4, count(stores));
        area.mTabLayout.setCurrentTab(2);
        assertEquals("星河电玩城（天河店）", rowText(stores, 0, R.id.tv_store_name));
        // On this list tv_tel shows the store's machine count.
        assertEquals("机台数：3", rowText(stores, 0, R.id.tv_tel));
        tap(stores, 0);
        Intent intent = next(area, StoreMachineActivity.class);
        assertEquals(1, intent.getIntExtra("chooseByStoreId", 0));

        // The intent the list started is used to build the store screen, so chooseByStoreId 1
        // arrives as the app passes it.
        StoreMachineActivity store = Robolectric.buildActivity(StoreMachineActivity.class, intent).setup().get();
        final RecyclerView grid = store.findViewById(R.id.rcv_store_machine);
        waitFor(() -> count(grid) > 0);
        assertEquals("星河电玩城（天河店）", text(store, R.id.tv_toolbar_title));
        assertEquals(3, count(grid));
        assertEquals("篮球机", rowText(grid, 1, R.id.tv_near_machine_title));
        tap(grid, 1);
        assertEquals(2, next(store, MachineDetailActivity.class).getIntExtra("produceId", 0));
        // Opening a machine from the grid also finishes the store screen.
        assertTrue(store.isFinishing());
    }

    private MachineDetailActivity detail(int productId, String serialNo) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MachineDetailActivity.class).putExtra("produceId", productId);
        // Without a serial number the intent has no serialNo extra at all, as when the detail is
        // opened from a list.
        if (serialNo != null) {
            intent.putExtra("serialNo", serialNo);
        }
        final MachineDetailActivity a = Robolectric.buildActivity(MachineDetailActivity.class, intent).setup().get();
        // Returns only once content_machine_detail is visible, after the detail answer has
        // arrived.
        waitFor(() -> a.findViewById(R.id.content_machine_detail).getVisibility() == View.VISIBLE);
        return a;
    }

    /**
     * Returns null when the click opened no choose dialog, for example when a logged-out user is
     * sent to login instead.
     */
    private MachineChoosePlaynumberDialog coin(MachineDetailActivity a) {
        click(a.findViewById(R.id.bt_coin));
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof MachineChoosePlaynumberDialog ? (MachineChoosePlaynumberDialog) d : null;
    }

    @Test
    public void scannedMachinePaysCoinsForTheChosenNumberOfGames() throws Exception {
        login(server.world(), 1);
        final MachineDetailActivity a = detail(1, "SN1001");
        assertEquals("极速赛车", text(a, R.id.tv_machine_name));
        assertEquals("(SN1001)", text(a, R.id.tv_machine_no));
        assertEquals("2游币/局", text(a, R.id.tv_coin));
        assertEquals("星河电玩城（天河店）", text(a, R.id.tv_store_name));
        assertEquals(3, count((RecyclerView) a.findViewById(R.id.rcv_image)));

        MachineChoosePlaynumberDialog dialog = coin(a);
        click(dialog.findViewById(R.id.rb_3));
        // Three games at 2 coins each make 6 coins.
        assertEquals("需支付:6游币", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        click(dialog.findViewById(R.id.btn_confirm));
        waitFor(() -> "投币成功".equals(toast()));
        // User 1 held 120 coins in the server's world, and 114 remain after paying 6.
        assertEquals(120 - 6, server.world().userById(1).coin);
        assertFalse(dialog.isShowing());

        click(a.findViewById(R.id.tv_store_name));
        assertEquals(1, next(a, StoreMachineActivity.class).getIntExtra("chooseByStoreId", 0));
        click(a.findViewById(R.id.tv_play_method));
        // The guide url is the server base plus page/machine/1/guide, built for product 1.
        assertEquals(server.baseUrl() + "page/machine/1/guide", next(a, WebDetailActivity.class).getStringExtra("url"));
    }

    @Test
    public void tooFewCoinsOffersToRecharge() throws Exception {
        // User 2 holds no coins, so the payment is refused.
        login(server.world(), 2);
        MachineDetailActivity a = detail(1, "SN1001");
        click(coin(a).findViewById(R.id.btn_confirm));
        // The offer appears only after the server answers, which is why the test waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("游币不足，是否充值?", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        click(offer.getButton(AlertDialog.BUTTON_POSITIVE));
        next(a, CoinRechargeActivity.class);
        // Taking the offer opens recharge without charging anything, so the balance stays 0.
        assertEquals(0, server.world().userById(2).coin);
    }

    @Test
    public void coinButtonNeedsLoginAndAScannedOnlineMachine() throws Exception {
        // Not logged in, so the coin button opens LoginActivity and no choose dialog.
        MachineDetailActivity a = detail(1, "SN1001");
        assertNull(coin(a));
        next(a, LoginActivity.class);

        // from a list (no serial number) there is no machine to pay
        assertEquals(View.GONE, detail(1, null).findViewById(R.id.ll_bottom).getVisibility());
        // Product 4 with SN2001 is a machine the server reports offline.
        View button = detail(4, "SN2001").findViewById(R.id.bt_coin);
        assertFalse(button.isEnabled());
        assertEquals("机台离线", ((TextView) button).getText().toString());
    }
}
