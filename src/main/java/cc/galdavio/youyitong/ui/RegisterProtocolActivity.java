/*
 * Shows the registration agreement by loading a page path, appended to the host from UserCenter,
 * into a web view that is injected after the layout is set in onPreInject.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;

import org.droidparts.annotation.inject.InjectView;

public class RegisterProtocolActivity extends CustomTitleBarActivity {

    public static Intent getIntent(Context ctx) {
        Intent intent = new Intent(ctx, RegisterProtocolActivity.class);
        return intent;
    }

    @InjectView(id = R.id.web_view)
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The path is concatenated straight onto the host string, so the host must end with a
        // slash for the URL to be joined correctly.
        mWebView.loadUrl(UserCenter.getInstance().getHost() + "html5.php/index/agreement");
    }

    @Override
    public void onPreInject() {
        super.onPreInject();
        setContentView(R.layout.activity_register_protocol);
    }
}
