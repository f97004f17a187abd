/*
 * Shows the user's points: a header with the current score, the avatar and a button to the web
 * mall, above a paged list of point records. initview runs from onCreate after super.onCreate.
 * initData, onRefresh and onLoadMore all call getIntegral, which requests one page using the base
 * class's getPage and getPageSize. Its onNext, on the main thread, either replaces the rows or
 * appends them, as the base class's isRefresh decides. The list field holds every row loaded so
 * far, so the next page can take its boundary from the last row's add_time. The request is bound
 * to the DESTROY event, so no result reaches the views after the activity is destroyed.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.PullToRefreshLoadDataSubscriber;
import cc.galdavio.youyitong.Constant;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.IntegralAdapter;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.data.DataServer;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.model.IntegralContent;
import cc.galdavio.youyitong.result.IntegralResult;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity;

import com.dorsaro.fastlibs.manager.GlideManager;
import com.dorsaro.fastlibs.utils.TimeUtils;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registered with the router under this exact key as spelled, so callers must use the same string.
 */
@RouterActivity("my_intefral")
public class MyIntegralActivity extends BaseRefreshActivity {

    @BindView(R.id.rcv_integral)
    RecyclerView rcvIntegral;

    private IntegralAdapter integralAdapter;
    private TextView integralNumber;
    private Button btnWebMall;
    private ImageView headImageView;
    private View headView;
    /**
     * Rows loaded so far: replaced on refresh and extended on load more; only its last element is
     * read, as the append boundary.
     */
    private List<IntegralContent> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
    }

    private void initview() {
        // The header is inflated with no parent and only becomes part of the list through
        // addHeaderView below.
        headView = LinearLayout.inflate(mContext, R.layout.my_integral_header, null);
        integralNumber = (TextView) headView.findViewById(R.id.tv_integralrecyclerview_integral);
        headImageView = (ImageView) headView.findViewById(R.id.iv_avatar);
        btnWebMall = (Button) headView.findViewById(R.id.btn_web_mall);
        // The avatar is loaded only when a token is present; with an empty token the default
        // drawable is shown instead.
        if (!TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            GlideManager.loadRoundImg(UserCenter.getInstance().getUserInfo().getAvatar(), headImageView);
        } else {
            headImageView.setImageResource(R.drawable.default_avatar);
        }
        rcvIntegral.setLayoutManager(new LinearLayoutManager(mContext));
        // The list is still empty here, and 0 is the same boundary the refresh path passes.
        integralAdapter = new IntegralAdapter(DataServer.getIntegralData(list, 0), 1);

        integralAdapter.addHeaderView(headView);
        rcvIntegral.setAdapter(integralAdapter);
        // Item id 1 is the one menuItemClick matches to open the points rules page.
        addMenuItem(1, R.drawable.ic_toolbar_q);
        btnWebMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterHelper.getWebMallActivityHelper().start(mContext);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getIntegral();
    }

    @Override
    public void onRefresh(View view) {
        // Refresh and load more issue the same request; onNext uses isRefresh to choose between
        // replacing and appending.
        getIntegral();
    }

    @Override
    public void onLoadMore(View view) {
        getIntegral();
    }

    @Override
    public void menuItemClick(int menuItemId) {
        if (menuItemId == 1) {
            RouterHelper.getWebDetailActivityHelper().withTitle("积分规则").withUrl(Constant.INTEGRAL_GUIDE_URL).
                    start(mContext);
        }
    }


    private void getIntegral() {
        RetrofitWrapper.getInstance().create(ApiInterface.class).
                getIntegralList(1, getPage(), getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<IntegralResult>())
                .compose(MyIntegralActivity.this.<IntegralResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<IntegralResult>(this) {
                    @Override
                    public void onNext(IntegralResult result) {
                        // This loop only logs each row's date. add_time is in seconds; the 1000L
                        // literal makes the product a long, so a value such as 1,500,000,000
                        // seconds does not overflow int on its way to milliseconds.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        for (int i = 0; i < result.getData().size(); i++) {
                            Log.i("debug", TimeUtils.milliseconds2String(result.getData().get(i).getAdd_time() * 1000L, simpleDateFormat));
                        }
                        Log.i("debug", "积分成功");
                        // The header score is updated on every page, whether refreshing or loading
                        // more.
                        integralNumber.setText(result.getScore());
                        if (isRefresh()) {
                            // list now refers to the response's own list object, so a later addAll
                            // grows that same object.
                            list = result.getData();
                            integralAdapter.setNewData(DataServer.getIntegralData(list, 0));
                        } else {
                            // The last row's add_time is the boundary for the new page; with no
                            // row loaded yet, 0 is used as on refresh. The rows are added before
                            // list is extended, so the boundary comes from the previous page.
                            integralAdapter.addData(DataServer.getIntegralData(result.getData(), list.isEmpty() ? 0 : list.get(list.size() - 1).getAdd_time()));
                            list.addAll(result.getData());
                        }
                        // Redraws the whole list, header included, after either path.
                        integralAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_integral;
    }
}
