/*
 * Wraps one Baidu AdView with a boolean flag, false until setUse changes it, marking whether that
 * view is in use.
 */
package cc.galdavio.youyitong.model;

import com.baidu.mobads.AdView;

/**
 * 百度广告展示实体
 */
public class AdViewEntity {
    private AdView adView;
    private boolean isUse = false;

    public AdViewEntity(AdView adView) {
        this.adView = adView;
    }

    public boolean isUse() {
        return isUse;
    }

    public void setUse(boolean use) {
        isUse = use;
    }

    public AdView getAdView() {
        return adView;
    }

    public void setAdView(AdView adView) {
        this.adView = adView;
    }
}
