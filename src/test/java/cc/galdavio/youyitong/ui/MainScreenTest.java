/*
 * Drives MainActivity through Robolectric, with AMapLocationClient replaced by HomeTestKit's
 * shadow and a StandInServer that HomeTestKit.server starts for each test with its service cities
 * loaded. open builds the activity and waits until UserCenter holds the web-mall url, so the
 * module request has answered before any check. The scan tests call onActivityResult directly with
 * result intents instead of running the scanner, then read the started screen through
 * HomeTestKit.opens or next. stop ends the activity's lifecycle first, then logs out and stops the
 * server, so the user from one test is gone before the next.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.manager.YYBCacheManager;
import cc.galdavio.youyitong.ui.fragment.DiscoverFragment;
import cc.galdavio.youyitong.ui.fragment.HomeFragment;
import cc.galdavio.youyitong.module.coinpay.ui.CoinPayQRScanActivity;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

import static cc.galdavio.youyitong.ui.HomeTestKit.await;
import static cc.galdavio.youyitong.ui.HomeTestKit.next;
import static cc.galdavio.youyitong.ui.HomeTestKit.opens;
import static cc.galdavio.youyitong.ui.HomeTestKit.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: tabs, version check, the web-mall key, scan results, the city check, back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTestKit.ShadowAMapClient.class)
public class MainScreenTest {

    private StandInServer server;
    /**
     * Null until open is called, so stop skips the teardown for tests that never open the main
     * screen.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void start() throws Exception {
        server = HomeTestKit.server();
    }

    @After
    public void stop() {
        if (controller != null) {
            // Runs the activity down in lifecycle order before the user and server go away.
            controller.pause().stop().destroy();
        }
        UserCenter.getInstance().logout();
        server.stop();
    }

    private MainActivity open() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> UserCenter.getInstance().getWebUrl() != null);
        return controller.get();
    }

    @Test
    public void fourTabsSwitchTheirFragmentsAndTheModulesKeepTheWebMallKey() throws Exception {
        MainActivity main = open();
        // The tab layout's first child holds one view per tab. In each tab view, child 1 is its
        // title text, so index 2 is the third tab's title.
        ViewGroup tabs = (ViewGroup) main.mTabLayout.getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        assertEquals("发现", ((TextView) ((ViewGroup) tabs.getChildAt(2)).getChildAt(1)).getText().toString());
        assertTrue(fragment(main, HomeFragment.class).isVisible());
        // Clicks the tab view and then idles, so the fragment switch has happened before
        // visibility is read.
        tabs.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(fragment(main, DiscoverFragment.class).isVisible());
        assertFalse(fragment(main, HomeFragment.class).isVisible());
        // the fifth front module is the web mall: its link is split at "pubkey"
        assertEquals(server.baseUrl() + "webmall/?", UserCenter.getInstance().getWebUrl());
        // pubkey= followed by exactly 32 lowercase hex digits.
        assertTrue(UserCenter.getInstance().getPubkey().matches("pubkey=[0-9a-f]{32}"));
        // the installed version (1) is the newest: no update dialog
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewerVersionOffersItsDownload() throws Exception {
        // A versions row for appType 1 with versionCode 2, above the installed 1. Its relative
        // updateUrl comes back joined to the server base in the download intent.
        JsonObject v = new JsonObject();
        v.addProperty("appType", 1);
        v.addProperty("versionCode", 2);
        v.addProperty("versionName", "1.1");
        v.addProperty("updateContent", "新增摇一摇");
        v.addProperty("updateUrl", "page/download/app-1.1");
        server.world().rows("versions").add(v);
        MainActivity main = open();
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is 发现新版本:V, the versionName, a newline and the updateContent.
        assertEquals("发现新版本:V1.1\n新增摇一摇", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.baseUrl() + "page/download/app-1.1", download.getDataString());
    }

    private static Intent scanned(String text) {
        // Builds a result intent as a scan returns it, with the read text under extra_content.
        return new Intent().putExtra("extra_content", text);
    }

    @Test
    public void scanResultsOpenWhatTheCodeNames() throws Exception {
        MainActivity main = open();
        // Called directly on the activity, so no scanner runs. Each case then takes the next
        // started intent.
        main.onActivityResult(QRScanActivity.REQUEST_SCAN, Activity.RESULT_OK, scanned("youyibao://near_activity"));
        assertEquals(NearActivityActivity.class.getName(), screen(next(main)));
        // A webmall_ code opens the web_mall route and passes the whole text as webPubkey.
        assertEquals("webmall_youyibao://pubkey=abc", opens(main, "web_mall",
                () -> main.onActivityResult(QRScanActivity.REQUEST_SCAN, Activity.RESULT_OK, scanned("webmall_youyibao://pubkey=abc"))).getStringExtra("webPubkey"));
        // an http code is asked for its target: here qr/a1 answers youyibao://near_activity
        main.onActivityResult(QRScanActivity.REQUEST_SCAN, Activity.RESULT_OK, scanned(server.baseUrl() + "qr/a1"));
        assertEquals(NearActivityActivity.class.getName(), screen(next(main)));
        // Text that matches no known form shows a toast and opens nothing.
        main.onActivityResult(QRScanActivity.REQUEST_SCAN, Activity.RESULT_OK, scanned("hello"));
        assertEquals("二维码不规范,请检查二维码！", HomeTestKit.toast());
        // a machine code needs a login first
        opens(main, "login", () -> main.onActivityResult(QRScanActivity.REQUEST_SCAN, Activity.RESULT_OK, scanned("http://m.example/?gn=1&sn=SN1001")));
        assertEquals("请先登录", HomeTestKit.toast());
    }

    @Test
    public void machineCodesFromBothScannersAskTheMachinesState() throws Exception {
        // Logged in as user 1, so machine codes are sent to the server for their state instead of
        // leading to login.
        HomeTestKit.login(server, 1);
        MainActivity main = open();
        // SN2001 is offline: the state screen gets the state the server computed
        assertTrue(opens(main, "ACTIVITY_MACHINESTATUS", () -> main.onActivityResult(QRScanActivity.REQUEST_SCAN, Activity.RESULT_OK,
                scanned("http://m.example/?gn=1&sn=SN2001"))).getStringExtra("machineStatusEntityStr").contains("\"state\":-1"));
        // the coin-pay scanner (2333): SN1001 is free and paid with coins
        assertEquals("SN1001", opens(main, "ACTIVITY_COINPAY", () -> main.onActivityResult(CoinPayQRScanActivity.COINPAY_REQUEST_SCAN, Activity.RESULT_OK,
                scanned("http://m.example/?gn=1&sn=SN1001"))).getStringExtra("serial_no"));
    }

    @Test
    public void theScannerReturnsWhatItRead() {
        // handleResult gets a decoded Result directly. The scanner returns RESULT_OK with the text
        // and finishes.
        ActivityController<QRScanActivity> scan = Robolectric.buildActivity(QRScanActivity.class).setup();
        scan.get().handleResult(new Result("youyibao://near_activity", null, null, BarcodeFormat.QR_CODE));
        assertEquals(Activity.RESULT_OK, shadowOf(scan.get()).getResultCode());
        assertEquals("youyibao://near_activity", QRScanActivity.getResult(shadowOf(scan.get()).getResultIntent()));
        assertTrue(scan.get().isFinishing());
    }

    @Test
    public void theLocatedServiceCityIsOfferedAndTheHomeTabFollows() throws Exception {
        // The fix in 深圳市 with ad code 440304 matches a loaded service city, and confirming the
        // offer makes region 1988 current.
        HomeTestKit.ShadowAMapClient.locateAt("深圳市", "440304");
        MainActivity main = open();
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前定位城市:深圳市 \n是否切换？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1988, UserCenter.getInstance().getCurrentCity().getRegion_id());
        assertEquals("深圳市", ((TextView) main.findViewById(R.id.toolbar_tv_city)).getText().toString());
        // Once the city has been switched, the city check is marked as no longer needed.
        assertFalse(YYBCacheManager.readNeedCheckCity());
    }

    @Test
    public void backTwiceQuits() throws Exception {
        MainActivity main = open();
        // The first back only shows the toast. The second, with no time passing on the clock,
        // finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", HomeTestKit.toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the first fragment of the class that the support manager holds, or null if it holds
     * none.
     */
    private static <F> F fragment(MainActivity main, Class<F> cls) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }
}
