/*
 * Wraps the article endpoints in two families: platform articles under mainApi.php/yybArticle and
 * store articles under businessApi.php/storeArticle. Each method builds a fresh form map that
 * starts with the device id from BaseApi's static equipment. It posts the map with RESTClient2's
 * post and returns the raw response body as a string, leaving all parsing to the caller.
 * HTTPException from the request passes straight through. Only the share calls add a user token;
 * list and detail calls send none.
 */
package cc.galdavio.youyitong.api;

import android.content.Context;

import java.util.HashMap;

import org.droidparts.net.http.HTTPException;

public class ArticleApi extends BaseApi {
    /**
     * SERVER_HOST only supplies the path here; BaseApi swaps the host for the one held in
     * UserCenter when the connection opens.
     */
    public static final String YYB_INFORMATION_PATH = SERVER_HOST + "/mainApi.php" + "/yybArticle";
    public static final String YYB_INFORMATION_LIST_API = YYB_INFORMATION_PATH + "/getList";
    public static final String YYB_INFORMATION_DETAIL_API = YYB_INFORMATION_PATH + "/getDetail";
    public static final String YYB_INFORMATION_SHARE = YYB_INFORMATION_PATH + "/share";

    public static final String STORE_INFORMATION_PATH = SERVER_HOST + "/businessApi.php" + "/storeArticle";
    public static final String STORE_INFORMATION_LIST_API = STORE_INFORMATION_PATH + "/getList";
    public static final String STORE_INFORMATION_DETAIL_API = STORE_INFORMATION_PATH + "/getDetail";
    public static final String STORE_INFORMATION_SHARE = STORE_INFORMATION_PATH + "/share";

    public ArticleApi(Context context) {
        super(context);
    }

    /**
     * Numbers are sent as decimal strings; for example page 2 with num 10 posts "2" and "10".
     */
    public String platformInformationList(int categoryId, int page, int num) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("categoryId",String.valueOf(categoryId));
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));
        // The body is returned unparsed, so callers must handle the server's own error format
        // themselves.
        return post(YYB_INFORMATION_LIST_API, params).body.toString();
    }

    public String platformInformationDetail(int articleId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("articleId", String.valueOf(articleId));
        return post(YYB_INFORMATION_DETAIL_API, params).body.toString();
    }

    /**
     * The token is the one field that ties a share request to the user; list and detail requests
     * omit it.
     */
    public String platformInformationShare(String token, int articleId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("articleId", String.valueOf(articleId));
        return post(YYB_INFORMATION_SHARE, params).body.toString();
    }

    /**
     * Same paging fields as the platform list, plus storeId, posted to the business endpoint
     * instead.
     */
    public String storeInformationList(int categoryId, int storeId, int page, int num) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("categoryId", String.valueOf(categoryId));
        params.put("storeId", String.valueOf(storeId));
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));
        return post(STORE_INFORMATION_LIST_API, params).body.toString();
    }

    /**
     * Identical form to platformInformationDetail; only the target endpoint differs.
     */
    public String storeInformationDetail(int articleId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("articleId", String.valueOf(articleId));
        return post(STORE_INFORMATION_DETAIL_API, params).body.toString();
    }

    public String storeInformationShare(String token, int articleId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("articleId", String.valueOf(articleId));
        return post(STORE_INFORMATION_SHARE, params).body.toString();
    }


}
