package cc.galdavio.youyitong;

import android.util.Log;

import com.dorsaro.fastlibs.BaseApplication;

/**
 * The Application. On create it loads the route table, which hands itself to Router when its
 * class is initialized.
 */
public class AppContext extends BaseApplication {

    private static final String TAG = "AppContext";
    private static final String ROUTER_INITIALIZER = "com.rallaria.router.AptRouterInitializer";

    public static AppContext getInstance() {
        return (AppContext) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadRouterTable();
    }

    /**
     * Loading the class by name runs its static block, which registers the table with Router. A
     * build without the class runs on with an empty table: route keys then open nothing.
     */
    private void loadRouterTable() {
        try {
            Class.forName(ROUTER_INITIALIZER);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, ROUTER_INITIALIZER + " is not in this build, so no route is registered");
        }
    }
}
