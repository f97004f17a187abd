/*
 * initView builds the mall address by appending a pubkey to the web URL stored in UserCenter, then
 * loads it in the web view. Every link the page follows is kept inside the same view. The back key
 * walks the web history first, and onDestroy destroys the web view before the base teardown.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;
import cc.galdavio.youyitong.widget.X5WebView;

import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 积分商城：商城网址（首页功能模块里取到的webUrl）加上pubkey；扫到的webmall_youyibao://码去掉前缀后就是pubkey
 */
@RouterActivity("web_mall")
public class WebMallActivity extends BaseToolBarActivity {
    private static final String SCAN_PREFIX = "webmall_youyibao://";

    @BindView(R.id.web_view)
    X5WebView webView;

    @RouterField("webPubkey")
    private String webPubkey;

    @Override
    protected int getLayout() {
        return R.layout.activity_web_mall;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("积分商城");
        String webUrl = UserCenter.getInstance().getWebUrl();
        // With no stored URL, a message is shown and initView returns before any client is set or
        // page is loaded, so the screen stays blank.
        if (TextUtils.isEmpty(webUrl)) {
            showMessage("积分商城暂未开放");
            return;
        }
        String pubkey = TextUtils.isEmpty(webPubkey) ? UserCenter.getInstance().getPubkey() : webPubkey;
        // A null key becomes empty, because appending null in Java would add the text "null" to
        // the URL.
        if (pubkey == null) {
            pubkey = "";
        } else if (pubkey.startsWith(SCAN_PREFIX)) {
            pubkey = pubkey.substring(SCAN_PREFIX.length());
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link, whatever its scheme, is loaded here, unlike WebDetailActivity, which
                // hands non-web schemes to SchemeHelper.
                view.loadUrl(url);
                return true;
            }
        });
        // No separator is added, so webUrl must already end where the key is to be appended.
        webView.loadUrl(webUrl + pubkey);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
