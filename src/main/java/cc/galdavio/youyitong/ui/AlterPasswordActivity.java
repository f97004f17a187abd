/*
 * First step of a password change. The user enters a phone number, requests an SMS code and
 * submits the code for server verification. On success it opens the password-setting screen with
 * the phone and code, then closes. When READ_SMS is held, a content observer on the SMS provider
 * is registered; it reports codes through mHandler, which fills them into the code field. The
 * observer is unregistered in onDestroy.
 */
package cc.galdavio.youyitong.ui;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.observer.SmsObserver;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;
import cc.galdavio.youyitong.widget.SendSmsButton;

import com.dorsaro.fastlibs.utils.KeyboardUtils;
import com.dorsaro.fastlibs.utils.RegularUtils;
import com.dorsaro.fastlibs.utils.StringUtils;
import com.dorsaro.fastlibs.widget.ClearableEditText;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("update_password_sms")
public class AlterPasswordActivity extends BaseToolBarActivity {

    @BindView(R.id.et_alter_password_phone)
    EditText etAlterPasswordPhone;
    @BindView(R.id.btn_send_sms)
    SendSmsButton btnSendSms;
    @BindView(R.id.edt_sms_code)
    ClearableEditText edtSmsCode;


    /**
     * Set only when initview runs, that is once READ_SMS is granted. Otherwise it stays null,
     * which onDestroy checks.
     */
    private SmsObserver mObserver;

    private boolean state = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SDK_INT > 22 means API 23 or later, where READ_SMS must be granted at runtime. If it is
        // missing, initview waits for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 must match the check in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_SMS}, 1);
            }else {
                initview();
            }
        } else {
            // runtime permissions are granted at install time before API 23
            initview();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or cancelled request, which gives empty grantResults, leaves the observer
        // unregistered, so the code must be typed by hand.
        if (requestCode == 1 && grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initview();
        }
    }

    private void initview() {
        //注册定义的内容观察者
        mObserver = new SmsObserver(mContext, mHandler);
        Uri uri = Uri.parse("content://sms");
        mContext.getContentResolver().registerContentObserver(uri, true, mObserver);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_alter_password;
    }


    private void sendSms() {
        String phone = etAlterPasswordPhone.getText().toString().trim();
        if (!RegularUtils.isMobileSimple(phone)) {
            showMessage("手机号格式错误");
            return;
        }
        // The button is asked to send only after the number passes the simple mobile check. The
        // value 120 is handed to SendSmsButton as is.
        int miao = 120;
        btnSendSms.sendSms(phone, miao, new SendSmsButton.SendSmsListener() {
            @Override
            public void startSend() {

            }

            @Override
            public void sendSuccess() {
                showMessage("短信已发送，请注意查收");
            }

            @Override
            public void sendError(String message) {
                showMessage(message);
            }
        });
    }


    @Override
    public void onDestroy() {
        // Unregister only if initview ran. Otherwise the resolver would keep referencing the
        // observer and its handler after the activity is gone.
        if (mObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mObserver);
        }
        super.onDestroy();
    }


    /**
     * Built during construction on the main thread with that thread's looper, so handleMessage may
     * set the code field directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Only messages with what == 1 are treated as a code, with obj cast to String. Empty
            // values are skipped so an existing entry is not cleared.
            if (msg.what == 1) {
                String verifycode = (String) msg.obj;
                if (!TextUtils.isEmpty(verifycode)) {
                    edtSmsCode.setText(verifycode);
                }
            }
        }
    };

    @OnClick({R.id.btn_send_sms, R.id.bt_alter_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_sms:
                sendSms();
                break;
            case R.id.bt_alter_password:
                verifySms();
                break;
        }
    }

    /**
     * Checks the phone before the code, focuses the first field that fails and returns before any
     * request is made.
     */
    private void verifySms() {
        KeyboardUtils.hideSoftInput(mContext);
        final String mobile = etAlterPasswordPhone.getText().toString().trim();
        final String smsCode = edtSmsCode.getText().toString().trim();
        if (!RegularUtils.isMobileSimple(mobile)) {
            showMessage("手机号格式错误");
            etAlterPasswordPhone.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(smsCode)) {
            showMessage("请输入验证码");
            edtSmsCode.requestFocus();
            return;
        }

        RetrofitWrapper.getInstance()
                .create(ApiInterface.class)
                .verifySms(mobile, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .compose(this.<BaseResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        // A result whose isSuccess is false shows the server's retMsg and keeps
                        // this screen open for another try.
                        if (baseResult.isSuccess()) {
                            // The verified mobile and code are passed forward because the next
                            // screen sends them along with the new password.
                            RouterHelper.getAlterSettingPasswordActivityHelper()
                                    .withMobile(mobile)
                                    .withSmsCode(smsCode)
                                    .start(AlterPasswordActivity.this.mContext);
                            AlterPasswordActivity.this.finish();
                        } else {
                            Toast.makeText(AlterPasswordActivity.this.mContext, baseResult.getRetMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
