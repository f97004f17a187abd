/*
 * A run starts with locationOnce, which resets the shared state and then either starts an AMap
 * client or goes to locateBySystem. AMap's callback is moved to the main thread, and a failed AMap
 * fix falls back to the system path. Every result leaves through success or failed, which call
 * finish first. finish raises the finished flag, cancels the timeout, unregisters the system
 * listeners and releases the AMap client, so a late callback finds the flag set and stops.
 * lastLocatoin is separate and synchronous: it only reads cached fixes and never starts a run.
 */
package cc.galdavio.youyitong.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorsaro.fastlibs.log.L;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates the device once. When the app declares its AMap key (meta-data AMAP_KEY), the AMap
 * location client is asked first (it also gives the city and its code). Without a key, or when
 * AMap gives no fix, the fix comes from Android's LocationManager: the newest known location of an
 * enabled provider, else the first update of one within LOCATION_TIMEOUT_MILLIS.
 * The listener is called once, on the main thread.
 */
public class LocationHelper {

    /** The manifest meta-data holding the AMap key; AMap's client gives no fix without it. */
    private static final String AMAP_KEY = "com.amap.api.v2.apikey";

    /** How long the LocationManager fallback waits for an update. */
    private static final long LOCATION_TIMEOUT_MILLIS = 15000;

    /**
     * The application context when there is one, so the helper holds no activity.
     */
    private Context context;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only while an AMap request runs; releaseAMap sets it back to null.
     */
    private AMapLocationClient aMapClient;
    private LocationListener listener;
    /**
     * The system listeners that locateBySystem registered; finish unregisters and clears them.
     */
    private final List<android.location.LocationListener> systemListeners = new ArrayList<>();
    /**
     * Set by finish; the AMap callback, each system listener and the timeout check it so they drop
     * results that come after the run ended.
     */
    private boolean finished;

    public LocationHelper(Context context) {
        // getApplicationContext can return null for some contexts, hence the fallback to the
        // context itself.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void locationOnce(LocationListener locationListener) {
        this.listener = locationListener;
        // Reset so the same helper can run again after an earlier result.
        this.finished = false;
        if (!hasAMapKey()) {
            locateBySystem();
            return;
        }
        try {
            aMapClient = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One high-accuracy fix with address data, so the city and ad code get filled.
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            aMapClient.setLocationOption(option);
            aMapClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(final AMapLocation location) {
                    // AMap may call back on another thread, and onAMapLocation touches shared
                    // state and the listener, so it runs on the main thread.
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            onAMapLocation(location);
                        }
                    });
                }
            });
            aMapClient.startLocation();
        } catch (Throwable e) {
            L.e("AMap location unavailable: " + e);
            releaseAMap();
            locateBySystem();
        }
    }

    /**
     * The last location known without locating again: AMap's, else the newest of Android's
     * providers; null when there is none.
     */
    public LocationEntity lastLocatoin() {
        if (hasAMapKey()) {
            AMapLocationClient client = aMapClient;
            try {
                // A temporary client is built when no run owns one; the finally block destroys
                // only that temporary client and leaves a running aMapClient alone.
                if (client == null) {
                    client = new AMapLocationClient(context);
                }
                AMapLocation location = client.getLastKnownLocation();
                // An AMap fix that carries an error code is skipped, and the system's newest fix
                // is tried next.
                if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    return toEntity(location);
                }
            } catch (Throwable e) {
                L.e("AMap last location unavailable: " + e);
            } finally {
                if (client != null && client != aMapClient) {
                    client.onDestroy();
                }
            }
        }
        Location location = lastSystemLocation();
        return location == null ? null : toEntity(location);
    }

    private boolean hasAMapKey() {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // An empty key value counts as no key.
            return info.metaData != null && !TextUtils.isEmpty(info.metaData.getString(AMAP_KEY));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void onAMapLocation(AMapLocation location) {
        // The client is released in every case, since only one fix was asked for.
        releaseAMap();
        if (finished) {
            return;
        }
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            success(toEntity(location));
        } else {
            L.e("AMap gave no location: " + (location == null ? null : location.getErrorInfo()));
            locateBySystem();
        }
    }

    private void locateBySystem() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            failed("定位失败");
            return;
        }
        // A known fix answers at once, without waiting for updates.
        Location last = lastSystemLocation();
        if (last != null) {
            success(toEntity(last));
            return;
        }
        List<String> providers;
        try {
            providers = manager.getProviders(true);
        } catch (SecurityException e) {
            failed("没有定位权限");
            return;
        }
        for (String provider : providers) {
            // The passive provider only relays fixes that others request, so no listener is
            // registered on it.
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                continue;
            }
            android.location.LocationListener systemListener = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // All providers report to the same guard: the first fix wins, and finish
                    // removes the rest.
                    if (!finished) {
                        success(toEntity(location));
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            try {
                // A minimum time and distance of 0 ask for the first update as soon as possible,
                // delivered on the main looper like the rest of the state changes.
                manager.requestLocationUpdates(provider, 0, 0, systemListener, Looper.getMainLooper());
                // Added only after registration succeeds, so finish removes only listeners the
                // manager holds.
                systemListeners.add(systemListener);
            } catch (SecurityException | IllegalArgumentException e) {
                L.e("location provider " + provider + ": " + e);
            }
        }
        // Either no provider could be registered or only the passive one is enabled, so the run
        // fails now instead of waiting for the timeout.
        if (systemListeners.isEmpty()) {
            failed("定位失败");
            return;
        }
        // If no fix arrives within 15000 ms the run fails; finish removes this callback when a fix
        // comes first.
        mainHandler.postDelayed(timeout, LOCATION_TIMEOUT_MILLIS);
    }

    /**
     * A single field instance, so removeCallbacks in finish can cancel exactly this post.
     */
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (!finished) {
                failed("定位超时");
            }
        }
    };

    private Location lastSystemLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the newest fix by time: fixes timed 1000 and 5000 ms give the 5000 one,
                // and on a tie the strict comparison keeps the first provider's fix.
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            // Missing permission counts as no known location.
            return null;
        }
        return newest;
    }

    private void success(LocationEntity entity) {
        // finish runs before the listener, so a listener that calls locationOnce again starts from
        // cleaned state.
        finish();
        if (listener != null) {
            listener.locationSuccess(entity);
        }
    }

    private void failed(String message) {
        finish();
        if (listener != null) {
            listener.locationFailed(message);
        }
    }

    private void finish() {
        // The flag goes up first, so callbacks already queued on the main thread drop out.
        finished = true;
        mainHandler.removeCallbacks(timeout);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            for (android.location.LocationListener systemListener : systemListeners) {
                manager.removeUpdates(systemListener);
            }
        }
        // Cleared so the next run starts with an empty list, which the isEmpty check in
        // locateBySystem relies on.
        systemListeners.clear();
        releaseAMap();
    }

    private void releaseAMap() {
        if (aMapClient != null) {
            // Errors while stopping are only logged, and aMapClient is nulled either way.
            try {
                aMapClient.stopLocation();
                aMapClient.onDestroy();
            } catch (Throwable e) {
                L.e("AMap location client: " + e);
            }
            aMapClient = null;
        }
    }

    private static LocationEntity toEntity(AMapLocation location) {
        // An empty city or ad code becomes null, as LocationEntity expects when there is none.
        return new LocationEntity(location.getLatitude(), location.getLongitude(),
                TextUtils.isEmpty(location.getCity()) ? null : location.getCity(),
                TextUtils.isEmpty(location.getAdCode()) ? null : location.getAdCode());
    }

    private static LocationEntity toEntity(Location location) {
        // A system fix carries no city or code.
        return new LocationEntity(location.getLatitude(), location.getLongitude(), null, null);
    }

    private void runOnMain(Runnable runnable) {
        // Runs inline on the main thread and posts otherwise, so the order of calls from the main
        // thread is kept.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public interface LocationListener {
        void locationSuccess(LocationEntity locationEntity);

        void locationFailed(String message);
    }
}
