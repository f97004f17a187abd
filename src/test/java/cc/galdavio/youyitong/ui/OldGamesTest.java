/*
 * Drives the share, recommendation and mobile-game screens under Robolectric against a
 * StandInServer that setUp creates for each test, with user 1 logged in and store 1 chosen before
 * any screen opens. Screens are opened through start, which records each controller so that
 * tearDown can pause, stop and destroy it before the server stops. A tap that navigates is checked
 * by reading the next started intent with HomeTestKit.next and, where the page matters, launching
 * it. Server effects are read back from server.world(), and anything that loads asynchronously is
 * polled with await.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.AssignmentApi;
import cc.galdavio.youyitong.api.result.entity.GameCategoryEntity;
import cc.galdavio.youyitong.data.UserCenter;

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

import static cc.galdavio.youyitong.ui.HomeTestKit.await;
import static cc.galdavio.youyitong.ui.HomeTestKit.next;
import static cc.galdavio.youyitong.ui.HomeTestKit.toast;
import static cc.galdavio.youyitong.ui.OldStoresTest.row;
import static cc.galdavio.youyitong.ui.OldStoresTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The older version's share and recommendation tasks and its mobile games (user 1 小明, store 1, 860 points). */
@RunWith(RobolectricTestRunner.class)
public class OldGamesTest {

    /**
     * Created fresh in setUp and stopped in tearDown, so every test in the class talks to its own
     * server instance.
     */
    private StandInServer server;
    /**
     * Each controller built by start, kept so that tearDown can unwind every screen a test opened.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The server must exist before login and store selection, because both calls take it as an
        // argument.
        server = HomeTestKit.server();
        OldTestKit.dependencies();
        HomeTestKit.login(server, 1);
        OldTestKit.store(server, 1);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            // Each screen is unwound in the order it was started, before the server it talks to
            // goes away.
            c.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * setup runs create, start and resume, so the returned activity has already sent its first
     * requests.
     */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        started.add(c);
        return c.get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theShareTaskShowsTodaysSharesAndTheRecommendTaskAZoomableQrCode() throws Exception {
        // Records a Wechat share for user 1 through the API before the page opens, so the page's
        // first load should mark only the Wechat row "已完成" while Sina stays "未完成".
        new AssignmentApi(RuntimeEnvironment.getApplication()).triggerShare(UserCenter.getInstance().getToken(), 1, "Wechat");
        ShareTaskActivity share = start(ShareTaskActivity.class, new Intent());
        await(() -> "已完成".equals(text(share, R.id.tv_wechat)));
        assertEquals("未完成", text(share, R.id.tv_sina));
        // Tapping the Sina icon is expected to end in the "分享服务不可用" toast instead of starting a
        // share.
        share.findViewById(R.id.iv_sina).performClick();
        await(() -> "分享服务不可用".equals(toast()));

        RecommendTaskActivity recommend = start(RecommendTaskActivity.class, new Intent());
        // Checked without await, so the QR code has to be drawn during setup and not after a
        // server reply.
        assertNotNull(((ImageView) recommend.findViewById(R.id.iv_qrcode)).getDrawable());
        recommend.findViewById(R.id.iv_qrcode).performClick();
        ZoomPhotoActivity zoom = start(ZoomPhotoActivity.class, next(recommend));
        assertNotNull(((ImageView) zoom.findViewById(R.id.iv_photo)).getDrawable());
    }

    @Test
    public void myGamesOpenTheirDetailWhoseButtonDownloadsTheGame() throws Exception {
        MyGameActivity mine = start(MyGameActivity.class, new Intent());
        // The list fills from the server, so the click waits until exactly one row exists.
        await(() -> rows(mine, R.id.list_view) == 1);
        ((AbsListView) mine.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        // Launches the intent that the item click started, so the detail page gets whatever extras
        // the list put on it.
        GameDetailActivity detail = start(GameDetailActivity.class, next(mine));
        await(() -> "方块大师".equals(text(detail, R.id.tv_name)));
        assertEquals("开发者：方块科技", text(detail, R.id.tv_dev));
        assertEquals("下载游戏", text(detail, R.id.btn_download));
        detail.findViewById(R.id.btn_download).performClick();
        DownloadManager downloads = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        // Robolectric's DownloadManager shadow counts enqueued requests, so a count of 1 means the
        // single tap queued exactly one download.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The download is also reported to the server, where the game at index 1 of the games list
        // must reach a downloadCount of 831.
        await(() -> server.world().list("games").get(1).get("downloadCount").getAsInt() == 831);

        // The screen's title comes from the category entity passed in, which is why the title is
        // compared with the name given to category.
        CategoryGameActivity category = start(CategoryGameActivity.class, CategoryGameActivity.getIntent(
                RuntimeEnvironment.getApplication(), category(2, "竞速体育")));
        await(() -> rows(category, R.id.list_view) == 1);
        assertEquals("竞速体育", category.getTitle().toString());

        SearchGameActivity search = start(SearchGameActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.edt_keyword)).setText("赛车");
        search.findViewById(R.id.btn_search).performClick();
        await(() -> rows(search, R.id.list_view) == 1);
        ((AbsListView) search.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        // The game id travels as a String extra, so the search result is compared with "3" and not
        // the number 3.
        assertEquals("3", next(search).getStringExtra(GameDetailActivity.EXTRA_GAME_ID));
    }

    /**
     * Fills only categoryId and name, leaving every other field at its default, which is enough
     * for CategoryGameActivity.getIntent in this test.
     */
    private static GameCategoryEntity category(int id, String name) {
        GameCategoryEntity category = new GameCategoryEntity();
        category.categoryId = id;
        category.name = name;
        return category;
    }

    @Test
    public void gameTasksAndGiftsCountOnceEach() throws Exception {
        GameTaskActivity tasks = start(GameTaskActivity.class, new Intent());
        AbsListView list = tasks.findViewById(R.id.list_view);
        // Two task rows are loaded, and row 0 starts out "未完成".
        await(() -> rows(tasks, R.id.list_view) == 2);
        assertEquals("未完成", row(list, 0, R.id.tv_state));
        // getView with a null convertView inflates a fresh row rather than reusing the one on
        // screen; the click listeners it binds are what the test taps.
        LinearLayout games = list.getAdapter().getView(0, null, list).findViewById(R.id.games_panel);
        games.getChildAt(0).performClick();
        await(() -> "成功".equals(toast()));
        // Playing the first game of the first task adds 20 to the starting 860 points, giving 880.
        assertEquals(880, server.world().userById(1).score);
        // Same game a second time: the server refuses it and the page shows that refusal as a
        // toast.
        games.getChildAt(0).performClick();
        await(() -> "用户已经玩过这个游戏了".equals(toast()));

        GameGiftActivity gifts = start(GameGiftActivity.class, new Intent());
        AbsListView offered = gifts.findViewById(R.id.list_view);
        await(() -> rows(gifts, R.id.list_view) == 2);
        // Claiming gift 0 succeeds once; the second tap on the same row gets "礼包已经领取过", and gift 1
        // answers "礼包已经领取完".
        offered.getAdapter().getView(0, null, offered).findViewById(R.id.btn_get).performClick();
        await(() -> "领取成功".equals(toast()));
        offered.getAdapter().getView(0, null, offered).findViewById(R.id.btn_get).performClick();
        await(() -> "礼包已经领取过".equals(toast()));
        offered.getAdapter().getView(1, null, offered).findViewById(R.id.btn_get).performClick();
        await(() -> "礼包已经领取完".equals(toast()));
        // The "my gifts" tab reloads the same list view with only the one gift just claimed.
        gifts.findViewById(R.id.rb_my_gift).performClick();
        await(() -> rows(gifts, R.id.list_view) == 1);
        assertEquals("三消乐园新手礼包", row(gifts.findViewById(R.id.list_view), 0, R.id.tv_name));
    }
}
