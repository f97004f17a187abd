package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.SimpleDataSubscriber;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.event.WebURLEntity;
import cc.galdavio.youyitong.helper.SchemeHelper;
import cc.galdavio.youyitong.model.NearActivityEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;
import cc.galdavio.youyitong.widget.X5WebView;

import cn.sharesdk.onekeyshare.helper.ShareHelper;

import com.dorsaro.fastlibs.utils.JSONUtils;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网页详情：标题+网址，或者一个活动（activity，NearActivityEntity的JSON）。活动页可分享，打开和分享成功都
 * 向服务器计数并发出WebURLEntity事件
 */
@RouterActivity("web_detail")
public class WebDetailActivity extends BaseToolBarActivity implements ShareHelper.ShareListener {
    /**
     * menuItemClick matches on this id, so it must differ from any other toolbar menu id.
     */
    private static final int MENU_SHARE_ID = 1001;

    @BindView(R.id.web_view)
    X5WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @RouterField("title")
    private String title;
    @RouterField("url")
    private String url;
    /**
     * When non-empty, the parsed JSON replaces title, url and needShare; otherwise the router's
     * title and url are used as given.
     */
    @RouterField("activity")
    private String activityJson;
    @RouterField("needShare")
    private boolean needShare;

    /**
     * Null for plain pages; when set, it turns on counting and gives the share image and id.
     */
    private NearActivityEntity activityEntity;

    @Override
    protected int getLayout() {
        return R.layout.activity_web_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (!TextUtils.isEmpty(activityJson)) {
            // An activity page always gets the share menu, whatever needShare the router passed.
            activityEntity = JSONUtils.fromJson(activityJson, NearActivityEntity.class);
            title = activityEntity.getTitle();
            url = activityEntity.getLink();
            needShare = true;
        }
        // With an empty title the toolbar is left alone here and filled by onReceivedTitle once
        // the page reports its own title.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (needShare) {
            addMenuItem(MENU_SHARE_ID, R.drawable.ic_toolbar_share);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    view.loadUrl(link);
                } else {
                    SchemeHelper.openWebScheme(mContext, link);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // A progress of 100 hides the bar and any lower value shows it again, so each new
                // page load brings the bar back.
                progressBar.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(progress);
                super.onProgressChanged(view, progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // The title field itself is never set from here, so with no given title every new
                // page's title replaces the toolbar text.
                if (TextUtils.isEmpty(title)) {
                    setTitle(pageTitle);
                }
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only activity pages are counted; a plain URL page makes no request.
        if (activityEntity != null) {
            addNumber(WebURLEntity.TYPE_LOAD_SUCCESS);
        }
    }

    /**
     * 1 阅读数，2 分享数
     */
    private void addNumber(final int type) {
        // The request runs on the io scheduler and its result is delivered on the main thread.
        // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so onNext cannot
        // run after that. The WebURLEntity event is posted only from onNext, that is after the
        // count request succeeds, and it carries the type and the activity's link.
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .addNumber(type, activityEntity.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .compose(this.<BaseResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SimpleDataSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        EventBus.getDefault().post(new WebURLEntity(type, activityEntity.getLink()));
                    }
                });
    }

    @Override
    public void menuItemClick(int menuId) {
        super.menuItemClick(menuId);
        if (menuId == MENU_SHARE_ID) {
            // The title is used as both the share title and the text; a plain page shares with no
            // image and its current url, and results come back to the ShareListener methods below.
            ShareHelper.share(mContext, title, title, activityEntity == null ? null : activityEntity.getImage(),
                    url, null, this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web view's history, and only on its first page does the key
        // go to the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the base onDestroy runs.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onSuccess(ShareHelper.SharePlatform platform) {
        // Only shares of activity pages are counted; plain pages ignore the result.
        if (activityEntity != null) {
            addNumber(WebURLEntity.TYPE_SHARE_SUCCESS);
        }
    }

    @Override
    public void onError(ShareHelper.SharePlatform platform, String error) {
        // The share error text is shown as given.
        showMessage(error);
    }

    /**
     * A cancelled share shows nothing and sends no count.
     */
    @Override
    public void onCancel(ShareHelper.SharePlatform platform) {
    }
}
