package cc.galdavio.youyitong.api;

import android.content.Context;

import java.util.HashMap;

import org.droidparts.net.http.HTTPException;

/**
 * The smashed-egg game of a store (businessApi.php/egg): what each egg costs in store points, and
 * smashing one. Every call posts form fields and returns the raw response body.
 */
public class EggApi extends BaseApi {

    public static final String EGG_API_PATH = "https://api.shop-portal.example/businessApi.php/egg";
    public static final String STORE_CONSUME_SCORES_API = EGG_API_PATH + "/getConsumeScores";
    public static final String STORE_SMASH_EGG_API = EGG_API_PATH + "/smash";

    public EggApi(Context context) {
        super(context);
    }

    public String storeConsumeScores(String token, int storeId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));
        return post(STORE_CONSUME_SCORES_API, params).body.toString();
    }

    /**
     * egg is the number of the egg, 1 to 4, as in egg1..egg4 of storeConsumeScores.
     */
    public String smashStoreEgg(String token, int storeId, int egg) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));
        params.put("egg", String.valueOf(egg));
        return post(STORE_SMASH_EGG_API, params).body.toString();
    }
}
