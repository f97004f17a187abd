/*
 * Robolectric tests cover choosing a city, the activities nearby, a store's activities and news,
 * and the web pages they open, with the AMap client shadowed so the located city is set by
 * locateAt. The test object subscribes itself to the default greenrobot EventBus in start and
 * counts each ChangeCityEvent in cityEvents. stop unsubscribes it, logs out and stops the server.
 * Lists are checked through RecyclerView children and adapter counts, and web pages through the
 * WebView URL and the server's view counters.
 */
package cc.galdavio.youyitong.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.event.ChangeCityEvent;

import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;
import standin.World;

import static cc.galdavio.youyitong.ui.HomeTestKit.await;
import static cc.galdavio.youyitong.ui.HomeTestKit.opens;
import static cc.galdavio.youyitong.ui.HomeTestKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Changing the city; the activities near by, a store's activities and news, and their web pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTestKit.ShadowAMapClient.class)
public class CityAndActivitiesTest {

    private StandInServer server;
    /**
     * JUnit builds a new test instance for each test method, so the count starts from zero in
     * every test.
     */
    private int cityEvents;

    @Subscribe
    public void onEvent(ChangeCityEvent event) {
        cityEvents++;
    }

    @Before
    public void start() throws Exception {
        server = HomeTestKit.server();
        // The test is registered before any screen starts, so every city change gets counted.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        // The user center is a singleton that outlives each test, so its session is cleared here.
        UserCenter.getInstance().logout();
        server.stop();
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aCityIsChosenFromTheListBySearchOrAsTheLocatedOne() throws Exception {
        // The location is fixed before the screen is built so the header shows the located city.
        HomeTestKit.ShadowAMapClient.locateAt("佛山市", "440604");
        ChangeCityActivity change = Robolectric.buildActivity(ChangeCityActivity.class).setup().get();
        RecyclerView list = change.findViewById(R.id.recycler_view);
        // the header, 热门城市 with the 3 hot cities, 所有城市 with all 4
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("热门城市", text(list.getChildAt(1), R.id.tv_section_name));
        assertEquals("佛山市", text(list.getChildAt(0), R.id.tv_location_city));
        ((EditText) change.findViewById(R.id.edt_search)).setText("sz");
        assertEquals(1, list.getAdapter().getItemCount());
        // The main looper is drained so the filtered list is laid out before its only item is
        // tapped.
        ShadowLooper.idleMainLooper();
        tap(list, 0);
        assertEquals("深圳市", UserCenter.getInstance().getCurrentCity().getRegion_name());
        // A single tap sets the current city, posts exactly one event and closes the screen.
        assertEquals(1, cityEvents);
        assertTrue(change.isFinishing());

        change = Robolectric.buildActivity(ChangeCityActivity.class).setup().get();
        change.findViewById(R.id.ll_location_city).performClick();
        // Tapping the located city on a second screen sets the city by its id and posts the second
        // event.
        assertEquals(2011, UserCenter.getInstance().getCurrentCity().getRegion_id());
        assertEquals(2, cityEvents);
    }

    @Test
    public void anActivityNearByOpensItsPageWhichCountsTheView() throws Exception {
        NearActivityActivity near = Robolectric.buildActivity(NearActivityActivity.class).setup().get();
        final RecyclerView list = near.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() == 3);
        assertEquals("极速赛车挑战赛", text(list.getChildAt(0), R.id.tv_name));
        // The view count of the first activity reads 320 before it is opened.
        assertEquals("320", text(list.getChildAt(0), R.id.tv_look_count));
        Intent page = opens(near, "web_detail", () -> tap(list, 0));
        WebDetailActivity detail = Robolectric.buildActivity(WebDetailActivity.class, page).setup().get();
        assertEquals("极速赛车挑战赛", ((TextView) detail.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // The page URL is the server's base URL followed by the activity's path with its id, 1.
        assertEquals(server.baseUrl() + "page/activity/1", ((WebView) detail.findViewById(R.id.web_view)).getUrl());
        // Opening the page raises the view count to 321 both in the list row and in the server's
        // row.
        await(() -> "321".equals(text(list.getChildAt(0), R.id.tv_look_count)));
        assertEquals(321, World.num(server.world().find("activities", "id", 1), "views"));
    }

    @Test
    public void aSecondPageOfActivitiesIsAddedOnce() throws Exception {
        // Twenty deep copies of activity 1, with ids 101 to 120, bring the total to 23. Each copy
        // is separate, so changing one leaves the others alone.
        for (int id = 101; id <= 120; id++) {
            JsonObject copy = server.world().find("activities", "id", 1).deepCopy();
            copy.addProperty("id", id);
            server.world().rows("activities").add(copy);
        }
        NearActivityActivity near = Robolectric.buildActivity(NearActivityActivity.class).setup().get();
        final RecyclerView list = near.findViewById(R.id.recycler_view);
        // The first page holds 20 items.
        await(() -> list.getAdapter().getItemCount() == 20);
        // Loading more is triggered by calling the refresh layout callback directly; the layout
        // argument is not needed here.
        near.onBGARefreshLayoutBeginLoadingMore(null);
        await(() -> list.getAdapter().getItemCount() != 20);
        // The second page adds the remaining 3 and nothing twice, giving 23.
        assertEquals(23, list.getAdapter().getItemCount());
    }

    @Test
    public void aStoresNewsOpenInTheWebPage() throws Exception {
        Intent intent = new Intent().putExtra("storeId", "1");
        ActivityInformationActivity news = Robolectric.buildActivity(ActivityInformationActivity.class, intent).setup().get();
        final RecyclerView list = news.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() == 3);
        // Tapping row 1 opens the web detail with the news title and that item's page URL.
        Intent page = opens(news, "web_detail", () -> tap(list, 1));
        assertEquals("资讯详细", page.getStringExtra("title"));
        assertEquals(server.baseUrl() + "page/activity/2", page.getStringExtra("url"));
        intent = new Intent().putExtra("link", server.baseUrl() + "page/news/1");
        // The news detail loads the link extra straight into its WebView.
        ActivityInfomationDetailActivity info = Robolectric.buildActivity(ActivityInfomationDetailActivity.class, intent).setup().get();
        assertEquals(server.baseUrl() + "page/news/1", ((WebView) info.findViewById(R.id.web_view)).getUrl());
    }

    @Test
    public void theActivityPageCountsItsViews() throws Exception {
        Intent intent = new Intent().putExtra("id", "2").putExtra("title", "周末双倍积分")
                .putExtra("url", server.baseUrl() + "page/activity/2");
        ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
        assertEquals("周末双倍积分", ((TextView) detail.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals(server.baseUrl() + "page/activity/2", ((WebView) detail.findViewById(R.id.web_view)).getUrl());
        // Opening the page is enough to make the server's view count for activity 2 reach 151.
        await(() -> World.num(server.world().find("activities", "id", 2), "views") == 151);
    }
}
