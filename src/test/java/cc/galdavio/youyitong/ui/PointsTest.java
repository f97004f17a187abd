/*
 * Drives the points, task, invitation, message, VR order, VR purchase and game-centre screens
 * under Robolectric against a local test server whose world the tests both change and read back.
 * Each test logs in through HomeTestKit where it needs to, then opens screens with open(), which
 * sets each activity up, idles the main looper and records its controller for stop() to tear down.
 * It then clicks, waits with await until the screen reflects the server's answer, and checks
 * visible text, server state, or the intent a screen launched (through next, opens or opensOwn).
 * Share calls never reach the share SDK: ShadowShare keeps their arguments in static fields.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.MemberApiInterface;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.ui.fragment.MyVROrderFragmentFactory;

import cn.sharesdk.onekeyshare.helper.ShareHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.rallaria.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import standin.World;

import static cc.galdavio.youyitong.ui.HomeTestKit.await;
import static cc.galdavio.youyitong.ui.HomeTestKit.next;
import static cc.galdavio.youyitong.ui.HomeTestKit.opens;
import static cc.galdavio.youyitong.ui.HomeTestKit.screen;
import static cc.galdavio.youyitong.ui.HomeTestKit.tap;
import static cc.galdavio.youyitong.ui.HomeTestKit.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Points, tasks, invitations, messages, VR games and the game centre, against the stand-in
 * server; user 1 has 860 points, messages 1-3, a paid and a used VR order. Screens of other
 * areas are checked by their route key and extras.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PointsTest.ShadowShare.class)
public class PointsTest {

    /** Records what a screen hands to the share SDK. */
    @Implements(ShareHelper.class)
    public static class ShadowShare {
        /**
         * Static, so these keep the values of the latest share call across tests; read them only
         * right after the click that should set them.
         */
        static String title, url;
        static ShareHelper.SharePlatform platform;

        /**
         * Replaces ShareHelper.share for every test in this class; nothing is sent and the
         * listener is never called.
         */
        @Implementation
        protected static void share(Context context, String title, String text, String imageUrl, String url,
                                    ShareHelper.SharePlatform platform, ShareHelper.ShareListener listener) {
            ShadowShare.title = title;
            ShadowShare.url = url;
            ShadowShare.platform = platform;
        }
    }

    private StandInServer server;
    private World.User user;
    /**
     * Controllers of every activity opened through open(Intent), in opening order, so stop() can
     * pause, stop and destroy each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // Butter Knife's debounced click listeners drop clicks while this static flag is false.
        // Forcing it true before each test keeps a click left pending by an earlier test from
        // swallowing the first click of this one.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        server = HomeTestKit.server();
        // User 1 is taken from the server's world so tests can check its score directly after a
        // request has changed it.
        user = server.world().userById(1);
    }

    @After
    public void stop() {
        // Runs callbacks still posted by the test before the activities are destroyed and the
        // server goes away.
        ShadowLooper.idleMainLooper();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    // ---- my points ----

    @Test
    public void myPointsShowBalanceAndLogAndOpenRulesAndMall() throws Exception {
        HomeTestKit.login(server, 1);
        // Added before the screen opens, so the balance it loads is 860 + 5 = 865 and the log
        // holds a +5 entry.
        server.world().addScore(user, 5, "每日签到");
        MyIntegralActivity points = open(MyIntegralActivity.class);
        await(() -> texts(points.rcvIntegral).contains("865") && texts(points.rcvIntegral).contains("每日签到"));
        assertTrue(texts(points.rcvIntegral).contains("+5"));

        // The rules entry is the first child of the toolbar menu container. opens() checks that
        // the click launches the "web_detail" route and returns that intent for its extras.
        Intent rules = opens(points, "web_detail", () -> click(((ViewGroup) points.findViewById(R.id.ll_toolbar_menu)).getChildAt(0)));
        assertEquals("积分规则", rules.getStringExtra("title"));
        assertTrue(rules.getStringExtra("url").endsWith("page/integral-guide"));
        opens(points, "web_mall", () -> click(points.findViewById(R.id.btn_web_mall)));
    }

    // ---- tasks and the daily sign-in ----

    @Test
    public void tasksNeedALoginAndOpenTheirScreens() throws Exception {
        // With no login, the sign-in button must not be clickable and the login button leads to
        // the login route.
        TaskActivity out = open(TaskActivity.class);
        await(() -> "每天签到一次，+5积分".equals(text(out, R.id.tv_sign_in_integral)));
        assertFalse(out.findViewById(R.id.btn_sign_in).isClickable());
        opens(out, "login", () -> click(out.findViewById(R.id.btn_login)));

        // user 2 has no password yet: the profile task is still open
        HomeTestKit.login(server, 2);
        // The task row's "done" label replaces the login button once a user is logged in.
        TaskActivity in = open(TaskActivity.class);
        await(() -> "已完成".equals(text(in, R.id.btn_login)));
        assertTrue(in.findViewById(R.id.btn_complete_info).isClickable());
        assertEquals("每次消费满100元以上即可获得消费金额的5.0%积分，所获积分将取整数。", text(in, R.id.textView2));
        // Each task button opens its route; the profile button stays clickable only while the task
        // is unfinished.
        opens(in, "account_manager", () -> click(in.findViewById(R.id.btn_complete_info)));
        opens(in, "invite_friend", () -> click(in.findViewById(R.id.btn_invite)));
        opens(in, "near_activity", () -> click(in.findViewById(R.id.btn_share)));
    }

    @Test
    public void signingInAddsPointsOnceADay() throws Exception {
        HomeTestKit.login(server, 1);
        // Both screens load before any sign-in, so both offer it; the second is later used to make
        // the server refuse a repeat.
        TaskActivity first = open(TaskActivity.class), second = open(TaskActivity.class);
        await(() -> "签到".equals(text(first, R.id.btn_sign_in)) && "每天签到一次，+5积分".equals(text(second, R.id.tv_sign_in_integral)));

        click(first.findViewById(R.id.btn_sign_in));
        // After a successful sign-in the button reads as done and the score is 860 + 5.
        await(() -> "已完成".equals(text(first, R.id.btn_sign_in)));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals(865, user.score);

        // the second screen still offers the sign-in: the server refuses it with its message
        click(second.findViewById(R.id.btn_sign_in));
        // The refusal shows only in the progress HUD's label, and the score stays at 865.
        await(() -> hud().contains("今天已经签到过了，明天再来吧"));
        assertEquals(865, user.score);

        // A screen opened after the sign-in loads the done state, with the button not clickable.
        TaskActivity later = open(TaskActivity.class);
        await(() -> "已完成".equals(text(later, R.id.btn_sign_in)));
        assertFalse(later.findViewById(R.id.btn_sign_in).isClickable());
    }

    // ---- invite friends ----

    @Test
    public void inviteShowsTheRewardAndTheQrCodeOfTheUsersLinkAndShares() throws Exception {
        HomeTestKit.login(server, 1);
        // The link is built from the server's base URL so the decoded QR text can be compared as
        // an exact string.
        String link = server.baseUrl() + "page/invite?uid=1";
        // Set on the logged-in user's info before the screen opens, so the QR code and the share
        // title can be checked against these values.
        UserCenter.getInstance().getUserInfo().setInviteUrl(link);
        UserCenter.getInstance().getUserInfo().setNickname("小明");
        InviteFriendActivity invite = open(InviteFriendActivity.class);
        await(() -> "邀请好友加入游艺宝，好友消费即可\n获得50积分".equals(text(invite, R.id.tv_description)));

        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        // Copies the bitmap's ARGB pixels row by row (stride = width) into the buffer that
        // RGBLuminanceSource reads.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // the image holds nothing but the code, which the reader is told (it misreads some scalings otherwise)
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());

        // The moments button must hand the share helper the moments platform, the nickname-based
        // title and the invite link.
        click(invite.findViewById(R.id.tv_moments));
        assertEquals(ShareHelper.SharePlatform.WECHAT_MOMENT, ShadowShare.platform);
        assertEquals("小明邀请你加入游艺宝", ShadowShare.title);
        assertEquals(link, ShadowShare.url);
    }

    // ---- my messages ----

    @Test
    public void messagesOpenReadAndDelete() throws Exception {
        HomeTestKit.login(server, 1);
        // All three of user 1's messages start unread.
        assertEquals(3, unread());
        MymessageActivity messages = open(MymessageActivity.class);
        RecyclerView list = messages.rcvMymessage;
        await(() -> list.getChildCount() == 3);
        // Row 0 holds message 3, as the detail intent below confirms.
        assertEquals("你的优惠券即将到期", rowTitle(list, 0));

        tap(list, 0);
        Intent detail = next(messages);
        assertEquals(MessageDetailActivity.class.getName(), screen(detail));
        assertEquals(3, detail.getIntExtra("messageId", 0));
        // Once tapped, the row title turns grey (0xFF969696), marking the message as read.
        assertEquals(0xFF969696, ((TextView) list.getChildAt(0).findViewById(R.id.tv_mymessage_title)).getCurrentTextColor());
        MessageDetailActivity shown = open(detail);
        ShadowWebView web = shadowOf(shown.webView);
        await(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("平台通用 5 元现金券还有 3 天到期。"));
        // Opening the detail lowers the server's unread count from 3 to 2.
        assertEquals(2, unread());

        // A long press on row 1 asks for deletion. Confirming leaves two rows, and the unread
        // count drops to 1 because the deleted message was still unread.
        longPress(list, 1);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除吗?", message(ask));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> list.getChildCount() == 2);
        assertEquals("欢迎使用游艺宝", rowTitle(list, 1));
        assertEquals(1, unread());
    }

    // ---- my VR orders ----

    @Test
    public void startingAPaidGameMovesItFromUsableToUsed() throws Exception {
        HomeTestKit.login(server, 1);
        MyVRGameActivity vr = open(MyVRGameActivity.class);
        // Tab positions map to order states through tab(): position 0 lists state 1, position 2
        // lists state 2.
        assertEquals("可使用", vr.tlMyVr.getTabAt(0).getText().toString());
        assertEquals("已退款", vr.tlMyVr.getTabAt(3).getText().toString());
        RecyclerView usable = tab(vr, 0), used = tab(vr, 2);
        await(() -> usable.getChildCount() == 1 && used.getChildCount() == 1);
        assertTrue(texts(usable).contains("订单号:VR00000001"));
        assertTrue(texts(usable).contains("深海探险"));
        // the lists end their refresh indicator a second after the answer; only then can they refresh again
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // Starting the game is the btn_tow button inside the only usable row.
        tap(usable, 0, R.id.btn_tow);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要启动游戏吗？", message(ask));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The started order moves to the used list, which grows from 1 to 2 rows, while the usable
        // list's data empties.
        await(() -> "启动成功".equals(toast()) && used.getChildCount() == 2);
        await(() -> ((BaseQuickAdapter) usable.getAdapter()).getData().isEmpty());

        tap(used, 1); // newest order first: order 2, then order 1
        Intent detail = next(vr);
        assertEquals(VROrderDetailActivity.class.getName(), screen(detail));
        assertEquals(1, detail.getIntExtra("orderId", 0));
    }

    @Test
    public void orderDetailRefundsPaidOrdersAndCancelsUnpaidOnes() throws Exception {
        HomeTestKit.login(server, 1);
        // Order 1 is paid, so the left button offers a refund and the time label shows the
        // purchase time.
        VROrderDetailActivity paid = open(VROrderDetailActivity.class, "orderId", 1);
        await(() -> "退订单".equals(text(paid, R.id.btn_left)));
        assertEquals("购买时间", text(paid, R.id.tv_time_lab));
        assertEquals("支付宝支付", text(paid, R.id.tv_pay_type));
        // After the refund the label switches to the refund time and the whole bottom bar is
        // hidden.
        click(paid.findViewById(R.id.btn_left));
        await(() -> "退款时间".equals(text(paid, R.id.tv_time_lab)));
        assertEquals(View.GONE, paid.findViewById(R.id.ll_bottom).getVisibility());

        // Creates an unpaid order for game 3 straight through the API. Two screens show it, so the
        // stale one still offers cancelling after the other has cancelled.
        int orderId = newOrder(3);
        VROrderDetailActivity unpaid = open(VROrderDetailActivity.class, "orderId", orderId),
                stale = open(VROrderDetailActivity.class, "orderId", orderId);
        await(() -> "取消订单".equals(text(unpaid, R.id.btn_left)) && "取消订单".equals(text(stale, R.id.btn_left)));
        assertEquals("下单时间", text(unpaid, R.id.tv_time_lab));
        Intent pay = opensOwn(unpaid, PayVRGameActivity.class, () -> click(unpaid.findViewById(R.id.btn_right)));
        assertEquals(orderId, pay.getIntExtra("orderId", 0));
        // The pay screen receives game 3's price, 12.5.
        assertEquals(12.5, pay.getDoubleExtra("price", 0), 0.001);

        click(unpaid.findViewById(R.id.btn_left));
        await(() -> "取消时间".equals(text(unpaid, R.id.tv_time_lab)));
        assertEquals("已取消", toast());
        click(stale.findViewById(R.id.btn_left));
        // The stale screen's cancel is refused by the server, and only the HUD label shows it.
        await(() -> hud().contains("只有待付款的订单可以取消"));
    }

    // ---- VR game, VR machine, payment, start game ----

    @Test
    public void buyingAGameNeedsALoginAndItsPaymentStaysUnpaid() throws Exception {
        // Opened without a login; clicking the price must lead to the login route and create no
        // order.
        VRGameDetailActivity game = open(VRGameDetailActivity.class, "gameId", 3, "storeId", 2);
        await(() -> "￥12.50".equals(text(game, R.id.tv_price)));
        assertEquals("星际飞行", text(game, R.id.tv_game_name));
        opens(game, "login", () -> click(game.findViewById(R.id.tv_price)));

        HomeTestKit.login(server, 1);
        // Logged in, the same click creates an order and opens this area's pay screen with the
        // game name and order id.
        Intent payIntent = opensOwn(game, PayVRGameActivity.class, () -> click(game.findViewById(R.id.tv_price)));
        assertEquals("星际飞行", payIntent.getStringExtra("gameName"));
        int orderId = payIntent.getIntExtra("orderId", 0);
        PayVRGameActivity pay = open(payIntent);
        assertEquals("￥12.50", text(pay, R.id.tv_total_price));

        // With no payment method chosen, the buy button only shows a toast.
        click(pay.findViewById(R.id.btn_buy));
        assertEquals("请选择支付方式", toast());
        click(pay.findViewById(R.id.rlayout_wetah_pay));
        assertTrue(((CheckBox) pay.findViewById(R.id.cb_wetah_pay)).isChecked());
        click(pay.findViewById(R.id.btn_buy));
        await(() -> "支付失败：-1".equals(toast()));
        click(pay.findViewById(R.id.rlayout_alipay));
        click(pay.findViewById(R.id.btn_buy));
        await(() -> "支付错误".equals(ShadowToast.getTextOfLatestToast()));
        // Both failed payments leave the order in state 0 (unpaid) and the pay screen open.
        assertEquals(0, World.num(server.world().find("vrOrders", "id", orderId), "orderType"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aMachineListsItsGamesAndBuysOneAfterConfirming() throws Exception {
        HomeTestKit.login(server, 1);
        // The active network is removed only while the first screen is opened; open() idles the
        // looper, so that screen's loading ran offline.
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        VRMachineDetailActivity offline = open(VRMachineDetailActivity.class, "machineId", 1, "storeId", 1);
        shadowOf(net).setActiveNetworkInfo(wifi);
        VRMachineDetailActivity machine = open(VRMachineDetailActivity.class, "machineId", 1, "storeId", 1);
        await(() -> machine.recyclerView.getChildCount() == 2);
        // without a network the error stays, and no request went out to fill the screen
        assertEquals(Collections.singletonList("当前网络不可用，请检查网络情况"), texts(offline.multipleView));
        assertEquals("VR 体验舱 A", text(machine, R.id.tv_machine_name));
        assertEquals("星河电玩城（天河店）(星河电玩)", text(machine, R.id.tv_store_name));
        // The machine's game list shows each game's prepaid price.
        assertTrue(texts(machine.recyclerView).contains("预付价格:￥20.0"));

        tap(machine.recyclerView, 1);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定购买 深海探险 ?", message(ask));
        // Confirming the dialog opens the pay screen with the tapped game's price, 20.0.
        Intent pay = opensOwn(machine, PayVRGameActivity.class, () -> ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        assertEquals(20.0, pay.getDoubleExtra("price", 0), 0.001);

        // Machine 9 does not exist, so the screen shows the server's error in its multiple-state
        // view.
        VRMachineDetailActivity unknown = open(VRMachineDetailActivity.class, "machineId", 9, "storeId", 1);
        await(() -> texts(unknown.multipleView).contains("设备不存在"));

        // The start screen is reached by its router key and opened from the intent that routing
        // produced.
        Router.startActivity(machine, "youyibao://start_game");
        StartVRGameActivity start = open(next(machine));
        assertTrue(texts(start.getWindow().getDecorView()).contains("请戴好 VR 设备，游戏即将开始"));
    }

    // ---- game centre ----

    @Test
    public void theGameCentreHandsADownloadLinkToTheSystem() throws Exception {
        // The game centre needs no login.
        GameCenterActivity games = open(GameCenterActivity.class);
        RecyclerView list = (RecyclerView) games.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() > 1);
        assertEquals("三消乐园", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("下载", ((TextView) list.getChildAt(0).findViewById(R.id.btn_open)).getText().toString());
        tap(list, 0, R.id.btn_open);
        // A download button hands the game's download URL to the system as an ACTION_VIEW intent.
        Intent view = next(games);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.baseUrl() + "page/download/1", view.getDataString());
    }

    // ---- helpers ----

    private <T extends Activity> T open(Class<T> cls, Object... extras) {
        // Extras come as key/value pairs and every value must be an Integer; an odd count or
        // another value type throws.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
        }
        return open(intent);
    }

    /**
     * Opens the activity named by the intent's explicit component, so intents without one fail
     * here. setup() takes it through create, start and resume; idling afterwards lets posted work,
     * such as the first request's answer, run before it is returned.
     */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
            opened.add(c);
            ShadowLooper.idleMainLooper();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The action opens a screen of these areas (registered under its own key); its intent. */
    private static Intent opensOwn(Activity from, Class<?> cls, Runnable action) throws InterruptedException {
        // The action must launch an activity, because next() reads the intent that was started
        // after it.
        action.run();
        Intent intent = next(from);
        assertEquals(cls.getName(), screen(intent));
        return intent;
    }

    private int newOrder(int gameId) {
        // Creates an order as the logged-in user and blocks for the answer; the first two
        // arguments are passed as 0.
        return RetrofitWrapper.getInstance().create(cc.galdavio.youyitong.api.VRApiInterface.class)
                .createOrder(0, 0, gameId).toBlocking().first().getOrderId();
    }

    private int unread() {
        // Asks the server for the unread message count and blocks for it, so checks see server
        // state rather than the screen's.
        return RetrofitWrapper.getInstance().create(MemberApiInterface.class).getUnReadMessageCount()
                .toBlocking().first().getData();
    }

    /** The list of a tab: 可使用, 待付款, 已使用, 已退款 list the orders of state 1, 0, 2, 4. */
    private static RecyclerView tab(MyVRGameActivity vr, int index) {
        // Tab index 0, 1, 2, 3 gives order state 1, 0, 2, 4.
        int type = new int[]{1, 0, 2, 4}[index];
        for (Fragment added : vr.getSupportFragmentManager().getFragments()) {
            // Each tab's fragment carries its state in the "type" argument; its view must already
            // exist for the list to be found.
            if (added instanceof MyVROrderFragmentFactory && added.getArguments().getInt("type") == type) {
                return (RecyclerView) added.getView().findViewById(R.id.rcv_vr_fragment);
            }
        }
        // Fails the test when no added fragment has that state, for example before the tab's
        // fragment has been added.
        throw new AssertionError("no tab " + index);
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is the standard AlertDialog view that holds its message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String rowTitle(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_mymessage_title)).getText().toString();
    }

    private static void click(View v) {
        v.performClick();
        // Idles so that work posted by the click handler runs before the caller checks anything.
        ShadowLooper.idleMainLooper();
    }

    private static void longPress(RecyclerView list, int n) {
        View row = list.getChildAt(n);
        // Targets the middle of the row; its left and top are relative to the list, which is what
        // the list's touch events expect.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding the press for a second of looper time passes the long-press timeout before the
        // finger lifts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The up event shares the down event's down time, so both belong to one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The label of the latest dialog (the request's progress HUD). */
    private static List<String> hud() {
        Dialog d = ShadowDialog.getLatestDialog();
        // With no dialog yet shown the result is empty rather than null, so await's check simply
        // fails and retries.
        return d == null ? new ArrayList<>() : texts(d.getWindow().getDecorView());
    }

    /**
     * Collects text depth-first in child order, including Button and CheckBox labels, since they
     * are TextViews.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE contributes nothing, and neither do its children, so hidden
        // parts of a screen never match a check.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
