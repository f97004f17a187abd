/*
 * Drives the older message center, banner detail and scan-to-sign-in screens under Robolectric
 * against a local StandInServer. Before each test the server starts, droidparts gets its
 * dependency provider, user 1 logs in and store 1 becomes the current store, in that order. Every
 * screen is built through start, so tearDown can take each one down before the server stops. Tests
 * wait with HomeTestKit.await for asynchronous loads and read navigation from the next intent a
 * screen started, via next.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.TextView;

import cc.galdavio.youyitong.AppContext;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.BannerItemEntity;
import cc.galdavio.youyitong.ui.fragment.PlatformMessageFragment;
import cc.galdavio.youyitong.ui.fragment.StoreMessageFragment;
import cc.galdavio.youyitong.ui.fragment.SystemMessageFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static cc.galdavio.youyitong.ui.HomeTestKit.await;
import static cc.galdavio.youyitong.ui.HomeTestKit.next;
import static cc.galdavio.youyitong.ui.HomeTestKit.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's message center, banner detail and scanner (user 1 小明, store 1). */
@RunWith(RobolectricTestRunner.class)
public class OldMessagesTest {

    private StandInServer server;
    /**
     * Holds the controller of every screen start builds, so tearDown can destroy each one; JUnit
     * makes a new instance for each test, so the list starts empty.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HomeTestKit.server();
        OldTestKit.dependencies();
        // User 1 logs in first; OldTestKit.store then picks store 1 in the chooser, which makes it
        // the current store for the pages under test.
        HomeTestKit.login(server, 1);
        OldTestKit.store(server, 1);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            // Each screen goes through pause, stop and destroy in the order it was started; the
            // server stops only after all of them.
            c.pause().stop().destroy();
        }
        server.stop();
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the layout and its
        // fragments exist when the test reads them.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        started.add(c);
        return c.get();
    }

    private static ListView list(MessageCenterActivity center, Class<? extends Fragment> tab) {
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            // Matches the exact class, so a subclass would not count; the first fragment of that
            // class wins.
            if (f.getClass() == tab) {
                // The fragment's view exists only because start already brought the activity to
                // resumed.
                return (ListView) f.getView().findViewById(R.id.list_view);
            }
        }
        // No fragment of that class was found: fail with its name.
        throw new AssertionError(tab.getName());
    }

    private static int count(ListView list) {
        // Gives -1 while no adapter is set, so a wait for 0 rows is not met by a list that has not
        // loaded yet.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static String title(ListView list, int position) {
        // Builds a fresh row view for the position, with no recycled view and unattached to the
        // list, and reads its title.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void theMessageTabsListAndDeleteTheMembersMessages() throws Exception {
        MessageCenterActivity center = start(MessageCenterActivity.class, MessageCenterActivity.getIntent(AppContext.getInstance()));
        ListView store = list(center, StoreMessageFragment.class);
        ListView platform = list(center, PlatformMessageFragment.class);
        ListView system = list(center, SystemMessageFragment.class);
        // Waits until all three tabs have loaded from the server: 1 store notice, 1 platform
        // notice and 3 system messages.
        await(() -> count(store) == 1 && count(platform) == 1 && count(system) == 3);
        assertEquals("天河店通知", title(store, 0));
        assertEquals("平台活动", title(platform, 0));
        assertEquals("你的优惠券即将到期", title(system, 0));
        // a system message opens the message page of the current version
        system.performItemClick(null, 0, 0);
        // Clicking the first system row starts another screen, whose messageId extra is 3.
        assertEquals(3, next(center).getIntExtra("messageId", 0));
        // the delete button of a row plays its animation, then the message goes
        View row = store.getAdapter().getView(0, null, store);
        // Clicking the row's item_right view starts the delete animation on that row.
        row.findViewById(R.id.item_right).performClick();
        long now = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
        // Asking for the transformation now and again 1000 ms later steps the animation to its end
        // without running the looper; after that the store tab holds no rows.
        row.getAnimation().getTransformation(now, new Transformation());
        row.getAnimation().getTransformation(now + 1000, new Transformation());
        assertEquals(0, count(store));
        // The delete also reaches the server, which marks notice 103 with deletedBy; this is
        // awaited because the request is asynchronous.
        await(() -> server.world().find("oldMessages", "noticeId", 103).has("deletedBy"));
    }

    @Test
    public void aBannersDetailOpensItsLinkOrSaysItIsGone() throws Exception {
        BannerItemEntity banner = new BannerItemEntity();
        // Banner id 1 with source 1 goes into the detail page's intent.
        banner.bannerId = 1;
        banner.source = 1;
        BannerDetailActivity page = start(BannerDetailActivity.class, BannerDetailActivity.getIntent(AppContext.getInstance(), banner));
        // The web view's last loaded URL must be the server's base URL joined with page/banner/1.
        await(() -> (server.baseUrl() + "page/banner/1").equals(shadowOf(page.<android.webkit.WebView>findViewById(R.id.web_view)).getLastLoadedUrl()));
        // The share button in the title bar shows a toast saying the sharing service is
        // unavailable.
        page.findViewById(R.id.old_title_share).performClick();
        await(() -> "分享服务不可用".equals(toast()));
        // The same banner with source 2 opens a second page, which shows the toast that the banner
        // does not exist.
        banner.source = 2;
        start(BannerDetailActivity.class, BannerDetailActivity.getIntent(AppContext.getInstance(), banner));
        await(() -> "广告不存在".equals(toast()));
    }

    @Test
    public void aScannedStoreCodeGoesBackToThePageThatAskedAndSignsIn() throws Exception {
        SceneSignInActivity signIns = start(SceneSignInActivity.class, SceneSignInActivity.getIntent(AppContext.getInstance()));
        TextView count = signIns.findViewById(R.id.tv_sign_count);
        // The sign-in page starts with a count of 0 days this month, loaded from the server.
        await(() -> "本月已签到0天".equals(count.getText().toString()));
        signIns.findViewById(R.id.btn_sign_in).performClick();
        // The sign-in button asks for a scan with a request for a result; that intent opens
        // ScanActivity just as the app would.
        ShadowActivity.IntentForResult asked = shadowOf(signIns).getNextStartedActivityForResult();
        ScanActivity scan = start(ScanActivity.class, asked.intent);
        // A decoded QR result is fed straight to the scanner, with no camera involved, and the
        // scanner then finishes with a result intent.
        scan.handleResult(new Result("YYB-SIGNIN-1", null, null, BarcodeFormat.QR_CODE));
        assertTrue(scan.isFinishing());
        // The scanner's result intent goes back to the sign-in page as RESULT_OK for the request
        // it made.
        shadowOf(signIns).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        await(() -> "扫描成功".equals(toast()));
        // the page shows the new count without being opened again
        await(() -> "本月已签到1天".equals(count.getText().toString()));
        MoreActivity more = start(MoreActivity.class, new Intent());
        // The More screen's scan entry is called directly with a null view and asks for a scan in
        // the same way.
        more.clickScanQrCode(null);
        asked = shadowOf(more).getNextStartedActivityForResult();
        // Replaying the same store code on the same day gets the toast that today's sign-in is
        // already done.
        shadowOf(more).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        await(() -> "今天已经签到过".equals(toast()));
        Intent unknown = new Intent().putExtra(ScanActivity.EXTRA_SCAN_RESULT, "HELLO");
        // A scan result that is not a known code gets the invalid-code toast.
        shadowOf(more).receiveResult(asked.intent, Activity.RESULT_OK, unknown);
        await(() -> "扫描码无效".equals(toast()));
        // a cancelled scan hands nothing back
        assertEquals(null, ScanActivity.parseScanResult(10102, Activity.RESULT_CANCELED, null));
    }
}
