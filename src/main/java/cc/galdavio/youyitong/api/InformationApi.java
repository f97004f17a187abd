/*
 * Wraps the article list and detail endpoints, each as a method that posts equipment, the caller's
 * token and its own fields through the inherited post helper and returns the raw response body
 * text.
 */
package cc.galdavio.youyitong.api;

import android.content.Context;

import java.util.HashMap;

import org.droidparts.net.http.HTTPException;

public class InformationApi extends BaseApi {

    public static final String INFORMATION_PATH = "https://api.appservice.example/mainApi.php/article";

    public static final String INFORMATION_LIST_API = INFORMATION_PATH + "/getList";

    public static final String INFORMATION_DETAIL_API = INFORMATION_PATH + "/getDetail";

    public InformationApi(Context context) {
        super(context);
    }

    /**
     * Unlike the filtered lists in GameApi and MessageApi, storeId and categoryId are always sent,
     * even when zero or negative; storeId 0 goes out as "0".
     */
    public String informationList(String token, int categoryId, int storeId, int page, int num) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));
        params.put("categoryId", String.valueOf(categoryId));
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));

        String response = post(INFORMATION_LIST_API, params).body.toString();
        return response;
    }

    /**
     * The numeric id is converted to decimal text; no other lookup key is sent.
     */
    public String informationDetail(String token, int id) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("id", String.valueOf(id));

        String response = post(INFORMATION_DETAIL_API, params).body.toString();
        return response;
    }
}
