/*
 * Drives the game-coin, flash-sale and points-mall screens under Robolectric against a
 * StandInServer created in setUp, with user 1 logged in and store 1 chosen. start records
 * controllers for tearDown to pause, stop and destroy before the server stops. Navigation is
 * followed through intents taken with HomeTestKit.next. Orders, points and coins are read back
 * from server.world(), so each purchase or refusal is checked on the server as well as in toasts.
 * The gift helper builds the minimal entity that GiftDetailActivity.getIntent needs to open a
 * given gift.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.AppContext;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.StoreGiftCategoryEntity;
import cc.galdavio.youyitong.api.result.entity.StoreGiftItemEntity;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.manager.AreaManager;
import cc.galdavio.youyitong.ui.fragment.StorePackageFragment;

import org.droidparts.inner.reader.DependencyReader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import standin.World;

import static cc.galdavio.youyitong.ui.HomeTestKit.await;
import static cc.galdavio.youyitong.ui.OldTestKit.settle;
import static cc.galdavio.youyitong.ui.HomeTestKit.next;
import static cc.galdavio.youyitong.ui.HomeTestKit.screen;
import static cc.galdavio.youyitong.ui.HomeTestKit.toast;
import static cc.galdavio.youyitong.ui.OldStoresTest.row;
import static cc.galdavio.youyitong.ui.OldStoresTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's game coins, flash sales and points malls (user 1 小明, store 1, 860 points, 120 coins). */
@RunWith(RobolectricTestRunner.class)
public class OldMallTest {

    /**
     * Created fresh in setUp, so balances such as 860 points and 120 coins are checked against
     * this test's server only.
     */
    private StandInServer server;
    /**
     * Controllers of every screen opened through start, unwound in tearDown.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The server comes first because login and store selection both take it.
        server = HomeTestKit.server();
        OldTestKit.dependencies();
        HomeTestKit.login(server, 1);
        OldTestKit.store(server, 1);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * setup runs create, start and resume, so first requests are already sent on return.
     */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        started.add(c);
        return c.get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Sets only giftId and isSeckill; isSeckill 1 marks a flash-sale gift, as in the "还没到秒杀时间"
     * case below.
     */
    private static StoreGiftItemEntity gift(int giftId, int isSeckill) {
        StoreGiftItemEntity gift = new StoreGiftItemEntity();
        gift.giftId = giftId;
        gift.isSeckill = isSeckill;
        return gift;
    }

    @Test
    public void aRechargeOrderGoesToPaymentWhichStaysUnpaid() throws Exception {
        MyGameMoneyActivity money = start(MyGameMoneyActivity.class, new Intent());
        // The coin total is polled until it shows the starting 120.
        await(() -> "120".equals(text(money, R.id.tv_total_money)));
        money.findViewById(R.id.btn_recharge).performClick();
        MoneyRechargeActivity recharge = start(MoneyRechargeActivity.class, next(money));
        ((EditText) recharge.findViewById(R.id.edt_price)).setText("0.5");
        recharge.findViewById(R.id.btn_recharge).performClick();
        // 0.5 is below the minimum of 1 and is refused on the tap, without a server call.
        assertEquals("金额不能小于1", toast());
        ((EditText) recharge.findViewById(R.id.edt_price)).setText("30");
        recharge.findViewById(R.id.btn_recharge).performClick();
        // The order id comes from the payment intent, so the server order can be looked up and its
        // price checked as 30.0.
        Intent pay = next(recharge);
        String orderId = pay.getStringExtra("extra_order_id");
        assertEquals(30.0, server.world().order(orderId).price, 0.001);

        PayActivity payment = start(PayActivity.class, pay);
        // The price is shown with the currency sign and two decimals, so 30 reads "￥30.00".
        assertEquals("￥30.00", text(payment, R.id.tv_price));
        payment.findViewById(R.id.btn_alipay).performClick();
        await(() -> "支付失败".equals(toast()));
        payment.findViewById(R.id.btn_wxpay).performClick();
        // After the second payment also fails, the page must stay open rather than finish.
        await(() -> "支付失败".equals(toast()) && !payment.isFinishing());
        // The failed payments leave the order UNPAID and the coin balance at its starting 120.
        assertEquals(World.UNPAID, server.world().order(orderId).status);
        assertEquals(120, server.world().userById(1).coin);
    }

    @Test
    public void flashSalesAndPackagesOpenTheirDetailPages() throws Exception {
        SeckillActivity seckill = start(SeckillActivity.class, new Intent());
        await(() -> rows(seckill, R.id.grid_view) == 2);
        ((AbsListView) seckill.findViewById(R.id.grid_view)).performItemClick(null, 1, 1);
        Intent gift = next(seckill);
        assertEquals(GiftDetailActivity.class.getName(), screen(gift));
        assertEquals(101, ((StoreGiftItemEntity) gift.getSerializableExtra(GiftDetailActivity.EXTRA_GIFT_ID)).giftId);

        FragmentActivity host = start(FragmentActivity.class, new Intent());
        // A plain FragmentActivity hosts the fragment; commitNow attaches it synchronously so its
        // grid can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new StorePackageFragment()).commitNow();
        AbsListView grid = host.findViewById(R.id.grid_view);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals("100 币超值套餐", row(grid, 1, R.id.tv_name));
        grid.performItemClick(null, 1, 1);
        // The second package, position 1, passes packageId 2.
        assertEquals(2, next(host).getIntExtra("packageId", 0));
    }

    @Test
    public void pointsBuyAStoreGiftWhoseQrCodeIsShownFromMyGifts() throws Exception {
        StoreGiftActivity gifts = start(StoreGiftActivity.class, new Intent());
        // Waits for both the 860 points and the two gift tiles before tapping position 1.
        await(() -> "860".equals(text(gifts, R.id.tv_store_integral)) && rows(gifts, R.id.grid_view) == 2);
        ((AbsListView) gifts.findViewById(R.id.grid_view)).performItemClick(null, 1, 1);
        GiftDetailActivity detail = start(GiftDetailActivity.class, next(gifts));
        await(() -> "毛绒公仔".equals(text(detail, R.id.tv_name)));
        // Position 1 is the gift that costs 300 points.
        assertEquals("需要积分: 300", text(detail, R.id.tv_price));
        detail.findViewById(R.id.btn_exchange).performClick();
        await(() -> "兑换成功".equals(toast()));
        // A successful exchange starts MyGiftActivity and then MainActivity, read in that order.
        assertEquals(MyGiftActivity.class.getName(), screen(next(detail)));
        assertEquals(MainActivity.class.getName(), screen(next(detail)));
        // 860 − 300 = 560 points left on the server.
        assertEquals(560, server.world().userById(1).score);

        StoreIntegralActivity points = start(StoreIntegralActivity.class, new Intent());
        await(() -> "560".equals(text(points, R.id.tv_total_integral)) && rows(points, R.id.list_view) == 1);
        // The points history has one entry, the −300 exchange.
        assertEquals("-300", row(points.findViewById(R.id.list_view), 0, R.id.tv_value));
        points.findViewById(R.id.btn_store).performClick();
        assertEquals(StoreGiftActivity.class.getName(), screen(next(points)));

        MyGiftActivity mine = start(MyGiftActivity.class, new Intent());
        AbsListView list = mine.findViewById(R.id.list_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_exchange).performClick();
        // The exchange button of the only owned gift leads to a QR page that is launched here and
        // polled until its image is drawn.
        ExchangeQRCodeActivity code = start(ExchangeQRCodeActivity.class, next(null));
        await(() -> ((ImageView) code.findViewById(R.id.iv_qrcode)).getDrawable() != null);
    }

    @Test
    public void aPlatformGiftForPointsTakesADeliveryAddress() throws Exception {
        GiftDetailActivity detail = start(GiftDetailActivity.class,
                GiftDetailActivity.getIntent(RuntimeEnvironment.getApplication(), gift(201, 0), GiftDetailActivity.TYPE_PLATFORM));
        await(() -> "需要积分: 500".equals(text(detail, R.id.tv_price)));
        detail.findViewById(R.id.btn_exchange).performClick();
        GiftReceiptInfoActivity receipt = start(GiftReceiptInfoActivity.class, next(detail));
        settle(); // the saved address the page loads would overwrite what is typed before it comes
        ((EditText) receipt.findViewById(R.id.edt_consignee)).setText("小明");
        ((EditText) receipt.findViewById(R.id.edt_mobile)).setText("1380000");
        ((EditText) receipt.findViewById(R.id.edt_address)).setText("天河路 1 号");
        receipt.findViewById(R.id.btn_commit).performClick();
        // The area is checked before the mobile number, so the short "1380000" is not reported
        // yet; the error is "请选择地区", shown without await.
        assertEquals("请选择地区", toast());
        AreaManager areas = DependencyReader.readVal(AppContext.getInstance(), AreaManager.class);
        // Provinces load asynchronously, so the picker is opened only once both are there.
        await(() -> areas.getProvinces().size() == 2);
        receipt.findViewById(R.id.tv_area).performClick();
        receipt.findViewById(R.id.btn_confirm).performClick();
        // Confirming the picker unchanged fills the default "广东省-广州市-天河区".
        assertEquals("广东省-广州市-天河区", text(receipt, R.id.tv_area));
        receipt.findViewById(R.id.btn_commit).performClick();
        // With the area set, the seven-digit mobile is now the rejected field.
        await(() -> "手机号码有误".equals(toast()));
        ((EditText) receipt.findViewById(R.id.edt_mobile)).setText("13800000001");
        receipt.findViewById(R.id.btn_commit).performClick();
        await(() -> "提交成功".equals(toast()) && receipt.isFinishing());
    }

    @Test
    public void theMallsRulesShowTheirMessages() throws Exception {
        // Gift 102 marked isSeckill 1 is refused because its flash-sale time has not started.
        GiftDetailActivity later = start(GiftDetailActivity.class, GiftDetailActivity.getIntent(RuntimeEnvironment.getApplication(), gift(102, 1), 1));
        await(() -> "周年纪念徽章".equals(text(later, R.id.tv_name)));
        later.findViewById(R.id.btn_exchange).performClick();
        await(() -> "还没到秒杀时间".equals(toast()));

        HomeTestKit.login(server, 2);
        // User 2 cannot afford gift 1 from store points, which user 1 could buy for 300.
        GiftDetailActivity poor = start(GiftDetailActivity.class, GiftDetailActivity.getIntent(RuntimeEnvironment.getApplication(), gift(1, 0), 1));
        await(() -> "毛绒公仔".equals(text(poor, R.id.tv_name)));
        poor.findViewById(R.id.btn_exchange).performClick();
        await(() -> "门店积分不足".equals(toast()));

        // Replacing the token makes the next exchange fail with the "会员未登陆" toast rather than the
        // points check.
        UserCenter.getInstance().setToken("expired");
        poor.findViewById(R.id.btn_exchange).performClick();
        await(() -> "会员未登陆".equals(toast()));

        ProductCategoryActivity categories = start(ProductCategoryActivity.class, new Intent());
        await(() -> rows(categories, R.id.list_view) == 3);
        ((AbsListView) categories.findViewById(R.id.list_view)).performItemClick(null, 2, 2);
        StoreGiftCategoryEntity chosen = (StoreGiftCategoryEntity) shadowOf(categories).getResultIntent()
                .getSerializableExtra("selected_category");
        assertEquals("游戏币", chosen.name);
        assertTrue(categories.isFinishing());
    }
}
