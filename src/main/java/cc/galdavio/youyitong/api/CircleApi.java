/*
 * Client for the social circle endpoints under mainApi.php: the timeline feed, publishing posts
 * with images, the user's own and a friend's timeline, deleting posts, searching users, sending
 * and answering friend requests, listing and removing friends, replies, praise, unread counts,
 * status and remark names. Every method builds a new form with the device id and token, adds its
 * own fields and returns the raw body text. publish is the one call that goes through
 * postMultipart; every other call uses a plain form post.
 */
package cc.galdavio.youyitong.api;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.droidparts.net.http.HTTPException;
import org.droidparts.util.Strings;

public class CircleApi extends BaseApi {
    public static final String TIME_LINE_API = SERVER_HOST + "/mainApi.php" + "/circle/timeline";
    public static final String PUBLISH_API = SERVER_HOST + "/mainApi.php" + "/circle/publish";
    public static final String MY_TIME_LINE_API = SERVER_HOST + "/mainApi.php" + "/circle/myTimeline";
    public static final String DELETE_TIME_LINE_API = SERVER_HOST + "/mainApi.php" + "/circle/removeTimeline";
    public static final String SEARCH_USER_API = SERVER_HOST + "/mainApi.php" + "/circle/searchUser";
    public static final String ADD_FRIEND_API = SERVER_HOST + "/mainApi.php" + "/circle/addFriend";
    public static final String MY_FRIENDS_API = SERVER_HOST + "/mainApi.php" + "/circle/myFriends";
    public static final String REQUEST_FRIENDS_API = SERVER_HOST + "/mainApi.php" + "/circle/requestFriends";
    public static final String REQUEST_REPLY_API = SERVER_HOST + "/mainApi.php" + "/circle/requestReply";
    public static final String TIME_LINE_REPLY = SERVER_HOST + "/mainApi.php" + "/circle/timelineReply";
    /**
     * This constant and the four below spell the segment "Circle" with a capital letter; the path
     * is sent exactly as written.
     */
    public static final String GET_TIME_LINE_REPLY = SERVER_HOST + "/mainApi.php" + "/Circle/getTimelineReply";
    public static final String TIME_LINE_PRAISE = SERVER_HOST + "/mainApi.php" + "/circle/timelinePraise";
    public static final String UNREAD_COUNT_API = SERVER_HOST + "/mainApi.php" + "/Circle/getTimelineUnreadCount";
    public static final String TIME_LINE_STATUS = SERVER_HOST + "/mainApi.php" + "/Circle/getTimelineStatus";
    public static final String REMOVE_FRIEND = SERVER_HOST + "/mainApi.php" + "/Circle/removeFriend";
    public static final String FRIEND_TIME_LINE = SERVER_HOST + "/mainApi.php" + "/Circle/friendTimeline";
    public static final String SET_REMARK_NAME = SERVER_HOST + "/mainApi.php" + "/Circle/setRemarkName";

    public CircleApi(Context context) {
        super(context);
    }

    /**
     * Field order does not matter because the form is a HashMap.
     */
    public String timeLine(String token, int page, int num) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("num", String.valueOf(num));
        params.put("page", String.valueOf(page));
        return post(TIME_LINE_API, params).body.toString();
    }

    /**
     * Each local path becomes a file part named by its position; for example two paths give parts
     * image0 and image1. An empty list sends only the text fields, and a null list throws
     * NullPointerException in the loop.
     */
    public String publish(String token, String content, ArrayList<String> imageArray) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("content", content);
        HashMap<String, File> fileMap = new HashMap<>();
        int i = 0;
        // Paths are not checked here; a file that does not exist fails later inside postMultipart
        // as an HTTPException.
        for (String path: imageArray) {
            File file = new File(path);
            fileMap.put("image" + i, file);
            i++;
        }
        // The upload goes out as one multipart body holding the text fields and all images.
        return postMultipart(PUBLISH_API, params, fileMap).body.toString();
    }

    public String myTimeLine(String token, int page, int num) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("num", String.valueOf(num));
        params.put("page", String.valueOf(page));
        return post(MY_TIME_LINE_API, params).body.toString();
    }

    public String deleteTimeLine(String token, int id) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("id", String.valueOf(id));
        return post(DELETE_TIME_LINE_API, params).body.toString();
    }

    /**
     * With isContact set, content always goes out as "mobiles". Otherwise a keyword starting with
     * "1" goes out as "mobiles" and any other goes as "nickname"; for example "138..." is sent as
     * mobiles and "amy" as nickname. A null content with isContact false throws
     * NullPointerException.
     */
    public String searchUser(String token, String content, boolean isContact, int num, int page) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        if (isContact) {
            params.put("mobiles", content);
        } else {
            // a keyword starting with "1" is treated as a mobile number
            if (content.startsWith("1")) {
                params.put("mobiles", content);
            }else {
                params.put("nickname", content);
            }
        }
        return post(SEARCH_USER_API, params).body.toString();
    }

    /**
     * The target user id is sent under "userid" and the request message under "msg".
     */
    public String addFriend(String token, int id, String content) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("msg", content);
        params.put("userid", String.valueOf(id));
        return post(ADD_FRIEND_API, params).body.toString();
    }

    /**
     * A null or empty keyword is left out, so the server gets no "keyword" field at all rather
     * than an empty one.
     */
    public String myFriends(String token, String keyword, int page, int num) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        if (!Strings.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("num", String.valueOf(num));
        params.put("page", String.valueOf(page));
        return post(MY_FRIENDS_API, params).body.toString();
    }

    public String requestFriends(String token, int page, int num) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);

        params.put("num", String.valueOf(num));
        params.put("page", String.valueOf(page));
        return post(REQUEST_FRIENDS_API, params).body.toString();
    }

    /**
     * agree is forwarded verbatim as "result"; this method does not restrict its value.
     */
    public String requestReply(String token, int id, String agree) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("id", String.valueOf(id));
        params.put("result", agree);
        return post(REQUEST_REPLY_API, params).body.toString();
    }

    /**
     * Only a positive replyId is sent; for example replyId 0 posts just timelineId and content.
     */
    public String timeLineReply(String token, int timelineId, int replyId, String content) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("timelineId", String.valueOf(timelineId));
        if (replyId > 0) {
            params.put("replyId", String.valueOf(replyId));
        }
        params.put("content", content);
        return post(TIME_LINE_REPLY, params).body.toString();
    }

    public String getTimeLineReply(String token, int timelineId, int page, int num) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("timelineId", String.valueOf(timelineId));
        params.put("num", String.valueOf(num));
        params.put("page", String.valueOf(page));
        return post(GET_TIME_LINE_REPLY, params).body.toString();
    }

    public String timelinePraise(String token, int timelineId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("timelineId", String.valueOf(timelineId));
        return post(TIME_LINE_PRAISE, params).body.toString();
    }

    /**
     * Sends only the device id and token.
     */
    public String timelineUnReadCount(String token) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        return post(UNREAD_COUNT_API, params).body.toString();
    }

    public String getTimeLineStatus(String token) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        return post(TIME_LINE_STATUS, params).body.toString();
    }

    /**
     * The user id is posted under the field name "friendid".
     */
    public String removeFriend(String token, int userid) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("friendid", String.valueOf(userid));
        return post(REMOVE_FRIEND, params).body.toString();
    }

    /**
     * Same "friendid" field as removeFriend, plus paging fields as decimal strings.
     */
    public String friendTimeLine(String token, int userid, int page, int num) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("friendid", String.valueOf(userid));
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));
        return post(FRIEND_TIME_LINE, params).body.toString();
    }

    /**
     * name is sent as given, with no check for empty or null.
     */
    public String setRemarkName(String token, int friendid, String name) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("friendid", String.valueOf(friendid));
        params.put("name", name);
        return post(SET_REMARK_NAME, params).body.toString();
    }
}
