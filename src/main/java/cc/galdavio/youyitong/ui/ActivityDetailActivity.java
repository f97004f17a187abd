/*
 * Web page screen for an item opened through the router with an id, url, title and image. initData
 * injects those fields, loads the url, reports a view to the server with addNumber(1) and
 * restricts several WebView settings. initView sets the title, enables JavaScript, keeps link
 * navigation inside the WebView and drives the progress bar. The toolbar share item shares the
 * title, image and url, and a successful share reports addNumber(2). Each successful report posts
 * an UpdataStatusEvent to EventBus. Back steps through the WebView history before leaving the
 * screen.
 */
package cc.galdavio.youyitong.ui;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.SimpleDataSubscriber;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.event.UpdataStatusEvent;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import cn.sharesdk.onekeyshare.helper.ShareHelper;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("activity_detail")
public class ActivityDetailActivity extends BaseToolBarActivity implements ShareHelper.ShareListener {
    private static final int MENU_SHARE_ID = 1001;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @RouterField("id")
    private int id;
    @RouterField("url")
    private String url;
    @RouterField("title")
    private String title;
    @RouterField("image")
    private String image;

    @Override
    protected int getLayout() {
        return R.layout.activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the share icon with id 1, the id menuItemClick checks for.
        addMenuItem(1, R.drawable.ic_toolbar_share);
    }

    @Override
    protected void initData() {
        super.initData();
        // Fills id, url, title and image from the launching intent; the load and the report below
        // depend on them.
        Router.inject(this);
        webView.loadUrl(url);
        addNumber(1);

        // Turns off file access and password saving, and removes three JavaScript bridge names
        // that some system WebView builds register by default.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setSavePassword(false);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView, and returning true skips the default
                // handling.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                try {
                    // Progress runs from 0 to 100. At 100 the bar is hidden; below that it is
                    // shown again if hidden and set to the value, so 40 sets the bar to 40.
                    if (progress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        if (View.GONE == progressBar.getVisibility()) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(progress);
                    }
                } catch (Exception e) {
                    // A failure while updating the bar is reported rather than thrown out of the
                    // WebView callback.
                    BugHelper.bugReport(e);
                }
                super.onProgressChanged(view, progress);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while the WebView has history, and only leaves the screen
        // after that.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends a counter update for this item with the given type: 1 when the page opens, 2 after a
     * successful share. On success it posts an UpdataStatusEvent whose code is chosen by the type.
     */
    private void addNumber(final int type) {
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .addNumber(type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .compose(this.<BaseResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SimpleDataSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (type == 1) {
                            EventBus.getDefault().post(new UpdataStatusEvent(214));
                        } else {
                            EventBus.getDefault().post(new UpdataStatusEvent(215));
                        }
                    }
                });
    }

    @Override
    public void menuItemClick(int menuItemId) {
        super.menuItemClick(menuItemId);
        // Only id 1, the share item added in onCreate, triggers sharing; the title is used as both
        // the share title and its text.
        if (menuItemId == 1) {
            ShareHelper.share(mContext, title, title, image,
                    url, null, this);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the base class finishes destroying the activity.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onSuccess(ShareHelper.SharePlatform platform) {
        addNumber(2);
    }

    @Override
    public void onError(ShareHelper.SharePlatform platform, String error) {
    }

    @Override
    public void onCancel(ShareHelper.SharePlatform platform) {
    }
}
