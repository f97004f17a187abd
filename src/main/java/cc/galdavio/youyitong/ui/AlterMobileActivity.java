package cc.galdavio.youyitong.ui;

import android.Manifest;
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

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.observer.SmsObserver;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;
import cc.galdavio.youyitong.widget.SendSmsButton;

import com.dorsaro.fastlibs.utils.RegularUtils;
import com.dorsaro.fastlibs.utils.StringUtils;
import com.rallaria.router.RouterActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改手机号界面
 */
@RouterActivity("update_mobile")
public class AlterMobileActivity extends BaseToolBarActivity {

    @BindView(R.id.et_alter_mobile_phone)
    EditText etAlterMobilePhone;
    @BindView(R.id.et_alter_mobile_auth_code)
    EditText etAlterMobileAuthCode;
    @BindView(R.id.bt_alter_mobile_send_sms)
    SendSmsButton btAlterMobileSendSms;
    private SmsObserver mObserver;
    /**
     * Created on the main thread. Message what 1 carries the received code in obj, and an empty
     * code leaves the field unchanged.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String smsCode = (String) msg.obj;
                    if (!TextUtils.isEmpty(smsCode)) {
                        etAlterMobileAuthCode.setText(smsCode);
                    }
                    break;
            }
        }
    };

    /**
     * 检测权限
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 23 and up needs READ_SMS granted at runtime. When it is missing, registration waits
        // for the permission result under request code 1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, 1);
            } else {
                initview();
            }
        } else {
            initview();
        }
    }

    /**
     * 运行时权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty result (request cancelled) or a denial leaves mObserver null. The code
                // must then be typed by hand.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initview();
                }
                break;
        }
    }

    private void initview() {
        mObserver = new SmsObserver(mContext, mHandler);
        Uri uri = Uri.parse("content://sms");
        mContext.getContentResolver().registerContentObserver(uri, true, mObserver);
    }

    /**
     * 发送验证码
     */
    private void sendSms() {
        String mobile = etAlterMobilePhone.getText().toString().trim();
        // An invalid number shows a message and sends no request.
        if (!RegularUtils.isMobileSimple(mobile)) {
            showMessage("手机号格式错误");
            return;
        }
        btAlterMobileSendSms.sendSms(mobile, 120, new SendSmsButton.SendSmsListener() {
            @Override
            public void sendSuccess() {
                showMessage("短信已发送，请注意查收");
            }

            @Override
            public void sendError(String message) {
                showMessage(message);
            }

            @Override
            public void startSend() {

            }
        });
    }


    @Override
    public void onDestroy() {
        // Unregisters only if initview ran, which is when the permission was available.
        if (mObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mObserver);
        }
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_alter_mobile;
    }


    @OnClick({R.id.bt_alter_mobile_send_sms, R.id.bt_alter_mobile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_alter_mobile_send_sms://获取验证码
                sendSms();
                break;
            case R.id.bt_alter_mobile:
                AlterMobile();
                break;
        }
    }

    /**
     * 修改手机号
     */
    private void AlterMobile() {
        // mobile is final because the success callback stores it in the user info.
        final String mobile = etAlterMobilePhone.getText().toString().trim();
        String smsCode = etAlterMobileAuthCode.getText().toString().trim();
        // Each failed check shows a message and moves focus to the offending field before
        // returning, so no request is sent.
        if (!RegularUtils.isMobileSimple(mobile)) {
            showMessage("手机号格式错误");
            etAlterMobilePhone.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(smsCode)) {
            showMessage("请输入验证码");
            etAlterMobileAuthCode.requestFocus();
            return;
        }
        // The request runs on the io scheduler and is delivered on the main thread behind the HUD
        // subscriber. bindUntilEvent(DESTROY) drops the result once the screen is destroyed.
        RetrofitWrapper.getInstance()
                .create(ApiInterface.class)
                .alterMobile(mobile, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .compose(this.<BaseResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {
                    @Override
                    public void onNext(BaseResult result) {
                        AlterMobileActivity.this.showMessage("修改成功");
                        // The change to the locally cached user info means later reads of
                        // UserCenter see the new number without another fetch.
                        UserCenter.getInstance().getUserInfo().setMobile(mobile);
                        AlterMobileActivity.this.finish();
                    }
                });
    }


}
