/*
 * Applies the X5 WebView's settings once, in its constructor, so every instance starts with the
 * same configuration.
 */
package cc.galdavio.youyitong.module.cloundscore.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * XMainActivity里代码创建的X5 WebView：开启JS、DOM存储、缩放和自适应屏幕
 */
public class SubX5WebView extends WebView {

    /**
     * The two-argument constructor is the one layout inflation calls, so the view can also be
     * declared in XML.
     */
    public SubX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user tap.
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        // Together these lay the page out at its own viewport width and then zoom it out to fit
        // the screen.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // Turns off access to local files through this view.
        webSetting.setAllowFileAccess(false);
    }
}
