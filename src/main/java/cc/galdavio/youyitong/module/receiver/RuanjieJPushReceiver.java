/*
 * Handles broadcasts from the push library. When a notification is received and its extra JSON has
 * a non-empty type, an event is posted on the default EventBus so listeners can refresh. When a
 * notification is opened, a signed-out user is sent to the login screen, and a signed-in user goes
 * to a screen chosen by the type field.
 */
package cc.galdavio.youyitong.module.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.module.eb_events.GameLogReceiverEvent;

import cn.jpush.android.api.JPushInterface;

import com.dorsaro.fastlibs.log.L;
import com.rallaria.router.RouterHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  自定义接收器
 */
public class RuanjieJPushReceiver extends BroadcastReceiver {
	private static final String TAG = "RuanjieJPushReceiver";


	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
				String title = bundle.getString(JPushInterface.EXTRA_TITLE);
				String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
				String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
				Log.e(TAG, TAG+"接收到的消息内容： title: " + title + " message: " + message + ",extra = "+ extra);

			// A missing or malformed extra, or one without a type key, throws inside this block
			// and is silently dropped, so no event is posted.
			try {
				JSONObject jsonObject = new JSONObject(extra);
				String type = jsonObject.getString("type");
				if (!TextUtils.isEmpty(type)){
					notifyDataSetChange();
				}
			}catch (Exception e){

			}

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

			L.d("ACTION_NOTIFICATION_OPENED");
			if (!UserCenter.getInstance().isLogin()){
				//未登录
				RouterHelper.getLoginActivityHelper().start(context);
			}else {
				//已登录
				try{
					String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
					JSONObject obj = new JSONObject(extra);
					String type = obj.getString("type");
					// The activity type opens the game sort screen, message and YunActivity both
					// open the message screen, and any other type opens nothing.
					if ("activity".equals(type)){
						RouterHelper.getGameSortActivityHelper().start(context);//进入活动分类
					}else if ("message".equals(type)){
						RouterHelper.getMymessageActivityHelper().start(context);
					} else if("YunActivity".equals(type)){
						RouterHelper.getMymessageActivityHelper().start(context);
					}
				}catch (Exception je){
					je.printStackTrace();
				}

			}

		}
	}

	/**
	 * Posts a new event on each call, so every qualifying notification triggers its own refresh.
	 */
	private void notifyDataSetChange(){
		EventBus.getDefault().post(new GameLogReceiverEvent());
	}
}
