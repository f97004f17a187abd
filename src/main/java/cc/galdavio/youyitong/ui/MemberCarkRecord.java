/*
 * Lists the purchases made on one member card as a pull-to-refresh list. onCreate builds the
 * RecyclerView and adapter. initData injects cardnum from the router and then sends the first
 * request, which is keyed on that card number. Refresh and load-more rerun the same request, and
 * the subscriber either replaces the rows or appends the next page.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.PullToRefreshLoadDataSubscriber;
import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.NemberCarkRecordAdapter;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.api.VipCardApiInterface;
import cc.galdavio.youyitong.model.VipPackageEntity;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity;

import com.dorsaro.fastlibs.utils.SizeUtils;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity(value = "member_card_buy_record")
public class MemberCarkRecord extends BaseRefreshActivity {
    /**
     * The card number, passed unchanged to buyMemberRecord; it is null until Router.inject runs in
     * initData.
     */
    @RouterField("cardnum")
    private String cardnum;

    @BindView(R.id.rcv_member_cark_record)
    RecyclerView rcvMemberCarkRecord;
    /**
     * The adapter's starting list; records arrive as VipPackageEntity, the same type the package
     * list uses.
     */
    private List<VipPackageEntity> vipPackageEntities = new ArrayList<>();
    private NemberCarkRecordAdapter nemberCarkRecordAdapter;
    @Override
    protected int getLayout() {
        return R.layout.activity_member_cark_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
    }
    private void initview(){
        rcvMemberCarkRecord.setLayoutManager(new LinearLayoutManager(mContext));
        nemberCarkRecordAdapter = new NemberCarkRecordAdapter(mContext,vipPackageEntities);
        nemberCarkRecordAdapter.setEmptyMessage("亲！你还没购买额~");
        rcvMemberCarkRecord.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext,1),
                false, false, false, true));
        rcvMemberCarkRecord.setAdapter(nemberCarkRecordAdapter);
    }
    @Override
    protected void initData() {
        super.initData();
        // Injection has to come before the request, or cardnum would still be null when the query
        // is built.
        Router.inject(this);
        buyMemberRecord();
    }

    /**
     * Same chain as the package list: the call runs on the io thread, HttpResultFunc is applied on
     * the main thread, and the subscription is dropped at DESTROY.
     */
    private void buyMemberRecord(){
        RetrofitWrapper.getInstance().create(VipCardApiInterface.class)
                .buyMemberRecord(cardnum,getPage(),getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseListResult<VipPackageEntity>>())
                .compose(this.<BaseListResult<VipPackageEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseListResult<VipPackageEntity>>(this) {
                    @Override
                    public void onNext(BaseListResult<VipPackageEntity> result) {
                        // A refresh replaces the records shown; a load-more appends this page
                        // below them.
                        if (isRefresh()) {
                            nemberCarkRecordAdapter.setNewData(result.getData());
                        } else {
                            nemberCarkRecordAdapter.addData(result.getData());
                        }
                        nemberCarkRecordAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Both gestures rerun buyMemberRecord; the page number and the choice to replace or append
     * come from the base class and the subscriber.
     */
    @Override
    public void onRefresh(View v) {
        buyMemberRecord();
    }

    @Override
    public void onLoadMore(View v) {
        buyMemberRecord();
    }
}
