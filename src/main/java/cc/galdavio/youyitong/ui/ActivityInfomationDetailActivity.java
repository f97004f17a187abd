/*
 * Shows the web page passed in as the routed "link" value in an embedded WebView, with a progress
 * bar that tracks each page load. Router.inject fills link, and the view setup attaches the
 * WebView clients. The WebViewClient keeps every followed URL inside the same view. The
 * WebChromeClient drives the progress bar. The back key walks the WebView history first and only
 * reaches the default handling when there is no earlier page.
 */
package cc.galdavio.youyitong.ui;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.BindView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;

@RouterActivity("store_information_detail")
public class ActivityInfomationDetailActivity extends BaseToolBarActivity {
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Filled by Router.inject from the route parameter named "link".
     */
    @RouterField("link")
    private String link;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // STATE_HIDDEN keeps the keyboard closed on entry, and ADJUST_RESIZE shrinks the window
        // when the keyboard opens for a field on the page.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        webView.loadUrl(link);
        webView.getSettings().setJavaScriptEnabled(true);
        // Loading the URL in the same view and returning true keeps link taps inside this WebView
        // instead of handing them to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    // At 100 the bar is hidden, and any lower value shows it again if hidden. For
                    // example, a finished page (100, bar GONE) followed by a new navigation at 10
                    // makes the bar VISIBLE with progress 10.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        if (progressBar.getVisibility() == View.GONE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(newProgress);
                    }
                } catch (Exception e) {
                    // Any exception while updating the bar goes to BugHelper.bugReport, so the
                    // callback itself does not throw and the super call still runs.
                    BugHelper.bugReport(e);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Injection has to come before the loadUrl below so that link holds the routed value.
        Router.inject(this);

        webView.loadUrl(link);
        // 对WebView的使用进行配置，保护webview
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setSavePassword(false);
        // These three named JavaScript interfaces are removed from the WebView, so pages cannot
        // reach objects registered under those names.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves one page back in the WebView history while there is one. It only falls
        // through to the default handling when canGoBack is false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_infomation_detail;
    }

}
