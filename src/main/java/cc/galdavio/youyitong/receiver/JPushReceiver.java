/*
 * Handles push broadcasts from the JPush library by branching on the intent action. Registration,
 * custom message and notification-received broadcasts are only logged. When the user opens a
 * notification, the open is reported back to JPush. The notification's extras are then read as
 * JSON and the app routes to the URL held under "scheme". If MainActivity.isActive is false, the
 * main screen is started before that route. Any parse or routing failure is caught and logged, so
 * a bad payload leads to no navigation and no crash.
 */
package cc.galdavio.youyitong.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cc.galdavio.youyitong.ui.MainActivity;

import cn.jpush.android.api.JPushInterface;

import com.dorsaro.fastlibs.log.L;
import com.rallaria.router.Router;
import com.rallaria.router.RouterHelper;

import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction());

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            L.d("ACTION_REGISTRATION_ID");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            L.d("ACTION_MESSAGE_RECEIVED");
            System.out.println("收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            System.out.println("收到了通知");
            L.d("ACTION_NOTIFICATION_RECEIVED");
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            System.out.println("用户点击打开了通知");
            L.d("ACTION_NOTIFICATION_OPENED");
            // The message id from the same bundle ties this open report to the notification that
            // was tapped.
            JPushInterface.reportNotificationOpened(context,bundle.getString(JPushInterface.EXTRA_MSG_ID));
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            try {
                // The JSONObject constructor throws if the extra string is not JSON, and getString
                // throws if "scheme" is absent. Both cases skip routing and land in the catch
                // below.
                JSONObject jsonObject = new JSONObject(extra);
                String url = jsonObject.getString("scheme");
                // Open the main screen first when it isn't running, then route to the pushed scheme
                if(MainActivity.isActive){
                    Router.startActivity(context,url);
                }else{
                    RouterHelper.getMainActivityHelper().start(context);
                    Router.startActivity(context,url);
                }

            }catch (Exception e){
                L.e(e.getMessage());
            }
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }
}
