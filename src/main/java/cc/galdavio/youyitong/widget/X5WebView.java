/*
 * A WebView on the X5 SDK that sets up its settings once, in the constructor. Scripts,
 * script-opened windows and DOM storage are on. Pages are laid out at their viewport width and
 * zoomed out to fit, and file access is off.
 */
package cc.galdavio.youyitong.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 腾讯X5内核的WebView，开启JS和DOM存储；X5内核加载不了时X5 SDK自己换用系统WebView
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        // Delegating here means both constructors reach initWebViewSettings.
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
    }

    private void initWebViewSettings() {
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAllowFileAccess(false);
    }
}
