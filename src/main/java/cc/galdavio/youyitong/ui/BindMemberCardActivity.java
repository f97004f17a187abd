/*
 * Binds a member card to the current store using a code the user types in. The bind button is
 * injected with click handling enabled and routed to onClick. onClick checks the code, then sends
 * it with the member token and the current store id. On success the user is taken to the member
 * card screen and this screen closes.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.api.task.BindMemberCardAsyncTask;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.util.Strings;

public class BindMemberCardActivity extends CustomTitleBarActivity implements View.OnClickListener {

	@InjectView(id = R.id.edt_code)
	private EditText edtCode;
	@InjectView(id = R.id.btn_bind, click = true)
	private Button btnBind;

	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, BindMemberCardActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_bind_member_card);
	}

	private void bindMemberCard() {
		// The code is trimmed, so input made only of spaces counts as empty and is rejected before
		// any request is sent.
		String code = edtCode.getText().toString().trim();
		if (Strings.isEmpty(code)) {
			showInfoMessage("请输入验证码");
		} else {
			showLoadingMessage("请稍候...", true);
			new BindMemberCardAsyncTask(mActivity, new AsyncTaskResultListener<BaseResult>() {

				@Override
				public void onAsyncTaskSuccess(BaseResult result) {
					if (result.isSuccess()) {
						// Starting the card screen before finishing means the card screen replaces
						// this one.
						startActivity(MyMemberCardActivity.getIntent(mActivity));
						mActivity.finish();
					} else {
						showInfoMessage(result.getRetString());
					}
				}

				@Override
				public void onAsyncTaskFailure(Exception e) {
					showErrorMessage("网络异常");
				}
			}, appContext.getMemberInfo().getToken(), appContext.getCurrentStoreInfoModel().storeId, code).execute();
		}
	}

	@Override
	public void onClick(View view) {
		if (view == btnBind) {
			bindMemberCard();
		}
	}
}
