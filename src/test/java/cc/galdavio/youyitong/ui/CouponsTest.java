/*
 * Robolectric tests cover the coupon screens using the server, user and UI helpers shared from
 * OrdersTest: startServer before each test and stopAll after it. world reaches the server's data,
 * and give hands a catalogue coupon to the shared user and returns the user's new coupon row.
 * Tests change that row in place, for example setting use_status, and read the user's coupons and
 * score to check claims. The helpers at the end find a coupon list fragment by its arguments and
 * click tabs by their label text.
 */
package cc.galdavio.youyitong.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.ui.fragment.CouponFragmentFactory;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.World;

import static cc.galdavio.youyitong.ui.OrdersTest.answer;
import static cc.galdavio.youyitong.ui.OrdersTest.await;
import static cc.galdavio.youyitong.ui.OrdersTest.awaitCustomToast;
import static cc.galdavio.youyitong.ui.OrdersTest.awaitHud;
import static cc.galdavio.youyitong.ui.OrdersTest.awaitRows;
import static cc.galdavio.youyitong.ui.OrdersTest.awaitText;
import static cc.galdavio.youyitong.ui.OrdersTest.click;
import static cc.galdavio.youyitong.ui.OrdersTest.extras;
import static cc.galdavio.youyitong.ui.OrdersTest.open;
import static cc.galdavio.youyitong.ui.OrdersTest.row;
import static cc.galdavio.youyitong.ui.OrdersTest.rows;
import static cc.galdavio.youyitong.ui.OrdersTest.tap;
import static cc.galdavio.youyitong.ui.OrdersTest.tapChild;
import static cc.galdavio.youyitong.ui.OrdersTest.text;
import static cc.galdavio.youyitong.ui.OrdersTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coupons: the user's own, a coupon's detail with claiming and its redemption code, the city's
 * recommended ones. User 1 of the stand-in server (860 points) unless a test says otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    @Before
    public void start() throws Exception {
        OrdersTest.startServer();
    }

    @After
    public void stop() {
        OrdersTest.stopAll();
    }

    World world() {
        return OrdersTest.server.world();
    }

    /**
     * The returned row is the one the server reads, so changing it here, as the first test does
     * with use_status, changes what the screens load.
     */
    JsonObject give(int couponId) {
        return world().giveCoupon(OrdersTest.user, world().find("coupons", "id", couponId));
    }

    // ---- my coupons by kind and state, delete ----

    @Test
    public void myCouponsListByKindAndStateAndALongPressDeletes() throws Exception {
        JsonObject usable = give(2);
        // Two copies of coupon 2 are given and the second is marked used, so the usable list and
        // the used list each hold one.
        give(2).addProperty("use_status", 1);
        MyCouponActivity mine = open(MyCouponActivity.class, new Intent());
        // 优惠券 (discount coupons) first, its usable list first
        RecyclerView list = couponList(mine, "enable", 2);
        awaitRows(list, 1);
        assertEquals("85%", text(row(list, 0), R.id.tv_discount));
        assertEquals("结账8.5折优惠", text(row(list, 0), R.id.tv_description));
        assertEquals("门店券", text(row(list, 0), R.id.tv_type));

        // false here and true further down pick a plain tap and a long press, which the test name
        // calls deleting.
        tap(list, 0, false);
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(CouponDetialActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is opened with the usable copy's ticket number and isReceive set to 1.
        assertEquals(World.num(usable, "ticketNo"), detail.getIntExtra("ticketId", 0));
        assertEquals(1, detail.getIntExtra("isReceive", 0));

        // the used one is under 已使用
        clickText(mine.findViewById(R.id.tab_main_container), "已使用");
        RecyclerView used = couponList(mine, "employment", 2);
        awaitRows(used, 1);
        assertTrue(text(row(used, 0), R.id.tv_time).startsWith("使用时间:"));

        // The test goes back to the usable tab first, because the long press targets that tab's
        // list.
        clickText(mine.findViewById(R.id.tab_main_container), "可使用");
        tap(list, 0, true);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除该卡券?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        awaitRows(list, 0);
        // After deleting, only the used copy is left on the user.
        assertEquals(1, OrdersTest.user.coupons.size());
    }

    @Test
    public void theSegmentsShowCashAndExperienceCoupons() throws Exception {
        give(1);
        MyCouponActivity mine = open(MyCouponActivity.class, new Intent());
        clickText(mine.findViewById(R.id.segment_tab_layout), "现金券");
        RecyclerView cash = couponList(mine, "enable", 1);
        awaitRows(cash, 1);
        assertEquals("￥5.0", text(row(cash, 0), R.id.tv_discount));
        assertEquals("平台券", text(row(cash, 0), R.id.tv_type));
        // Only the cash coupon was given, so the experience list, kind 3, shows no rows.
        assertEquals(0, rows(couponList(mine, "enable", 3)));
    }

    // ---- detail, claim, redemption code, usable stores ----

    @Test
    public void aFreeCouponIsClaimedOnceFromItsDetail() throws Exception {
        // The detail is opened by coupon id with no store and no ticket, so it offers a claim.
        CouponDetialActivity detail = open(CouponDetialActivity.class, extras("type", 1, "couponId", 1));
        awaitText(detail, R.id.tv_price, "面额：5.0元");
        assertEquals("平台通用", text(detail, R.id.btn_examine_store));
        assertEquals("使用说明: 全平台门店可用，每人限领 1 张", text(detail, R.id.tv_description));
        click(detail, R.id.btn_get);
        awaitText(detail, R.id.btn_get, "已领取");
        awaitCustomToast("成功");
        // One claim adds one coupon to the user, and the button then reads as claimed.
        assertEquals(1, OrdersTest.user.coupons.size());
        // a platform coupon opens no list of stores
        click(detail, R.id.btn_examine_store);
        // Clicking the store button of a platform coupon starts no activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void anEndedCouponSaysSoAndAStoreCouponListsItsStores() throws Exception {
        // Coupon 5 has ended, so the detail's multiple view shows the expired message instead of
        // the coupon.
        CouponDetialActivity ended = open(CouponDetialActivity.class, extras("type", 1, "couponId", 5, "storeId", 1));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(ended.findViewById(R.id.multiple_view)).contains("该卡券已过期！");
            }
        });

        CouponDetialActivity store = open(CouponDetialActivity.class, extras("type", 2, "couponId", 2, "storeId", 1));
        awaitText(store, R.id.tv_price, "折扣：8.5折");
        click(store, R.id.btn_examine_store);
        Intent stores = shadowOf(store).getNextStartedActivity();
        assertEquals(StoreApplyActivity.class.getName(), stores.getComponent().getClassName());
        // The stores screen gets the coupon id as the string "2", not as an int.
        assertEquals("2", stores.getStringExtra("couponId"));
    }

    @Test
    public void aCouponForPointsNeedsThePoints() throws Exception {
        World.User poor = world().userById(2);
        // User 2 is logged in and their token replaces the session, so the claim is made with
        // their 40 points.
        UserCenter.getInstance().setToken(world().login(poor));
        CouponDetialActivity detail = open(CouponDetialActivity.class, extras("type", 3, "couponId", 3, "storeId", 2));
        awaitText(detail, R.id.tv_name, "北京路店体验券");
        click(detail, R.id.btn_get);
        awaitHud("积分不足");
        assertEquals(0, poor.coupons.size());
        // The refused claim leaves user 2 with no coupons and the score still at 40.
        assertEquals(40, poor.score);
    }

    @Test
    public void anExperienceCouponIsExchangedByItsCode() throws Exception {
        JsonObject ticket = give(3);
        int ticketNo = World.num(ticket, "ticketNo");
        // Opening by ticket id with isReceive 1 shows an owned coupon, which has the exchange
        // button and no claim button.
        CouponDetialActivity detail = open(CouponDetialActivity.class, extras("type", 3, "ticketId", ticketNo, "isReceive", 1));
        awaitText(detail, R.id.btn_exchange, "兑 换");
        assertEquals(View.GONE, detail.findViewById(R.id.btn_get).getVisibility());
        click(detail, R.id.btn_exchange);
        Intent codeIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(String.valueOf(ticketNo), codeIntent.getStringExtra("id"));

        final CashCodeActivity code = open(CashCodeActivity.class, codeIntent);
        // The server issues the redemption code for the same ticket, so the screen should show
        // that code's exchange text.
        JsonObject issued = world().redemptionCode(OrdersTest.user, "ticket", String.valueOf(ticketNo));
        awaitText(code, R.id.tv_cash_code, World.str(issued, "exchangeCode"));
        assertTrue(world().redeem(World.str(issued, "code")));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll moves the main looper one second forward, so any delayed work on the
                // code screen runs and it can close once it sees the redemption.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                return code.isFinishing();
            }
        });
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // Redeeming marks the given ticket as used on the server.
        assertEquals(1, World.num(ticket, "use_status"));
        // the detail hears of it and shows the coupon used
        awaitText(detail, R.id.btn_exchange, "已兑换");
    }

    // ---- the city's recommended coupons ----

    @Test
    public void moreCouponsClaimFreeOnesInlineAndOpenTheOthers() throws Exception {
        MoreCouponActivity more = open(MoreCouponActivity.class, new Intent());
        RecyclerView list = more.findViewById(R.id.rcv_more_coupon);
        // Guangzhou's: the platform's, 天河店's and 北京路店's (the ended one and Shenzhen's are not)
        awaitRows(list, 3);
        assertEquals("领取", text(row(list, 0), R.id.btn_get));
        assertEquals("兑换", text(row(list, 2), R.id.btn_get));

        tapChild(list, 0, R.id.btn_get);
        // Claiming inline changes the row's button text and adds one coupon to the user.
        awaitButtonText(list, 0, "已领");
        assertEquals(1, OrdersTest.user.coupons.size());

        tapChild(list, 2, R.id.btn_get);
        // The exchange button does not claim; it opens the detail for coupon 3.
        Intent detail = shadowOf(more).getNextStartedActivity();
        assertEquals(CouponDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("couponId", 0));

        // logged out, claiming asks for a login first
        UserCenter.getInstance().setToken("");
        tapChild(list, 1, R.id.btn_get);
        assertEquals(LoginActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    /** The list of the coupon fragment of one state (enable, employment, past) and kind (1 cash, 2 discount, 3 experience). */
    static RecyclerView couponList(MyCouponActivity mine, String state, int kind) {
        // The fragments are matched on their "type" and "coupon_type" arguments. A match must
        // already have a view, since its list is read from getView.
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponFragmentFactory && state.equals(f.getArguments().getString("type"))
                    && f.getArguments().getInt("coupon_type") == kind) {
                return f.getView().findViewById(R.id.rcv_package_fragment);
            }
        }
        // When no fragment matches, the error names the state and kind that were asked for.
        throw new AssertionError("no list " + state + " " + kind);
    }

    /** Clicks the tab (or segment) showing the text. */
    static void clickText(View root, String label) {
        View tab = find(root, label);
        (tab.isClickable() ? tab : (View) tab.getParent()).performClick();
        // The main looper is drained so the tab switch takes effect before the caller reads
        // anything.
        ShadowLooper.idleMainLooper();
    }

    static View find(View v, String label) {
        // The search is depth first and returns the first TextView whose whole text equals the
        // label, or null if none does.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), label);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    static void awaitButtonText(final RecyclerView list, final int n, final String expected) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row is rebuilt on each poll, so the check sees the adapter's current data
                // for row n.
                return expected.equals(text(row(list, n), R.id.btn_get));
            }
        });
    }
}
