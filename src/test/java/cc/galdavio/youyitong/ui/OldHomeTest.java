/*
 * Drives the store home page, the "more" page and the screens they open under Robolectric, against
 * a StandInServer created per test with user 1 logged in and store 1 chosen. start records each
 * controller so that tearDown can pause, stop and destroy it before the server stops. The count
 * helpers return -1 while a list has no adapter, so an await polling them keeps waiting instead of
 * throwing. A tap that navigates is checked through the next started intent from HomeTestKit.next,
 * server effects through server.world(), and a mid-test store switch through OldTestKit.store.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cc.galdavio.youyitong.AppContext;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.BannerItemEntity;
import cc.galdavio.youyitong.ui.fragment.StorePackageFragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static cc.galdavio.youyitong.ui.HomeTestKit.await;
import static cc.galdavio.youyitong.ui.HomeTestKit.next;
import static cc.galdavio.youyitong.ui.HomeTestKit.screen;
import static cc.galdavio.youyitong.ui.HomeTestKit.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's store home and "more" page, and the pages only they open (user 1 小明, store 1). */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {

    /**
     * Created in setUp and stopped in tearDown, so each test works against its own server
     * instance.
     */
    private StandInServer server;
    /**
     * Controllers of every screen opened through start, unwound in tearDown.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The server is created first because login and store selection both take it.
        server = HomeTestKit.server();
        OldTestKit.dependencies();
        HomeTestKit.login(server, 1);
        OldTestKit.store(server, 1);
    }

    @After
    public void tearDown() {
        // Each screen is unwound before the server it talks to is stopped.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * setup takes the activity through create, start and resume, so its first requests have been
     * sent on return.
     */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        started.add(c);
        return c.get();
    }

    /**
     * Opens a screen with an empty intent, for pages that need no extras.
     */
    private <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * -1 while no adapter is attached keeps "not loaded yet" apart from an empty list of 0, so a
     * wait for a row count cannot pass before loading.
     */
    private static int count(AbsListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /**
     * Finds the AbsListView by id and applies the adapter-aware count above.
     */
    private static int count(Activity screen, int id) {
        return count((AbsListView) screen.findViewById(id));
    }

    @Test
    public void theStoreHomeShowsWhatTheStoreSwitchedOn() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        // Waiting for the sixth button's label means the store's switched-on buttons have loaded
        // before anything else is checked.
        await(() -> "消息中心".equals(text(home, R.id.tv_name6)));
        assertEquals("星河电玩", text(home, R.id.tv_title_brand_name));
        assertEquals("星河电玩城（天河店）", text(home, R.id.tv_title_store_name));
        // The logo path from the store data is resolved against the server's base URL, giving
        // baseUrl plus "img/store/1.png".
        assertEquals(server.baseUrl() + "img/store/1.png", AppContext.getInstance().getCurrentStoreInfoModel().logo);
        // the first six switched-on buttons, in their fixed order
        String[] names = {"新机推荐", "我的礼品", "我的积分", "在线签到", "我的套餐", "消息中心"};
        // Parallel to names: ids[i] must show names[i], so both arrays keep the same order and
        // length of six.
        int[] ids = {R.id.tv_name1, R.id.tv_name2, R.id.tv_name3, R.id.tv_name4, R.id.tv_name5, R.id.tv_name6};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(names[i], text(home, ids[i]));
        }
        // These counts are read without await; they are expected to be filled by the time the
        // buttons are.
        assertEquals(2, count(home, R.id.grid_view_package));
        assertEquals(2, count(home, R.id.grid_view_gifts));
        assertEquals(2, count(home, R.id.grid_view_gift));
        assertEquals(1, count(home, R.id.grid_view_goods));
        assertEquals(1, count(home, R.id.activity_message_list_view));
        assertEquals(View.VISIBLE, home.findViewById(R.id.seckill_panel).getVisibility());
        // The banner list and taskScore2 arrive separately from the buttons, so both are polled
        // until non-null.
        await(() -> AppContext.getInstance().bannerList != null && AppContext.getInstance().taskScore2 != null);
        assertEquals(2, AppContext.getInstance().bannerList.indexList.size());
        assertEquals(20, AppContext.getInstance().taskScore2.profile);

        home.findViewById(R.id.ll_button_4).performClick();
        // Button 4 holds "在线签到", the fourth name above, and opens the online sign-in page.
        assertEquals(OnlineSignInActivity.class.getName(), screen(next(home)));
        ListView articles = home.findViewById(R.id.activity_message_list_view);
        articles.performItemClick(null, 0, 0);
        // Row 0 of the article list passes article id 1 under "extra_article_id".
        assertEquals(1, next(home).getIntExtra("extra_article_id", 0));
        home.findViewById(R.id.rl_scene_task).performClick();
        assertEquals(SceneTaskActivity.class.getName(), screen(next(home)));
        home.findViewById(R.id.tv_task_more).performClick();
        assertEquals(TaskActivity.class.getName(), screen(next(home)));
        // a banner opens its detail
        View banner = ((android.view.ViewGroup) ((android.view.ViewGroup) home.findViewById(R.id.banner_view)).getChildAt(0)).getChildAt(0);
        banner.performClick();
        Intent detail = next(home);
        assertEquals(BannerDetailActivity.class.getName(), screen(detail));
        // The detail intent carries the whole banner entity as a Serializable, checked here by
        // bannerId 1.
        assertEquals(1, ((BannerItemEntity) detail.getSerializableExtra(BannerDetailActivity.EXTRA_BANNER_ITEM)).bannerId);
    }

    @Test
    public void aStoreWithoutTasksShowsItsFewButtonsAndKeepsTheTasksClosed() throws Exception {
        HomeActivity old = start(HomeActivity.class);
        // "Change store" only opens the chooser; the switch itself is done through
        // OldTestKit.store below.
        old.findViewById(R.id.old_change_store).performClick();
        assertEquals(ChooseStoreActivity.class.getName(), screen(next(old)));
        // After switching to store 2, OldTestKit.store returns the MainActivity intent; masking
        // the flags isolates FLAG_ACTIVITY_CLEAR_TASK, which has to be set.
        Intent main = OldTestKit.store(server, 2);
        assertEquals(MainActivity.class.getName(), screen(main));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A new home page is opened because the first one was built for store 1.
        HomeActivity home = start(HomeActivity.class);
        await(() -> "我的积分".equals(text(home, R.id.tv_name2)));
        assertEquals("星河电玩城（北京路店）", text(home, R.id.tv_title_store_name));
        assertEquals("打印照片", text(home, R.id.tv_name1));
        // INVISIBLE keeps button 3's slot in the row while hiding it, whereas the package panel is
        // GONE and takes no space.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.ll_button_3).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.package_panel).getVisibility());
        home.findViewById(R.id.rl_online_signin_task).performClick();
        // Read without await, so the "暂未开放" toast is shown synchronously on the tap, with no
        // server call.
        assertEquals("暂未开放", toast());
        home.findViewById(R.id.ll_button_1).performClick();
        Intent print = next(home);
        // Button 1 now holds "打印照片", and its intent carries the store name shown on the print
        // page.
        PrintPictureActivity page = start(PrintPictureActivity.class, print);
        assertEquals("星河电玩城（北京路店）", text(page, R.id.tv_store_name));
        assertEquals("到星河电玩城（北京路店）的照片打印机，用手机连接打印机的无线网络，选择照片即可打印。", text(page, R.id.tv_description));
    }

    @Test
    public void onlineSignInOnceADayForTheStoresPoints() throws Exception {
        // Reads the score first, so the +2 check holds whatever points user 1 starts with.
        int score = server.world().userById(1).score;
        OnlineSignInActivity page = start(OnlineSignInActivity.class);
        // The month's sign-in count starts at 0 and reads 1 after one successful sign-in.
        await(() -> "本月已签到0天".equals(text(page, R.id.tv_sign_count)));
        page.findViewById(R.id.btn_sign_in).performClick();
        await(() -> "本月已签到1天".equals(text(page, R.id.tv_sign_count)));
        assertEquals(score + 2, server.world().userById(1).score);
        // A second sign-in on the same day is refused with the "今天已经签到过" toast.
        page.findViewById(R.id.btn_sign_in).performClick();
        await(() -> "今天已经签到过".equals(toast()));
    }

    @Test
    public void articlesOfACategoryAndTheirDetail() throws Exception {
        // The default intent lists store articles (two rows); the knowledge intent lists a single
        // article.
        ArticleActivity list = start(ArticleActivity.class, ArticleActivity.getActivityIntent(AppContext.getInstance()));
        await(() -> count(list.getListView()) == 2);
        assertEquals("天河店周年庆", text(list, R.id.tv_title));
        ArticleActivity knowledge = start(ArticleActivity.class, ArticleActivity.getKnowledgeIntent(AppContext.getInstance()));
        await(() -> count(knowledge.getListView()) == 1);
        knowledge.getListView().performItemClick(null, 0, 0);
        ArticleDetailActivity detail = start(ArticleDetailActivity.class, next(knowledge));
        await(() -> "抓娃娃小知识".equals(text(detail, R.id.old_title_text)));
        detail.findViewById(R.id.old_title_share).performClick();
        await(() -> "分享服务不可用".equals(toast()));
        // Article id 99 does not exist, so the page reports "资讯不存在" as a toast.
        ArticleDetailActivity missing = start(ArticleDetailActivity.class, ArticleDetailActivity.getIntent(AppContext.getInstance(), 99));
        await(() -> "资讯不存在".equals(toast()));
    }

    @Test
    public void theStoresTaskPartyAndPackagePages() throws Exception {
        SceneTaskActivity tasks = start(SceneTaskActivity.class);
        await(() -> count(tasks.getListView()) == 2);
        // Inflates row 0 with a null convertView so its name and completed mark can be read
        // directly.
        View first = tasks.getListView().getAdapter().getView(0, null, tasks.getListView());
        assertEquals("周末跳舞机挑战赛", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_complate).getVisibility());
        tasks.getListView().performItemClick(null, 0, 0);
        SceneTaskDetailActivity task = start(SceneTaskDetailActivity.class, next(tasks));
        await(() -> "周末跳舞机挑战赛".equals(text(task, R.id.old_title_text)));
        // Robolectric's WebView shadow keeps the last loadDataWithBaseURL call, so the task's
        // place, points and rule are checked in the HTML the page built.
        String html = shadowOf(task.<WebView>findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("天河店 3 楼舞台") && html.contains("50积分") && html.contains("完成一曲 S 评价即可获得积分"));
        PartyReservationActivity party = start(PartyReservationActivity.class);
        await(() -> text(party, R.id.tv_contact).contains("020-38880001"));
        PackageActivity packages = start(PackageActivity.class);
        Fragment fragment = packages.getSupportFragmentManager().findFragmentById(R.id.content_view);
        // The package grid lives in StorePackageFragment inside content_view, so the count is read
        // from the fragment's grid view.
        await(() -> count(((StorePackageFragment) fragment).getGridView()) == 2);
        // Switching to store 2 before opening a second reservation page makes it report that the
        // store has party booking turned off.
        OldTestKit.store(server, 2);
        PartyReservationActivity none = start(PartyReservationActivity.class);
        await(() -> "门店没有开启派对预定功能".equals(toast()));
    }

    @Test
    public void theMorePageOpensItsSections() throws Exception {
        MoreActivity more = start(MoreActivity.class);
        assertEquals("星河电玩城（天河店）", text(more, R.id.tv_title_store_name));
        // Clicks start only after timeLineStatus has loaded.
        await(() -> AppContext.getInstance().timeLineStatus != null);
        // Parallel to pages: tapping rows[i] must start pages[i], so both arrays keep the same
        // order and length.
        int[] rows = {R.id.tv_knowledge, R.id.tv_feedback, R.id.tv_setting, R.id.tv_yaoyao, R.id.tv_circle, R.id.tv_store_recommend};
        Class<?>[] pages = {ArticleActivity.class, FeedbackActivity.class, SettingActivity.class, ShakeActivity.class,
                CircleActivity.class, StoreRecommendActivity.class};
        for (int i = 0; i < rows.length; i++) {
            more.findViewById(rows[i]).performClick();
            assertEquals(pages[i].getName(), screen(next(more)));
        }
        more.findViewById(R.id.tv_store).performClick();
        // The store row opens an ACTION_VIEW intent and not one of the app's own pages.
        assertEquals(Intent.ACTION_VIEW, next(more).getAction());
    }

    @Test
    public void feedbackGoesToTheCurrentStore() throws Exception {
        FeedbackActivity page = start(FeedbackActivity.class);
        // An empty submit is stopped before any request, so the "请输入反馈内容" toast is checked without
        // await.
        page.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入反馈内容", toast());
        ((EditText) page.findViewById(R.id.edt_content)).setText("娃娃机爪子太松");
        ((EditText) page.findViewById(R.id.edt_contact)).setText("13800000001");
        page.findViewById(R.id.btn_commit).performClick();
        // The page finishes itself once the server has accepted the feedback.
        await(page::isFinishing);
        // Submitted feedback is stored under the "oldState" section's feedback array; index 0 is
        // the first entry.
        JsonObject sent = server.world().section("oldState").getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals(1, sent.get("storeId").getAsInt());
        assertEquals("娃娃机爪子太松", sent.get("content").getAsString());
        // Only the presence of contact is checked, not its stored form.
        assertNotNull(sent.get("contact"));
    }
}
