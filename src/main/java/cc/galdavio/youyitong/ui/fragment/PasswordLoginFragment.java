/*
 * Handles phone-and-password sign-in. login checks the input locally, then sends the push
 * registration id, the phone number and the lowercase MD5 hex of the password. On success it
 * stores the token and user info in UserCenter, reports the sign-in to two analytics services and
 * broadcasts a LoginEvent. It then tags the push registration with the phone number and user id,
 * starts loadData and closes the host activity. loadData fetches the home function modules and
 * splits a web URL and a pubkey value out of the fifth front entry into UserCenter. The click
 * handler also routes to password reset and the user agreement page.
 */
package cc.galdavio.youyitong.ui.fragment;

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
import cc.galdavio.youyitong.model.HomeFunctionModuleResult;
import cc.galdavio.youyitong.result.LoginResult;
import cc.galdavio.youyitong.ui.base.BaseFragment;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.dorsaro.fastlibs.log.L;
import com.dorsaro.fastlibs.utils.EncryptUtils;
import com.dorsaro.fastlibs.utils.RegularUtils;
import com.dorsaro.fastlibs.utils.StringUtils;
import com.dorsaro.fastlibs.widget.ClearableEditText;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 密码登录
 */

public class PasswordLoginFragment extends BaseFragment {

    @BindView(R.id.edt_mobile)
    ClearableEditText edtMobile;

    @BindView(R.id.edt_password)
    ClearableEditText edtPassword;

    private void login() {
        // Both fields are trimmed, so a password made only of spaces counts as empty and is
        // rejected below.
        String mobileNo = edtMobile.getText().toString().trim();
        String password = edtPassword.getText().toString().trim();
        // Checks run in order: a bad phone number is reported and focused first, and the password
        // is only checked once the number passes.
        if (!RegularUtils.isMobileSimple(mobileNo)) {
            showMessage("手机号格式错误");
            edtMobile.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(password)) {
            showMessage("请输入密码");
            edtPassword.requestFocus();
            return;
        }
        // The password is not sent as typed: it is MD5-hashed and the hex digest lowercased before
        // being passed to the API.
        RetrofitWrapper.getInstance().create(ApiInterface.class).passwordLogin(
                JPushInterface.getRegistrationID(mContext), mobileNo, EncryptUtils.encryptMD5ToString(password).toLowerCase()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<LoginResult>())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<LoginResult>(mContext) {

                    @Override
                    public void onNext(LoginResult loginResult) {
                        // Token and user info are stored first because everything below reads the
                        // user's mobile and id back from UserCenter.
                        UserCenter.getInstance().setToken(loginResult.getData().getToken());
                        UserCenter.getInstance().setUserInfo(loginResult.getData());
                        // 登录统计
                        MANService manService = MANServiceProvider.getService();
                        manService.getMANAnalytics().userRegister(UserCenter.getInstance().getUserInfo().getMobile());
                        manService.getMANAnalytics().updateUserAccount(UserCenter.getInstance().getUserInfo().getMobile(),
                                "" + UserCenter.getInstance().getUserInfo().getId());
                        MobclickAgent.onProfileSignIn("Password",String.valueOf(loginResult.getData().getId()));
                        // 发送登录成功事件
                        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_SUCCESS));
                        // Any exception while building or setting tags is printed and swallowed,
                        // so loadData and finishing the activity still run.
                        try {
                            // A HashSet, so equal mobile and id strings yield one tag; an empty
                            // mobile is skipped while the id is always added.
                            Set<String> tagSet = new HashSet<String>();
                            String tag = UserCenter.getInstance().getUserInfo().getMobile();
                            int userId = UserCenter.getInstance().getUserInfo().getId();
                            if (!TextUtils.isEmpty(tag)) {
                                tagSet.add(tag);
                            }
                            tagSet.add("" + userId);
                            JPushInterface.setTags(PasswordLoginFragment.this.mContext, tagSet, new TagAliasCallback() {
                                @Override
                                public void gotResult(int i, String s, Set<String> set) {
                                    L.d("JPush setTags Result: " + set.toString());
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 获取homeurl
                        PasswordLoginFragment.this.loadData();
                        // loadData is started just before the activity finishes; unlike the login
                        // request, its subscription is not bound to the fragment lifecycle.
                        getActivity().finish();
                    }
                });
    }

    /**
     * One handler for the three registered views, dispatched on view id.
     */
    @OnClick({R.id.btn_login, R.id.tv_forgot, R.id.tv_user_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_forgot:
                RouterHelper.getAlterPasswordActivityHelper().start(mContext);
                break;
            case R.id.tv_user_agreement:
                RouterHelper.getWebDetailActivityHelper().withTitle("用户协议")
                        .withUrl(Constant.USER_AGREEMENT_URL).start(mContext);
                break;
        }
    }

    /**
     * Nothing is loaded up front; all network work starts from the login button.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_password_login;
    }

    @Override
    protected boolean getToolbarTransparentStatus() {
        return false;
    }

    public void loadData(){
        // Errors and completion are ignored, so a failed fetch leaves the stored web URL and
        // pubkey as they were.
        RetrofitWrapper.getInstance().create(PublicApiInterface.class).getHomeFunctionodule()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .subscribe(new Subscriber<BaseResult>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Only object-shaped results are read, and a null data payload returns
                        // without changing anything.
                        if (baseResult instanceof BaseObjectResult) {
                            BaseObjectResult<HomeFunctionModuleResult> baseObjectResult = (BaseObjectResult<HomeFunctionModuleResult>) baseResult;
                            if (baseObjectResult.getData() == null) {
                                return;
                            }
                            // Reads the entry at index 4 of the front list, and only a scheme
                            // starting with http is split.
                            if (baseObjectResult.getData().getFront().get(4).getScheme().startsWith("http")){
                                String [] schemes = baseObjectResult.getData().getFront().get(4).getScheme().split("pubkey");
                                String pubkey = "pubkey"+schemes[1];
                                UserCenter.getInstance().setPubkey(pubkey);
                                UserCenter.getInstance().setWebUrl(schemes[0]);
                            }
                        }
                    }
                });
    }
}
