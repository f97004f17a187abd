/*
 * Online H5 page screen, opened through the router with a url plus isToken and isCoupon flags.
 * initView pads the content below the status bar and exposes JsInteration to page script as
 * "android". It then adds the user's token and an optional coupon parameter to the url, and
 * installs a client that sends payment links to outside apps before loading. The back key is
 * passed to page script, which can open app screens or close this one through the bridge.
 */
package cc.galdavio.youyitong.ui.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import butterknife.BindView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.widget.X5WebView;

import com.blankj.utilcode.util.BarUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;

/**
 * 在线H5
 */
@RouterActivity(value = {"base_we"})
public class BaseWebActivity extends BaseActivity {


    @BindView(R.id.web_view)
    X5WebView webWebview;
    @BindView(R.id.web_content)
    LinearLayout webContent;
    @RouterField("url")
    private String weburl;
    @RouterField("isToken")
    private boolean isToken;
    @RouterField("isCoupon")
    private boolean isCoupon;

    String referer = "https://iot.example/html/livegame/?storeid=4463&token=";
    private String url;

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, the content starts below the status bar height rather than under the
            // bar.
            webContent.setPadding(0, BarUtils.getStatusBarHeight(this), 0, 0);
        }
        webWebview.getView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        webWebview.addJavascriptInterface(new JsInteration(), "android");
        // A token is added only when the url has none, joined with & if a query already exists.
        // For example, page?a=1 becomes page?a=1&token=T, while page becomes page?token=T.
        if (!weburl.contains("token")){
            if(weburl.contains("?")){

                url = weburl + "&token=" + UserCenter.getInstance().getToken();
            }else {
                url = weburl + "?token=" + UserCenter.getInstance().getToken();
            }
        }else {

            url = weburl;
        }
        if (isCoupon){

            // The coupon parameter is always joined with &.
            url = url + "&topage=mycoupon";
        }
        webWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning true keeps the WebView from loading the link; these payment links are
                // opened as an ACTION_VIEW intent for the outside app instead.
                if (s.startsWith("weixin://wap/pay?")) {
                    //由微信终端发起H5支付
                    Intent intent =new Intent();
                    intent.setAction(Intent.ACTION_VIEW) ;
                    intent.setData(Uri.parse(s));
                    startActivity(intent);
                    return true;

                } else if(s.startsWith("alipays:")||s.startsWith("alipay")){
                    try {
                        // startActivity throws when no app handles the alipay link, and the dialog
                        // then offers to open the download page.
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(s)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(BaseWebActivity.this)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    return true;

                } else if(s.startsWith("http") || s.startsWith("https") ) {
                    return super.shouldOverrideUrlLoading(webView, s);
                }
                return true;
            }
        });
        webWebview.loadUrl(url);
        webWebview.setWebChromeClient(new WebChromeClient());
    }



    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Back key presses are handed to the page's keyback function. Returning true keeps the
        // down event from reaching the default handling, so leaving the page rests with page
        // script through exitToApp.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            webWebview.evaluateJavascript("index:keyback()", null);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_online;
    }

    @Override
    protected void initData() {

    }
    public class JsInteration {

        /**
         * Starts the screen behind getMyIntegralActivityHelper through the router, using this
         * activity's context.
         */
        @JavascriptInterface
        public void toIntegrallogActivity() {
            RouterHelper.getMyIntegralActivityHelper().start(mContext);
        }

        @JavascriptInterface
        public void toPackageActivity() {
        }

        @JavascriptInterface
        public void exitToApp(){
            // Lets page script close this screen, since the back key itself is routed to the page.
            finish();
        }
    }
}
