package cc.galdavio.youyitong.ui;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.droidparts.inner.reader.DependencyReader;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.Implements;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of the older version's pages share. */
public final class OldTestKit {

    /**
     * droidparts' system-service injection (the older adapters' layout inflater) loads
     * WallpaperManager, whose Robolectric shadow names a class SDK 35 lacks: this empty one stands
     * in, for every run (robolectric.properties: shadows=).
     */
    @Implements(WallpaperManager.class)
    public static class PlainWallpaperManager {
    }

    private OldTestKit() {
    }

    /**
     * The manifest entry by which droidparts finds the app's DependencyProvider (the older pages'
     * image fetcher and area list), and a new provider for the test.
     */
    public static void dependencies() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString("droidparts_dependency_provider", ".DependencyProvider");
        // droidparts keeps its provider for the process; each test's pages read their server's areas
        DependencyReader.tearDown();
    }

    /** Lets the page's requests to the local server come back before the test goes on. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Picks the store of data.json in the chooser as the older pages open it (no result asked for),
     * which makes it their current store, with the name, brand and logo the app keeps; gives the
     * main screen's start that follows.
     */
    public static Intent store(StandInServer server, int storeId) throws InterruptedException {
        ActivityController<ChooseStoreActivity> chooser = Robolectric.buildActivity(ChooseStoreActivity.class,
                ChooseStoreActivity.getIntent(RuntimeEnvironment.getApplication())).setup();
        RecyclerView list = chooser.get().findViewById(R.id.rcv_choose_store);
        HomeTestKit.await(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() > 0);
        ((TextView) chooser.get().findViewById(R.id.edt_search))
                .setText(server.world().find("stores", "store_id", storeId).get("store_name").getAsString());
        HomeTestKit.await(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1 && list.getChildCount() == 1);
        HomeTestKit.tap(list, 0);
        Intent main = HomeTestKit.next(chooser.get());
        chooser.pause().stop().destroy();
        return main;
    }
}
