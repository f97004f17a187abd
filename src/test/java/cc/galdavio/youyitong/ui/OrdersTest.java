/*
 * Tests buying packages, confirming orders with coupons and points, paying, handling a member's
 * package orders and codes, and game coins. It runs under Robolectric against a StandInServer
 * started fresh for each test with user 1 logged in. Screens are opened through open, which
 * records each controller in a shared static list; stopAll runs the main looper's queued work and
 * then destroys them all. The test thread waits with await, which polls a condition while
 * advancing the main looper, so server answers and delayed UI work both come due. Orders can also
 * be made directly through the app's Retrofit API, and results of screens started for a result are
 * handed back with receiveResult.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.OrderApiInterface;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.model.CreateOrderEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.rallaria.router.RouterHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Packages, orders, payment and game coins, as user 1 of the stand-in server (860 points, 120
 * coins). Screens of other areas are checked by the class their route opens and the extras they get.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * These are static so the static helpers can reach them; startServer and stopAll set and reset
     * them around every test.
     */
    static StandInServer server;
    static World.User user;
    static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() throws Exception {
        startServer();
    }

    @After
    public void stop() {
        stopAll();
    }

    /** The stand-in server with user 1 logged in. */
    static void startServer() throws Exception {
        // Each test gets a new server.
        server = StandInServer.start(0);
        // Points the app's requests at this server.
        UserCenter.getInstance().setHost(server.baseUrl());
        user = server.world().userById(1);
        // Logs user 1 in on the server and gives the app the token, so the screens' requests act
        // as that member.
        UserCenter.getInstance().setToken(server.world().login(user));
    }

    static void stopAll() {
        // runs what the screens queued (ButterKnife re-enables clicks this way) before they go
        ShadowLooper.idleMainLooper();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        // The list is static, so it must be emptied here or the next test would destroy these
        // controllers again.
        opened.clear();
        server.stop();
    }

    // ---- package detail, buy, confirm a free order, pay success ----

    @Test
    public void aFreePackageIsBoughtAndPaidAtOnce() throws Exception {
        // extras builds an intent with no component: package 3 at store 2.
        PackageDetailActivity detail = open(PackageDetailActivity.class, extras("packageId", 3, "storeId", 2));
        awaitText(detail, R.id.tv_package_deatail_name, "亲子体验票");
        assertEquals("星河电玩城（北京路店）", text(detail, R.id.tv_store_name));
        // Stock 50 and a limit of 1 per user, from the server's package 3.
        assertEquals("库存还有50", text(detail, R.id.tv_package_detail_store));
        assertEquals("可获得门票 (亲子体验票)", text(detail, R.id.tv_coin));
        assertEquals("(限购:1)", text(detail, R.id.tv_limit));

        click(detail, R.id.bt_package_detail_buy);
        Intent confirmIntent = awaitNext(detail);
        // Buying starts the confirm screen with goods type 2, goods id 3 and quantity 1.
        assertEquals(2, confirmIntent.getIntExtra("goodsType", 0));
        assertEquals(3, confirmIntent.getIntExtra("goodsId", 0));
        assertEquals(1, confirmIntent.getIntExtra("qty", 0));
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, confirmIntent);
        // The confirm screen's quote for this free package is 0.0.
        awaitText(confirm, R.id.tv_final_price, "¥0.0");
        assertEquals("数量: 1", text(confirm, R.id.tv_package_indent_nember));

        click(confirm, R.id.bt_package_indent);
        // A free order needs no payment, so confirming goes straight to the pay success screen.
        Intent success = awaitNext(confirm);
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        World.Order order = server.world().order(success.getStringExtra("orderNo"));
        assertEquals(World.PAID, order.status);
        // The purchase took one from stock: 50 before, 49 now.
        assertEquals(49, World.num(server.world().find("packages", "id", 3), "stock"));

        // the free ticket earns the gift of the data file
        PaySuccessActivity paid = open(PaySuccessActivity.class, success);
        // The success screen shows the gift text, a price of 0 and no pay type.
        awaitText(paid, R.id.tv_gift_tag, "分享并邀请3位好友帮忙破冰");
        assertEquals("0", text(paid, R.id.tv_price));
        assertEquals("无", text(paid, R.id.tv_pay_type));
        assertEquals("查看详细", text(paid, R.id.btn_order));
        click(paid, R.id.btn_order);
        // the order's screen over the main screen (the latest started comes first)
        Intent mine = shadowOf(paid).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MemberPackageOrderActivity.class.getName(), mine.getComponent().getClassName());
        // The order screen gets this order's number and type 1, the usable list's type.
        assertEquals(order.orderId, mine.getStringExtra("orderNo"));
        assertEquals(1, mine.getIntExtra("type", 0));

        // a second one is over the limit of one per user
        PackageDetailActivity again = open(PackageDetailActivity.class, extras("packageId", 3, "storeId", 2));
        awaitText(again, R.id.tv_package_deatail_name, "亲子体验票");
        click(again, R.id.bt_package_detail_buy);
        // The server refuses a second purchase; its message shows on the progress HUD, and no
        // screen starts.
        awaitHud("每人限购1份");
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aRunningFlashSaleShowsItsPriceAndLimitsTheQuantity() throws Exception {
        PackageDetailActivity detail = open(PackageDetailActivity.class, extras("packageId", 2, "storeId", 1));
        // Package 2 at store 1 is on a running flash sale: the sale price panel shows and the
        // normal price panel is hidden.
        awaitText(detail, R.id.tv_skill_price, "66.00");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_skill).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rl_price).getVisibility());
        assertEquals("(限购:1)", text(detail, R.id.tv_skill_limit));
        assertEquals("库存还有20", text(detail, R.id.tv_package_detail_store));
        click(detail, R.id.iv_add);
        // Adding past the limit of 1 shows a toast, and the quantity stays 1.
        assertEquals("限购1份", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(detail, R.id.tv_package_number));

        // a sale that has not begun says when it will
        PackageDetailActivity later = open(PackageDetailActivity.class, extras("packageId", 4, "storeId", 4));
        awaitText(later, R.id.tv_package_deatail_name, "30 币尝鲜套餐");
        assertEquals(View.VISIBLE, later.findViewById(R.id.ll_skill_estimate).getVisibility());
        // Package 4's sale has not begun, so the estimate panel shows when it starts.
        assertTrue(text(later, R.id.tv_skill_estimate_time).startsWith("预计01号"));
    }

    // ---- coupons on the order, the server's quote ----

    @Test
    public void chosenCouponsLowerTheQuoteAndTheOrderGoesToPayment() throws Exception {
        // User 1 gets coupons 2 and 1 before the confirm screen loads the usable ones.
        server.world().giveCoupon(user, server.world().find("coupons", "id", 2));
        server.world().giveCoupon(user, server.world().find("coupons", "id", 1));
        // 2 of package 1 at store 1, passed as the confirm screen's extras.
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class,
                extras("storeid", 1, "goodsType", 2, "goodsId", 1, "qty", 2, "name", "50 币畅玩套餐"));
        awaitText(confirm, R.id.tv_package_indent_cash_coupon, "1张可用");
        // The server's first quote with no coupon chosen: 2 × 45.00 = 90.0.
        awaitText(confirm, R.id.tv_final_price, "¥90.0");
        awaitText(confirm, R.id.tv_package_indent_discount_coupon, "1张可用");
        assertEquals("单价: ￥45.00", text(confirm, R.id.tv_package_indent_price));

        click(confirm, R.id.rl_coupon);
        // The coupon row asks for a pick with a request for a result; its intent opens the
        // chooser.
        Intent pick = forResult(confirm);
        ChooseDiscountCouponActivity chooser = open(ChooseDiscountCouponActivity.class, pick);
        RecyclerView list = chooser.findViewById(R.id.recycler_view);
        awaitRows(list, 1);
        assertEquals("85%", text(row(list, 0), R.id.tv_discount));
        // The only discount coupon shows 85%; tapping it picks it and finishes the chooser.
        tap(list, 0, false);
        assertTrue(chooser.isFinishing());
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        // With it chosen the quote is 90.0 × 0.85 = 76.5, shown as a saving of 13.5.
        awaitText(confirm, R.id.tv_final_price, "¥76.5");
        assertEquals("-¥13.5", text(confirm, R.id.tv_coupon_price));
        assertEquals("天河店 85 折券", text(confirm, R.id.tv_package_indent_discount_coupon));

        click(confirm, R.id.rl_cash);
        pick = forResult(confirm);
        ChooseCashCouponActivity cash = open(ChooseCashCouponActivity.class, pick);
        RecyclerView cashes = cash.findViewById(R.id.recycler_view);
        awaitRows(cashes, 1);
        tap(cashes, 0, false);
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadowOf(cash).getResultIntent());
        // The cash coupon brings the quote to 71.5, which is 5.0 below the discounted price.
        awaitText(confirm, R.id.tv_final_price, "¥71.5");

        // points chosen on the deduction screen, opened by its route (nothing in the app opens it)
        RouterHelper.getDeductionIntegralActivityHelper().withPrice(71.5).startForResult(confirm, 3);
        pick = forResult(confirm);
        DeductionIntegralActivity deduct = open(DeductionIntegralActivity.class, pick);
        awaitText(deduct, R.id.tv_current_integral, "860");
        // The screen shows user 1's 860 points and a maximum of 800 for this price.
        assertEquals("800", text(deduct, R.id.tv_max_integral));
        ((SeekBar) deduct.findViewById(R.id.seek_bar)).setProgress(550);
        // With the bar's progress at 550, the screen shows 500 points in use.
        assertEquals("使用积分：500", text(deduct, R.id.tv_use_integral));
        click(deduct, R.id.btn_confirm);
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadowOf(deduct).getResultIntent());
        // The 500 points take the price from 71.5 to 66.5, that is 5.0 off.
        awaitText(confirm, R.id.tv_final_price, "¥66.5");

        click(confirm, R.id.bt_package_indent);
        Intent pay = awaitNext(confirm);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // Confirming starts payment with 66.5 to pay.
        assertEquals(66.5, pay.getDoubleExtra("price", 0), 0.001);
        World.Order order = server.world().order(pay.getStringExtra("orderNo"));
        assertEquals(World.UNPAID, order.status);
        // The order is unpaid, 500 of the 860 points are spent, leaving 360, and user 1's ticket
        // 1001 has use_status 1.
        assertEquals(360, user.score);
        assertEquals(1, World.num(server.world().ticket(user, 1001), "use_status"));
    }

    // ---- payment with the billing stand-in, which never pays ----

    @Test
    public void paymentNeedsAChoiceAndTheUnpaidOrderStaysUnpaid() throws Exception {
        // Package 1 at store 1 costs 45.00, so its order stays unpaid.
        String orderNo = unpaidOrder(1);
        PaymentActivity pay = open(PaymentActivity.class, extras("orderNo", orderNo, "price", 45.0, "goodsType", 2));
        assertEquals("¥45.00", text(pay, R.id.tv_pay_price));
        click(pay, R.id.bt_pay);
        // Paying with no method chosen is refused with a toast.
        assertEquals("请选择支付方式", toast());

        click(pay, R.id.rlayout_alipay);
        // Tapping the first payment row checks its box.
        assertTrue(((CheckBox) pay.findViewById(R.id.cb_alipay)).isChecked());
        click(pay, R.id.bt_pay);
        awaitToast("支付错误");
        // That attempt ends in a payment-error toast, but the server has recorded pay type 1 on
        // the order.
        assertEquals(1, server.world().order(orderNo).payType);

        click(pay, R.id.rlayout_wetah_pay);
        click(pay, R.id.bt_pay);
        // The other payment row fails with code -1, shown in a toast with its own view, and the
        // order stays unpaid.
        awaitCustomToast("支付失败：-1");
        assertEquals(World.UNPAID, server.world().order(orderNo).status);

        // leaving goes to the order, still to be paid
        pay.onBackPressed();
        // Pressing back shows a dialog; its negative button opens the order detail with type 0 and
        // finishes the payment screen.
        answer(DialogInterface.BUTTON_NEGATIVE);
        Intent order = shadowOf(pay).getNextStartedActivity();
        assertEquals(MemberPackageOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(orderNo, order.getStringExtra("orderNo"));
        assertEquals(0, order.getIntExtra("type", -1));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payFailureShowsItsRoute() {
        PayFailureActivity failure = open(PayFailureActivity.class, extras("orderNo", "SO00000009"));
        // The failure screen shows its message with only an order number in its intent.
        assertEquals("支付失败，订单未支付", text(failure, R.id.tv_message));
    }

    // ---- my packages, cancel, refund, code ----

    @Test
    public void myPackagesListByStateAndAnUnpaidOneIsCancelled() throws Exception {
        String unpaid = unpaidOrder(1);
        // One unpaid order of package 1 and one free ticket of package 3, already paid.
        String paid = freeOrder();
        MyPackageActivity packages = open(MyPackageActivity.class, new Intent());
        // The page of type 1 holds usable packages.
        RecyclerView usable = list(packages, 1);
        awaitRows(usable, 2);
        assertEquals("星河电玩城（北京路店）", text(row(usable, 0), R.id.tv_pack_sectionhead));
        // There are two rows: the store's section header, then the package.
        assertEquals("亲子体验票", text(row(usable, 1), R.id.tv_package_name));

        // the usable one's code
        tapChild(usable, 1, R.id.btn_package_use);
        Intent code = shadowOf(packages).getNextStartedActivity();
        assertEquals(CashCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals(paid, code.getStringExtra("OrderNo"));

        RecyclerView toPay = list(packages, 0);
        awaitRows(toPay, 2);
        // The page of type 0 lists the unpaid order the same way; its pay button opens payment
        // with 45.0 and isMyOrder set.
        tapChild(toPay, 1, R.id.btn_package_pay);
        Intent pay = shadowOf(packages).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid, pay.getStringExtra("orderNo"));
        assertEquals(45.0, pay.getDoubleExtra("price", 0), 0.001);
        assertTrue(pay.getBooleanExtra("isMyOrder", false));
        tapChild(toPay, 1, R.id.btn_package_cancel);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("真的要取消套餐了吗", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The cancel button asks for confirmation; the positive answer cancels the order on the
        // server and empties the list.
        answer(DialogInterface.BUTTON_POSITIVE);
        awaitRows(toPay, 0);
        assertEquals(World.CANCELLED, server.world().order(unpaid).status);
        // Package 1's stock reads 200 after the cancel.
        assertEquals(200, World.num(server.world().find("packages", "id", 1), "stock"));
    }

    @Test
    public void packageOrderDetailByState() throws Exception {
        String paid = freeOrder();
        MemberPackageOrderActivity order = open(MemberPackageOrderActivity.class, extras("orderNo", paid, "type", 1));
        awaitText(order, R.id.tv_package_order_number, paid);
        assertEquals("门票", text(order, R.id.tv_number_lab));
        assertEquals("亲子体验票", text(order, R.id.tv_package_number));
        // Detail type 1 for the paid ticket: the number label reads ticket, and the confirm button
        // is hidden.
        assertEquals(View.GONE, order.findViewById(R.id.btn_confirm).getVisibility());
        // On a paid order btn_cancel opens the code screen.
        click(order, R.id.btn_cancel);
        Intent code = shadowOf(order).getNextStartedActivity();
        assertEquals(CashCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals(paid, code.getStringExtra("OrderNo"));

        String unpaid = unpaidOrder(1);
        MemberPackageOrderActivity toPay = open(MemberPackageOrderActivity.class, extras("orderNo", unpaid, "type", 0));
        awaitText(toPay, R.id.tv_package_pay_money, "￥45.00");
        // For an unpaid order, type 0, btn_confirm reads cancel order, and btn_cancel opens
        // payment.
        assertEquals("取消订单", text(toPay, R.id.btn_confirm));
        click(toPay, R.id.btn_cancel);
        Intent pay = shadowOf(toPay).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("isMyOrder", false));
        click(toPay, R.id.btn_confirm);
        // Confirming the cancel finishes the screen once the server has cancelled the order.
        answer(DialogInterface.BUTTON_POSITIVE);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toPay.isFinishing();
            }
        });
        assertEquals(World.CANCELLED, server.world().order(unpaid).status);

        // the list offers its code, not a refund (the app hides that button)
        MyPackageActivity packages = open(MyPackageActivity.class, new Intent());
        RecyclerView usable = list(packages, 1);
        awaitRows(usable, 2);
        // In the usable list the refund button is not shown and the use button is.
        assertTrue(!row(usable, 1).findViewById(R.id.btn_package_return).isShown());
        assertTrue(row(usable, 1).findViewById(R.id.btn_package_use).isShown());
    }

    @Test
    public void aPackageCodeShowsUntilTheStoreTakesIt() throws Exception {
        String paid = freeOrder();
        CashCodeActivity code = open(CashCodeActivity.class, extras("OrderNo", paid));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The code screen loads a 12-character exchange code from the server.
                return text(code, R.id.tv_cash_code).length() == 12;
            }
        });
        JsonObject issued = server.world().redemptionCode(user, "order", paid);
        // It equals the exchangeCode of the redemption code the server issued for this order.
        assertEquals(World.str(issued, "exchangeCode"), text(code, R.id.tv_cash_code));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // After 1.5 s of looper time the screen stays open while the code has not been redeemed.
        assertTrue(!code.isFinishing());
        // Redeems the code on the server, as the store would.
        assertTrue(server.world().redeem(World.str(issued, "code")));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll moves the main looper 1 s ahead, so the delayed work the screen posted
                // comes due until it finishes.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                return code.isFinishing();
            }
        });
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // It closes with a success toast, and the order is now used.
        assertEquals(World.USED, server.world().order(paid).status);
    }

    // ---- game coins ----

    @Test
    public void myCoinsShowTheBalanceAndTheLog() throws Exception {
        server.world().addCoin(user, 30, "充值游币");
        MyCoinActivity coins = open(MyCoinActivity.class, new Intent());
        // 30 coins are added to the 120, so the balance shows 150.
        awaitText(coins, R.id.tv_coin_number, "150");
        RecyclerView log = coins.findViewById(R.id.rcv_coin);
        // under the balance header: the day, then its entries
        assertEquals("充值游币", text(row(log, 2), R.id.tv_integral_type));
        // The log entry shows the 30 added as +30.
        assertEquals("+30", text(row(log, 2), R.id.tv_integral_integral));
        click(coins, R.id.tv_coin_recharge);
        // The recharge link opens the coin recharge screen.
        assertEquals(CoinRechargeActivity.class.getName(), shadowOf(coins).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rechargeTakesACountConfirmsAndOrdersCoins() throws Exception {
        CoinRechargeActivity recharge = open(CoinRechargeActivity.class, new Intent());
        // The ratio of ¥1 to 1 coin is loaded from the server.
        awaitText(recharge, R.id.CoinRatio, "注: ¥1=1游币");
        EditText count = recharge.findViewById(R.id.edt_number);
        assertTrue(!recharge.findViewById(R.id.btn_confirm).isEnabled());
        // The confirm button starts disabled, but performClick still runs its listener, which asks
        // for a count.
        recharge.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入充值游币数量", toast());
        count.setText("0");
        // A count of 0 is cleared from the field.
        assertEquals("", count.getText().toString());

        count.setText("25");
        // 25 coins at 1:1 cost 25.0.
        assertEquals("￥25.0", text(recharge, R.id.tv_price));
        click(recharge, R.id.btn_confirm);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Confirming and answering yes starts the confirm screen with goods type 1 and quantity
        // 25.
        Intent confirmIntent = shadowOf(recharge).getNextStartedActivity();
        assertEquals(1, confirmIntent.getIntExtra("goodsType", 0));
        assertEquals(25, confirmIntent.getIntExtra("qty", 0));
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, confirmIntent);
        awaitText(confirm, R.id.tv_final_price, "¥25.0");
        assertEquals("游币充值", text(confirm, R.id.tv_package_indent_name));
        // The coin order's quote is 25.0, and no cash coupon applies to it.
        assertEquals("无可用", text(confirm, R.id.tv_package_indent_cash_coupon));
    }

    // ---- helpers ----

    /** Opens the screen from the intent; one a screen started must be of the class its route names. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // An intent without a component passes; one with a component must name cls, which catches
        // a screen that started the wrong class.
        assertEquals(cls.getName(), intent.getComponent() == null ? cls.getName() : intent.getComponent().getClassName());
        // setup brings the screen to resumed and visible before the test reads it.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    static Intent extras(Object... pairs) {
        Intent intent = new Intent();
        // Keys and values alternate. For example ("orderNo", "x", "price", 45.0) puts a String and
        // a double. Integer and Double values go in as int and double; any other value is cast to
        // String, so another type throws ClassCastException, and an odd count throws on the
        // missing value.
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof Integer) {
                intent.putExtra((String) pairs[i], (Integer) v);
            } else if (v instanceof Double) {
                intent.putExtra((String) pairs[i], (Double) v);
            } else {
                intent.putExtra((String) pairs[i], (String) v);
            }
        }
        return intent;
    }

    /** An order of package id as the app makes it: unpaid when it costs something (the billing stand-in never pays). */
    static String order(int storeId, int packageId) {
        // Calls the app's createOrder directly and blocks the test thread on the first result,
        // then returns the order id from its data; only storeId and packageId vary, and the other
        // arguments are fixed.
        return RetrofitWrapper.getInstance().create(OrderApiInterface.class).createOrder(0, storeId, 2, packageId, 1, 0, 0, 0, "0")
                .map(new HttpResultFunc<BaseObjectResult<CreateOrderEntity>>()).toBlocking().first().getData().getOrderid();
    }

    static String unpaidOrder(int packageId) {
        // Always store 1; with package 1 the order is 45.00 to pay.
        return order(1, packageId);
    }

    /** A free ticket of package 3, paid at once. */
    static String freeOrder() {
        // Store 2 and package 3, the free ticket.
        return order(2, 3);
    }

    /** The list of MyPackageActivity's page of one order list type (1 usable, 0 to pay, ...). */
    static RecyclerView list(MyPackageActivity packages, int type) {
        for (Fragment page : packages.getSupportFragmentManager().getFragments()) {
            // Every page must have arguments holding a type, or this throws; the first page of
            // that type wins.
            if (page.getArguments().getInt("type") == type) {
                return page.getView().findViewById(R.id.rcv_package_fragment);
            }
        }
        // No page of that type was found: fail with the type.
        throw new AssertionError("no page of type " + type);
    }

    static void click(Activity a, int id) {
        // Runs queued work first so the view can take the click, then again so what the click
        // posted runs before the test reads the screen.
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Presses a button of the latest alert dialog (its listeners run through the main looper). */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The intent the screen started for a result (taken off the started ones as well). */
    static Intent forResult(Activity a) {
        shadowOf(a).getNextStartedActivity();
        // A start for a result is also recorded among the started activities; it is dropped there
        // first, so awaitNext and getNextStartedActivity do not return it later.
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    static Intent awaitNext(final Activity a) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        // Takes the intent off the queue, so a second call sees the one after it.
        return shadowOf(a).getNextStartedActivity();
    }

    static void await(Callable<Boolean> done) throws Exception {
        // Polls up to 250 times, each time sleeping 20 ms of real time and moving the main looper
        // 20 ms: about 5 seconds of both for server answers and delayed screen work.
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // One last check after the loop, so a condition that never held fails the test.
        assertTrue(done.call());
    }

    static void awaitRows(final RecyclerView list, final int n) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the adapter's data count and the laid-out children must reach n, so
                // row(list, k) finds a view for every k below n.
                return rows(list) == n && list.getChildCount() >= n;
            }
        });
    }

    static void awaitText(final Activity a, final int id, final String expected) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(a, id));
            }
        });
    }

    /** The label of the progress HUD the screen's request showed. */
    static void awaitHud(final String expected) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog hud = ShadowDialog.getLatestDialog();
                // Any text inside the latest dialog's window may contain the label; before any
                // dialog exists this is false.
                return hud != null && texts(hud.getWindow().getDecorView()).contains(expected);
            }
        });
    }

    static void awaitToast(final String expected) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // For toasts made with plain text.
                return expected.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    static void awaitCustomToast(final String expected) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // For toasts with their own view, read through toast(); the null check keeps a
                // poll from throwing before any toast exists.
                return ShadowToast.getLatestToast() != null && expected.equals(toast());
            }
        });
    }

    static int rows(RecyclerView list) {
        // Counts the BaseQuickAdapter's data items, not views; the adapter must be a
        // BaseQuickAdapter.
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    static View row(RecyclerView list, int n) {
        // Gives null for a position that is not laid out.
        return list.getLayoutManager().findViewByPosition(n);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The texts of the latest (custom-view) toast. */
    static String toast() {
        // The trailing newline from texts is trimmed, so a toast with one TextView gives exactly
        // its text.
        return texts(ShadowToast.getLatestToast().getView()).trim();
    }

    static String texts(View v) {
        if (v instanceof TextView) {
            // Every TextView, buttons included, ends with a newline, so the texts of several views
            // stay apart.
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        // Goes depth first through the children in order; any other kind of view adds nothing.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** A tap (or long press) on row n, as the list's item touch listener sees it. */
    static void tap(RecyclerView list, int n, boolean longPress) {
        View row = row(list, n);
        // The row's centre in the list's coordinates, since a child's left and top are relative to
        // the list.
        touch(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, longPress);
    }

    /** A tap on the view childId of row n. */
    static void tapChild(RecyclerView list, int n, int childId) {
        View child = row(list, n).findViewById(childId);
        float x = child.getWidth() / 2f, y = child.getHeight() / 2f;
        // Adds the left and top of each view up to the list, turning the child's centre into list
        // coordinates; the child must lie inside the list.
        for (View v = child; v != list; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        touch(list, x, y, false);
    }

    static void touch(RecyclerView list, float x, float y, boolean longPress) {
        long down = SystemClock.uptimeMillis();
        // Down and up share one down time, so the list sees them as one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            // For a long press the looper moves 1 second between down and up, past the platform's
            // long-press timeout.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the touch posted, such as the click callbacks.
        ShadowLooper.idleMainLooper();
    }
}
