package cc.galdavio.youyitong.ui;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import cc.galdavio.youyitong.AppContext;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.model.StoreInfoModel;

import com.google.gson.JsonObject;

import org.droidparts.inner.reader.DependencyReader;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.Implements;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of the older version's pages share. */
public final class OldTestKit {

    /**
     * droidparts' system-service injection (the older adapters' layout inflater) loads
     * WallpaperManager, whose Robolectric shadow names a class SDK 35 lacks: this empty one stands
     * in (@Config(shadows = OldTestKit.PlainWallpaperManager.class)).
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

    /** Makes the store of data.json the current store of the older pages, with its name, brand and logo. */
    public static StoreInfoModel store(StandInServer server, int storeId) {
        UserCenter.getInstance().setLastStoreId(storeId);
        JsonObject row = server.world().find("stores", "store_id", storeId);
        StoreInfoModel store = AppContext.getInstance().getCurrentStoreInfoModel();
        store.name = row.get("store_name").getAsString();
        store.brandName = row.get("brand_name").getAsString();
        store.logo = server.baseUrl() + row.get("store_logo").getAsString();
        return store;
    }
}
