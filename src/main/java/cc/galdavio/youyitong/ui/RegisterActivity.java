/*
 * Registers a new account from a mobile number, an SMS code and a password, then hands the account
 * and password back to the caller. The field annotations are the rules that validator.validate()
 * runs when commit is clicked, and onValidationSucceeded then starts register. The send-code
 * button is disabled while its request runs, and after a successful send a 120-second timer keeps
 * it disabled while counting down. An SMS receiver registered in onStart writes the text it
 * reports straight into the code field.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.RegisterResult;
import cc.galdavio.youyitong.api.result.SendSmsCodeResult;
import cc.galdavio.youyitong.api.task.RegisterAsyncTask;
import cc.galdavio.youyitong.api.task.SendSmsCodeAsyncTask;
import cc.galdavio.youyitong.receiver.SMSBroadcastReceiver;
import cc.galdavio.youyitong.ui.base.BaseActivity;

import com.mobsandgeeks.saripaar.annotation.Checked;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    public static Intent getIntent(Context ctx) {
        Intent intent = new Intent(ctx, RegisterActivity.class);
        return intent;
    }

    /**
     * Order 1 checks that the field is filled before order 2 checks the format, so an empty field
     * reports the missing-number message rather than the format one.
     */
    @Required(order = 1, message = "请输入手机号码")
    @Regex(order = 2, patternResId = R.string.regex_mobile, message = "手机号码格式不正确")
    @InjectView(id = R.id.edt_mobile)
    private EditText mEdtMobile;

    @Required(order = 3, message = "请输入短信验证码")
    @InjectView(id = R.id.edt_sms_code)
    private EditText mEdtSmsCode;

    @Password(order = 4, message = "请输入密码")
    @InjectView(id = R.id.edt_password)
    private EditText mEdtPassword;

    @ConfirmPassword(order = 5, message = "两次输入密码不一致")
    @InjectView(id = R.id.edt_repassword)
    private EditText mEdtRepassword;

    @Checked(order = 6, message = "请同意游艺宝用户协议")
    @InjectView(id = R.id.cb_agree)
    private CheckBox mCbAgree;

    @InjectView(click = true, id = R.id.tv_protocol)
    private TextView mTvProtocol;

    @InjectView(click = true, id = R.id.btn_back)
    private Button mBtnBack;

    @InjectView(click = true, id = R.id.btn_send_sms)
    private Button mBtnSendSms;

    @InjectView(click = true, id = R.id.btn_commit)
    private Button mBtnCommit;

    private MyCountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 120000 ms in total with 1000 ms ticks gives a 120-second cooldown, with the label
        // updated once a second.
        timer = new MyCountDownTimer(120000L, 1000L);

    }

    @Override
    public void onPreInject() {
        super.onPreInject();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register);
    }

    private SMSBroadcastReceiver mSMSBroadcastReceiver;
    private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";

    @Override
    protected void onStart() {
        super.onStart();
        // The guard keeps a later onStart, such as on returning from the agreement screen, from
        // registering a second receiver, so one receiver stays registered until onDestroy.
        if (mSMSBroadcastReceiver != null) {
            return;
        }

        mSMSBroadcastReceiver = new SMSBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(ACTION);
        // Integer.MAX_VALUE is the highest priority the filter can ask for when the SMS_RECEIVED
        // broadcast is delivered in order.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mSMSBroadcastReceiver, intentFilter);

        mSMSBroadcastReceiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {

            @Override
            public void onReceived(String message) {
                // Whatever string the receiver hands over replaces the field's text as it is, so
                // the field's content depends on what the receiver extracts.
                mEdtSmsCode.setText(message);
            }
        });
    }

    private void register() {

        // The values are captured before the task starts, so the success callback returns exactly
        // what was submitted even if the fields are edited meanwhile.
        final String account = mEdtMobile.getText().toString();
        final String smsCode = mEdtSmsCode.getText().toString();
        final String password = mEdtPassword.getText().toString();

        showLoadingMessage("请求提交中...", false);

        new RegisterAsyncTask(mActivity, new AsyncTaskResultListener<RegisterResult>() {

            @Override
            public void onAsyncTaskSuccess(RegisterResult result) {
                dismissMessage();
                if (result.isSuccess()) {
                    showSuccessMessage("注册成功");
                    // A fresh intent of this class serves only to carry the "result_account" and
                    // "result_password" extras back to the caller.
                    Intent intent = RegisterActivity.getIntent(mActivity);
                    intent.putExtra("result_account", account);
                    intent.putExtra("result_password", password);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showErrorMessage(result.getRetString());
                }
            }

            @Override
            public void onAsyncTaskFailure(Exception e) {
                dismissMessage();
                showErrorMessage("网络异常");
            }
        }, account, password, smsCode, appContext.registrationId).execute();

    }

    private void sendSmsCode() {

        final String mobile = mEdtMobile.getText().toString();

        // Disabling the button first blocks repeated sends. Any failure re-enables it at once,
        // while a successful send leaves the re-enabling to the timer's onFinish.
        mBtnSendSms.setEnabled(false);

        showLoadingMessage("请求提交中...", true);

        new SendSmsCodeAsyncTask(mActivity, new AsyncTaskResultListener<SendSmsCodeResult>() {

            @Override
            public void onAsyncTaskSuccess(SendSmsCodeResult result) {

                if (result.isSuccess()) {

                    timer.start();

                    showSuccessMessage("验证码已发送，请注意查收");

                } else {
                    showInfoMessage(result.getRetString());
                    mBtnSendSms.setEnabled(true);
                }
            }

            @Override
            public void onAsyncTaskFailure(Exception e) {
                showErrorMessage("网络异常");
                mBtnSendSms.setEnabled(true);
            }
        }, mobile).execute();
    }

    @Override
    public void onValidationSucceeded() {
        register();
    }

    @Override
    public void onClick(View v) {

        if (v == mTvProtocol) {
            startActivity(RegisterProtocolActivity.getIntent(mActivity));

        } else if (v == mBtnCommit) {
            validator.validate();

        } else if (v == mBtnBack) {
            finish();

        } else if (v == mBtnSendSms) {
            sendSmsCode();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(mSMSBroadcastReceiver);
    }

    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mBtnSendSms.setText("发送验证码");
            mBtnSendSms.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 119500 ms remaining shows as 119 seconds.
            mBtnSendSms.setText(String.format("剩余%s秒", millisUntilFinished / 1000L + ""));
        }
    }

}
