/*
 * Wraps one authorisation call and two payment calls. authorize and payOrder carry a user token,
 * while createPayOrder does not. The payment URLs sit on a separate base path from the
 * authorisation one.
 */
package cc.galdavio.youyitong.api;

import android.content.Context;

import java.util.HashMap;

import org.droidparts.net.http.HTTPException;

public class OAuthApi extends BaseApi {

    public static final String OAUTH_API_PATH = "https://api.appservice.example/mainApi.php/oauth";

    public static final String OUTHORIZE_API = OAUTH_API_PATH + "/authorize";

    public static final String PAY_PATH = "https://api.appservice.example/developerApi.php/pay";

    public static final String CREATE_PAY_ORDER =  PAY_PATH + "/createOrder";

    public static final String AUTHORIZATION_PAY_ORDER_API = PAY_PATH + "/payOrder";

    public OAuthApi(Context context) {
        super(context);
    }

    public String authorize(String token, String appId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        // The token is sent under the key loginToken here but under token in payOrder, so the two
        // field names are not interchangeable when editing either method.
        params.put("loginToken", token);
        params.put("appId", appId);

        String response = post(OUTHORIZE_API, params).body.toString();
        return response;
    }

    public String createPayOrder(String appId, int coin, String noticeUrl) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("appId", appId);
        params.put("coin", String.valueOf(coin));
        params.put("noticeUrl", noticeUrl);
        // time is the wall-clock time in milliseconds since the Unix epoch, not seconds, so its
        // value changes with every call.
        params.put("time", String.valueOf(System.currentTimeMillis()));
        String response = post(CREATE_PAY_ORDER, params).body.toString();
        return response;
    }

    /**
     * orderId is passed through as a String unchanged, together with the same appId field that
     * createPayOrder sends.
     */
    public String payOrder(String token, String appId, String orderId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("appId", appId);
        params.put("orderId", orderId);
        String response = post(AUTHORIZATION_PAY_ORDER_API, params).body.toString();
        return response;
    }
}
