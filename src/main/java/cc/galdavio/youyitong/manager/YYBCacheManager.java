/*
 * Persists app settings and cached objects in SharedPreferences through SharedPreferencesUtils,
 * using the application context from AppContext. Each save/read pair shares one fixed key.
 * Strings, an int and a boolean are stored directly, while entity objects and the service city
 * list are serialized to JSON with JSONUtils and parsed back on read. Every method catches its
 * exceptions and reports them to BugHelper instead of throwing. When nothing is stored or reading
 * fails, callers get a default such as an empty string, 0, true, null or an empty list.
 */
package cc.galdavio.youyitong.manager;

import android.text.TextUtils;

import cc.galdavio.youyitong.AppContext;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.model.BannerEntity;
import cc.galdavio.youyitong.model.ServiceCityEntity;
import cc.galdavio.youyitong.model.UserInfoEntity;

import com.google.gson.reflect.TypeToken;
import com.dorsaro.fastlibs.utils.JSONUtils;
import com.dorsaro.fastlibs.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据存储管理器
 */
public class YYBCacheManager {
    /**
     * These key strings are the names the values are stored under; changing one leaves anything
     * already saved under the old name unreachable.
     */
    private static final String CACHE_KEY_PUBKEY = "pubkey";

    private static final String CACHE_KEY_WEBURL = "weburl";
    private static final String CACHE_KEY_USERINFO = "userinfo";//用戶基本信息
    private static final String CACHE_KEY_CURRENT_CITY = "current_city";
    private static final String CACHE_KEY_LAST_STOREID = "last_storeid";
    private static final String CACHE_CHECK_CITY = "check_city";
    private static final String CACHE_KEY_SERVICE_CITYS = "service_citys";
    private static final String CACHE_KEY_LAUNCH_AD = "launch_ad";
    private static final String CACHE_KEY_TOKEN = "token";
    private static final String CACHE_KEY_HOST = "host";

    public static void saveHost(String host) {
        try {
            // Failures are reported and swallowed, so the caller cannot tell whether the write
            // took effect; the other save methods behave the same way.
            SharedPreferencesUtils.setParam(AppContext.getInstance(), CACHE_KEY_HOST, host);
        } catch (Exception e) {
            BugHelper.bugReport(e);
        }
    }

    public static String readHost() {
        String result = "";
        try {
            // The empty string is passed as the default, so with nothing stored the result is the
            // empty string. If the read throws, result keeps its initial empty value.
            result = String.valueOf(SharedPreferencesUtils.getParam(AppContext.getInstance(), CACHE_KEY_HOST, result));
        } catch (Exception e) {
            BugHelper.bugReport(e);
        }
        return result;
    }


    public static void saveToken(String token) {
        try {
            SharedPreferencesUtils.setParam(AppContext.getInstance(), CACHE_KEY_TOKEN, token);
        } catch (Exception e) {
            BugHelper.bugReport(e);
        }
    }

    public static String readToken() {
        String result = "";
        try {
            // Same read pattern as readHost: an absent or unreadable token comes back as the empty
            // string, so callers test for emptiness rather than null.
            result = String.valueOf(SharedPreferencesUtils.getParam(AppContext.getInstance(), CACHE_KEY_TOKEN, result));
        } catch (Exception e) {
            BugHelper.bugReport(e);
        }
        return result;
    }

    public static void savePubkey(String pubkey) {
        try {
            SharedPreferencesUtils.setParam(AppContext.getInstance(), CACHE_KEY_PUBKEY, pubkey);
        } catch (Exception e) {
            BugHelper.bugReport(e);
        }
    }

    public static String readPubkey() {
        String result = "";
        try {
            result = String.valueOf(SharedPreferencesUtils.getParam(AppContext.getInstance(), CACHE_KEY_PUBKEY, result));
        } catch (Exception e) {
            BugHelper.bugReport(e);
        }
        return result;
    }


    public static void savaWebUrl(String weburl) {
        try {
            SharedPreferencesUtils.setParam(AppContext.getInstance(), CACHE_KEY_WEBURL, weburl);
        } catch (Exception e) {
            BugHelper.bugReport(e);
        }
    }

    public static String readWebUrl() {
        String result = "";
        try {
            result = String.valueOf(SharedPreferencesUtils.getParam(AppContext.getInstance(), CACHE_KEY_WEBURL, result));
        } catch (Exception e) {
            BugHelper.bugReport(e);
        }
        return result;
    }

    public static void saveUserInfo(UserInfoEntity userInfo) {
        try {
            // A null user is stored as the empty string, which readUserInfo turns back into null,
            // so saving null effectively clears the entry.
            String result = userInfo != null ? JSONUtils.toJson(userInfo, false) : "";
            SharedPreferencesUtils.setParam(AppContext.getInstance(), CACHE_KEY_USERINFO, result);
        } catch (Exception e) {
            BugHelper.bugReport(e);
        }

    }

    public static UserInfoEntity readUserInfo() {
        String result = "";
        try {
            result = String.valueOf(SharedPreferencesUtils.getParam(AppContext.getInstance(), CACHE_KEY_USERINFO, result));
            if (TextUtils.isEmpty(result)) {
                return null;
            }
            // Malformed JSON lands in the catch below, which also returns null; null therefore
            // means either nothing stored or unreadable data.
            UserInfoEntity userInfo = JSONUtils.fromJson(result, UserInfoEntity.class);
            return userInfo;
        } catch (Exception e) {
            BugHelper.bugReport(e);
            return null;
        }
    }


    public static void saveCurrentCity(ServiceCityEntity currentCity) {
        try {
            // Follows the same convention as saveUserInfo: null clears the stored city by writing
            // the empty string.
            String result = currentCity != null ? JSONUtils.toJson(currentCity, false) : "";
            SharedPreferencesUtils.setParam(AppContext.getInstance(), CACHE_KEY_CURRENT_CITY, result);
        } catch (Exception e) {
            BugHelper.bugReport(e);
        }

    }

    public static ServiceCityEntity readCurrentCity() {
        String result = "";
        try {
            result = String.valueOf(SharedPreferencesUtils.getParam(AppContext.getInstance(), CACHE_KEY_CURRENT_CITY, result));
            if (TextUtils.isEmpty(result)) {
                return null;
            }
            ServiceCityEntity currentCity = JSONUtils.fromJson(result, ServiceCityEntity.class);
            return currentCity;
        } catch (Exception e) {
            BugHelper.bugReport(e);
            return null;
        }
    }


    public static void saveLastStoreId(int storeId) {
        try {
            SharedPreferencesUtils.setParam(AppContext.getInstance(), CACHE_KEY_LAST_STOREID, storeId);
        } catch (Exception e) {
            BugHelper.bugReport(e);
        }
    }

    public static int readLastStoreId() {
        // Zero is returned both when no id was saved and when the read fails, so a real store id
        // of 0 cannot be told apart from none.
        int result = 0;
        try {
            result = SharedPreferencesUtils.getIntParam(AppContext.getInstance(), CACHE_KEY_LAST_STOREID, result);
        } catch (Exception e) {
            BugHelper.bugReport(e);
        }
        return result;
    }

    public static void saveNeedCheckCity(boolean needCheck) {
        try {
            SharedPreferencesUtils.setParam(AppContext.getInstance(), CACHE_CHECK_CITY, needCheck);
        } catch (Exception e) {
            BugHelper.bugReport(e);
        }
    }

    public static boolean readNeedCheckCity() {
        // Defaults to true, so until saveNeedCheckCity(false) is called the city check in
        // CityManager keeps prompting. The cast assumes the stored value comes back as a Boolean;
        // anything else is caught and true is returned.
        boolean result = true;
        try {
            result = (boolean) SharedPreferencesUtils.getParam(AppContext.getInstance(), CACHE_CHECK_CITY, result);
        } catch (Exception e) {
            BugHelper.bugReport(e);
        }
        return result;
    }


    public static void saveServiceCitys(List<ServiceCityEntity> serviceCitys) {
        try {
            // A null list is stored as the empty string, which readServiceCitys turns into an
            // empty list rather than null.
            String result = serviceCitys != null ? JSONUtils.toJson(serviceCitys, false) : "";
            SharedPreferencesUtils.setParam(AppContext.getInstance(), CACHE_KEY_SERVICE_CITYS, result);
        } catch (Exception e) {
            BugHelper.bugReport(e);
        }

    }

    public static List<ServiceCityEntity> readServiceCitys() {
        String result = "";
        try {
            result = String.valueOf(SharedPreferencesUtils.getParam(AppContext.getInstance(), CACHE_KEY_SERVICE_CITYS, result));
            // Unlike the other readers, an empty entry yields an empty list but a storage or parse
            // failure yields null, so callers must handle both.
            if (TextUtils.isEmpty(result)) {
                return new ArrayList<>();
            }
            // The anonymous TypeToken subclass keeps the List element type at runtime, so the JSON
            // array is built into ServiceCityEntity objects rather than generic maps.
            List<ServiceCityEntity> serviceCitys = JSONUtils.fromJson(result, new TypeToken<List<ServiceCityEntity>>() {
            });
            return serviceCitys;
        } catch (Exception e) {
            BugHelper.bugReport(e);
            return null;
        }
    }

    public static void saveLaunchAd(BannerEntity launchAd) {
        try {
            // Null clears the stored launch ad the same way as the other object savers.
            String result = launchAd != null ? JSONUtils.toJson(launchAd, false) : "";
            SharedPreferencesUtils.setParam(AppContext.getInstance(), CACHE_KEY_LAUNCH_AD, result);
        } catch (Exception e) {
            BugHelper.bugReport(e);
        }

    }

    public static BannerEntity readLaunchAd() {
        String result = "";
        try {
            result = String.valueOf(SharedPreferencesUtils.getParam(AppContext.getInstance(), CACHE_KEY_LAUNCH_AD, result));
            // Returns null both when no ad is stored and, through the catch, when the stored JSON
            // cannot be parsed.
            if (TextUtils.isEmpty(result)) {
                return null;
            }
            BannerEntity launchAd = JSONUtils.fromJson(result, BannerEntity.class);
            return launchAd;
        } catch (Exception e) {
            BugHelper.bugReport(e);
            return null;
        }
    }

}
