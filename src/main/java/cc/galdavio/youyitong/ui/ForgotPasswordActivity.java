/*
 * Resets a forgotten password in two round trips: the send button requests an SMS code for the
 * account, and commit sends the account, the code and the new password. Commit first passes the
 * annotation rules on the fields, checked by their order values 1 to 5, and only a pass reaches
 * doCommit through onValidationSucceeded. The send button stays disabled while a code request is
 * in flight and while the 120-second countdown runs. An SMS receiver registered in onStart writes
 * received codes into the code field, and a successful reset returns the account and password to
 * the caller as the activity result.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.api.result.SendSmsCodeResult;
import cc.galdavio.youyitong.api.task.ForgotPasswordAsyncTask;
import cc.galdavio.youyitong.api.task.SendSmsCodeAsyncTask;
import cc.galdavio.youyitong.receiver.SMSBroadcastReceiver;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;

import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Required;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class ForgotPasswordActivity extends CustomTitleBarActivity implements
        View.OnClickListener {

    /**
     * Standard broadcast action for incoming SMS messages, used to filter the receiver registered
     * in onStart.
     */
    private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";

    /**
     * The order values fix the sequence in which the rules are checked, so a missing account is
     * reported before problems with the code or passwords.
     */
    @Required(message = "请输入手机或邮箱", order = 1)
    @InjectView(id = R.id.edt_account)
    private EditText mEdtAccount;

    @Required(message = "请输入验证码", order = 2)
    @InjectView(id = R.id.edt_sms_code)
    private EditText mEdtSmsCode;

    /**
     * Required (order 3) is checked before the password rule (order 4).
     */
    @Password(message = "请输入密码1", order = 4)
    @Required(message = "请输入密码", order = 3)
    @InjectView(id = R.id.edt_password)
    private EditText mEdtPassword;

    @ConfirmPassword(message = "两次输入密码不一致", order = 5)
    @InjectView(id = R.id.edt_repassword)
    private EditText mEdtRePassword;

    @InjectView(id = R.id.btn_commit, click = true)
    private Button mBtnCommit;

    @InjectView(id = R.id.btn_back, click = true)
    private Button mBtnBack;

    @InjectView(id = R.id.btn_send_sms, click = true)
    private Button mBtnSendSms;

    private MyCountDownTimer timer;

    private SMSBroadcastReceiver mSMSBroadcastReceiver;

    public static Intent getIntent(Context ctx) {
        Intent intent = new Intent(ctx, ForgotPasswordActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 1000 * 120 = 120000 ms in total with a tick every 1000 ms, so the button counts down
        // from about 120 seconds.
        timer = new MyCountDownTimer(1000 * 120, 1000);

    }

    @Override
    public void onPreInject() {
        super.onPreInject();
        // The layout is set here so the views exist before the @InjectView fields are filled.
        setContentView(R.layout.activity_forgot_password);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible; the guard keeps a single receiver
        // registered instead of adding one per start.
        if (mSMSBroadcastReceiver != null) {
            return;
        }
        mSMSBroadcastReceiver = new SMSBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(ACTION);
        // Highest priority puts this receiver first among receivers of the ordered SMS broadcast.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mSMSBroadcastReceiver, intentFilter);
        // fill the received verification code into the input field
        mSMSBroadcastReceiver
                .setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
                    @Override
                    public void onReceived(String message) {
                        // The text handed over by the receiver replaces whatever is in the code
                        // field.
                        mEdtSmsCode.setText(message);

                    }
                });
    }

    private void doCommit() {

        // Final so the success callback can return these exact values to the caller.
        final String account = mEdtAccount.getText().toString();
        String smsCode = mEdtSmsCode.getText().toString();
        final String password = mEdtPassword.getText().toString();

        showLoadingMessage("请求提交中...", false);

        new ForgotPasswordAsyncTask(mActivity,
                new AsyncTaskResultListener<BaseResult>() {

                    @Override
                    public void onAsyncTaskSuccess(BaseResult result) {

                        dismissMessage();

                        if (result.isSuccess()) {
                            showSuccessMessage("修改密码成功");
                            // The intent here only carries the two result extras that the caller
                            // reads.
                            Intent intent = getIntent(mActivity);
                            intent.putExtra("result_account", account);
                            intent.putExtra("result_password", password);
                            setResult(RESULT_OK, intent);
                            // setResult must come before finish so the caller receives RESULT_OK
                            // together with the credentials.
                            mActivity.finish();
                        }else {
                            // On a rejected reset the activity stays open and shows the server's
                            // message, so the user can correct the input.
                            showInfoMessage(result.getRetString());
                        }

                    }

                    @Override
                    public void onAsyncTaskFailure(Exception e) {
                        showErrorMessage("网络异常");
                    }
                }, account, password, smsCode).execute();

    }

    private void sendSmsCode() {
        // The account field doubles as the mobile number for the code request.
        String mobile = mEdtAccount.getText().toString();
        // Disabled up front so repeated taps cannot start parallel requests; both failure paths
        // re-enable it, while success leaves it to the countdown.
        mBtnSendSms.setEnabled(false);

        showLoadingMessage("请求提交中...", false);

        new SendSmsCodeAsyncTask(mActivity,
                new AsyncTaskResultListener<SendSmsCodeResult>() {

                    @Override
                    public void onAsyncTaskSuccess(SendSmsCodeResult result) {

                        if (result.isSuccess()) {
                            timer.start();
                            showSuccessMessage("验证码已发送，请注意查收");
                        }else {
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
    public void onClick(View v) {
        if (v == mBtnCommit) {
            // Commit goes through validation first; doCommit runs only from onValidationSucceeded.
            validator.validate();
        } else if (v == mBtnBack) {
            finish();
        } else if (v == mBtnSendSms) {
            sendSmsCode();
        }

    }

    @Override
    public void onValidationSucceeded() {
        doCommit();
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
            // Integer division truncates, so 119500 ms left shows 119.
            mBtnSendSms.setText(String.format("剩余%s秒",
                    (millisUntilFinished / 1000) + ""));

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onStart.
        unregisterReceiver(mSMSBroadcastReceiver);
    }

}
