/*
 * Entry screen with no layout (getLayout returns 0). It starts InitializeService for background
 * configuration, opens the launch ad screen and finishes itself at once, so it does not stay on
 * the back stack.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;

import cc.galdavio.youyitong.service.InitializeService;
import cc.galdavio.youyitong.ui.base.BaseActivity;

import com.rallaria.router.RouterHelper;

/**
 * 本页面用于初始化一些后台配置
 */
public class LogoSplashActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        InitializeService.start(this);
        RouterHelper.getLaunchAdActivityHelper().start(mContext);
        mContext.finish();
    }
}
