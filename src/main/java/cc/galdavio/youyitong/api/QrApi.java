/*
 * The four create calls post equipment, token and orderId, built by orderParams, each to its own
 * path under QR_API_PATH. scan posts the scanned key in place of orderId. Each returns the
 * response body as a string for the caller to parse, and lets HTTPException propagate.
 */
package cc.galdavio.youyitong.api;

import android.content.Context;

import java.util.HashMap;

import org.droidparts.net.http.HTTPException;

/**
 * Redeem QR codes of a store (businessApi.php/qrcode): the key to show for a coupon, gift, package
 * or prize order of the member, and a scanned key sent back. Every call posts form fields with the
 * token and returns the raw response body.
 */
public class QrApi extends BaseApi {

    /**
     * Every endpoint below is built on this base, so changing it moves all the calls at once.
     */
    public static final String QR_API_PATH = "https://api.shop-portal.example/businessApi.php/qrcode";
    public static final String CREATE_STORE_COUPON_QR_API = QR_API_PATH + "/createStoreCoupon";
    public static final String CREATE_STORE_GIFT_QR_API = QR_API_PATH + "/createStoreGift";
    public static final String CREATE_STORE_PACKAGE_QR_API = QR_API_PATH + "/createStorePackage";
    public static final String CREATE_STORE_PRIZE_QR_API = QR_API_PATH + "/createStorePrize";
    public static final String SCAN_API = QR_API_PATH + "/scan";

    public QrApi(Context context) {
        super(context);
    }

    /**
     * Passes orderId as the coupon order; only the endpoint differs from the other create calls.
     */
    public String createStoreCouponQR(String token, String orderId) throws HTTPException {
        return post(CREATE_STORE_COUPON_QR_API, orderParams(token, orderId)).body.toString();
    }

    public String createStoreGiftQR(String token, String orderId) throws HTTPException {
        return post(CREATE_STORE_GIFT_QR_API, orderParams(token, orderId)).body.toString();
    }

    public String createStorePackageQR(String token, String orderId) throws HTTPException {
        return post(CREATE_STORE_PACKAGE_QR_API, orderParams(token, orderId)).body.toString();
    }

    /**
     * The prize order goes to createStorePrize; its fields are the same as the coupon's.
     */
    public String createStorePrizeQR(String token, String orderId) throws HTTPException {
        return post(CREATE_STORE_PRIZE_QR_API, orderParams(token, orderId)).body.toString();
    }

    /**
     * key is the text read from a scanned code, sent back as it came.
     */
    public String scan(String token, String key) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("key", key);
        return post(SCAN_API, params).body.toString();
    }

    /**
     * A fresh map is built per call, so the requests share no state.
     */
    private HashMap<String, String> orderParams(String token, String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("orderId", orderId);
        return params;
    }
}
