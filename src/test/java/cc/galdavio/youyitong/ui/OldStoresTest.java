/*
 * Tests the older store-finding screens under Robolectric against a local StandInServer. It covers
 * browsing a chain brand to one of its stores, searching stores by keyword, listing a province's
 * cities and their stores, and a member recommending a new store. Each test starts the server and
 * droidparts' dependency provider, and screens built through start are destroyed in tearDown
 * before the server stops. Rows are read through the adapters rather than from laid-out children.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import cc.galdavio.youyitong.R;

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
import static org.junit.Assert.assertEquals;

/** The older version's store pages: chain brands and their stores, cities, store search, recommending a store. */
@RunWith(RobolectricTestRunner.class)
public class OldStoresTest {

    private StandInServer server;
    /**
     * Holds the controller of every screen started, for tearDown.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HomeTestKit.server();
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

    static String row(AbsListView list, int n, int id) {
        // Builds row n afresh through the adapter and reads the text of the view with the given id
        // inside it.
        return ((TextView) list.getAdapter().getView(n, null, list).findViewById(id)).getText().toString();
    }

    static int rows(Activity screen, int id) {
        AbsListView list = screen.findViewById(id);
        // Gives -1 while the list has no adapter yet, so a wait for a count is not met before the
        // data loads.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    @Test
    public void aBrandListsItsStoresAndAStoreOpensItsPage() throws Exception {
        ChainBrandActivity brands = start(ChainBrandActivity.class, new Intent());
        // The brand grid fills from the server with 3 brands.
        await(() -> rows(brands, R.id.grid_view) == 3);
        AbsListView grid = brands.findViewById(R.id.grid_view);
        assertEquals("星河电玩", row(grid, 0, R.id.tv_name));
        // An item click at position 0, with no view and id 0, starts the chain store screen for
        // that brand.
        grid.performItemClick(null, 0, 0);
        Intent chain = next(brands);
        assertEquals(ChainStoreActivity.class.getName(), HomeTestKit.screen(chain));

        ChainStoreActivity stores = start(ChainStoreActivity.class, chain);
        // The chain store page shows the brand's name straight from its intent and then loads the
        // brand's 2 stores.
        assertEquals("星河电玩", ((TextView) stores.findViewById(R.id.tv_brand_name)).getText().toString());
        await(() -> rows(stores, R.id.list_view) == 2);
        AbsListView list = stores.findViewById(R.id.list_view);
        assertEquals("星河电玩城（北京路店）", row(list, 1, R.id.tv_store_name));
        // Clicking the second store starts the store detail page for storeId 2.
        list.performItemClick(null, 1, 1);
        Intent store = next(stores);
        assertEquals(StoreDetailActivity.class.getName(), HomeTestKit.screen(store));
        assertEquals(2, store.getIntExtra("storeId", 0));
    }

    @Test
    public void aSearchWithoutMatchesSaysSoAndABlankOneAsksForAKeyword() throws Exception {
        SearchStoreActivity search = start(SearchStoreActivity.class, new Intent());
        search.findViewById(R.id.btn_search).performClick();
        // A blank keyword is refused at once with a toast, so no wait is needed.
        assertEquals("请输入搜索关键字", toast());
        ((EditText) search.findViewById(R.id.edt_keyword)).setText("火星");
        search.findViewById(R.id.btn_search).performClick();
        // A keyword with no matching store gets the empty-result toast once the search answers.
        await(() -> "搜索结果为空".equals(toast()));
        ((EditText) search.findViewById(R.id.edt_keyword)).setText("天河");
        search.findViewById(R.id.btn_search).performClick();
        // A keyword that matches one store lists one row.
        await(() -> rows(search, R.id.list_view) == 1);
    }

    @Test
    public void aProvinceListsItsCitiesWithStoresAndAMemberRecommendsAStore() throws Exception {
        // Province 440000 is passed in the intent, and its city list loads 2 cities.
        StoreCityActivity cities = start(StoreCityActivity.class, StoreCityActivity.getIntent(RuntimeEnvironment.getApplication(), 440000));
        await(() -> rows(cities, R.id.list_view) == 2);
        AbsListView list = cities.findViewById(R.id.list_view);
        assertEquals("广州市", row(list, 0, R.id.tv_name));
        // Row 0 shows the city's store count; row 1 carries the letter S of its section.
        assertEquals("3家门店", row(list, 0, R.id.tv_count));
        assertEquals("S", row(list, 1, R.id.tv_letter));
        list.performItemClick(null, 0, 0);
        // Clicking the first city opens its store list, which loads 3 stores, matching the count
        // shown.
        CityStoreActivity stores = start(CityStoreActivity.class, next(cities));
        await(() -> rows(stores, R.id.list_view) == 3);

        // User 1 logs in before the recommend page opens.
        HomeTestKit.login(server, 1);
        StoreRecommendActivity recommend = start(StoreRecommendActivity.class, new Intent());
        recommend.findViewById(R.id.btn_commit).performClick();
        // Submitting without a name is refused with a toast asking for the store's name.
        assertEquals("请输入商家名称", toast());
        ((EditText) recommend.findViewById(R.id.edt_name)).setText("新开电玩城");
        ((EditText) recommend.findViewById(R.id.edt_address)).setText("体育西路 1 号");
        recommend.findViewById(R.id.btn_commit).performClick();
        await(() -> "提交成功".equals(toast()));
        // After a successful submit the name field is cleared.
        assertEquals("", ((EditText) recommend.findViewById(R.id.edt_name)).getText().toString());
        // The server keeps the recommendation, with its name, as the first entry of
        // oldState.old2_recommendedStores.
        assertEquals("新开电玩城", server.world().section("oldState").getAsJsonArray("old2_recommendedStores")
                .get(0).getAsJsonObject().get("name").getAsString());
    }
}
