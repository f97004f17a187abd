/*
 * Helpers for placing ad SDK banners: obtainSize gives layout params sized to a fixed aspect ratio
 * of the screen's shorter side, and obtainAdViewList turns banner entries whose URL contains
 * SSP_KEYWORD into AdView wrappers.
 */
package cc.galdavio.youyitong.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cc.galdavio.youyitong.model.AdViewEntity;
import cc.galdavio.youyitong.model.BannerEntity;

import com.baidu.mobads.AdView;

import java.util.ArrayList;
import java.util.List;

public class BaiduSSPUtil {

    public static final String SSP_KEYWORD = "baiduAd";//banner 链接中百度广告的标识

    //广告条宽高比
    public static final double SCALE20_3 = 20.0 / 3;
    public static final double SCALE7_3 = 7.0 / 3;
    public static final double SCALE2_1 = 2;
    public static final double SCALE3_2 = 1.5;


    public static RelativeLayout.LayoutParams obtainSize(Context context, double scale) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Using the shorter side gives the same width in portrait and landscape; for a 1080×1920
        // screen with SCALE20_3, height is 1080 / 6.67 = 162, so the params are 1080×162.
        int width = Math.min(dm.widthPixels, dm.heightPixels);
        int height = (int) (width / scale);
        return new RelativeLayout.LayoutParams(width, height);
    }

    public static List<AdViewEntity> obtainAdViewList(Context context, List<BannerEntity> banners) {
        List<AdViewEntity> list = new ArrayList<>();
        // The result has one entry per banner at the same index, with null for ordinary banners,
        // so callers can match positions between the two lists.
        for (int i = 0; i < banners.size(); i++) {
            BannerEntity bannerEntity = banners.get(i);
            if (bannerEntity.getUrl() != null && bannerEntity.getUrl().contains(SSP_KEYWORD)) {
                // The ad place id is the text after the first colon of the URL, up to the next
                // colon if there is one.
                String ADPlaceId = bannerEntity.getUrl().split(":")[1];
                AdView sspBanner = new AdView(context, ADPlaceId);
                list.add(new AdViewEntity(sspBanner));
            } else {
                list.add(null);
            }
        }
        return list;
    }
}
