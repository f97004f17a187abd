package cc.galdavio.youyitong.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.event.LaunchAdEvent;
import cc.galdavio.youyitong.manager.AreaManager;
import cc.galdavio.youyitong.manager.YYBCacheManager;
import cc.galdavio.youyitong.model.BannerEntity;
import cc.galdavio.youyitong.model.ServiceCityEntity;

import com.dorsaro.fastlibs.log.L;
import com.dorsaro.fastlibs.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 启动时在后台初始化：缓存启动广告、服务城市列表和旧版资料页的地区列表
 * When the launch ad request has ended, either way, LaunchAdEvent(LAUNCH_AD) is posted, so a
 * launch screen that found no cached ad can go on.
 */
public class InitializeService extends IntentService {

    /**
     * adData type asked for the launch ad. The app asks type 1 for the home banners and type 3 for
     * a store's banners; the type the server keeps the launch ad under is not named in this tree,
     * and 2 is the one the other calls leave free.
     */
    private static final int AD_TYPE_LAUNCH = 2;
    /**
     * platform as the app's other adData calls send it.
     */
    private static final int AD_PLATFORM = 2;

    public InitializeService() {
        super("InitializeService");
    }

    public static void start(Context context) {
        context.startService(new Intent(context, InitializeService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The launch screen may be waiting for the ad, so it goes first.
        loadLaunchAd();
        loadServiceCitys();
        AreaManager.fetch(this);
    }

    private void loadServiceCitys() {
        try {
            BaseListResult<ServiceCityEntity> result = RetrofitWrapper.getInstance().create(ApiInterface.class)
                    .getOpenRegions()
                    .map(new HttpResultFunc<BaseListResult<ServiceCityEntity>>())
                    .toBlocking().first();
            if (result.getData() != null) {
                UserCenter.getInstance().setServiceCitys(result.getData());
            }
        } catch (Exception e) {
            L.e("service citys: " + e.getMessage());
        }
    }

    /**
     * The first ad of the answer is cached; an empty answer clears the cache. A failed request
     * keeps the ad cached before.
     */
    private void loadLaunchAd() {
        try {
            BaseListResult<BannerEntity> result = RetrofitWrapper.getInstance().create(ApiInterface.class)
                    .getAds(AD_TYPE_LAUNCH, AppUtils.getAppInfo(this).getVersionName(), AD_PLATFORM)
                    .map(new HttpResultFunc<BaseListResult<BannerEntity>>())
                    .toBlocking().first();
            List<BannerEntity> ads = result.getData();
            YYBCacheManager.saveLaunchAd(ads != null && !ads.isEmpty() ? ads.get(0) : null);
        } catch (Exception e) {
            L.e("launch ad: " + e.getMessage());
        }
        EventBus.getDefault().post(new LaunchAdEvent(LaunchAdEvent.LAUNCH_AD));
    }
}
