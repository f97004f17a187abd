/*
 * Drives store screens against a StandInServer, as user 1 standing next to store 1. start points
 * UserCenter at the server's base URL, sets user 1 and the token the server's world issues for
 * that user, and feeds a GPS fix to the shadow LocationManager. Every screen is opened through
 * open, which keeps its controller so that stop can tear all of them down after a final idle,
 * before it logs out and stops the server. Server replies come back on other threads, so checks
 * wait through await and awaitRows, which sleep in real time while moving the looper on.
 * Interactions go through click and tap, which synthesize what a user would do.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.model.UserInfoEntity;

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

import static cc.galdavio.youyitong.ui.MachinesTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens a store page opens, the store chooser and search, against the stand-in server, as
 * user 1 (13800000001) next to store 1 (天河店). Screens of other areas are checked by the class their route opens
 * and the extras.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    private StandInServer server;
    /**
     * Controllers of every screen that open built, so stop can pause, stop and destroy each one in
     * the order they were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = StandInServer.start(0);
        // All requests in this test go to this server's base URL.
        UserCenter.getInstance().setHost(server.baseUrl());
        UserInfoEntity info = new UserInfoEntity();
        info.setId(1);
        UserCenter.getInstance().setUserInfo(info);
        UserCenter.getInstance().setToken(server.world().login(server.world().userById(1)));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.1330);
        here.setLongitude(113.3300);
        // The fix gets the current time as its timestamp.
        here.setTime(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        // Simulating the fix on the shadow LocationManager makes it the last known location that
        // the screens receive.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    @After
    public void stop() {
        // Lets pending main-thread work run before the screens are torn down.
        ShadowLooper.idleMainLooper();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        UserCenter.getInstance().logout();
        server.stop();
    }

    // ---- the map ----

    @Test
    public void theMapShowsTheStoreAndAsksForAMapApp() throws Exception {
        MapsNavActivity map = open(MapsNavActivity.class, new Intent().putExtra("name", "星河电玩城（天河店）")
                .putExtra("address", "广东省广州市天河区天河路 100 号 3 楼").putExtra("lat", 23.1322).putExtra("lng", 113.327)
                .putExtra("Mylat", 23.133).putExtra("Mylng", 113.33));
        assertEquals("星河电玩城（天河店）", text(map, R.id.tv_name));
        assertEquals("广东省广州市天河区天河路 100 号 3 楼", text(map, R.id.tv_address));
        click(map.findViewById(R.id.btn_other_map));
        // Robolectric's package manager has neither map app installed, so the button ends in this
        // toast.
        assertEquals("请安装 百度地图 或 高德地图", toast());
    }

    // ---- the store's photos and the full-screen pager ----

    @Test
    public void aPhotoOpensThePagerAtItsPlace() throws Exception {
        StorePhotoActivity photos = open(StorePhotoActivity.class, new Intent().putExtra("chooseByStoreId", 1));
        RecyclerView grid = photos.findViewById(R.id.rcv_store_photo);
        // Store 1 has four photos; the tap waits until they are laid out.
        awaitRows(grid, 4);
        tap(grid, 1, null);
        Intent next = next(photos, PhotoBrowsActivity.class);
        // Tapping row 1, the second photo, passes index 1.
        assertEquals(1, next.getIntExtra("index", -1));
        // The images extra is one string holding the array of paths, and it ends with the fourth
        // photo.
        assertTrue(next.getStringExtra("images").endsWith("img/store/1-photo-4.png\"]"));
        PhotoBrowsActivity pager = open(PhotoBrowsActivity.class, next);
        // The pager shows index 1 as page 2 of 4 photos.
        assertEquals("2/4", text(pager, R.id.tv_page));
    }

    // ---- a store's packages and coupons, the stores of a coupon ----

    @Test
    public void flashSalesCountDownAndOneNotStartedOnlyTellsSo() throws Exception {
        StorePackageActivity packages = open(StorePackageActivity.class, new Intent().putExtra("storeId", 1));
        RecyclerView list = packages.findViewById(R.id.recycler_view);
        awaitRows(list, 2);
        assertEquals("￥45", text(row(list, 0), R.id.tv_price));
        assertEquals("￥66", text(row(list, 1), R.id.tv_price));
        assertEquals("注：限购1份", text(row(list, 1), R.id.tv_limit));
        // Row 1 is the flash sale, so its countdown view is shown.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.skill_timer_view).getVisibility());
        tap(list, 1, null);
        // Row 1 of store 1 opens package 2.
        assertEquals(2, next(packages, PackageDetailActivity.class).getIntExtra("packageId", 0));

        StorePackageActivity later = open(StorePackageActivity.class, new Intent().putExtra("storeId", 4));
        RecyclerView one = later.findViewById(R.id.recycler_view);
        awaitRows(one, 1);
        assertEquals("距离开始还有", text(row(one, 0), R.id.tv_state));
        tap(one, 0, null);
        // A sale that has not started opens nothing and only shows a toast.
        assertEquals("秒杀暂未开始", toast());
    }

    @Test
    public void aStoreCouponIsClaimedAndAPlatformCouponFitsEveryStore() throws Exception {
        StoreCouponActivity coupons = open(StoreCouponActivity.class, new Intent().putExtra("storeId", 1));
        final RecyclerView list = coupons.findViewById(R.id.rcv_more_coupon);
        awaitRows(list, 2);
        assertEquals("门店券", text(row(list, 1), R.id.tv_type));
        // The tap lands on the row's claim button, not on the row's centre.
        tap(list, 1, R.id.btn_get);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The button text changes only after the server has answered the claim.
                return "已领".equals(text(row(list, 1), R.id.btn_get));
            }
        });
        assertEquals(1, server.world().userById(1).coupons.size());

        // The coupon id is passed as a String extra, not an int.
        StoreApplyActivity stores = open(StoreApplyActivity.class, new Intent().putExtra("couponId", "1"));
        RecyclerView all = stores.findViewById(R.id.recycler_view);
        // Coupon 1 lists five stores, with the store nearest the fix first.
        awaitRows(all, 5);
        assertEquals("星河电玩城（天河店）", text(row(all, 0), R.id.tv_store_name));
        StoreApplyActivity own = open(StoreApplyActivity.class, new Intent().putExtra("couponId", "4"));
        RecyclerView one = own.findViewById(R.id.recycler_view);
        awaitRows(one, 1);
        tap(one, 0, null);
        // Coupon 4 lists only store 4, and tapping it opens that store's page.
        assertEquals(4, next(own, StoreDetailActivity.class).getIntExtra("storeId", 0));
    }

    // ---- collecting on the store page fills my collected stores ----

    @Test
    public void aCollectedStoreIsListedAndTheStoresRedPacketPays() throws Exception {
        StoreDetailActivity page = open(StoreDetailActivity.class, new Intent().putExtra("storeId", 2));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Store 2's page pops up a red packet dialog once its data has loaded.
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        final View packet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(packet.findViewById(R.id.btn_get_redpackage));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "获得20枚游币啦！赶快去使用！".equals(text(packet, R.id.tv_red_package_content));
            }
        });
        // The 20 coins must appear in the server's record, not only in the dialog text.
        assertEquals(140, server.world().userById(1).coin);

        // The third child of the toolbar menu is the collect button.
        click(((ViewGroup) page.findViewById(R.id.ll_toolbar_menu)).getChildAt(2));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "收藏成功".equals(toast());
            }
        });
        MyCollectStoreActivity mine = open(MyCollectStoreActivity.class, new Intent());
        RecyclerView list = mine.findViewById(R.id.rcv_collect);
        awaitRows(list, 1);
        // The list shows store 2, the store just collected.
        assertEquals("星河电玩城（北京路店）", text(row(list, 0), R.id.tv_store_name));
        tap(list, 0, null);
        assertEquals(2, next(mine, StoreDetailActivity.class).getIntExtra("storeId", 0));
    }

    // ---- choosing a store ----

    @Test
    public void theChooserFiltersByPinyinAndReturnsTheStore() throws Exception {
        ChooseStoreActivity chooser = open(ChooseStoreActivity.class, new Intent());
        final RecyclerView list = chooser.findViewById(R.id.rcv_choose_store);
        awaitRows(list, 4);
        ((TextView) chooser.findViewById(R.id.edt_search)).setText("jg");
        awaitRows(list, 1);
        assertEquals("极光游戏馆（福田店）", text(row(list, 0), R.id.tv_store_name));
        tap(list, 0, null);
        // The chooser finishes with result code 1 and puts the store's id and name in the result
        // intent.
        assertEquals(1, shadowOf(chooser).getResultCode());
        assertEquals(4, shadowOf(chooser).getResultIntent().getIntExtra("chooseByStoreId", 0));
        assertEquals("极光游戏馆（福田店）", shadowOf(chooser).getResultIntent().getStringExtra("storeName"));
    }

    // ---- search ----

    @Test
    public void searchRefusesAnEmptyKeywordAndFindsStoresMachinesAndInformation() throws Exception {
        SearchActivity search = open(SearchActivity.class, new Intent().putExtra("type", 0));
        // Type 0 labels the search as all kinds.
        assertEquals("全部", text(search, R.id.search_cb_type));
        click(search.findViewById(R.id.toolbar_tv_search));
        // An empty keyword is refused with a toast before any request is made.
        assertEquals("请输入搜索关键字", toast());
        ((TextView) search.findViewById(R.id.toolbar_edt_search)).setText("极");
        click(search.findViewById(R.id.toolbar_tv_search));
        RecyclerView kinds = search.findViewById(R.id.recycler_view);
        awaitRows(kinds, 3);
        assertEquals("门店", text(row(kinds, 0), R.id.tv_name));
        // Each kind row shows its hit count: two stores contain 极, and the third row has one hit.
        assertEquals("2条记录", text(row(kinds, 0), R.id.tv_count));
        assertEquals("1条记录", text(row(kinds, 2), R.id.tv_count));
        tap(kinds, 0, null);
        SearchStoreResutlActivity stores = open(SearchStoreResutlActivity.class, next(search, SearchStoreResutlActivity.class));
        // The store result list holds the same two stores that the count showed.
        assertEquals(2, rows((RecyclerView) stores.findViewById(R.id.rcv_search_store_resutl)));

        SearchActivity machines = open(SearchActivity.class, new Intent().putExtra("type", 3));
        // Type 3 narrows the search to machines.
        assertEquals("机台", text(machines, R.id.search_cb_type));
        ((TextView) machines.findViewById(R.id.toolbar_edt_search)).setText("篮球");
        click(machines.findViewById(R.id.toolbar_tv_search));
        RecyclerView found = machines.findViewById(R.id.recycler_view);
        awaitRows(found, 1);
        assertEquals("篮球机", text(row(found, 0), R.id.tv_near_machine_title));
    }

    // ---- helpers ----

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the screen through create, start and resume to visible; the controller is
        // kept so stop can destroy it.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Polls up to 250 times, each time sleeping 20 ms in real time and moving the looper on 20
        // ms, so a condition gets about 5 s of each.
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // Calls the condition once more after the loop, so the test fails with an assertion if the
        // condition never turned true.
        assertTrue(done.call());
    }

    private static void awaitRows(final RecyclerView list, final int n) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The data must hold exactly n rows, and at least min(n, 3) rows must be laid out,
                // because row() finds only laid-out positions. For example, with n = 5 three
                // laid-out children are enough.
                return rows(list) == n && list.getChildCount() >= Math.min(n, 3);
            }
        });
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data, not the views on screen.
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    private static View row(RecyclerView list, int n) {
        // Returns null for a position that is not laid out.
        return list.getLayoutManager().findViewByPosition(n);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Null when no toast has been shown yet; otherwise the text of its view, trimmed to drop
        // the trailing newline.
        return ShadowToast.getLatestToast() == null ? null : texts(ShadowToast.getLatestToast().getView()).trim();
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            // Each TextView's text is followed by a newline, so two views reading "a" and "b" give
            // "a\nb\n".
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

    /** A click; a debounced click listener is enabled again only once the looper has run. */
    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A tap on row n, on its child view childId when given, as the list's touch listener sees it. */
    private static void tap(RecyclerView list, int n, Integer childId) {
        View row = row(list, n);
        // Without a child, the point is the row's centre in the list's own coordinates.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        if (childId != null) {
            View child = row.findViewById(childId);
            // Starts from the child's centre and adds the offset of each ancestor up to the list.
            // For example, a child 100 wide at left 20 inside a row at left 0 gives x = 50 + 20 +
            // 0 = 70.
            x = child.getWidth() / 2f;
            y = child.getHeight() / 2f;
            // The walk ends only at the list itself, so the child must lie inside it.
            for (View v = child; v != list; v = (View) v.getParent()) {
                x += v.getLeft();
                y += v.getTop();
            }
        }
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The down and up events share one down time at the same point, which the list's touch
        // listener reads as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click work that the tap posted to the main thread.
        ShadowLooper.idleMainLooper();
    }
}
