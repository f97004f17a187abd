/*
 * Wraps the shop backend's HTTP endpoints for stores, activity notices, the gift mall, payment
 * orders and member cards. Each public method builds a fresh string map that starts with the
 * inherited equipment value. It adds its own arguments as strings and sends the map through post,
 * or through postMultipart for the store recommendation. It returns the raw response body as text,
 * leaving parsing to the caller. No state is kept between calls apart from what the constructor
 * hands to BaseApi, so the methods can be called in any order.
 */
package cc.galdavio.youyitong.api;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

import org.droidparts.net.http.HTTPException;
import org.droidparts.net.http.HTTPResponse;
import org.droidparts.util.Strings;

public class StoreApi extends BaseApi {


    /**
     * Base path for the store endpoints. Most constants below are built by appending to it, so
     * changing it moves all of those together. The functionNotice, MlStoreIntegralMall, commonApi
     * and cardApi endpoints are separate absolute URLs and would not follow the change.
     */
    public final static String STORE_API_PATH = "https://api.shop-portal.example/businessApi.php/store";
    public static final String HOME_API = STORE_API_PATH + "/index";
    public static final String ACTIVITY_MESSAGE_API = "https://api.shop-portal.example/businessApi.php/functionNotice/getList";
    public static final String ACTIVITY_MESSAGE_API_PATH = "https://api.shop-portal.example/businessApi.php/functionNotice";
    public static final String ACTIVITY_MESSAGE_DETAIL_API = "https://api.shop-portal.example/businessApi.php/functionNotice/getDetail";
    public static final String ACtiVITY_MESSAGE_SHARE_API = "https://api.shop-portal.example/businessApi.php/functionNotice/share";
    public static final String SEARCH_STORE_API = STORE_API_PATH + "/searchStore";
    public static final String BIND_STORE_API = STORE_API_PATH + "/bindStore";
    public static final String UNBIND_STORE_API = STORE_API_PATH + "/unbindStore";
    public static final String GET_STORE_DETAIL_API = STORE_API_PATH + "/getStoreDetail";
    public static final String GET_BRANDS_API = STORE_API_PATH + "/getBrandList";
    public static final String GET_FUNCTION_SWITCH_API = STORE_API_PATH + "/getFunctionSwitch";
    public static final String GET_STORE_COUNT_OF_PROVINCE = STORE_API_PATH + "/getStoreCountOfProvince";
    public static final String GET_STORE_COUNT_OF_CITY = STORE_API_PATH + "/getCity";
    /**
     * Base path for the six gift-mall endpoints below it, from the gift list through to the
     * caller's own gift orders.
     */
    public static final String STORE_INTEGRAL_MALL_PATH = "https://api.shop-portal.example/businessApi.php/MlStoreIntegralMall";
    public static final String STORE_INTEGRAL_MALL_LIST = STORE_INTEGRAL_MALL_PATH + "/getGiftList";
    public static final String STORE_INTEGRAL_MALL_DETAIL = STORE_INTEGRAL_MALL_PATH + "/getGiftDetail";
    public static final String STORE_INTEGRAL_MALL_EXCHANGE = STORE_INTEGRAL_MALL_PATH + "/exchange";
    public static final String STORE_INTEGRAL_MALL_CATEGORY = STORE_INTEGRAL_MALL_PATH + "/getCategoryList";
    public static final String STORE_INTEGRAL_MALL_BUY = STORE_INTEGRAL_MALL_PATH + "/createOrder";
    public static final String MY_GIFT_LIST = STORE_INTEGRAL_MALL_PATH + "/getGiftOrderList";
    public static final String STORE_PARTY_RECEIVE = STORE_API_PATH + "/getPartyReserve";
    public static final String STORE_RECOMMEND = STORE_API_PATH + "/Create";
    public static final String WX_PAY_UNIFIED_ORDER = "https://api.shop-portal.example/commonApi.php/Wxpay/unifiedOrder";
    public static final String BIND_MEMBER_CARD = "https://api.shop-portal.example/cardApi.php/Card/bind";

    /**
     * Only forwards the context to BaseApi; the inherited equipment field and the post helpers
     * used by every method come from there.
     */
    public StoreApi(Context context) {
        super(context);
    }

    /**
     * Fetches the store home data for a logged-in user. The token and store id are sent as given
     * and are not checked here. Any HTTPException from post reaches the caller unchanged, as in
     * every method of this class.
     */
    public String homeData(String token, int storeId) throws HTTPException {

        HashMap<String, String> params = new HashMap<>();
        // Every request in this class puts equipment first under the same key, so the backend
        // receives it on each call.
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));
        HTTPResponse response = post(HOME_API, params);
        // Returns the body as plain text without checking the status or the content. Callers must
        // read any error the server reports from this string themselves.
        return response.body.toString();
    }

    /**
     * Pages through activity notices for one store. page and num are converted with String.valueOf
     * and sent without any range check.
     */
    public String activityMessages(int storeId, int page, int num) throws HTTPException {

        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("storeId", String.valueOf(storeId));
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));
        HTTPResponse response = post(ACTIVITY_MESSAGE_API, params);
        return response.body.toString();
    }

    public String activityMessageDetail(int noticeId) throws HTTPException {

        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("noticeId", String.valueOf(noticeId));
        HTTPResponse response = post(ACTIVITY_MESSAGE_DETAIL_API, params);
        return response.body.toString();
    }

    /**
     * Same request shape as activityMessageDetail plus the user token, sent to the share endpoint.
     */
    public String shareActivityMessage(String token, int noticeId) throws HTTPException {

        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("noticeId", String.valueOf(noticeId));
        HTTPResponse response = post(ACtiVITY_MESSAGE_SHARE_API, params);
        return response.body.toString();
    }

    /**
     * Only searchStore leaves out filters that are unset instead of sending them. Ids that are
     * zero or negative and strings that Strings.isNotEmpty rejects are never put into the map.
     */
    public String searchStore(int areaId, String keyword, String location, int brandId, int page, int num) throws HTTPException {

        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        // For example, with areaId 0, keyword "", brandId 3, page 1 and num 20, the map holds
        // equipment, brandId=3, page=1 and num=20, with no areaId, keyword or location keys.
        if (areaId > 0)
            params.put("areaId", String.valueOf(areaId));
        if (Strings.isNotEmpty(keyword))
            params.put("keyword", keyword);
        if (Strings.isNotEmpty(location))
            params.put("location", location);
        if (brandId > 0)
            params.put("brandId", String.valueOf(brandId));
        // Paging is always sent, even when every filter was left out.
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));
        HTTPResponse response = post(SEARCH_STORE_API, params);
        return response.body.toString();
    }

    /**
     * bindStore and unBindStore send identical parameters and differ only in the endpoint they
     * post to.
     */
    public String bindStore(String token, int storeId) throws HTTPException {

        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));
        HTTPResponse response = post(BIND_STORE_API, params);
        return response.body.toString();
    }

    public String unBindStore(String token, int storeId) throws HTTPException {

        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));
        HTTPResponse response = post(UNBIND_STORE_API, params);
        return response.body.toString();
    }

    public String getStoreDetail(int storeId) throws HTTPException {

        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("storeId", String.valueOf(storeId));
        HTTPResponse response = post(GET_STORE_DETAIL_API, params);
        return response.body.toString();
    }

    public String getBrands() throws HTTPException {

        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        HTTPResponse response = post(GET_BRANDS_API, params);
        return response.body.toString();
    }

    /**
     * Takes no arguments besides equipment. A province id from this response can then be passed to
     * getStoreCountOfCity to get the counts for that province's cities.
     */
    public String getStoreCountOfProvince() throws HTTPException {

        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        HTTPResponse response = post(GET_STORE_COUNT_OF_PROVINCE, params);
        return response.body.toString();
    }

    public String getStoreCountOfCity(int provinceId) throws HTTPException {

        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("provinceId", String.valueOf(provinceId));
        HTTPResponse response = post(GET_STORE_COUNT_OF_CITY, params);
        return response.body.toString();
    }

    /**
     * Asks the server which features are switched on for the given store; the result is returned
     * unparsed like every other response.
     */
    public String getFunctionSwitch(int storeId) throws HTTPException {

        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("storeId", String.valueOf(storeId));
        HTTPResponse response = post(GET_FUNCTION_SWITCH_API, params);
        return response.body.toString();
    }

    public String storeMallCategoryList(int storeId, int page, int num) throws HTTPException {

        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("storeId", String.valueOf(storeId));
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));
        HTTPResponse response = post(STORE_INTEGRAL_MALL_CATEGORY, params);
        return response.body.toString();
    }

    /**
     * Here isSeckill is a boolean mapped to "1" or "0". The detail, exchange and buy methods take
     * it as an int and send it as-is, so callers must pass 1 or 0 there to match this list call.
     */
    public String storeGiftList(int storeId, boolean isSeckill, int categoryId, int page, int num, int sort) throws HTTPException {

        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("storeId", String.valueOf(storeId));
        params.put("isSeckill", isSeckill ? "1" : "0");
        // Unlike in searchStore, categoryId and sort are always sent, so a value of 0 reaches the
        // server as "0" rather than being left out.
        params.put("categoryId", String.valueOf(categoryId));
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));
        params.put("sort", String.valueOf(sort));
        HTTPResponse response = post(STORE_INTEGRAL_MALL_LIST, params);
        return response.body.toString();
    }

    public String storeGiftDetail(int giftId, int isSeckill) throws HTTPException {

        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("giftId", String.valueOf(giftId));
        // String.valueOf passes any int through unchanged; a value such as 2 is not normalised to
        // the 1/0 form that storeGiftList produces.
        params.put("isSeckill", String.valueOf(isSeckill));
        HTTPResponse response = post(STORE_INTEGRAL_MALL_DETAIL, params);
        return response.body.toString();
    }

    /**
     * exchangeStoreGift and buyStoreGift build exactly the same parameters. Only the endpoint
     * differs: exchange here, createOrder for buying.
     */
    public String exchangeStoreGift(String token, int giftId, int num, int isSeckill) throws HTTPException {

        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("giftId", String.valueOf(giftId));
        params.put("num", String.valueOf(num));
        params.put("isSeckill", String.valueOf(isSeckill));
        HTTPResponse response = post(STORE_INTEGRAL_MALL_EXCHANGE, params);
        return response.body.toString();
    }

    public String buyStoreGift(String token, int giftId, int num, int isSeckill) throws HTTPException {

        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("giftId", String.valueOf(giftId));
        params.put("num", String.valueOf(num));
        params.put("isSeckill", String.valueOf(isSeckill));
        HTTPResponse response = post(STORE_INTEGRAL_MALL_BUY, params);
        return response.body.toString();
    }

    /**
     * Lists the gift orders of the user identified by token, within one store, paged and sorted
     * the same way as storeGiftList.
     */
    public String myGiftList(String token, int storeId, int page, int num, int sort) throws HTTPException {

        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));
        params.put("sort", String.valueOf(sort));
        HTTPResponse response = post(MY_GIFT_LIST, params);
        return response.body.toString();
    }

    public String partyReceive(int storeId) throws HTTPException {

        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("storeId", String.valueOf(storeId));
        HTTPResponse response = post(STORE_PARTY_RECEIVE, params);
        return response.body.toString();
    }

    /**
     * The only multipart request in the class. The text fields go as ordinary parts, and the
     * image, if one is given, is attached under the key image.
     */
    public String storeRecommend(String token, String name, String address, String tel, String imagePath) throws HTTPException {

        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("name", name);
        params.put("address", address);
        params.put("tel", tel);
        HashMap<String, File> files = new HashMap<>();
        // imagePath must not be null, because isEmpty is called on it directly. An empty path
        // leaves the files map empty, and the request is still sent with postMultipart. A
        // non-empty path is wrapped in a File without checking that it exists.
        if (!imagePath.isEmpty()) {
            File image = new File(imagePath);
            files.put("image", image);
        }
        HTTPResponse response = postMultipart(STORE_RECOMMEND, params, files);
        return response.body.toString();
    }

    /**
     * type and orderId are passed through as strings without validation, and the request goes to
     * the commonApi payment endpoint rather than the store path.
     */
    public String unifiedOrder(String token, String type, String orderId) throws HTTPException {

        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("type", type);
        params.put("orderId", orderId);
        HTTPResponse response = post(WX_PAY_UNIFIED_ORDER, params);
        return response.body.toString();
    }

    /**
     * Binds a member card to the user for the given store using the code supplied by the caller,
     * posting to the cardApi endpoint.
     */
    public String bindMemberCard(String token, int storeId, String code) throws HTTPException {

        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));
        params.put("code", code);
        HTTPResponse response = post(BIND_MEMBER_CARD, params);
        return response.body.toString();
    }
}
