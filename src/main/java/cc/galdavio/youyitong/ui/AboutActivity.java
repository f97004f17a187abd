/*
 * Shows the app's version name followed by the code_postfix string, prefixed with V, on the about
 * screen.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.dorsaro.fastlibs.utils.AppUtils;
import com.rallaria.router.RouterActivity;

/**
 * 关于我们: the app's name and version.
 */
@RouterActivity("about")
public class AboutActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_about_version)
    TextView tvAboutVersion;

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        AppUtils.AppInfo appInfo = AppUtils.getAppInfo(mContext);
        // If the app info cannot be read, the version view keeps its layout text.
        if (appInfo != null) {
            // With versionName "2.1.0" this shows "V2.1.0" directly followed by the code_postfix
            // string.
            tvAboutVersion.setText(String.format("V%s", appInfo.getVersionName() + getString(R.string.code_postfix)));
        }
    }
}
