/*
 * onActivityCreated shows the stored mobile number. The two send buttons request SMS codes, one
 * for that stored number and one for the typed new number. Commit sends the token, the old number,
 * both codes and the new number to the edit task. On success the new number is written to the
 * AppContext member info and, when a user is loaded, to the UserCenter copy, and then the screen
 * closes. Every toast goes through showMessage, which does nothing once the fragment has no
 * activity, because answers arrive asynchronously.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cc.galdavio.youyitong.AppContext;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.api.result.SendSmsCodeResult;
import cc.galdavio.youyitong.api.task.EditMobileAsyncTask;
import cc.galdavio.youyitong.api.task.SendSmsCodeAsyncTask;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.model.UserInfoEntity;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.fragment.support.v4.Fragment;
import org.droidparts.util.Strings;

/**
 * 更换手机号码: a code to the old number and one to the new number; on success the new number is
 * the member's and the page closes.
 */
public class ChangeMobileFragment extends Fragment implements View.OnClickListener {

	@InjectView(id = R.id.tv_old_mobile)
	private TextView mTvOldMobile;
	@InjectView(id = R.id.edt_old_sms_code)
	private EditText mEdtOldSmsCode;
	@InjectView(id = R.id.edt_new_mobile)
	private EditText mEdtNewMobile;
	@InjectView(id = R.id.edt_new_sms_code)
	private EditText mEdtNewSmsCode;
	/**
	 * click = true makes droidparts send clicks on these buttons to onClick, which tells them
	 * apart by comparing the view reference.
	 */
	@InjectView(id = R.id.btn_send_old_sms, click = true)
	private Button mBtnSendOldSms;
	@InjectView(id = R.id.btn_send_new_sms, click = true)
	private Button mBtnSendNewSms;
	@InjectView(id = R.id.btn_commit, click = true)
	private Button mBtnCommit;

	private AppContext appContext;

	@Override
	protected View onCreateView(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_change_mobile, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Set only once the activity exists. onClick and commit read member info through it, so
		// they rely on this having run.
		appContext = (AppContext) getActivity().getApplicationContext();
		mTvOldMobile.setText(appContext.getMemberInfo().getMobile());
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnSendOldSms) {
			sendSmsCode(appContext.getMemberInfo().getMobile());
		} else if (v == mBtnSendNewSms) {
			sendSmsCode(mEdtNewMobile.getText().toString().trim());
		} else if (v == mBtnCommit) {
			commit();
		}
	}

	private void sendSmsCode(String mobile) {
		new SendSmsCodeAsyncTask(getActivity(), new AsyncTaskResultListener<SendSmsCodeResult>() {

			@Override
			public void onAsyncTaskSuccess(SendSmsCodeResult result) {
				showMessage(result.isSuccess() ? "验证码已发送，请注意查收" : result.getRetString());
			}

			@Override
			public void onAsyncTaskFailure(Exception e) {
				showMessage("网络异常");
			}
		}, mobile).execute();
	}

	private void commit() {
		final String newMobile = mEdtNewMobile.getText().toString().trim();
		// All three inputs must be non-empty. The two codes are tested as typed and trimmed only
		// when sent below.
		if (Strings.isEmpty(mEdtOldSmsCode.getText().toString()) || Strings.isEmpty(newMobile)
				|| Strings.isEmpty(mEdtNewSmsCode.getText().toString())) {
			showMessage("请填写完整");
			return;
		}
		new EditMobileAsyncTask(getActivity(), new AsyncTaskResultListener<BaseResult>() {

			@Override
			public void onAsyncTaskSuccess(BaseResult result) {
				if (result.isSuccess()) {
					// Both stored copies are updated so that screens reading either one see the
					// new number. The UserCenter copy is written back only when a user is loaded.
					appContext.getMemberInfo().setMobile(newMobile);
					UserInfoEntity user = UserCenter.getInstance().getUserInfo();
					if (user != null) {
						user.setMobile(newMobile);
						UserCenter.getInstance().setUserInfo(user);
					}
					// The stored number is updated even when the fragment has left its activity;
					// only the toast and finish need the activity.
					if (getActivity() == null) {
						return;
					}
					showMessage("修改成功");
					getActivity().finish();
				} else {
					showMessage(result.getRetString());
				}
			}

			@Override
			public void onAsyncTaskFailure(Exception e) {
				showMessage("网络异常");
			}
		}, appContext.getMemberInfo().getToken(), appContext.getMemberInfo().getMobile(),
				mEdtOldSmsCode.getText().toString().trim(), newMobile, mEdtNewSmsCode.getText().toString().trim())
				.execute();
	}

	/**
	 * Task callbacks can arrive after the fragment is detached, when getActivity() returns null.
	 */
	private void showMessage(String message) {
		if (getActivity() == null) {
			return;
		}
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}
}
