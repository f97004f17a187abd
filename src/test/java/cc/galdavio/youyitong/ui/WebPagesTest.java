/*
 * Robolectric tests of the app's web screens against a StandInServer that start() launches and
 * stop() shuts down after logging the UserCenter out, so a login in one test does not carry into
 * the next. The page helper reaches the Robolectric shadow behind an X5 WebView through its
 * wrapped system view. Through that shadow the tests read the loaded URL, call the WebViewClient
 * and WebChromeClient by hand, read the last evaluated script and fetch the registered JavaScript
 * interface. Each screen is built from the Intent that the previous screen started, taken from the
 * started-activity queue with HomeTestKit.next.
 */
package cc.galdavio.youyitong.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.manager.YYBCacheManager;
import cc.galdavio.youyitong.model.BannerEntity;
import cc.galdavio.youyitong.module.cloundscore.ui.XMainActivity;
import cc.galdavio.youyitong.ui.base.BaseWebActivity;

import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;

import standin.StandInServer;
import standin.World;

import static cc.galdavio.youyitong.ui.HomeTestKit.await;
import static cc.galdavio.youyitong.ui.HomeTestKit.next;
import static cc.galdavio.youyitong.ui.HomeTestKit.opens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web pages. Under Robolectric the X5 SDK (tbssdk 44286) finds no X5 core and wraps a system
 * WebView, which Robolectric records the loaded URL of instead of loading it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = HomeTestKit.server();
    }

    @After
    public void stop() {
        UserCenter.getInstance().logout();
        server.stop();
    }

    /**
     * Casts getView() to a system WebView, which holds while no X5 core is present. The shadow
     * then records URLs, clients, interfaces and evaluated scripts instead of running them.
     */
    private static ShadowWebView page(WebView x5) {
        return shadowOf((android.webkit.WebView) x5.getView());
    }

    /**
     * Reads the toolbar title; each web screen tested here must lay out tv_toolbar_title.
     */
    private static String title(android.app.Activity a) {
        return ((TextView) a.findViewById(R.id.tv_toolbar_title)).getText().toString();
    }

    @Test
    public void aTappedLaunchAdOpensItsPageFromTheServer() throws Exception {
        // The ad is saved to the cache before LaunchAdActivity is built, so the launch screen
        // finds it during setup; its page and image both point at the test server.
        BannerEntity ad = new BannerEntity();
        ad.setId(1);
        ad.setType(1);
        ad.setTitle("周末双倍积分");
        ad.setUrl(server.baseUrl() + "page/ad/1");
        ad.setImage(server.baseUrl() + "img/ad/launch.png");
        YYBCacheManager.saveLaunchAd(ad);
        LaunchAdActivity launch = Robolectric.buildActivity(LaunchAdActivity.class).setup().get();
        launch.findViewById(R.id.iv_image).performClick();
        // the ad's page over the main screen (the latest started screen comes first)
        Intent web = next(launch);
        assertEquals(WebDetailActivity.class.getName(), HomeTestKit.screen(web));
        assertEquals(MainActivity.class.getName(), HomeTestKit.screen(next(launch)));
        assertTrue(launch.isFinishing());
        // The view count is raised by a request that completes asynchronously, so await polls
        // until the server's ads record with id 1 shows exactly one view.
        await(() -> World.num(server.world().find("ads", "id", 1), "views") == 1);

        // The detail screen is built from the very Intent the launch screen started, so its title
        // and URL come from the ad's extras.
        WebDetailActivity detail = Robolectric.buildActivity(WebDetailActivity.class, web).setup().get();
        assertEquals("周末双倍积分", title(detail));
        String url = ((WebView) detail.findViewById(R.id.web_view)).getUrl();
        assertEquals(server.baseUrl() + "page/ad/1", url);
        // Fetches the URL over HTTP to show the server really serves the page, since the shadowed
        // WebView never loads it.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        // a route link in the page opens in the app
        WebView x5 = detail.findViewById(R.id.web_view);
        opens(detail, "near_activity", () -> page(x5).getWebViewClient()
                .shouldOverrideUrlLoading((android.webkit.WebView) x5.getView(), "youyibao://near_activity"));
    }

    @Test
    public void theWebMallOpensWithThePubkeyOrWithAScannedKey() throws Exception {
        Intent intent = new Intent().putExtra("webPubkey", "webmall_youyibao://pubkey=abc");
        WebMallActivity mall = Robolectric.buildActivity(WebMallActivity.class, intent).setup().get();
        assertEquals("积分商城暂未开放", HomeTestKit.toast());

        // Once a web URL and pubkey are stored, the mall appends the part of the extra after the
        // scheme to the web URL, giving webmall/?pubkey=abc. Without the extra it uses the stored
        // pubkey, as the last assertion shows.
        UserCenter.getInstance().setWebUrl(server.baseUrl() + "webmall/?");
        UserCenter.getInstance().setPubkey("pubkey=" + World.md5("pubkey1"));
        mall = Robolectric.buildActivity(WebMallActivity.class, intent).setup().get();
        assertEquals(server.baseUrl() + "webmall/?pubkey=abc", ((WebView) mall.findViewById(R.id.web_view)).getUrl());
        mall = Robolectric.buildActivity(WebMallActivity.class).setup().get();
        assertEquals("积分商城", title(mall));
        assertEquals(server.baseUrl() + "webmall/?pubkey=" + World.md5("pubkey1"), ((WebView) mall.findViewById(R.id.web_view)).getUrl());
    }

    @Test
    public void theH5PageGetsTheTokenHandsPayLinksToTheSystemAndTalksToTheApp() throws Exception {
        // Logging in first gives UserCenter a token, which the page adds as a token query
        // parameter after the existing storeid.
        HomeTestKit.login(server, 1);
        Intent intent = new Intent().putExtra("url", server.baseUrl() + "page/livegame?storeid=1");
        final BaseWebActivity h5 = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        final WebView x5 = h5.findViewById(R.id.web_view);
        assertEquals(server.baseUrl() + "page/livegame?storeid=1&token=" + UserCenter.getInstance().getToken(), x5.getUrl());
        // Returning true means the WebView does not load the payment-scheme link; the activity
        // starts an ACTION_VIEW Intent with the same URI instead.
        assertTrue(page(x5).getWebViewClient().shouldOverrideUrlLoading((android.webkit.WebView) x5.getView(), "weixin://wap/pay?prepayid=1"));
        Intent pay = shadowOf(h5).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", pay.getDataString());
        // The page registers its JsInteration under the name android; calling its methods directly
        // acts like calls from the page's script.
        final BaseWebActivity.JsInteration js = (BaseWebActivity.JsInteration) page(x5).getJavascriptInterface("android");
        opens(h5, "my_intefral", () -> js.toIntegrallogActivity());
        // A back key press is passed to the page as the script index:keyback(), which the shadow
        // records as the last evaluated JavaScript.
        h5.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("index:keyback()", page(x5).getLastEvaluatedJavascript());
        js.exitToApp();
        assertTrue(h5.isFinishing());
    }

    @Test
    public void theX5PageLoadsItsUrlAndTakesThePagesTitle() throws Exception {
        // XMainActivity takes its address from the webUrl extra and adds its X5 WebView as the
        // first child of fl_webView, which the next line reads.
        Intent intent = new Intent().putExtra("webUrl", server.baseUrl() + "page/cloudscore/1");
        XMainActivity x = Robolectric.buildActivity(XMainActivity.class, intent).setup().get();
        WebView x5 = (WebView) ((FrameLayout) x.findViewById(R.id.fl_webView)).getChildAt(0);
        assertEquals(server.baseUrl() + "page/cloudscore/1", x5.getUrl());
        // Fires the chrome client's title callback by hand; the screen copies the received page
        // title into its toolbar.
        page(x5).getWebChromeClient().onReceivedTitle((android.webkit.WebView) x5.getView(), "云积分排行");
        assertEquals("云积分排行", title(x));
    }
}
