/*
 * Handles taps on banner items. Each tapped model is cast to BannerEntity and, unless its URL
 * contains "baiduAd", passed with the stored Context to ADHelper to open its detail.
 */
package cc.galdavio.youyitong.listener;

import android.content.Context;
import android.view.View;

import cc.galdavio.youyitong.helper.ADHelper;
import cc.galdavio.youyitong.model.BannerEntity;

import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * banner点击事件
 */
public class CommonBannerClickListener implements BGABanner.Delegate {
    private Context ctx;

    public CommonBannerClickListener(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
        // The cast assumes the banner was filled with BannerEntity models; any other model type
        // throws ClassCastException here.
        BannerEntity bannerEntity = (BannerEntity) model;
        // A null URL still opens the detail; only URLs containing the marker are skipped.
        if (bannerEntity.getUrl() == null || !bannerEntity.getUrl().contains("baiduAd")) {
            ADHelper.goAdDetail(ctx, bannerEntity);
        }
    }
}
