package cc.galdavio.youyitong.api;

import android.content.Context;

import org.droidparts.net.http.RESTClient2;
import org.droidparts.util.AppUtils;

public class BaseApi extends RESTClient2{
    /**
     * This field is static and every constructor reassigns it. Subclass calls read it only after
     * super() has set it.
     */
    public static String equipment;

    public static final String SERVER_HOST = "https://api.app-backend.example";

    public BaseApi(Context context) {
        super(context);
        equipment = AppUtils.getDeviceId(context);
    }
}
