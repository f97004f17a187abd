/*
 * Drives the coin-pay screens through Robolectric against a StandInServer that setUp starts fresh
 * for each test and points UserCenter at. Most tests begin from a scan. A pay-type check made from
 * the empty Host activity starts a screen, and the helpers pop that intent and build the screen
 * from it. The test then clicks through the screen and checks both the UI and the balances kept in
 * the server's world. Machine states come from a second presenter; its result is captured first,
 * and only then is the status screen opened with that entity.
 */
package cc.galdavio.youyitong.module.coinpay.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.module.api.RetrofitService;
import cc.galdavio.youyitong.module.api.SecondApi;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.gamerecord.model.MachineStatusEntity;
import cc.galdavio.youyitong.module.gamerecord.presenter.CheckMatchScanCodeStatePresenter;
import cc.galdavio.youyitong.module.gamerecord.presenter.CheckPayTypePresenter;
import cc.galdavio.youyitong.module.gamerecord.reposity.CoinPayReposity;
import cc.galdavio.youyitong.module.handle_subscribe.HUDLoadDataHandleSubscriber;
import cc.galdavio.youyitong.ui.CoinRechargeActivity;
import cc.galdavio.youyitong.ui.MachinesTest;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;

import static cc.galdavio.youyitong.ui.MachinesTest.click;
import static cc.galdavio.youyitong.ui.MachinesTest.count;
import static cc.galdavio.youyitong.ui.MachinesTest.next;
import static cc.galdavio.youyitong.ui.MachinesTest.row;
import static cc.galdavio.youyitong.ui.MachinesTest.rowText;
import static cc.galdavio.youyitong.ui.MachinesTest.text;
import static cc.galdavio.youyitong.ui.MachinesTest.toast;
import static cc.galdavio.youyitong.ui.MachinesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a scanned machine with game coins, local coin giving, and the state of a machine that cannot be played. */
@RunWith(RobolectricTestRunner.class)
public class CoinPayTest {

    /** The screen that handles a scan (the main screen, of another area). */
    public static class Host extends RxAppCompatActivity {
    }

    /**
     * A new server per test; tests read and change user balances through its world().
     */
    private StandInServer server;
    /**
     * The context passed to the presenters and the activity that starts the screens they open; the
     * helpers read its started-activity queue.
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        // Order matters: the server must be running before its base URL is handed to UserCenter,
        // and logout clears any user left over so each test logs in its own.
        MachinesTest.clicksOn();
        server = StandInServer.start(0);
        UserCenter.getInstance().setHost(server.baseUrl());
        UserCenter.getInstance().logout();
        // Taken through setup() so it is a created, started and resumed activity when the
        // presenters use it.
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A scanned code gn=1&sn=serial: the screen the machine's pay type opens. */
    private Intent scanned(String serial, Class<? extends Activity> screen) throws Exception {
        // Game player number "1" and the serial go to the server, whose pay type for that serial
        // picks the screen: SN1001 opens CoinPayActivity and SN1002 opens LocalGiveCoinActvity in
        // the tests below.
        new CheckPayTypePresenter().checkPayType(host, "1", serial);
        // The screen starts only after an asynchronous reply, so the queue is polled with peek,
        // which leaves the intent for next() to take and check.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = next(host, screen);
        // Checks that the scanned serial and player number reach the started screen unchanged.
        assertEquals(serial, intent.getStringExtra("serial_no"));
        assertEquals("1", intent.getStringExtra("game_player_n"));
        return intent;
    }

    /**
     * Logs in the given user, scans SN1001 and returns its pay screen once all three packages are
     * listed, so callers can pick rows by position.
     */
    private CoinPayActivity coinPay(int user) throws Exception {
        MachinesTest.login(server.world(), user);
        Intent intent = scanned("SN1001", CoinPayActivity.class);
        final CoinPayActivity a = Robolectric.buildActivity(CoinPayActivity.class, intent).setup().get();
        waitFor(() -> count((RecyclerView) a.findViewById(R.id.rv_package)) == 3);
        return a;
    }

    /**
     * Only the newest dialog is checked, so it must be the confirm opened by the last click; its
     * message must match exactly before it is accepted.
     */
    private void confirm(Activity a, String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void scannedMachinePaysAChosenPackageWithGameCoins() throws Exception {
        final CoinPayActivity a = coinPay(1);
        RecyclerView packages = a.findViewById(R.id.rv_package);
        assertEquals("*机台名称：极速赛车", text(a, R.id.tv_machine_name));
        // User 1 starts with 120 coins, which the screen shows before paying.
        assertEquals("120", text(a, R.id.tv_mycoin));
        assertEquals("5游币   3局   1元=10游币", rowText(packages, 1, R.id.tv_coinpay_price));
        // Row 1 is the second package (5 coins for 3 games); choosing it fills in the amount to
        // pay.
        click(row(packages, 1));
        assertEquals("5游币", text(a, R.id.tv_waitpaycoin));
        click(a.findViewById(R.id.tv_paysure));
        confirm(a, "确定支付5游币吗？");
        // Waiting for the success screen to start lets the asynchronous pay call finish before the
        // toast and balance are read.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("支付成功，已扣除 5 游币", toast());
        // 120 − 5 = 115 on the server after paying the chosen package.
        assertEquals(115, server.world().userById(1).coin);

        Intent paid = next(a, CoinPaySuccessActivity.class);
        CoinPaySuccessActivity success = Robolectric.buildActivity(CoinPaySuccessActivity.class, paid).setup().get();
        click(success.findViewById(R.id.btn_continueplay));
        Intent look = next(success, CoinPayResultBackActivity.class);
        // The two defaults differ (0 and −1), so an order_id missing from either intent fails the
        // check instead of matching.
        assertEquals(paid.getIntExtra("order_id", 0), look.getIntExtra("order_id", -1));
        assertTrue(success.isFinishing());

        final CoinPayResultBackActivity back = Robolectric.buildActivity(CoinPayResultBackActivity.class, look).setup().get();
        final RecyclerView taken = back.findViewById(R.id.rv_package);
        // The result screen lists only the one package bought, with its choose mark hidden.
        waitFor(() -> count(taken) == 1);
        assertEquals("5个", text(back, R.id.tv_mycoin));
        assertEquals("5游币   3局   1元=10游币", rowText(taken, 0, R.id.tv_coinpay_price));
        assertEquals(View.INVISIBLE, row(taken, 0).findViewById(R.id.iv_choosepakg).getVisibility());
    }

    @Test
    public void coinPayScannerHandsTheScannedCodeBack() {
        // Result(text, rawBytes, points, format): only the text matters; the scanner finishes with
        // RESULT_OK and getResult reads that text back unchanged.
        CoinPayQRScanActivity scan = Robolectric.buildActivity(CoinPayQRScanActivity.class).setup().get();
        scan.handleResult(new Result("http://qr.example/m?gn=1&sn=SN1001", null, null, BarcodeFormat.QR_CODE));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("http://qr.example/m?gn=1&sn=SN1001", CoinPayQRScanActivity.getResult(shadowOf(scan).getResultIntent()));
    }

    @Test
    public void payingNeedsAPackageAndEnoughCoinsElseRecharge() throws Exception {
        // User 2 has 0 coins, so the 2-coin package in row 0 is refused after the confirm.
        CoinPayActivity a = coinPay(2);
        click(a.findViewById(R.id.tv_paysure));
        // With no package picked, paying stops at a toast and no dialog opens.
        assertEquals("还没有选择套餐", toast());

        click(row((RecyclerView) a.findViewById(R.id.rv_package), 0));
        click(a.findViewById(R.id.tv_paysure));
        confirm(a, "确定支付2游币吗？");
        waitFor(() -> "游币不足，请先充值".equals(toast()));
        // Two more seconds of looper time let any delayed navigation run, so the null check proves
        // no screen opened and the server balance stayed 0.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertEquals(0, server.world().userById(2).coin);
        click(a.findViewById(R.id.tv_recharge));
        // next() fails if a screen other than the recharge screen was started.
        next(a, CoinRechargeActivity.class);
    }

    @Test
    public void localCoinGivingPaysOneGameAndTellsTheResultAfterSixtySeconds() throws Exception {
        MachinesTest.login(server.world(), 1);
        // SN1002's pay type opens the local coin-giving screen, which charges one game at once
        // (120 − 1 = 119) and counts down from 60 seconds.
        final LocalGiveCoinActvity a = Robolectric.buildActivity(LocalGiveCoinActvity.class, scanned("SN1002", LocalGiveCoinActvity.class)).setup().get();
        waitFor(() -> "(60s)".equals(text(a, R.id.tv_cutdownseconds)));
        assertEquals("*单局币数：1币/局", text(a, R.id.tv_coin_of_time));
        assertEquals(119, server.world().userById(1).coin);
        // Thirty seconds of looper time should leave about 30 of the 60 seconds, with the screen
        // still open.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // about half way (the clock also moves a little for the screen's drawing)
        int left = Integer.parseInt(text(a, R.id.tv_cutdownseconds).replaceAll("\\D", ""));
        assertTrue(left >= 29 && left <= 31);
        assertFalse(a.isFinishing());
        // 32 more seconds take the total past 60, so the countdown ends, the screen finishes and
        // the result toast reports one game and one coin.
        ShadowLooper.idleMainLooper(32, TimeUnit.SECONDS);
        waitFor(a::isFinishing);
        assertEquals("投币成功：篮球机 1 局，共 1 游币", toast());
    }

    private MachineStatusActivity status(String serial) throws Exception {
        // A one-element array lets the anonymous subscriber hand its result out, since a local
        // captured by an inner class must be effectively final.
        final MachineStatusEntity[] state = new MachineStatusEntity[1];
        new CheckMatchScanCodeStatePresenter().checkMatchScanCodeState(host, new HUDLoadDataHandleSubscriber<WrapperResult<MachineStatusEntity>>(host) {
            @Override
            public void onNext(WrapperResult<MachineStatusEntity> result) {
                state[0] = result.getData();
            }
        }, "1", serial);
        waitFor(() -> state[0] != null);
        // State 0, which SN1002 returns, opens no status screen; null tells the caller so.
        if (state[0].getState() == 0) {
            return null;
        }
        // what the scan handler does with a machine in state -1 .. -4
        RouterHelper.getMachineStatusActivityHelper().withMachineStatusEntityStr(new Gson().toJson(state[0])).start(host);
        // The entity travels as Gson JSON in the route's extra; the intent started from the host
        // is then popped and built into the status screen.
        return Robolectric.buildActivity(MachineStatusActivity.class, next(host, MachineStatusActivity.class)).setup().get();
    }

    private void assertStatus(String serial, int image, String text) throws Exception {
        MachineStatusActivity a = status(serial);
        // Compares the resource id the status image was created from, not the drawable object.
        assertEquals(image, shadowOf(((ImageView) a.findViewById(R.id.iv_statu)).getDrawable()).getCreatedFromResId());
        assertEquals(text, text(a, R.id.tv_statu));
    }

    @Test
    public void machineStatusShowsWhyAScannedMachineCannotBePlayed() throws Exception {
        // another user pays SN1001 first
        MachinesTest.login(server.world(), 2);
        // The balance is set in the server world so that user 2 can pay; the order itself goes
        // straight through the API rather than the screens.
        server.world().userById(2).coin = 10;
        WrapperResult<Integer> order = RetrofitService.getInstance().create(SecondApi.CoinPayManager.class)
                .coinpay_order_add(new CoinPayReposity().getCoinpayOrderAddParam("SN1001", "2", 2, 1, 1, 1, 2)).toBlocking().first();
        // retCode 0 means the order was taken, which leaves SN1001 busy.
        assertEquals(0, order.getRetCode());

        MachinesTest.login(server.world(), 1);
        // For user 1, SN1002 stays playable, SN1001 is in use by user 2, and the other serials
        // give the offline, repair and store-disabled states.
        assertNull(status("SN1002"));
        assertStatus("SN2001", R.drawable.icon_offline, "机台已离线，请换一台机台");
        assertStatus("SN1001", R.drawable.icon__waitting, "别人正在使用这台机台，请稍候");
        assertStatus("SN3001", R.drawable.icon_fixing, "机台维修中，暂停使用");
        assertStatus("SN4001", R.drawable.icon_forbiden, "机台已被门店停用");
    }
}
