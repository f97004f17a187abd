/*
 * Wraps the game endpoints of the remote service as one blocking method per call. Each method
 * fills a fresh HashMap of form fields, starting with the inherited equipment value, and posts it
 * through the inherited post helper to one of the URL constants below. It then returns the
 * response body as unparsed text. No state is kept between calls beyond what the base class holds,
 * so the methods can be called in any order, and each lets HTTPException from post propagate
 * unchanged. Calls scoped to a user receive the token as a parameter instead of reading it from a
 * field.
 */
package cc.galdavio.youyitong.api;

import android.content.Context;

import java.util.HashMap;

import org.droidparts.net.http.HTTPException;
import org.droidparts.util.Strings;

public class GameApi extends BaseApi {

    /**
     * Each of the eleven endpoint constants below is this base path plus a suffix, so changing the
     * base here moves them all together. Because they are compile-time constants, other classes
     * that read them embed the value and need recompiling after a change.
     */
    public static final String GAME_API_PATH = "https://api.appservice.example/mainApi.php/game";

    public static final String GAME_CATEGORY_API = GAME_API_PATH + "/getCategoryList";

    public static final String GAME_LIST_API = GAME_API_PATH + "/getList";

    public static final String GAME_DETAIL_API = GAME_API_PATH + "/getDetail";

    public static final String GAME_TRIGGER_PLAY_API = GAME_API_PATH + "/triggerPlay";

    public static final String MY_GAME_LIST_API = GAME_API_PATH + "/getMyGameList";

    public static final String GAME_TASK_API = GAME_API_PATH + "/getTaskList";

    public static final String GAME_GIFT_LIST_API = GAME_API_PATH + "/getGiftList";

    public static final String RECEIVE_GIFT_API = GAME_API_PATH + "/receiveGift";

    public static final String MY_GAME_GIFT_API = GAME_API_PATH + "/getMyGiftList";

    public static final String ADD_GAME_DOWNLOAD_COUNT = GAME_API_PATH + "/downloadCount";

    public static final String MY_FREND_GAME_API = GAME_API_PATH + "/getMyFriendGameList";

    public GameApi(Context context) {
        super(context);
    }

    /**
     * Sends no token, only equipment and paging; page and num go as decimal text, e.g. page 2 and
     * num 20 become "2" and "20".
     */
    public String getGameCategory(int page, int num) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));

        String response = post(GAME_CATEGORY_API, params).body.toString();
        return response;
    }

    /**
     * Builds the filter set conditionally. os is fixed to android, categoryId is added only when
     * positive, and keyword is added only when Strings.isNotEmpty accepts it. A call with
     * categoryId 0 and no keyword therefore posts just equipment, os, isRec, page, num and sort.
     */
    public String getGameList(int categoryId, boolean isRec, String keyword, int page, int num, int sort) throws
            HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("os", "android");
        if (categoryId > 0) {
            params.put("categoryId", String.valueOf(categoryId));
        }
        if (Strings.isNotEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        // The boolean is encoded as "1" or "0", not as "true" or "false".
        params.put("isRec", isRec ? "1" : "0");
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));
        params.put("sort", String.valueOf(sort));

        String response = post(GAME_LIST_API, params).body.toString();
        return response;
    }

    public String getGameDetail(String gameId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("gameId", gameId);

        String response = post(GAME_DETAIL_API, params).body.toString();
        return response;
    }

    /**
     * Unlike getGameList, this posts no os field, only equipment, token and gameId.
     */
    public String triggerPlay(String token, String gameId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("gameId", gameId);

        String response = post(GAME_TRIGGER_PLAY_API, params).body.toString();
        return response;
    }

    /**
     * myGameList, myFrendGames and gameTasks build identical field sets and differ only in the
     * endpoint; os comes from the caller here rather than being fixed to android as in
     * getGameList.
     */
    public String myGameList(String token, String os, int page, int num) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("os", os);
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));

        String response = post(MY_GAME_LIST_API, params).body.toString();
        return response;
    }

    public String myFrendGames(String token, String os, int page, int num) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("os", os);
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));

        String response = post(MY_FREND_GAME_API, params).body.toString();
        return response;
    }

    public String gameTasks(String token, String os, int page, int num) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("os", os);
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));

        String response = post(GAME_TASK_API, params).body.toString();
        return response;
    }

    /**
     * gameGifts and myGameGifts share one field set (equipment, token, page, num) and differ only
     * in the endpoint they post to.
     */
    public String gameGifts(String token, int page, int num) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));

        String response = post(GAME_GIFT_LIST_API, params).body.toString();
        return response;
    }

    /**
     * The gift id is an int sent as decimal text, while game ids elsewhere in this class are
     * passed through as Strings unchanged.
     */
    public String receiveGift(String token, int gameGiftId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("gameGiftId", String.valueOf(gameGiftId));

        String response = post(RECEIVE_GIFT_API, params).body.toString();
        return response;
    }

    public String myGameGifts(String token, int page, int num) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));

        String response = post(MY_GAME_GIFT_API, params).body.toString();
        return response;
    }

    /**
     * Posts only equipment and gameId with no token, so nothing in the request identifies the
     * user.
     */
    public String addGameDownloadCount(String gameId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("gameId", gameId);

        String response = post(ADD_GAME_DOWNLOAD_COUNT, params).body.toString();
        return response;
    }
}
