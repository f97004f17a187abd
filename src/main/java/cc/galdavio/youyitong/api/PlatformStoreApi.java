/*
 * Wraps the endpoints under the yybIntegralMall path. It covers category and gift listings, gift
 * detail, exchanging or buying a gift, listing the user's gift orders, and reading or submitting a
 * delivery address for an order. Each method builds a fresh field map starting with equipment,
 * posts it via the inherited post helper and returns the unparsed response body; methods acting
 * for a user add the caller's token. The isSeckill flag appears in four methods, and its encoding
 * has to agree across them.
 */
package cc.galdavio.youyitong.api;

import android.content.Context;

import java.util.HashMap;

import org.droidparts.net.http.HTTPException;

public class PlatformStoreApi extends BaseApi {

    /**
     * All eight endpoint constants below are this path plus a suffix, and as compile-time
     * constants they are embedded in any class that reads them.
     */
    public static final String GAME_INTEGRAL_MALL_PATH = "https://api.appservice.example/mainApi.php/yybIntegralMall";

    public static final String GAME_INTEGRAL_MALL_CATEGORY = GAME_INTEGRAL_MALL_PATH + "/getCategoryList";

    public static final String GAME_INTEGRAL_MALL_LIST = GAME_INTEGRAL_MALL_PATH + "/getGiftList";

    public static final String GAME_INTEGRAL_MALL_DETAIL = GAME_INTEGRAL_MALL_PATH + "/getGiftDetail";

    public static final String GAME_INTEGRAL_MALL_EXCHANGE = GAME_INTEGRAL_MALL_PATH + "/exchange";

    public static final String GAME_INtEGRAL_MALL_BUY = GAME_INTEGRAL_MALL_PATH + "/createOrder";

    public static final String ORDER_ADDRESS_API = GAME_INTEGRAL_MALL_PATH + "/getAddress";

    public static final String SUBMIT_ADDRESS_API = GAME_INTEGRAL_MALL_PATH + "/submitAddress";

    public static final String MY_GAME_GIFT_LIST = GAME_INTEGRAL_MALL_PATH + "/getGiftOrderList";

    public PlatformStoreApi(Context context) {
        super(context);
    }

    /**
     * No token is sent, so only equipment and the paging values identify the request.
     */
    public String storeMallCategoryList(int page, int num) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));

        String response = post(GAME_INTEGRAL_MALL_CATEGORY, params).body.toString();
        return response;
    }

    /**
     * isSeckill arrives as a boolean and is encoded as "1" or "0". Unlike in GameApi.getGameList,
     * categoryId is always sent here, including 0.
     */
    public String storeGiftList(boolean isSeckill, int categoryId, int page, int num, int sort) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("isSeckill", isSeckill ? "1" : "0");
        params.put("categoryId", String.valueOf(categoryId));
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));
        params.put("sort", String.valueOf(sort));

        String response = post(GAME_INTEGRAL_MALL_LIST, params).body.toString();
        return response;
    }

    /**
     * Here isSeckill is an int sent as its decimal text with no mapping, so a caller holding the
     * boolean used by storeGiftList should pass 1 or 0 to produce the same field values.
     */
    public String storeGiftDetail(int giftId, int isSeckill) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("giftId", String.valueOf(giftId));
        params.put("isSeckill", String.valueOf(isSeckill));

        String response = post(GAME_INTEGRAL_MALL_DETAIL, params).body.toString();
        return response;
    }

    /**
     * exchangeStoreGift and buyStoreGift post identical fields and differ only in the endpoint.
     * num goes as decimal text, e.g. 3 becomes "3", and is not checked for zero or negative values
     * before posting.
     */
    public String exchangeStoreGift(String token, int giftId, int num, int isSeckill) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("giftId", String.valueOf(giftId));
        params.put("num", String.valueOf(num));
        params.put("isSeckill", String.valueOf(isSeckill));

        String response = post(GAME_INTEGRAL_MALL_EXCHANGE, params).body.toString();
        return response;
    }

    public String buyStoreGift(String token, int giftId, int num, int isSeckill) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("giftId", String.valueOf(giftId));
        params.put("num", String.valueOf(num));
        params.put("isSeckill", String.valueOf(isSeckill));

        String response = post(GAME_INtEGRAL_MALL_BUY, params).body.toString();
        return response;
    }

    /**
     * sort is sent as decimal text with no range check here, alongside the usual token and paging
     * fields.
     */
    public String myGiftList(String token, int page, int num, int sort) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));
        params.put("sort", String.valueOf(sort));

        String response = post(MY_GAME_GIFT_LIST, params).body.toString();
        return response;
    }

    /**
     * Province, city and area ids are converted to decimal text, while the address, mobile and
     * consignee strings are passed through unchanged; no field is validated before posting.
     */
    public String submitAddress(String token, String orderId, int provinceId, int cityId, int areaId, String address, String mobile, String consignee) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("orderId", orderId);
        params.put("provinceId", String.valueOf(provinceId));
        params.put("cityId", String.valueOf(cityId));
        params.put("areaId", String.valueOf(areaId));
        params.put("address", address);
        params.put("mobile", mobile);
        params.put("consignee", consignee);

        String response = post(SUBMIT_ADDRESS_API, params).body.toString();
        return response;
    }

    /**
     * Reads back the address stored for orderId, using the same orderId key that submitAddress
     * writes.
     */
    public String orderAddress(String token, String orderId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("orderId", orderId);
        String response = post(ORDER_ADDRESS_API, params).body.toString();
        return response;
    }
}
