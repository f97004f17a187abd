/*
 * Lets the user set a new password. The two entries must be non-empty and equal after trimming,
 * and then the lower-case MD5 digest of the password is sent to the server. The button tap calls
 * settingPassword, which validates locally and only then starts the request. A successful response
 * shows a toast and closes the screen.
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
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("set_password")
public class SettingPasswordActivity extends BaseToolBarActivity {
    @BindView(R.id.et_setting_password)
    EditText etSettingPassword;
    @BindView(R.id.et_setting_password_again)
    EditText etSettingPasswordAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.inject(this);
    }

    private void settingPassword() {
        // Both values are trimmed, so "abc " and "abc" count as equal and an entry of only spaces
        // counts as empty.
        String firstPwd = etSettingPassword.getText().toString().trim();
        String secondPwd = etSettingPasswordAgain.getText().toString().trim();
        if (TextUtils.isEmpty(firstPwd)) {
            showMessage("密码不能为空");
            return;
        }
        // On a mismatch no request is sent, and focus moves to the second field for re-entry.
        if (!firstPwd.equals(secondPwd)) {
            showMessage("两个密码不相同");
            etSettingPasswordAgain.requestFocus();
            return;
        }
        // Only the digest is sent, never the plain text. Lower-casing fixes the hex case whatever
        // case EncryptUtils returns. HUDLoadDataSubscriber receives the context, and the
        // subscription is dropped if the activity is destroyed first.
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .settingPassword(EncryptUtils.encryptMD5ToString(firstPwd).toLowerCase())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .compose(this.<BaseResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {
                    @Override
                    public void onNext(BaseResult result) {
                        Toast.makeText(mContext, "设置密码成功！", Toast.LENGTH_SHORT).show();
                        // The activity closes only on a successful response; on a failed request
                        // it stays open with the fields as entered.
                        finish();
                    }
                });
    }


    @OnClick(R.id.bt_setting_password)
    public void onClick() {
        settingPassword();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_password;
    }
}
