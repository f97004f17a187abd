/*
 * Hosts a Tencent X5 web view that loads the page URL supplied through the router, keeps every
 * link click inside that same view, and mirrors loading progress and page title into the toolbar
 * screen. The web view is built in code by init rather than taken from the layout, so initData,
 * which loads webUrl, depends on initView having run first. Back presses walk the page history
 * before leaving the screen, and onDestroy empties, detaches and destroys the view so nothing
 * keeps running after the screen closes.
 */
package cc.galdavio.youyitong.module.cloundscore.ui;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.facebook.stetho.common.LogUtil;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;

/**
 * 嵌入X5内核 web页面
 */
@RouterActivity("ACTIVITY_XMAIN")
public class XMainActivity extends BaseToolBarActivity {

    /**
     * Bound to the router key "webUrl"; initData passes it to the web view unchanged.
     */
    @RouterField("webUrl")
    String webUrl;
    @BindView(R.id.fl_webView)
    FrameLayout mViewParent;
    @BindView(R.id.bar_load)
    ProgressBar bar_load;
    /**
     * Not bound from the layout: created in init, added to mViewParent, and set back to null in
     * onDestroy.
     */
    SubX5WebView wv_live;

    @Override
    protected int getLayout() {
        return R.layout.activity_webmain;
    }

    @Override
    protected void onCreate(Bundle bundle) {

        // Window format and hardware acceleration are set before super.onCreate, so the window is
        // configured before the base class does its own setup.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Any failure here, such as a non-numeric SDK string, is swallowed and the window keeps
        // its default flags.
        try {
            // Build.VERSION.SDK is a string, so it is parsed; 11 is the first API level that
            // offers FLAG_HARDWARE_ACCELERATED.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }

        super.onCreate(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        init();

    }


    private void init() {
        // Built with the application context, not the activity, and sized to fill the whole frame.
        wv_live = new SubX5WebView(getApplicationContext(), null);
        mViewParent.addView(wv_live, new FrameLayout.LayoutParams(ViewGroup.
                LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        wv_live.getSettings().setDisplayZoomControls(false);

        wv_live.setWebViewClient(new WebViewClient() {
            //点击某一个标签的时候会调用该方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                //在当前WebView中继续加载新页面
                wv_live.loadUrl(url);
                // Returning true after loading the URL here keeps every clicked link inside this
                // view instead of handing it to another app.
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // The bar can be null once the view binding has been unbound, and page callbacks
                // may still arrive then, hence the null checks in every callback.
                if (bar_load != null)
                    bar_load.setVisibility(View.VISIBLE);
                LogUtil.e(TAG, "start-1" + s);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (bar_load != null)
                    bar_load.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Cancelling the handler stops the load, so a page with a certificate error is not
                // shown.
                sslErrorHandler.cancel();
            }
        });
        wv_live.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // The 0–100 progress value goes straight into the bar; onPageFinished then hides
                // the bar.
                if (bar_load != null)
                    bar_load.setProgress(i);
            }

            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // Each page title the web content reports replaces the screen title.
                setTitle(s);
            }

            // Empty overrides: custom-view requests, such as full-screen video, are not shown.
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            }

            @Override
            public void onHideCustomView() {
            }

            @Override
            public boolean onJsAlert(com.tencent.smtt.sdk.WebView webView, String s, String s1, JsResult jsResult) {
                LogUtil.e(TAG, "onJsAlert");
                return super.onJsAlert(null, s, s1, jsResult);
            }

            @Override
            public boolean onJsConfirm(com.tencent.smtt.sdk.WebView webView, String s, String s1, JsResult jsResult) {
                LogUtil.e(TAG, "onJsConfirm");
                return super.onJsConfirm(webView, s, s1, jsResult);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the first page load; wv_live must already exist, which init guarantees.
        wv_live.loadUrl(webUrl);

    }

    @Override
    public void onBackPressed() {
        // Back steps through the web history first and closes the screen only when there is no
        // earlier page.
        if (wv_live.canGoBack())
            wv_live.goBack();
        else
            super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        // Teardown order: load an empty page, clear history, detach from the parent, then destroy.
        // The cast assumes the view is still attached to mViewParent.
        if (wv_live != null) {
            wv_live.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wv_live.clearHistory();
            ((ViewGroup) wv_live.getParent()).removeView(wv_live);
            wv_live.destroy();
            wv_live = null;
        }
        super.onDestroy();
    }

}
