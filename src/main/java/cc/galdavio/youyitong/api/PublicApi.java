/*
 * Groups calls that belong to no single feature: the area list, feedback with or without an image,
 * the boot screen setting, share reporting and an order payment check. getAreas and getBootScreen
 * issue plain GET requests with no fields, so unlike the other methods they send no equipment
 * value. The rest post a field map and return the response body as unparsed text.
 */
package cc.galdavio.youyitong.api;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

import org.droidparts.net.http.HTTPException;

public class PublicApi extends BaseApi {

    /**
     * GET_AREA_API and TRIGGER_SHARE_API build on this path, FEEDBACK_API and GET_BOOT_SCREEN
     * build on the two paths below, and ORDER_IS_PAY is a complete URL of its own.
     */
    public static final String PUBLIC_API_PATH = "https://api.appservice.example/commonApi.php/Common";

    public static final String GET_AREA_API = PUBLIC_API_PATH + "/getArea";

    public static final String SETTING_PATH = "https://api.appservice.example/mainApi.php/setting";

    public static final String FEEDBACK_PATH = "https://api.appservice.example/mainApi.php/feedback";

    public static final String FEEDBACK_API = FEEDBACK_PATH + "/submitFeedback";

    public static final String GET_BOOT_SCREEN = SETTING_PATH + "/getBootScreen";

    public static final String TRIGGER_SHARE_API = PUBLIC_API_PATH + "/triggerShare";

    public static final String ORDER_IS_PAY = "https://api.appservice.example/commonApi.php/Pay/isPay";

    public PublicApi(Context context) {
        super(context);
    }

    public String getAreas() throws HTTPException {
        String response = get(GET_AREA_API).body.toString();
        return response;
    }

    /**
     * The description parameter is sent under the key content, not description.
     */
    public String feedback(String token, int storeId, String title, String description, String contact) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));
        params.put("title", title);
        params.put("content", description);
        params.put("contact", contact);

        String response = post(FEEDBACK_API, params).body.toString();
        return response;
    }

    /**
     * Sends the same fields as the plain overload to the same FEEDBACK_API, but as multipart
     * through postMultipart with at most one file under the key image. imagePath must not be null
     * because isEmpty is called on it. An empty path leaves the file map empty, and new File does
     * not check that the file exists.
     */
    public String feedback(String token, int storeId, String title, String description, String contact, String imagePath) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("storeId", String.valueOf(storeId));
        params.put("title", title);
        params.put("content", description);
        params.put("contact", contact);

        HashMap<String, File> filePaths = new HashMap<String, File>();
        for (int i = 0; i < 1; i++) {
            if(!imagePath.isEmpty()) {
                File imageFile = new File(imagePath);
                filePaths.put("image", imageFile);
            }
        }
        String response = postMultipart(FEEDBACK_API, params, filePaths).body.toString();
        return response;
    }

    public String getBootScreen() throws HTTPException {
        String response = get(GET_BOOT_SCREEN).body.toString();
        return response;
    }

    /**
     * Posts only equipment and the token; no detail about what was shared is sent.
     */
    public String triggerShare(String token) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        String response = post(TRIGGER_SHARE_API, params).body.toString();
        return response;
    }

    /**
     * type and orderId are passed through unchanged, and the answer comes back as raw text that is
     * not interpreted here.
     */
    public String orderIsPay(String token, String type, String orderId) throws HTTPException {
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", equipment);
        params.put("token", token);
        params.put("type", type);
        params.put("orderId", orderId);
        String response = post(ORDER_IS_PAY, params).body.toString();
        return response;
    }
}
