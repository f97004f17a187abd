/*
 * Fetches the banner list for a store and the detail of one banner from mainApi.php/banner. Each
 * call posts the device id with its ids, sends no token, and returns the raw body text.
 */
package cc.galdavio.youyitong.api;

import android.content.Context;

import java.util.HashMap;

import org.droidparts.net.http.HTTPException;

public class BannerApi extends BaseApi {
    public static final String BANNER_API_PATH = SERVER_HOST + "/mainApi.php" + "/banner";
    public static final String BANNER_LIST_API = BANNER_API_PATH + "/getList";
    public static final String BANNER_DETAIL_API = BANNER_API_PATH + "/getDetail";

    public BannerApi(Context context) {
        super(context);
    }

    public String banners(int storeId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("storeId", String.valueOf(storeId));
        return post(BANNER_LIST_API, params).body.toString();
    }

    /**
     * source is posted as a decimal string next to bannerId; neither value is range-checked.
     */
    public String bannerDetail(int bannerId, int source) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("bannerId", String.valueOf(bannerId));
        params.put("source", String.valueOf(source));
        return post(BANNER_DETAIL_API, params).body.toString();
    }
}
