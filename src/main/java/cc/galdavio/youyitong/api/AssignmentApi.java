/*
 * Client for the store task endpoints under businessApi.php/assignment: activity lists and
 * details, online and on-site attendance records, the online check-in trigger, share triggers and
 * today's share state, the user's promotion link and recommended users, and task scores. Every
 * method builds a new form with the device id, adds its own fields and posts it through BaseApi.
 * Each returns the raw body text unparsed. All methods except taskScore also send the user token.
 */
package cc.galdavio.youyitong.api;

import android.content.Context;

import java.util.HashMap;

import org.droidparts.net.http.HTTPException;

public class AssignmentApi extends BaseApi {
    public static final String ASSIGNMENT_API_PATH = SERVER_HOST + "/businessApi.php" + "/assignment";
    public static final String ACTIVITY_LIST_API = ASSIGNMENT_API_PATH + "/getActivityList";
    public static final String ACTIVITY_DETAIL_API = ASSIGNMENT_API_PATH + "/getActivityDetail";

    /**
     * The two attendance lists take the same fields and differ only in endpoint.
     */
    public static final String ONLINE_ATTENDANCE_LIST_API = ASSIGNMENT_API_PATH + "/getOnlineAttendanceList";
    public static final String ONSITE_ATTENDANCE_LIST_API = ASSIGNMENT_API_PATH + "/getOnSiteAttendanceList";
    // 线上打卡
    public static final String TRIGGER_ONLINE_ATTENDANCE_API = ASSIGNMENT_API_PATH + "/triggerOnlineAttendance";
    // 分享积分
    public static final String TRIGGER_SHARE_API = ASSIGNMENT_API_PATH + "/triggerShare";

    public static final String TODAY_SHARE_STATE_API = ASSIGNMENT_API_PATH + "/getTodayShareState";

    /**
     * These point at the getMyExtension endpoints and are used by myRecommendLink and
     * myRecommendUser.
     */
    public static final String MY_RECOMMEND_LINK = ASSIGNMENT_API_PATH + "/getMyExtensionLink";
    public static final String MY_RECOMMEND_USER = ASSIGNMENT_API_PATH + "/getMyExtensionUser";

    public static final String TASK_SCORE_API = ASSIGNMENT_API_PATH + "/getAssignmentScores";



    public AssignmentApi(Context context) {
        super(context);
    }

    /**
     * sort is sent as a plain integer; its meaning is left to the server, and this method does not
     * check its range.
     */
    public String sceneActivitys(String token, int storeId, int page, int num, int sort) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));
        params.put("sort", String.valueOf(sort));
        return post(ACTIVITY_LIST_API, params).body.toString();
    }

    /**
     * Only the activity id and token are sent; storeId is not needed for a detail lookup.
     */
    public String sceneActivityDetail(String token, int activityId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("activityId", String.valueOf(activityId));
        return post(ACTIVITY_DETAIL_API, params).body.toString();
    }

    /**
     * 门店线上打卡
     */
    public String triggerOnlineAttendance(String token, int storeId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        // The store id is the only target field; the server decides which day the check-in counts
        // for.
        params.put("storeId", String.valueOf(storeId));
        return post(TRIGGER_ONLINE_ATTENDANCE_API, params).body.toString();
    }

    /**
     * month is posted as given, with no formatting or validation, so the caller must pass the form
     * the server expects.
     */
    public String onlineAttendanceList(String token, int storeId, String month) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));
        params.put("month", month);
        return post(ONLINE_ATTENDANCE_LIST_API, params).body.toString();
    }

    public String onsiteAttendanceList(String token, int storeId, String month) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));
        params.put("month", month);
        return post(ONSITE_ATTENDANCE_LIST_API, params).body.toString();
    }

    /**
     * platform is forwarded verbatim as the "platform" field; no check is made on its value.
     */
    public String triggerShare(String token, int storeId, String platform) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));
        params.put("platform", platform);
        return post(TRIGGER_SHARE_API, params).body.toString();
    }

    /**
     * Sends the same token and store fields as triggerShare but no platform, and posts to the
     * read-only state endpoint.
     */
    public String todayShareState(String token, int storeId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));
        return post(TODAY_SHARE_STATE_API, params).body.toString();
    }

    /**
     * 获取用户推广链接
     */
    public String myRecommendLink(String token) throws HTTPException {
        // Sends only the device id and token.
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        return post(MY_RECOMMEND_LINK, params).body.toString();
    }

    /**
     * 获取推荐列表
     */
    public String myRecommendUser(String token, int page, int num) throws HTTPException {
        // Paged like the other lists: page and num are sent as decimal strings.
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));
        return post(MY_RECOMMEND_USER, params).body.toString();
    }

    /**
     * This is the only call here that sends no token; the request is keyed by storeId and the
     * device id alone.
     */
    public String taskScore(int storeId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("storeId", String.valueOf(storeId));
        return post(TASK_SCORE_API, params).body.toString();
    }
}
