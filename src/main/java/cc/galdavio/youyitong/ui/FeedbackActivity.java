/*
 * Collects a feedback title, content and contact from three fields and, when the commit button is
 * tapped, sends them with the member token and current store id through FeedbackAsyncTask. Only
 * the content is required, and a successful reply closes the screen.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.api.task.BaseAsyncTaskResultListener;
import cc.galdavio.youyitong.api.task.FeedbackAsyncTask;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.util.Strings;

/**
 * 意见反馈 of the older "more" page: title, content and contact go to the current store (or to
 * the platform when there is none).
 */
public class FeedbackActivity extends CustomTitleBarActivity implements View.OnClickListener {

	@InjectView(id = R.id.edt_title)
	private EditText mEdtTitle;
	@InjectView(id = R.id.edt_content)
	private EditText mEdtContent;
	@InjectView(id = R.id.edt_contact)
	private EditText mEdtContact;
	/**
	 * click = true makes droidparts register this activity as the button's click listener, which
	 * is how onClick below receives the tap.
	 */
	@InjectView(id = R.id.btn_commit, click = true)
	private Button mBtnCommit;

	public static Intent getIntent(Context ctx) {
		return new Intent(ctx, FeedbackActivity.class);
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		// The layout must be set here, before injection, so the @InjectView fields can be found.
		setContentView(R.layout.activity_feedback);
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnCommit) {
			String content = mEdtContent.getText().toString().trim();
			if (Strings.isEmpty(content)) {
				showInfoMessage("请输入反馈内容");
				return;
			}
			// With no current store the id sent is 0.
			int storeId = appContext.getCurrentStoreInfoModel() == null ? 0 : appContext.getCurrentStoreInfoModel().storeId;
			showLoadingMessage("请求提交中...", false);
			new FeedbackAsyncTask(mActivity, new BaseAsyncTaskResultListener<BaseResult>(mActivity) {

				@Override
				public void onAsyncTaskSuccess(BaseResult result) {
					if (result.isSuccess()) {
						showSuccessMessage("感谢您的反馈");
						finish();
					} else {
						showInfoMessage(result.getRetString());
					}
				}
			}, appContext.getMemberInfo().getToken(), storeId, mEdtTitle.getText().toString().trim(), content,
					mEdtContact.getText().toString().trim()).execute();
		}
	}
}
