// Stand-in written for this project for the JPush push service SDK (cn.jpush.android.api).
// There is no push service here and nothing goes over the network: init and the debug switch are accepted,
// the device has no registration id (""), setting tags is answered as a success, and reporting an opened
// notification does nothing. The action and extra names are those the push broadcasts carry, for the
// receivers that read them.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

    private static final int RESULT_SUCCESS = 0;

    private JPushInterface() {
    }

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    /** Without a push service the device never gets a registration id. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** Answers the callback with success (code 0, no alias, the tags given) on the main thread. */
    public static void setTags(Context context, Set<String> tags, final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        final Set<String> accepted = tags == null ? new HashSet<String>() : new HashSet<String>(tags);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(RESULT_SUCCESS, null, accepted);
            }
        });
    }

    public static void reportNotificationOpened(Context context, String msgId) {
    }
}
