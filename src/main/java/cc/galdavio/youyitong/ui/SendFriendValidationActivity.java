/*
 * Sends a friend request with a validation message to the user whose id arrives as an intent
 * extra. getIntent stores the id under the same key that the @InjectBundleExtra field reads.
 * onCreate prefills the message with the signed-in member's nickname. The send button calls
 * send(), which rejects an empty message with a toast. Otherwise it runs AddFriendAsyncTask with
 * the member's token, the target id and the text, and closes the screen once the server accepts.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.api.task.AddFriendAsyncTask;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;

import org.droidparts.annotation.inject.InjectBundleExtra;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.util.Strings;

/**
 * 发送好友验证
 */
public class SendFriendValidationActivity extends CustomTitleBarActivity implements View.OnClickListener {

	@InjectView(id = R.id.btn_send, click = true)
	private Button mBtnSend;
	@InjectView(id = R.id.edt_content, click = false)
	private EditText mEdtContent;

	/**
	 * Filled from the extra written by getIntent; the two key strings must match.
	 */
	@InjectBundleExtra(key = "extra_user_id")
	private int userId;

	public static Intent getIntent(Context ctx, int userId) {
		Intent intent = new Intent(ctx, SendFriendValidationActivity.class);
		intent.putExtra("extra_user_id", userId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The prefill reads the current member's nickname, so appContext must already hold member
		// info when this screen opens.
		mEdtContent.setText(String.format("我是%s", appContext.getMemberInfo().getNickname()));
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_send_friend_validation);
	}

	public void send() {
		// Unlike the search screens, the text is not trimmed before the emptiness check.
		String content = mEdtContent.getText().toString();
		if (Strings.isEmpty(content)) {
			Toast.makeText(mActivity, "请输入验证信息", Toast.LENGTH_SHORT).show();
		} else {
			// Neither callback calls dismissMessage; each one calls another show message method
			// instead.
			showLoadingMessage("请求发送中...", true);
			new AddFriendAsyncTask(mActivity, new AsyncTaskResultListener<BaseResult>() {
				@Override
				public void onAsyncTaskSuccess(BaseResult result) {
					if (result.isSuccess()) {
						showSuccessMessage("已发送");
						// The screen finishes only on an accepted request; a failed result or an
						// exception leaves it open, so the user can send again.
						mActivity.finish();
					} else {
						showInfoMessage(result.getRetString());
					}
				}

				@Override
				public void onAsyncTaskFailure(Exception e) {
					showInfoMessage("网络异常");
				}

			}, appContext.getMemberInfo().getToken(), userId, content).execute();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnSend) {
			send();
		}
	}
}
