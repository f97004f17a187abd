// Stand-in for the Baidu mobile ads SDK (com.baidu.mobads), which no registry serves; written for this project.
package com.baidu.mobads;

/**
 * Callbacks of a SplashAd. The stand-in SplashAd only ever calls onAdFailed.
 */
public interface SplashAdListener {
    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();
}
