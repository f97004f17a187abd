/*
 * Client for the exchange-code endpoints under mainApi.php/exchange: creating a code for a target,
 * refreshing a code's state and confirming it. Each call posts the device id and token with its
 * own fields through BaseApi and returns the raw body text without parsing it.
 */
package cc.galdavio.youyitong.api;

import android.content.Context;

import java.util.HashMap;

import org.droidparts.net.http.HTTPException;

public class ExchangeApi extends BaseApi{

    public static final String EXCHANGE_API_PATH = SERVER_HOST + "/mainApi.php" + "/exchange";
    public static final String CREATE_API = EXCHANGE_API_PATH + "/create";
    public static final String REFRESH_STATE_API = EXCHANGE_API_PATH + "/refreshState";
    public static final String CONFIRM_EXCHANGE_API = EXCHANGE_API_PATH + "/confirm";

    public ExchangeApi(Context context) {
        super(context);
    }

    /**
     * targetType is sent as "type" and targetId as a decimal "id".
     */
    public String createExchangeCode(String token, String targetType, int targetId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("type", targetType);
        params.put("id", String.valueOf(targetId));
        return post(CREATE_API, params).body.toString();
    }

    /**
     * Sends the same fields as confirmExchange; only the endpoint differs.
     */
    public String refreshExchangeState(String token, String code) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("code", code);
        return post(REFRESH_STATE_API, params).body.toString();
    }

    public String confirmExchange(String token, String code) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("code", code);
        return post(CONFIRM_EXCHANGE_API, params).body.toString();
    }

}
