/*
 * Logs a user in with a mobile number and an SMS code, then stores the session and closes the
 * hosting activity. READ_SMS may already be granted or be granted through the request made in
 * onCreate. Either way, an SmsObserver watching the SMS content URI is registered with mHandler,
 * which writes a received code into the code field, and onDestroy unregisters it. Taps on the
 * send, login, forgot and agreement views are routed by onClick. A successful login saves the
 * token and user data in UserCenter, notifies analytics and other screens, and starts loadData,
 * which pulls a public key and a web URL out of the home function module list.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.Constant;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.PublicApiInterface;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.event.LoginEvent;
import cc.galdavio.youyitong.model.HomeFunctionModuleEntity;
import cc.galdavio.youyitong.model.HomeFunctionModuleResult;
import cc.galdavio.youyitong.observer.SmsObserver;
import cc.galdavio.youyitong.result.LoginResult;
import cc.galdavio.youyitong.ui.base.BaseFragment;
import cc.galdavio.youyitong.widget.SendSmsButton;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.dorsaro.fastlibs.utils.RegularUtils;
import com.dorsaro.fastlibs.utils.StringUtils;
import com.dorsaro.fastlibs.widget.ClearableEditText;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmsLoginFragment extends BaseFragment {

    @BindView(R.id.edt_mobile)
    ClearableEditText edtMobile;
    @BindView(R.id.edt_sms_code)
    ClearableEditText edtSmsCode;
    @BindView(R.id.btn_send_sms)
    SendSmsButton btnSendSms;

    /**
     * 短信观察者
     */
    private SmsObserver mObserver;
    /**
     * Built without a Looper argument, so it handles messages on the Looper of the thread that
     * creates the fragment. Only messages with what 1 are handled. Their obj is read as a String
     * code, which replaces the code field unless it is null or empty.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String code = (String) msg.obj;
                if (!TextUtils.isEmpty(code)) {
                    edtSmsCode.setText(code);
                }
            }
        }
    };

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sms_login;
    }

    @Override
    protected boolean getToolbarTransparentStatus() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runtime permission requests apply from API 23. Below that, the permission is granted at
        // install.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is matched in onRequestPermissionsResult, which registers the
            // observer once the user grants access.
            if (Build.VERSION.SDK_INT > 22) {
                requestPermissions(new String[]{Manifest.permission.READ_SMS},
                        1);
            }
        } else {
            // 注册短信观察者
            mObserver = new SmsObserver(mContext, mHandler);
            Uri uri = Uri.parse("content://sms");
            // 注册短信变化监听
            mContext.getContentResolver().registerContentObserver(uri, true,
                    mObserver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty grantResults array means the request was cancelled, so the length is
            // checked before the first entry is read. A denial leaves mObserver null.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 注册短信观察者
                mObserver = new SmsObserver(mContext, mHandler);
                Uri uri = Uri.parse("content://sms");
                // 注册短信变化监听
                mContext.getContentResolver().registerContentObserver(uri, true,
                        mObserver);
            }
        }
    }

    /**
     * 获取验证码
     */
    private void sendSms() {
        // The number is trimmed before the format check, and nothing is sent when the check fails.
        final String mobile = edtMobile.getText().toString().trim();
        if (!RegularUtils.isMobileSimple(mobile)) {
            showMessage("手机号格式错误");
            return;
        }
        // SendSmsButton receives the number, 2 * 60 = 120 and a listener. Only success and error
        // reach the user as messages, and startSend does nothing.
        btnSendSms.sendSms(mobile, 2 * 60, new SendSmsButton.SendSmsListener() {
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

    /**
     * 登录
     */
    private void login() {
        final String mobile = edtMobile.getText().toString().trim();
        final String smsCode = edtSmsCode.getText().toString().trim();
        // The checks run in order, mobile format first and then a non-empty code. The failing
        // field takes focus, and no request is made until both pass.
        if (!RegularUtils.isMobileSimple(mobile)) {
            showMessage("手机号格式错误");
            edtMobile.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(smsCode)) {
            showMessage("请输入验证码");
            edtSmsCode.requestFocus();
            return;
        }

        // The request carries this device's push registration id, the number, the code and the
        // fixed platform string "android". It runs on an IO thread, is delivered on the main
        // thread, and is dropped if the fragment is destroyed first.
        RetrofitWrapper.getInstance()
                .create(ApiInterface.class)
                .smsLogin(JPushInterface.getRegistrationID(mContext), mobile, smsCode, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<LoginResult>())
                .compose(this.<LoginResult>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<LoginResult>(mContext) {
                    @Override
                    public void onNext(LoginResult loginResult) {
                        // Token and user data are stored before the analytics calls, because those
                        // calls read the mobile and id back from UserCenter rather than from
                        // loginResult.
                        UserCenter.getInstance().setToken(loginResult.getData().getToken());
                        UserCenter.getInstance().setUserInfo(loginResult.getData());
                        MANService manService = MANServiceProvider.getService();
                        manService.getMANAnalytics().userRegister(UserCenter.getInstance().getUserInfo().getMobile());
                        manService.getMANAnalytics().updateUserAccount(UserCenter.getInstance().getUserInfo().getMobile(), UserCenter.getInstance().getUserInfo().getId() + "");
                        //刷新用户信息
                        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_SUCCESS));
                        //友盟 记录登录信息
                        MobclickAgent.onProfileSignIn("SMS",String.valueOf(loginResult.getData().getId()));
                        // loadData is not bound to this fragment's lifecycle, so its response is
                        // still applied after the activity finishes.
                        loadData();
                        // Finishing the hosting activity comes last, after the session is saved,
                        // LoginEvent is posted and loadData has started.
                        getActivity().finish();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // mObserver is null when the permission was not granted, so only a registered observer is
        // unregistered.
        if (mObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mObserver);
        }
        super.onDestroy();
    }

    /**
     * One click handler serves four views, and the switch picks the action by view id. The forgot
     * and agreement links open other screens through RouterHelper, the agreement one with a fixed
     * title and Constant.USER_AGREEMENT_URL.
     */
    @OnClick({R.id.btn_login, R.id.btn_send_sms, R.id.tv_user_agreement, R.id.tv_forgot})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_sms:
                sendSms();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_forgot://忘记密码
                RouterHelper.getAlterPasswordActivityHelper().start(mContext);
                break;
            case R.id.tv_user_agreement://用户协议
                RouterHelper.getWebDetailActivityHelper().withTitle("用户协议").withUrl(Constant.USER_AGREEMENT_URL).start(mContext);
                break;
            default:
                break;
        }
    }

    //获取公钥
    public void loadData() {
        // Failures and completion are ignored, so a failed request leaves the stored pubkey and
        // web URL unchanged.
        RetrofitWrapper.getInstance()
                .create(PublicApiInterface.class)
                .getHomeFunctionodule()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Only a BaseObjectResult carries the module data. Any other BaseResult is
                        // ignored, and a null data object stops processing.
                        if (baseResult instanceof BaseObjectResult) {
                            BaseObjectResult<HomeFunctionModuleResult> objectResult =
                                    (BaseObjectResult<HomeFunctionModuleResult>) baseResult;
                            HomeFunctionModuleResult data = objectResult.getData();
                            if (objectResult.getData() == null) {
                                return;
                            }
                            // Uses the scheme of the fifth front entry (index 4), and only when it
                            // starts with "http". The scheme is split on "pubkey": the text before
                            // the split becomes the web URL, and "pubkey" plus the text after it
                            // becomes the key. For example, "http-A-pubkey-B" gives the web URL
                            // "http-A-" and the key "pubkey-B". Anything after a second "pubkey"
                            // is dropped.
                            if (data.getFront().get(4).getScheme().startsWith("http")) {
                                String[] strings = data.getFront().get(4).getScheme().split("pubkey");
                                String key = "pubkey" + strings[1];
                                UserCenter.getInstance().setPubkey(key);
                                UserCenter.getInstance().setWebUrl(strings[0]);
                            }
                        }

                    }
                });
    }

}
