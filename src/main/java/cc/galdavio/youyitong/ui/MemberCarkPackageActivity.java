/*
 * Shows a store's member card packages as a pull-to-refresh list and sends a tapped package either
 * to its detail page or straight to order confirmation. onCreate sets up the RecyclerView and
 * adapter. initData injects the router fields and then fetches the first page, and onRefresh and
 * onLoadMore rerun the same fetch. The row a tap resolves to comes from the adapter's current
 * data. memberCardNumber decides the destination: when it is empty the user browses the package,
 * and when it is set the package is bought for that card.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.PullToRefreshLoadDataSubscriber;
import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.MemberPackageAdapter;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.api.VipCardApiInterface;
import cc.galdavio.youyitong.model.VipPackageEntity;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity(value = "member_card_package")
public class MemberCarkPackageActivity extends BaseRefreshActivity {
    /**
     * The store whose packages are listed; it holds 0 until Router.inject runs, which is why
     * initData injects before fetching.
     */
    @RouterField("storeid")
    private int storeid;
    /**
     * The card being recharged; when it is null or empty, taps go to the package detail page, and
     * any other value sends them to order confirmation for that card.
     */
    @RouterField("memberCardNumber")
    private String memberCardNumber;

    @BindView(R.id.rcv_member_cark_package)
    RecyclerView rcvMemberCarkPackage;
    private List<VipPackageEntity> vipPackageEntities = new ArrayList<>();
    private MemberPackageAdapter memberPackageAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_member_cark_package;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
    }

    @Override
    protected void initData() {
        super.initData();
        Router.inject(this);
        getMemberCarkPackage();
    }

    private void initview() {
        rcvMemberCarkPackage.setLayoutManager(new LinearLayoutManager(mContext));
        memberPackageAdapter = new MemberPackageAdapter(mContext, vipPackageEntities);
        memberPackageAdapter.setEmptyMessage("没有会员卡");
        // dp2px turns 1dp into pixels for the screen density, e.g. 3 px at density 3, so the gap
        // between rows looks the same on all screens.
        rcvMemberCarkPackage.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext, 1), false, false, false, true));
        rcvMemberCarkPackage.setAdapter(memberPackageAdapter);
        rcvMemberCarkPackage.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // RecyclerView reports -1 when the tapped row no longer has an adapter position;
                // without this check get(position) would throw.
                if (position < 0) {
                    return;
                }
                // Reads from the adapter's data rather than vipPackageEntities, because a refresh
                // hands the adapter a new list through setNewData.
                VipPackageEntity item = (VipPackageEntity) adapter.getData().get(position);
                //跳转

                if (TextUtils.isEmpty(memberCardNumber)) {
                    RouterHelper.getMemberPackageDetailActivityHelper()
                            .withSetcoinno(item.getSetcoinno()).withStoreId(storeid).start(mContext);
                } else {
                    RouterHelper.getConfirmOrderActivityHelper()
                            .withGoodsId(item.getId()).withGoodsType(3)
                            .withName(item.getName()).withStoreid(storeid).withQty(1)
                            .withMemberCardNum(memberCardNumber)
                            .start(mContext);
                }

            }
        });
    }

    /**
     * Requests one page for storeid using the base class's page and page size. Because map comes
     * after observeOn, HttpResultFunc unwraps the reply on the main thread. The subscription ends
     * at DESTROY, so a late reply does not reach a finished screen.
     */
    private void getMemberCarkPackage() {
        RetrofitWrapper.getInstance()
                .create(VipCardApiInterface.class)
                .getStoreVipPackage(storeid, getPage(), getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseListResult<VipPackageEntity>>())
                .compose(this.<BaseListResult<VipPackageEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseListResult<VipPackageEntity>>(this) {
                    @Override
                    public void onNext(BaseListResult<VipPackageEntity> result) {
                        // A refresh replaces the rows with this page; a load-more appends the page
                        // after the rows already shown.
                        if (isRefresh()) {
                            memberPackageAdapter.setNewData(result.getData());
                        } else {
                            memberPackageAdapter.addData(result.getData());
                        }
                        memberPackageAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Pull-down and load-more run the same request; the page asked for and whether rows are
     * replaced come from getPage and isRefresh, not from these methods.
     */
    @Override
    public void onRefresh(View v) {
        getMemberCarkPackage();
    }

    @Override
    public void onLoadMore(View v) {
        getMemberCarkPackage();
    }
}
