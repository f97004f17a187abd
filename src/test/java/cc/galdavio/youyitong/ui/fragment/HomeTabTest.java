/*
 * Robolectric tests of MainActivity's home, discover and member tabs, each run against a
 * StandInServer started in start(). open() builds the activity and waits until the nearby-machine
 * and function-module lists have children, so every test reads tabs whose first server answers
 * have arrived. stop() tears down the controller that open() keeps, then logs the user out and
 * stops the server. Taps go through click, which runs the main looper afterwards so posted work
 * and started screens are in place before anything is checked. Counts, texts and scores expected
 * here come from the server's data and user 1's records.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.model.NearActivityEntity;
import cc.galdavio.youyitong.ui.HomeTestKit;
import cc.galdavio.youyitong.ui.MainActivity;
import cc.galdavio.youyitong.ui.NearActivityActivity;
import cc.galdavio.youyitong.ui.WebDetailActivity;
import cc.galdavio.youyitong.ui.QRScanActivity;
import cc.galdavio.youyitong.module.coinpay.ui.CoinPayQRScanActivity;

import com.dorsaro.fastlibs.utils.JSONUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import standin.StandInServer;

import static cc.galdavio.youyitong.ui.HomeTestKit.await;
import static cc.galdavio.youyitong.ui.HomeTestKit.next;
import static cc.galdavio.youyitong.ui.HomeTestKit.opens;
import static cc.galdavio.youyitong.ui.HomeTestKit.screen;
import static cc.galdavio.youyitong.ui.HomeTestKit.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home, discover and member tabs of the main screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private StandInServer server;
    /**
     * Set by open(); the red-packet test replaces it by opening a second time, and stop() tears
     * down whichever controller was built last.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = HomeTestKit.server();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
        UserCenter.getInstance().logout();
        server.stop();
    }

    private void open() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Both lists are filled from server answers, so the condition is polled rather than
        // checked once after setup.
        await(() -> list(R.id.rcv_fragment_near_machine).getChildCount() > 0 && list(R.id.rv_function_module).getChildCount() > 0);
    }

    private RecyclerView list(int id) {
        return main.findViewById(id);
    }

    /**
     * Runs the main looper after the click so anything the listener posts, such as starting a
     * screen, has happened before the caller looks.
     */
    private void click(int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theHomeTabShowsTheCitysStoresMachinesCouponsAndActivities() throws Exception {
        open();
        assertEquals("广州市", ((TextView) main.findViewById(R.id.toolbar_tv_city)).getText().toString());
        // Eight function modules: the one at index 4 opens the web mall and the one at index 5
        // opens nearby activities, as the taps below check.
        assertEquals(8, list(R.id.rv_function_module).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_placeholder_2).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_placeholder_3).getVisibility());
        // 广州's stores (3 asked), the machines of its stores, its running activities and those of every city
        assertEquals(3, list(R.id.rcv_fragment_near_store).getAdapter().getItemCount());
        assertEquals(5, list(R.id.rcv_fragment_near_machine).getAdapter().getItemCount());
        ViewGroup marquee = main.findViewById(R.id.mv_activity);
        assertEquals(3, marquee.getChildCount());
        assertEquals("极速赛车挑战赛", ((TextView) marquee.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_recommend_activity).getVisibility());
        // the platform's coupon and those of 广州's stores, the one for points too
        RecyclerView coupons = list(R.id.rcv_fragment_coupon);
        assertEquals(3, coupons.getAdapter().getItemCount());
        // The first coupon row is the platform's coupon, shown with a yuan sign and its discount
        // as a decimal.
        assertEquals("￥5.0", ((TextView) coupons.getChildAt(0).findViewById(R.id.tv_discount)).getText().toString());

        click(R.id.iv_recommend_activity);
        Intent activity = next(main);
        assertEquals(WebDetailActivity.class.getName(), screen(activity));
        // The recommended-activity banner passes its activity as a JSON extra, which JSONUtils
        // parses back so the id can be checked.
        assertEquals(1, JSONUtils.fromJson(activity.getStringExtra("activity"), NearActivityEntity.class).getId());
        tap(list(R.id.rv_function_module), 5);
        assertEquals(NearActivityActivity.class.getName(), screen(next(main)));
        // the web-mall module opens the mall with the key the modules carried
        assertEquals(UserCenter.getInstance().getPubkey(),
                opens(main, "web_mall", () -> tap(list(R.id.rv_function_module), 4)).getStringExtra("webPubkey"));
        click(R.id.toolbar_ib_scan);
        // The scan button starts the scanner for a result, so the check is on the request code
        // rather than on a plain started screen.
        assertEquals(QRScanActivity.REQUEST_SCAN, shadowOf(main).getNextStartedActivityForResult().requestCode);
        // a placeholder opens its module's scheme
        click(R.id.iv_placeholder_1);
        assertEquals(NearActivityActivity.class.getName(), screen(next(main)));
        // Each of these toolbar and more-links is checked against the route key it should open.
        opens(main, "change_city", () -> click(R.id.toolbar_tv_city));
        opens(main, "more_coupon", () -> click(R.id.tv_more_coupon));
        opens(main, "arcade_area", () -> click(R.id.tv_more_machine));
        click(R.id.tv_more_store);
        // The more-stores link does not start a screen; it switches the main tab layout to its
        // second tab (index 1).
        assertEquals(1, main.mTabLayout.getCurrentTab());
    }

    @Test
    public void aFreeCouponIsClaimedInTheListAndOneForPointsOpensItsPage() throws Exception {
        // Logging in before open means the coupon list loads for user 1 and the claim request
        // carries their token.
        HomeTestKit.login(server, 1);
        open();
        final RecyclerView coupons = list(R.id.rcv_fragment_coupon);
        final TextView claim = coupons.getChildAt(0).findViewById(R.id.btn_get);
        assertEquals("领取", claim.getText().toString());
        // Passing a child id presses the claim button inside row 0. The label changes to 已领 only
        // after the server answers, hence the wait, and user 1 then owns exactly one coupon.
        tap(coupons, 0, R.id.btn_get);
        await(() -> "已领".equals(((TextView) coupons.getChildAt(0).findViewById(R.id.btn_get)).getText().toString()));
        assertEquals(1, server.world().userById(1).coupons.size());
        // The third coupon costs points, so its button opens coupon_detail with couponId 3 instead
        // of claiming the coupon.
        assertEquals(3, opens(main, "coupon_detail", () -> tap(coupons, 2, R.id.btn_get)).getIntExtra("couponId", 0));
    }

    @Test
    public void discoverEntriesOpenTheirScreensAndSomeNeedALogin() throws Exception {
        open();
        ((ViewGroup) main.mTabLayout.getChildAt(0)).getChildAt(2).performClick();
        // ids and keys are parallel arrays: entry i is clicked and must open keys[i]. While logged
        // out, the last three entries open login instead of their own screens.
        int[] ids = {R.id.tv_machine, R.id.tv_invite, R.id.tv_shake, R.id.tv_near_activity, R.id.tv_task, R.id.tv_web_mall,
                R.id.tv_cloundScore, R.id.tv_machine_record, R.id.tv_discrover_qrscan, R.id.tv_coinpay};
        String[] keys = {"arcade_area", "invite_friend", "shake", "near_activity", "task", "web_mall",
                "ACTIVITY_CLOUNDSCORE", "login", "login", "login"};
        for (int i = 0; i < ids.length; i++) {
            final int id = ids[i];
            opens(main, keys[i], () -> click(id));
        }
        HomeTestKit.login(server, 1);
        // After login the same three entries open their own screens; the coin-pay entry starts its
        // scanner for a result instead of a route.
        opens(main, "gamesort", () -> click(R.id.tv_machine_record));
        opens(main, "ACTIVITY_DISCOVER_QR_SCAN", () -> click(R.id.tv_discrover_qrscan));
        click(R.id.tv_coinpay);
        assertEquals(CoinPayQRScanActivity.COINPAY_REQUEST_SCAN, shadowOf(main).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void aLoggedInUserOpensThePlatformsRedPacketOnce() throws Exception {
        HomeTestKit.login(server, 1);
        open();
        // The red-packet dialog appears only after an asynchronous check, so the wait is for a
        // shown dialog that holds the packet button, not for any dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_get_redpackage) != null);
        final Dialog packet = ShadowDialog.getLatestDialog();
        packet.findViewById(R.id.btn_get_redpackage).performClick();
        await(() -> "获得50积分啦！赶快去使用！".equals(((TextView) packet.findViewById(R.id.tv_red_package_content)).getText().toString()));
        // User 1 starts at 860 points, as the member tab test reads, and 860 + 50 from the packet
        // gives 910.
        assertEquals(910, server.world().userById(1).score);
        packet.findViewById(R.id.iv_close_two).performClick();
        // Closes the first screen and opens MainActivity again on the same server, so the second
        // visit finds the packet already taken.
        controller.pause().stop().destroy();
        open();
        // taken: the second visit shows no red packet
        int packets = 0;
        // ShadowDialog keeps every dialog shown during the test, including the one from the first
        // visit, so a count of exactly one means the second visit showed none.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            packets += d.findViewById(R.id.btn_get_redpackage) != null ? 1 : 0;
        }
        assertEquals(1, packets);
    }

    @Test
    public void theMemberTabCountsComeFromTheServer() throws Exception {
        HomeTestKit.login(server, 1);
        open();
        ((ViewGroup) main.mTabLayout.getChildAt(0)).getChildAt(3).performClick();
        // Points, coins and nickname come from user 1's server record; the wait covers the member
        // request.
        await(() -> "860".equals(((TextView) main.findViewById(R.id.tv_integral)).getText().toString()));
        assertEquals("120", ((TextView) main.findViewById(R.id.tv_coin)).getText().toString());
        assertEquals("小明", ((TextView) main.findViewById(R.id.tv_nick_name)).getText().toString());
        // the tickets user 1's game records gave (data-games.json)
        await(() -> "229".equals(((TextView) main.findViewById(R.id.tv_prizetick)).getText().toString()));
        // unread: the message to everyone and the two to user 1
        MemberFragment member = (MemberFragment) main.getSupportFragmentManager().getFragments().get(3);
        // badge and its badgeNumber are both private, so both are read by reflection; badgeNumber
        // is looked up on the badge object's runtime class.
        Field badgeField = MemberFragment.class.getDeclaredField("badge");
        badgeField.setAccessible(true);
        final Object badge = badgeField.get(member);
        final Field number = badge.getClass().getDeclaredField("badgeNumber");
        number.setAccessible(true);
        // The count arrives asynchronously, so await polls the reflected number;
        // IllegalAccessException is checked, so it is rethrown unchecked to fit inside the lambda.
        await(() -> {
            try {
                return number.getInt(badge) == 3;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
