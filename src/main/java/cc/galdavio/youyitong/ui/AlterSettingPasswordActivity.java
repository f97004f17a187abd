/*
 * Second step of a password change. It receives the verified mobile and SMS code through router
 * fields. It checks that the new password is non-empty and typed the same twice, then sends its
 * lowercase MD5 hex along with the mobile and code. On success it shows a toast and closes;
 * otherwise it shows the server's retMsg.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.text.TextUtils;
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
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.dorsaro.fastlibs.utils.EncryptUtils;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("update_password")
public class AlterSettingPasswordActivity extends BaseToolBarActivity {

    @BindView(R.id.et_setting_password)
    EditText etSettingPassword;
    @BindView(R.id.et_setting_password_again)
    EditText etSettingPasswordAgain;
    /**
     * Filled by Router.inject in onCreate from the values the launcher set, such as withMobile and
     * withSmsCode in AlterPasswordActivity.
     */
    @RouterField("mobile")
    private String mobile;
    @RouterField("smsCode")
    private String smsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs inside onCreate, before any click can call updatePassword, so mobile and
        // smsCode are already set when it reads them.
        Router.inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_password;
    }

    @OnClick(R.id.bt_setting_password)
    public void onClick() {
        updatePassword();

    }

    private void updatePassword() {
        // Both entries are trimmed, so spaces at either end are not part of the password and an
        // entry of only spaces counts as empty.
        String password = etSettingPassword.getText().toString().trim();
        String passwordAgain = etSettingPasswordAgain.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showMessage("密码不能为空");
            return;
        }
        if (!password.equals(passwordAgain)) {
            showMessage("两个密码不相同");
            etSettingPasswordAgain.requestFocus();
            return;
        }
        // Only the MD5 hex is sent, lowercased so the digest's letter case is fixed. For example,
        // "abc" goes out as 900150983cd24fb0d6963f7d28e17f72.
        RetrofitWrapper.getInstance()
                .create(ApiInterface.class)
                .updatePassword(EncryptUtils.encryptMD5ToString(password).toLowerCase(), mobile, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .compose(this.<BaseResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (baseResult.isSuccess()) {
                            Toast.makeText(AlterSettingPasswordActivity.this.mContext, "设置成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(AlterSettingPasswordActivity.this.mContext, baseResult.getRetMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
