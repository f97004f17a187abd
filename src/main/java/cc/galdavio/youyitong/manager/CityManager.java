/*
 * Compares the device's located city with the user's current city and, when their regions differ,
 * offers to switch. currentCityIsLocalCity requests one location fix. On success it reduces both
 * codes to a region by zeroing their last two digits and reads the check flag from
 * YYBCacheManager. It then finds the located region among UserCenter's service cities through
 * getServiceCity. Either dialog button saves the flag as false, so once the user answers the
 * prompt it stops appearing; choosing to switch also stores the new city and posts a
 * ChangeCityEvent.
 */
package cc.galdavio.youyitong.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.event.ChangeCityEvent;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.helper.DialogHelper;
import cc.galdavio.youyitong.helper.LocationEntity;
import cc.galdavio.youyitong.helper.LocationHelper;
import cc.galdavio.youyitong.model.ServiceCityEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 城市管理器
 */
public class CityManager {
    /**
     * Created on the first call to newInstance and reused afterwards; the static methods below do
     * not use it.
     */
    public static CityManager instance;

    private CityManager() {
    }

    public static CityManager newInstance() {
        if (instance == null) {
            instance = new CityManager();
        }
        return instance;
    }

    /**
     * 当前城市是否是定位城市
     */
    public static void currentCityIsLocalCity(Context ctx) {
        LocationHelper locationHelper = new LocationHelper(ctx);
        locationHelper.locationOnce(new LocationHelper.LocationListener() {
            @Override
            public void locationSuccess(LocationEntity locationEntity) {
                String locationCityCode = locationEntity.getAdCode();
                String currentCityCode = UserCenter.getInstance().getCurrentCity().getCode();
                if (TextUtils.isEmpty(locationCityCode) || TextUtils.isEmpty(currentCityCode)) {
                    return;
                }
                // Integer division followed by multiplication drops the last two digits, e.g.
                // 440305 / 100 * 100 = 440300, so codes in the same region compare equal. A
                // non-numeric code throws NumberFormatException, which is not caught in this
                // callback.
                int locationCityRegion = Integer.parseInt(locationCityCode) / 100 * 100;
                int currentCityRegion = Integer.parseInt(currentCityCode) / 100 * 100;
                // The prompt appears only while the stored flag is true; it reads as true until
                // one of the dialog buttons saves false.
                if (YYBCacheManager.readNeedCheckCity()) {
                    if (locationCityRegion != currentCityRegion) {
                        final ServiceCityEntity serviceCity = getServiceCity(locationCityCode);
                        // If the located region has no matching service city, nothing is shown and
                        // the flag stays unchanged, so the check runs again next time.
                        if (serviceCity != null) {
                            DialogHelper.showAlertDialog(ctx, String.format("当前定位城市:%s \n是否切换？", serviceCity.getRegion_name()), "切换", "不切换", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // The city is set before the event is posted, so any
                                            // subscriber that reads UserCenter when the event
                                            // arrives sees the new city.
                                            UserCenter.getInstance().setCurrentCity(serviceCity);
                                            EventBus.getDefault().post(new ChangeCityEvent());
                                            YYBCacheManager.saveNeedCheckCity(false);
                                        }
                                    },
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            YYBCacheManager.saveNeedCheckCity(false);
                                        }
                                    });
                        }
                    }
                }
            }

            // A failed location is ignored: no dialog, and the check flag is left as it was.
            @Override
            public void locationFailed(String failedMessage) {
            }
        });
    }

    /**
     * 根据编码获取城市
     */
    public static ServiceCityEntity getServiceCity(String cityCode) {
        // Null or empty codes return null without touching the city list.
        if (TextUtils.isEmpty(cityCode)) {
            return null;
        }
        List<ServiceCityEntity> serviceCity = UserCenter.getInstance().getServiceCitys();
        ServiceCityEntity currentCity = null;
        for (ServiceCityEntity city : serviceCity) {
            try {
                // Matching is by region, not exact code: 440305 matches a service city coded
                // 440300 or 440399, and the first match in list order wins. A code that fails to
                // parse is reported and that entry is skipped. Because cityCode is parsed inside
                // the try, a non-numeric cityCode is reported once per city and the method returns
                // null.
                if (Integer.parseInt(cityCode) / 100 * 100 == Integer.parseInt(city.getCode()) / 100 * 100) {
                    currentCity = city;
                    break;
                }
            } catch (Exception e) {
                BugHelper.bugReport(e);
            }
        }

        return currentCity;
    }
}
