/*
 * Lazily created singleton that keeps the session and location state in memory and mirrors it to
 * YYBCacheManager. The constructor fills a fallback city and then calls init(), which loads every
 * field from the cache. Each setter updates its field and persists it at once. Getters put
 * defaults in place of missing values. logout() clears the session fields in memory and the token,
 * key and user info in the cache.
 */
package cc.galdavio.youyitong.data;

import android.text.TextUtils;

import cc.galdavio.youyitong.manager.YYBCacheManager;
import cc.galdavio.youyitong.model.ServiceCityEntity;
import cc.galdavio.youyitong.model.UserInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class UserCenter {
    private static UserCenter instance;

    private String token;
    private String host;
    private ServiceCityEntity currentCity;
    private UserInfoEntity userInfo;
    private int lastStoreId;
    private List<ServiceCityEntity> serviceCitys;
    private String pubkey;
    private String webUrl;
    /**
     * Returned by getCurrentCity whenever no city has been cached or set.
     */
    private ServiceCityEntity defaultCity = new ServiceCityEntity();


    /**
     * The instance is created on the first call and reused by every later call.
     */
    public static UserCenter getInstance() {
        if (instance == null) {
            instance = new UserCenter();
        }
        return instance;
    }

    private UserCenter() {
        defaultCity.setCode("440100");
        defaultCity.setRegion_name("广州市");
        defaultCity.setRegion_id(1966);
        defaultCity.setFirst_pinyin("GZS");
        defaultCity.setFull_pinyin("guangzhoushi");
        // Runs after defaultCity is filled. init() can also be called again later to reload every
        // field from the cache, replacing the in-memory values.
        init();

    }

    public void init() {
        this.token = YYBCacheManager.readToken();
        this.userInfo = YYBCacheManager.readUserInfo();
        this.currentCity = YYBCacheManager.readCurrentCity();
        this.lastStoreId = YYBCacheManager.readLastStoreId();
        this.serviceCitys = YYBCacheManager.readServiceCitys();
        this.pubkey = YYBCacheManager.readPubkey();
        this.webUrl = YYBCacheManager.readWebUrl();
        this.host = YYBCacheManager.readHost();
    }

    public String getHost() {
        // Falls back to the fixed base URL when no host has been stored or the stored host is
        // empty.
        if (host != null && !host.equals("") && !host.isEmpty()) {
            return host;
        }
        return "https://server.example/";
    }

    public void setHost(String host) {
        this.host = host;
        YYBCacheManager.saveHost(host);
    }


    public String getToken() {
        // A missing token becomes an empty string, so callers can build requests without a null
        // check.
        if (token == null) {
            return "";
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        YYBCacheManager.saveToken(token);
    }

    public String getPubkey() {
        if (pubkey == null) {
            return "";
        }
        return pubkey;
    }

    public void setPubkey(String pubkey) {
        this.pubkey = pubkey;
        YYBCacheManager.savePubkey(pubkey);
    }

    public String getWebUrl() {

        // Unlike the other string getters, this one has no default and can return null.
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
        YYBCacheManager.savaWebUrl(webUrl);
    }


    public ServiceCityEntity getCurrentCity() {
        if (currentCity == null) {
            return defaultCity;
        }
        return currentCity;
    }

    public void setCurrentCity(ServiceCityEntity currentCity) {
        this.currentCity = currentCity;
        YYBCacheManager.saveCurrentCity(currentCity);
    }

    /**
     * Null before any user info is saved and after logout().
     */
    public UserInfoEntity getUserInfo() {

        return userInfo;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
        YYBCacheManager.saveUserInfo(userInfo);
    }

    public int getLastStoreId() {
        return lastStoreId;
    }

    public void setLastStoreId(int lastStoreId) {
        this.lastStoreId = lastStoreId;
        YYBCacheManager.saveLastStoreId(lastStoreId);
    }

    public List<ServiceCityEntity> getServiceCitys() {
        if (serviceCitys == null) {
            // The fresh empty list is not stored, so adding to it changes nothing held here.
            return new ArrayList<>();
        }
        return serviceCitys;
    }

    public void setServiceCitys(List<ServiceCityEntity> serviceCitys) {
        this.serviceCitys = serviceCitys;
        YYBCacheManager.saveServiceCitys(serviceCitys);
    }

    /**
     * Writes back every field except host, which is persisted only by setHost.
     */
    public void save() {
        YYBCacheManager.saveToken(token);
        YYBCacheManager.savePubkey(pubkey);
        YYBCacheManager.savaWebUrl(webUrl);
        YYBCacheManager.saveCurrentCity(currentCity);
        YYBCacheManager.saveUserInfo(userInfo);
        YYBCacheManager.saveLastStoreId(lastStoreId);
        YYBCacheManager.saveServiceCitys(serviceCitys);
    }

    public boolean isLogin() {
        // TextUtils.isEmpty treats null and "" alike, so both a missing token and a cleared one
        // count as logged out.
        return !TextUtils.isEmpty(token);
    }

    /**
     * Only the session fields are reset; the current city, host, web URL and service cities are
     * kept.
     */
    public void logout() {
        this.token = "";
        this.pubkey = "";
        this.userInfo = null;
        this.lastStoreId = 0;
        YYBCacheManager.saveToken("");
        YYBCacheManager.savePubkey("");
        YYBCacheManager.saveUserInfo(null);

    }
}
