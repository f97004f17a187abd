/*
 * Wraps the notice endpoints for listing, reading, removing and counting unread notices. Each
 * method posts equipment and the caller's token plus its own fields and returns the raw body text.
 */
package cc.galdavio.youyitong.api;

import android.content.Context;

import java.util.HashMap;

import org.droidparts.net.http.HTTPException;

public class MessageApi extends BaseApi {

    /**
     * These URLs are public, mutable instance fields rather than static constants, so each
     * MessageApi gets its own copy at construction. The initialisers run top to bottom, so
     * MESSAGE_PATH must stay declared first, and reassigning it later does not change the four
     * URLs already built from it.
     */
    public String MESSAGE_PATH = "https://api.appservice.example/mainApi.php/notice";

    public String MESSAGE_LIST_API = MESSAGE_PATH + "/getList";

    public String MESSAGE_DETAIL_API = MESSAGE_PATH + "/getDetail";

    public String MESSAGE_DELETE_API = MESSAGE_PATH + "/remove";

    public String UNREAD_MESSAGE_COUNT = MESSAGE_PATH + "/unreadCount";

    public MessageApi(Context context) {
        super(context);
    }

    public String messageList(String token, int storeId, int categoryId, int page, int num) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        // storeId is sent only when positive, so 0 leaves the field out entirely; unReadCount, by
        // contrast, always sends it, even as "0".
        if (storeId > 0) {
            params.put("storeId", String.valueOf(storeId));
        }
        params.put("categoryId", String.valueOf(categoryId));
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));

        String response = post(MESSAGE_LIST_API, params).body.toString();
        return response;
    }

    public String messageDetail(String token, String noticeId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("noticeId", noticeId);

        String response = post(MESSAGE_DETAIL_API, params).body.toString();
        return response;
    }

    /**
     * Sends exactly the same fields as messageDetail; only the endpoint decides whether the notice
     * is read or removed.
     */
    public String deleteMessage(String token, String noticeId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("noticeId", noticeId);

        String response = post(MESSAGE_DELETE_API, params).body.toString();
        return response;
    }

    public String unReadCount(String token, int storeId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));

        return post(UNREAD_MESSAGE_COUNT, params).body.toString();

    }
}
