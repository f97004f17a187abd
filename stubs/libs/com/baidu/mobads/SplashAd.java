// Stand-in for the Baidu mobile ads SDK (com.baidu.mobads), which no registry serves; written for this project.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * A splash ad that shows no ad: it puts nothing into the parent and reports onAdFailed on the main
 * thread, so the caller's own fallback runs.
 */
public class SplashAd {

    public SplashAd(Context context, ViewGroup adsParent, final SplashAdListener listener, String adPlaceId, boolean canClick) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no ad: this build has no ad SDK");
            }
        });
    }
}
