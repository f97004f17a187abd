/*
 * Collects typed extras in one Bundle and turns them into an Intent for the Activity class that
 * Router holds under this helper's key. Subclasses fix the key in their constructor and may add
 * named setters. Both start paths build through getIntent, so they share the same lookup and the
 * same extras.
 */
package com.rallaria.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the screen helpers: collects extras and opens the Activity registered for the route key.
 * When no Activity is registered for the key, nothing is started.
 */
public class ActivityHelper {
    private final String key;
    /**
     * Shared by every start call, so extras put once go with each later Intent; putting a name
     * again overwrites its earlier value.
     */
    private final Bundle extras = new Bundle();

    public ActivityHelper(String key) {
        this.key = key;
    }

    public void put(String name, int value) {
        extras.putInt(name, value);
    }

    public void put(String name, double value) {
        extras.putDouble(name, value);
    }

    public void put(String name, boolean value) {
        extras.putBoolean(name, value);
    }

    public void put(String name, String value) {
        extras.putString(name, value);
    }

    public void start(Context context) {
        Intent intent = getIntent(context);
        if (intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            // A Context that is not an Activity has no task to launch into, so Android requires
            // the new-task flag there.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startForResult(Activity activity, int requestCode) {
        Intent intent = getIntent(activity);
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private Intent getIntent(Context context) {
        Class<? extends Activity> cls = Router.getActivityClass(key);
        if (cls == null) {
            return null;
        }
        Intent intent = new Intent(context, cls);
        intent.putExtras(extras);
        return intent;
    }
}
