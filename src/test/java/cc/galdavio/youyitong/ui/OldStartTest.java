/*
 * Tests the older start flow under Robolectric against a local StandInServer. It checks where the
 * welcome page sends the user on a first start and on later starts, and how links from partner
 * apps lead to login, authorization or payment and are answered by a link back. Each test starts
 * the server and droidparts' dependency provider, and screens built through start are destroyed in
 * tearDown before the server stops. Navigation is checked from the next intent a screen started,
 * read with HomeTestKit.next and named with screen.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import cc.galdavio.youyitong.AppContext;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.widget.CustomDialog;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

import static cc.galdavio.youyitong.ui.HomeTestKit.await;
import static cc.galdavio.youyitong.ui.HomeTestKit.next;
import static cc.galdavio.youyitong.ui.HomeTestKit.screen;
import static cc.galdavio.youyitong.ui.HomeTestKit.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older version's start: the welcome page and guide, and the partner apps' login and pay links. */
@RunWith(RobolectricTestRunner.class)
public class OldStartTest {

    private StandInServer server;
    /**
     * Holds the controller of every screen started, so tearDown can destroy them.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HomeTestKit.server();
        // Nothing logs in here, so each test can check the logged-out path before logging in
        // itself.
        OldTestKit.dependencies();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Where the welcome page goes after its three seconds. */
    private String welcome() throws InterruptedException {
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent());
        // Moves the main looper 3 seconds ahead so the welcome page's delayed move fires; the page
        // must be finishing afterwards.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(welcome.isFinishing());
        // Returns the class name of the screen the welcome page started.
        return screen(next(welcome));
    }

    private Intent link(String uri) {
        // A VIEW intent that carries the link, as when another app opens it.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    @Test
    public void theWelcomePageGoesToTheGuideOnceThenByLoginAndStore() throws Exception {
        // On the first start the welcome page goes to the guide.
        assertEquals(StartHelpActivity.class.getName(), welcome());
        StartHelpActivity guide = start(StartHelpActivity.class, new Intent());
        // The guide's pager has 3 pages.
        assertEquals(3, ((android.support.v4.view.ViewPager) guide.findViewById(R.id.view_pager)).getAdapter().getCount());
        guide.findViewById(R.id.btn_start).performClick();
        assertEquals(LoginActivity.class.getName(), screen(next(guide)));
        // Pressing start clears isFirstStart, so the next welcome() skips the guide.
        assertFalse(AppContext.getInstance().isFirstStart);

        // Second start, still logged out: the welcome page goes to login.
        assertEquals(LoginActivity.class.getName(), welcome());
        HomeTestKit.login(server, 1);
        // Logged in with no store chosen, it goes to the store chooser; OldTestKit.store then
        // picks store 1 and gives back the main screen's intent.
        assertEquals(ChooseStoreActivity.class.getName(), welcome());
        assertEquals(MainActivity.class.getName(), screen(OldTestKit.store(server, 1)));
        assertEquals(1, AppContext.getInstance().getCurrentStoreInfoModel().storeId);
        // a member bound to a store starts on the main screen, with that store as the current one
        AppContext.getInstance().getMemberInfo().setShopId(1);
        // saveCacheData keeps the member's shopId of 1, and the next welcome page goes straight to
        // the main screen with store 1 current.
        AppContext.getInstance().saveCacheData();
        assertEquals(MainActivity.class.getName(), welcome());
        assertEquals(1, AppContext.getInstance().getCurrentStoreInfoModel().storeId);
    }

    @Test
    public void aPartnerAppsLoginLinkAsksTheMemberAndAnswersWithACode() throws Exception {
        Welcome2Activity entry = start(Welcome2Activity.class, link("unisyyb://login?appId=1&src=demo"));
        // While logged out, the partner's login link goes to login first.
        assertEquals(LoginActivity.class.getName(), screen(next(entry)));
        HomeTestKit.login(server, 1);
        // After logging in, the same link opens the authorization page.
        entry = start(Welcome2Activity.class, link("unisyyb://login?appId=1&src=demo"));
        Intent ask = next(entry);
        assertEquals(AuthorizationLoginActivity.class.getName(), screen(ask));
        AuthorizationLoginActivity page = start(AuthorizationLoginActivity.class, ask);
        // The page loads the name of app 1 from the server; this is awaited before authorizing.
        await(() -> "三消乐园".equals(((TextView) page.findViewById(R.id.tv_game_name)).getText().toString()));
        page.findViewById(R.id.btn_authorize).performClick();
        // Authorizing starts a link back to the partner app; its scheme is checked, and src comes
        // back as it was sent.
        Uri answer = next(page).getData();
        assertEquals("unisyybsdk1", answer.getScheme());
        assertEquals("demo", answer.getQueryParameter("src"));
        // The code in that link must be a grant the server stored for user 1 under
        // oldState.oauthCodes.
        JsonObject grant = server.world().section("oldState").getAsJsonObject("oauthCodes")
                .getAsJsonObject(answer.getQueryParameter("code"));
        assertEquals(1, grant.get("userId").getAsInt());

        AuthorizationLoginActivity unknown = start(AuthorizationLoginActivity.class,
                AuthorizationLoginActivity.getIntent(page, "99", "demo"));
        unknown.findViewById(R.id.btn_authorize).performClick();
        await(() -> "应用无效".equals(toast()));
    }

    @Test
    public void aPartnerAppsPayLinkPaysWithTheMembersCoins() throws Exception {
        HomeTestKit.login(server, 1);
        Welcome2Activity entry = start(Welcome2Activity.class,
                link("unisyyb://pay?appId=1&noticeUrl=http://partner.example/notice&coin=50"));
        Intent ask = next(entry);
        // The amount reaches the pay page as the int extra extra_coin.
        assertEquals(50, ask.getIntExtra("extra_coin", 0));
        AuthorizationPayActivity page = start(AuthorizationPayActivity.class, ask);
        assertEquals("正在使用您的游艺宝账号支付50游币", ((TextView) page.findViewById(R.id.tv_description)).getText().toString());
        // clickPay is called directly with a null view.
        page.clickPay(null);
        Uri answer = next(page).getData();
        assertEquals("unisyybsdk1", answer.getScheme());
        assertEquals("50", answer.getQueryParameter("coin"));
        // The 50 coins are taken from user 1's balance, which leaves 70.
        assertEquals(70, server.world().userById(1).coin);

        AuthorizationPayActivity tooMuch = start(AuthorizationPayActivity.class,
                AuthorizationPayActivity.getIntent(page, "1", "http://partner.example/notice", 500));
        tooMuch.clickPay(null);
        // The shortfall shows a CustomDialog that offers a recharge; the wait covers the server's
        // answer.
        await(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("账户余额不足，是否进行充值?", ((TextView) dialog.findViewById(R.id.tv_commons_dialog_message)).getText().toString());
        dialog.findViewById(R.id.btn_commons_dialog_positive).performClick();
        // The dialog's positive button opens the recharge screen, and the balance stays at 70.
        assertEquals(MoneyRechargeActivity.class.getName(), screen(next(tooMuch)));
        assertEquals(70, server.world().userById(1).coin);
    }
}
