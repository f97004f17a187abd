/*
 * Edits the remark name the signed-in member keeps for another user. luanch puts a
 * SearchUserEntity into the intent under EXTRA_USER_ENTITY, and the injected userEntity field
 * reads it back. onCreate puts the entity's current remarkName into the text field. Saving sends
 * the new name through SetRemarkNameAsyncTask. Only when the server reports success does it write
 * the name into userEntity, post the entity on the EventBus under "remarkName" and finish, so any
 * receiver registered for that event gets the updated entity.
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
import cc.galdavio.youyitong.api.result.entity.SearchUserEntity;
import cc.galdavio.youyitong.api.task.SetRemarkNameAsyncTask;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;

import org.droidparts.annotation.inject.InjectBundleExtra;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.bus.EventBus;
import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.util.Strings;

/**
 * 设置备注名
 */
public class SetRemarkNameActivity extends CustomTitleBarActivity implements View.OnClickListener {

	@InjectView(id = R.id.btn_save, click = true)
	private Button btnSave;
	@InjectView(id = R.id.edt_remark)
	private EditText edtRemark;

	/**
	 * The annotation uses the constant below, so the key written by luanch and the key read here
	 * are the same.
	 */
	@InjectBundleExtra(key = EXTRA_USER_ENTITY)
	private SearchUserEntity userEntity;

	public static final String EXTRA_USER_ENTITY = "extra_remark_name";

	/**
	 * Starts the activity itself instead of returning an Intent; putExtra accepts the entity only
	 * because it is Serializable or Parcelable.
	 */
	public static void luanch(Context ctx, SearchUserEntity userEntity) {
		Intent intent = new Intent(ctx, SetRemarkNameActivity.class);
		intent.putExtra(EXTRA_USER_ENTITY, userEntity);
		ctx.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Prefills the current remark, so the user edits it rather than retyping it.
		edtRemark.setText(userEntity.remarkName);
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_set_remark_name);
	}

	private void setRemark() {
		// Declared final so the callback can copy it into userEntity; the text is checked for
		// emptiness but not trimmed.
		final String name = edtRemark.getText().toString();
		if (Strings.isEmpty(name)) {
			showInfoMessage("请输入备注名");
		} else {
			// Unlike the other request screens, no loading message is shown before this request.
			new SetRemarkNameAsyncTask(mActivity, new AsyncTaskResultListener<BaseResult>() {
				@Override
				public void onAsyncTaskSuccess(BaseResult result) {
					if (result.isSuccess()) {
						// The entity changes only after the server confirms, so a failed save or
						// an exception leaves userEntity and its remarkName unchanged.
						userEntity.remarkName = name;
						EventBus.postEvent("remarkName", userEntity);
						showInfoMessage("保存成功");
						mActivity.finish();
					} else {
						showInfoMessage(result.getRetString());
					}
				}

				@Override
				public void onAsyncTaskFailure(Exception e) {
					showInfoMessage("保存失败");

				}
			}, appContext.getMemberInfo().getToken(), userEntity.userid, name).execute();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == btnSave) {
			setRemark();
		}
	}
}
