/*
 * Drives the member-card screens under Robolectric against a local HTTP server from StandInServer,
 * logged in as that server's user 1. Each test builds screens with open(), which records their
 * controllers so stop() can destroy them. Tests move between screens by opening the intent the
 * previous screen started, or by handing results over with receiveResult. Replies come back
 * asynchronously, so every check of loaded data goes through await(), which alternates real sleeps
 * with runs of the main looper. Server state is read back through server.world() to confirm that
 * deletes, bindings and transfers reached the server and not only the screen.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.model.UserInfoEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Member cards and their packages, as user 1 (13800000001) of the stand-in server. Screens of other
 * areas (store chooser, order confirmation) are checked by the class their route opens and the extras they get.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCardTest {

    /**
     * A fresh server per test, so balances and bindings changed by one test do not leak into the
     * next.
     */
    private StandInServer server;
    /**
     * Every controller open() built, kept so stop() can pause, stop and destroy each one after the
     * test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = StandInServer.start(0);
        // The host and session are set before any screen is built, because screens start loading
        // as soon as setup() creates them.
        UserCenter.getInstance().setHost(server.baseUrl());
        World.User user = server.world().userById(1);
        // Only id and mobile are filled in; the add-card screen prefills its number field from
        // this mobile, which the second test checks.
        UserInfoEntity info = new UserInfoEntity();
        info.setId(user.id);
        info.setMobile(user.mobile);
        UserCenter.getInstance().setUserInfo(info);
        // The token comes from the server's own login, so requests carry a session the server
        // accepts.
        UserCenter.getInstance().setToken(server.world().login(user));
    }

    @After
    public void stop() {
        // lets the click debouncer of the bindings open again for the next test
        ShadowLooper.idleMainLooper();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        // The server is stopped only after every screen is destroyed.
        server.stop();
    }

    // ---- my cards, delete, and the chooser ----

    @Test
    public void myCardsOpenTheDetailAndALongPressDeletes() throws Exception {
        MyMemberCardActivity screen = open(MyMemberCardActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.rcv_member_cark);
        // awaitRows also waits for the row views, so row() below finds laid-out children and does
        // not return null.
        awaitRows(list, 2);
        assertEquals("880100012", text(row(list, 0), R.id.tv_item_membercark_tel));
        // a card of type 1 shows its member number; the store-4 card expired in 2020
        assertEquals("M4000007", text(row(list, 1), R.id.tv_item_membercark_tel));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_is_expire).getVisibility());

        // A plain tap opens the detail, passing the whole card as a JSON string extra.
        tap(list, 0, false);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(MemberCardDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("memberCardInfo").contains("\"card_number\":\"880100012\""));

        // The long press targets row 1, whose row shows the member number, yet the dialog names
        // the card number.
        tap(list, 1, true);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否删除会员卡 880400007?", text(confirm.getWindow().getDecorView(), android.R.id.message));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list reloads after the delete: the data drops from 2 rows to 1.
        await(() -> rows(list) == 1);
        assertEquals("删除成功", toast());
        // Checks the server side: the deleted card no longer maps to user 1.
        assertFalse(boundToUser1("880400007"));
    }

    // ---- adding a card ----

    @Test
    public void addingTheCardOfTheUsersOwnNumberNeedsNoCode() throws Exception {
        MyMemberCardActivity cards = open(MyMemberCardActivity.class, new Intent());
        RecyclerView list = cards.findViewById(R.id.rcv_member_cark);
        awaitRows(list, 2);
        ((ViewGroup) cards.findViewById(R.id.ll_toolbar_menu)).getChildAt(0).performClick();
        AddMemberCardActivity add = open(AddMemberCardActivity.class, shadowOf(cards).getNextStartedActivity());
        assertEquals("13800000001", text(add, R.id.edt_mobile));
        // Next stays disabled until a store is chosen.
        assertFalse(add.findViewById(R.id.btn_next).isEnabled());

        chooseStore(add, 2, "星河电玩城（北京路店）");
        assertTrue(add.findViewById(R.id.btn_next).isEnabled());
        click(add, R.id.btn_next);
        // The card list, still open behind the add screen, reloads to 3 rows.
        await(() -> rows(list) == 3);
        assertEquals("添加成功", toast());
        assertTrue(boundToUser1("880200035"));
        // The add screen finishes only after a delay, so the looper is run a second ahead before
        // checking.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(add.isFinishing());
    }

    @Test
    public void anotherNumbersCardNeedsTheSmsCodeSentToIt() throws Exception {
        AddMemberCardActivity add = open(AddMemberCardActivity.class, new Intent());
        chooseStore(add, 3, "欢乐谷游艺中心");
        ((EditText) add.findViewById(R.id.edt_mobile)).setText("13900000009");
        click(add, R.id.btn_next);
        // For a number other than the user's own, the first Next only reveals the SMS code row; a
        // second Next with an empty code is refused locally.
        await(() -> add.findViewById(R.id.llayout).getVisibility() == View.VISIBLE);
        click(add, R.id.btn_next);
        assertEquals("验证码不能为空", toast());

        click(add, R.id.btn_send_sms);
        // The code the server generated is read from its world once the send request has reached
        // it.
        await(() -> server.world().smsCode("13900000009") != null);
        String code = server.world().smsCode("13900000009");
        ((EditText) add.findViewById(R.id.edt_sms_code)).setText(code.equals("000000") ? "111111" : "000000");
        click(add, R.id.btn_next);
        // A wrong code surfaces in the progress HUD rather than a toast, and the card stays
        // unbound.
        awaitHud("验证码错误");
        assertFalse(boundToUser1("880300101"));

        ((EditText) add.findViewById(R.id.edt_sms_code)).setText(code);
        click(add, R.id.btn_next);
        await(() -> boundToUser1("880300101"));
    }

    @Test
    public void aStoreWithoutACardForTheNumberShowsTheCodesMessage() throws Exception {
        AddMemberCardActivity add = open(AddMemberCardActivity.class, new Intent());
        chooseStore(add, 3, "欢乐谷游艺中心");
        ((EditText) add.findViewById(R.id.edt_mobile)).setText("1380000");
        click(add, R.id.btn_next);
        // A number that is too short is refused on the device before any request.
        assertEquals("手机号格式错误", toast());

        ((EditText) add.findViewById(R.id.edt_mobile)).setText("13800000001");
        click(add, R.id.btn_next);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // With a valid number but no card at store 3, the server's message is shown in an alert
        // and the SMS row stays hidden.
        assertEquals("会员卡不存在", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        assertEquals(View.GONE, add.findViewById(R.id.llayout).getVisibility());
    }

    // ---- the card's balances and transferring them ----

    @Test
    public void pointsMoveIntoPlatformPointsAndTheDetailReloads() throws Exception {
        MemberCardDetailActivity detail = openDetail(0);
        assertEquals("1500", text(detail, R.id.tv_member_cark_detail_integral));
        assertEquals("800", text(detail, R.id.tv_member_cark_detail_lottery_ticket));
        assertEquals("320", text(detail, R.id.tv_member_cark_detail_remain_coin));
        assertEquals("2030-12-31", text(detail, R.id.tv_member_cark_detail_validity_time));

        click(detail, R.id.rlayout_member_cark_detail_integral);
        IntegralRollOffActivity rollOff = open(IntegralRollOffActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("注：转出比例为 10.0:1", text(rollOff, R.id.tv_percent));
        EditText amount = rollOff.findViewById(R.id.rv_rolloff_integral);
        // Asks for more points than the card holds; the field is clamped to the balance of 1500.
        amount.setText("2000");
        // the screen holds the entry to the card's points
        assertEquals("1500", amount.getText().toString());
        amount.setText("805");
        // At 10.0:1, 805 points give 805 / 10 = 80.5, shown as 80.
        assertEquals("80", text(rollOff, R.id.tv_integral));
        click(rollOff, R.id.button);
        // The detail reloads after the transfer: 1500 − 805 = 695 points remain.
        awaitText(detail, R.id.tv_member_cark_detail_integral, "695");
        assertTrue(rollOff.isFinishing());
        // The 80 converted points are added to the user's platform score, written as its starting
        // 860 plus 80.
        assertEquals(860 + 80, server.world().userById(1).score);

        click(detail, R.id.rlayout_member_cark_detail_lottery_ticket);
        LotteryTicketRollOffAvtivity tickets = open(LotteryTicketRollOffAvtivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("当前奖票  800", text(tickets, R.id.tv_maxintegral));
        ((EditText) tickets.findViewById(R.id.rv_rolloff_integral)).setText("250");
        assertEquals("100", text(tickets, R.id.tv_integral));
        click(tickets, R.id.tv_rollofft);
        // 800 − 250 = 550 tickets remain, and the 100 the screen showed are added to the score on
        // top of the earlier 80.
        awaitText(detail, R.id.tv_member_cark_detail_lottery_ticket, "550");
        assertEquals(860 + 80 + 100, server.world().userById(1).score);
    }

    @Test
    public void transfersRefusedByTheCodeAndByTheServer() throws Exception {
        MemberCardDetailActivity detail = openDetail(0);
        click(detail, R.id.rlayout_member_cark_detail_lottery_ticket);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        LotteryTicketRollOffAvtivity empty = open(LotteryTicketRollOffAvtivity.class, intent);
        // With no amount entered, the transfer is refused locally.
        click(empty, R.id.tv_rollofft);
        assertEquals("兑换彩票不能为空", ShadowToast.getTextOfLatestToast());

        // a balance that went stale meanwhile: the server holds 800 tickets, not 5000
        intent.putExtra("ticket", 5000);
        LotteryTicketRollOffAvtivity stale = open(LotteryTicketRollOffAvtivity.class, intent);
        ((EditText) stale.findViewById(R.id.rv_rolloff_integral)).setText("1000");
        click(stale, R.id.tv_rollofft);
        awaitHud("彩票不足，当前彩票 800");
        // A refused transfer leaves the screen open.
        assertFalse(stale.isFinishing());

        // the store-4 card: its store lets no points out, so the row opens nothing
        MemberCardDetailActivity closed = openDetail(1);
        click(closed, R.id.rlayout_member_cark_detail_integral);
        // No intent was started, so the points row of this card does nothing.
        assertNull(shadowOf(closed).getNextStartedActivity());
        assertEquals(View.VISIBLE, closed.findViewById(R.id.iv_is_expire).getVisibility());
    }

    // ---- packages, package detail with a chosen card, order ----

    @Test
    public void packageDetailNeedsAChosenCardThenOpensTheOrder() throws Exception {
        MemberCardDetailActivity detail = openDetail(0);
        click(detail, R.id.bt_member_cark_detail_buy);
        // Kept so it can be reopened below without the card number extra.
        Intent forCard = shadowOf(detail).getNextStartedActivity();
        // bought from the card's detail, a package goes straight to the order for that card
        MemberCarkPackageActivity packages = open(MemberCarkPackageActivity.class, forCard);
        RecyclerView list = packages.findViewById(R.id.rcv_member_cark_package);
        awaitRows(list, 3);
        assertEquals("￥200.0", text(row(list, 1), R.id.tv_member_cark_package_item_price));
        tap(list, 1, false);
        Intent direct = shadowOf(packages).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), direct.getComponent().getClassName());
        // Row 1 is package 302, and the order carries the card the list was opened for.
        assertEquals(302, direct.getIntExtra("goodsId", 0));
        assertEquals("880100012", direct.getStringExtra("memberCardNum"));

        // without a card (as from a store's page) a tap opens the package's detail
        forCard.removeExtra("memberCardNumber");
        packages = open(MemberCarkPackageActivity.class, forCard);
        list = packages.findViewById(R.id.rcv_member_cark_package);
        awaitRows(list, 3);
        tap(list, 0, false);

        MemberPackageDetailActivity pkg = open(MemberPackageDetailActivity.class, shadowOf(packages).getNextStartedActivity());
        awaitText(pkg, R.id.tv_price, "会员价: ￥100.00");
        assertEquals("充值币数: 120", text(pkg, R.id.tv_coin));
        click(pkg, R.id.btn_buy);
        // Buying before a card is chosen is refused locally.
        assertEquals("请选择要充值的会员卡", toast());

        click(pkg, R.id.rl_choose_card);
        Intent choose = shadowOf(pkg).getNextStartedActivity();
        MyMemberCardActivity chooser = open(MyMemberCardActivity.class, choose);
        assertEquals("请选择会员卡", text(chooser, R.id.tv_toolbar_title));
        RecyclerView cards = chooser.findViewById(R.id.rcv_member_cark);
        // Opened as a chooser, the list holds 1 row, not the 2 of the plain card list.
        awaitRows(cards, 1);
        tap(cards, 0, false);
        assertTrue(chooser.isFinishing());
        // The two screens were built separately, so the chooser's result is delivered to the
        // package detail by hand.
        shadowOf(pkg).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("880100012", text(pkg, R.id.tv_choose_card));

        click(pkg, R.id.btn_buy);
        Intent order = shadowOf(pkg).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // Row 0 is package 301; the order also carries goods type 3 and store 1.
        assertEquals(301, order.getIntExtra("goodsId", 0));
        assertEquals(3, order.getIntExtra("goodsType", 0));
        assertEquals(1, order.getIntExtra("storeid", 0));
        assertEquals("880100012", order.getStringExtra("memberCardNum"));
    }

    // ---- purchase records ----

    @Test
    public void purchaseRecordsOfTheCardNewestFirst() throws Exception {
        MemberCardDetailActivity detail = openDetail(0);
        click(detail, R.id.bt_member_cark_detail_record);
        MemberCarkRecord records = open(MemberCarkRecord.class, shadowOf(detail).getNextStartedActivity());
        RecyclerView list = records.findViewById(R.id.rcv_member_cark_record);
        awaitRows(list, 3);
        // The newest purchase is in row 0; rows 0 and 2 differ in their payment-type label.
        assertEquals("会员 200 元充值套餐", text(row(list, 0), R.id.tv_member_cark_record_item_name));
        assertEquals("200.0", text(row(list, 0), R.id.tv_member_cark_record_item_max));
        assertEquals("微信支付支付", text(row(list, 0), R.id.tv_member_cark_record_item_max_tag));
        assertEquals("支付宝支付", text(row(list, 2), R.id.tv_member_cark_record_item_max_tag));
    }

    // ---- the unrouted VIP package screen ----

    @Test
    public void vipPackageScreenListsTheStoresPackages() throws Exception {
        // The screen gets its store only from the storeId extra.
        VipPackageActivity screen = open(VipPackageActivity.class, new Intent().putExtra("storeId", 1));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        awaitRows(list, 3);
        assertEquals("会员 200 元充值套餐", text(row(list, 1), R.id.tv_member_cark_package_item_name));
        tap(list, 1, false);
        MemberPackageDetailActivity pkg = open(MemberPackageDetailActivity.class, shadowOf(screen).getNextStartedActivity());
        awaitText(pkg, R.id.tv_price, "会员价: ￥200.00");
    }

    // ---- helpers ----

    /** Opens the screen from the intent; one a screen started must be of the class its route names. */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // An intent with no component (a screen opened directly) passes trivially; a started
        // intent must target cls.
        assertEquals(cls.getName(), intent.getComponent() == null ? cls.getName() : intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The store chooser (another area's screen) is opened by its route and answers with result code 1. */
    private void chooseStore(AddMemberCardActivity add, int storeId, String name) {
        click(add, R.id.tv_chcked_dtore);
        Intent choose = shadowOf(add).getNextStartedActivity();
        assertEquals(ChooseStoreActivity.class.getName(), choose.getComponent().getClassName());
        // -1 in the route marks that no store has been chosen yet.
        assertEquals(-1, choose.getIntExtra("chooseByStoreId", 0));
        // Answers with result code 1 and the chosen store's id and name, as the chooser would.
        shadowOf(add).receiveResult(choose, 1, new Intent().putExtra("chooseByStoreId", storeId).putExtra("storeName", name));
        assertEquals(name, text(add, R.id.tv_store_name));
    }

    /** The detail of user 1's card in list row n, opened from the card list. */
    private MemberCardDetailActivity openDetail(int n) throws Exception {
        MyMemberCardActivity cards = open(MyMemberCardActivity.class, new Intent());
        RecyclerView list = cards.findViewById(R.id.rcv_member_cark);
        // Waits for both of user 1's cards so that row n exists for any n of 0 or 1.
        awaitRows(list, 2);
        tap(list, n, false);
        MemberCardDetailActivity detail = open(MemberCardDetailActivity.class, shadowOf(cards).getNextStartedActivity());
        // The detail has loaded once the user's mobile appears.
        awaitText(detail, R.id.tv_member_cark_detail_tel, "13800000001");
        return detail;
    }

    private boolean boundToUser1(String cardNumber) {
        // The first record with the card number decides; a card the server does not have counts as
        // unbound.
        for (JsonObject m : server.world().list("cardMembers")) {
            if (cardNumber.equals(World.str(m, "card_number"))) {
                return World.num(m, "bound_uid") == 1;
            }
        }
        return false;
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Polls up to 250 times; each round sleeps 20 ms of real time for replies to arrive, then
        // runs 20 ms of the main looper so callbacks post to the views, about 5 s in all.
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // Checks the condition once more, so a timeout fails with an assertion rather than passing
        // silently.
        assertTrue(done.call());
    }

    private static void awaitRows(RecyclerView list, int n) throws Exception {
        await(() -> rows(list) == n && list.getChildCount() >= n);
    }

    private static void awaitText(Activity a, int id, String expected) throws Exception {
        await(() -> expected.equals(text(a, id)));
    }

    /** The label of the progress HUD the screen's request showed. */
    private static void awaitHud(String expected) throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(expected));
    }

    /** A click on the view, then the main looper runs (the bindings take one click per frame). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data, not the views laid out.
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    private static View row(RecyclerView list, int n) {
        return list.getLayoutManager().findViewByPosition(n);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The texts of the latest (custom-view) toast. */
    private static String toast() {
        // Joins every text in the toast's view and trims the trailing newline.
        return texts(ShadowToast.getLatestToast().getView()).trim();
    }

    private static String texts(View v) {
        // EditText is a TextView too, so input fields are included; each text is followed by a
        // newline.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        // Walks child views depth first; a view that is neither a TextView nor a group adds
        // nothing.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** A tap (or long press) on row n, as the list's item touch listener sees it. */
    private static void tap(RecyclerView list, int n, boolean longPress) {
        View row = row(list, n);
        // The touch lands at the row's centre, in the list's coordinates.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            // Holding the press for a second of looper time lets the long-press timeout fire
            // before the finger lifts.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click posted by the up event.
        ShadowLooper.idleMainLooper();
    }
}
