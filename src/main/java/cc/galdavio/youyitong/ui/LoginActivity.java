/*
 * Login screen with two tabs, account password and SMS dynamic password, built by
 * BaseToolBarTabActivity. The tab names, unselected icons, selected icons and fragments are
 * parallel: index 0 is the password login and index 1 the SMS login in all four. getIntent builds
 * an explicit intent for callers that do not go through the router.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarTabActivity;
import cc.galdavio.youyitong.ui.fragment.PasswordLoginFragment;
import cc.galdavio.youyitong.ui.fragment.SmsLoginFragment;

import com.rallaria.router.RouterActivity;

import java.util.ArrayList;

/**
 * 登录页面
 */

@RouterActivity("login")
public class LoginActivity extends BaseToolBarTabActivity {

    /** The way in of the older screens. */
    public static Intent getIntent(Context ctx) {
        return new Intent(ctx, LoginActivity.class);
    }

    @Override
    public void setTab() {
    }

    /**
     * initFragments appends to this list and returns it as the tab content.
     */
    private ArrayList<Fragment> mFragments=new ArrayList<>();
    /**
     * 设置tab表名称集合
     */
    @Override
    public String[] getTabNameArray() {
        // The order here must match the icon arrays and initFragments, because the base class
        // pairs them by index.
        return new String[]{"游艺宝账号登录", "动态密码登录"};
    }

    /**
     * 未选中的icon
     */
    @Override
    @NonNull
    public int[] getTabUnselectedIcon() {
        return new int[]{R.drawable.tab_login_password_normal, R.drawable.tab_login_sms_normal};
    }

    /**
     * 选中的icon
     */
    @Override
    @NonNull
    public int[] getTabSelectedIcon() {
        return new int[]{R.drawable.tab_login_password_checked, R.drawable.tab_login_sms_checked};
    }

    /**
     * fragment集合
     */
    @Override
    @NonNull
    public ArrayList<Fragment> initFragments() {
        this.mFragments.add(new PasswordLoginFragment());
        this.mFragments.add(new SmsLoginFragment());
        return mFragments;
    }

    @Override
    protected int getContainerId() {
        return R.id.tab_main_container;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }
}
