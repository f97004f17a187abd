/*
 * Shows the machines of one store in a two-column grid, titled with the store name, and opens a
 * machine's detail page when one is tapped. The store id and name come from router fields injected
 * in initData, which then starts the first load. Refresh and load-more both issue the same paged
 * request. Responses are handled on the main thread, dropped after the activity is destroyed, and
 * either replace or extend the adapter's list.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.PullToRefreshLoadDataSubscriber;
import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.MachineAdapter;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.MachineApiInterface;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.model.MachineEntity;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("store_machine")
public class StoreMachineActivity extends BaseRefreshActivity {


    @BindView(R.id.rcv_store_machine) RecyclerView rcvStoreMachine;
    @BindView(R.id.tv_toolbar_title) TextView tvToolbarTitle;
    private MachineAdapter mAdapter;

    /**
     * The router key chooseByStoreId differs from the field name; callers must use that key.
     */
    @RouterField("chooseByStoreId") private int storeId;
    @RouterField("storename") private String storename;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected void initData() {
        super.initData();
        Router.inject(this);
        // Loading starts only after the router fields are injected, so the request carries the
        // passed store id.
        beginRefreshing();

    }

    @Override protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvToolbarTitle.setText(storename);
        // The spacing is 5 dp converted to pixels, e.g. 10 px on a screen with density 2.0.
        rcvStoreMachine.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext, 5), true, true, true, true));
        rcvStoreMachine.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new MachineAdapter(mContext, new ArrayList<MachineEntity>());
        mAdapter.setEmptyMessage("门店暂无机台");
        rcvStoreMachine.setAdapter(mAdapter);
        rcvStoreMachine.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail page gets the machine's product id, not a machine id.
                MachineEntity machineEntity = (MachineEntity) adapter.getItem(position);
                RouterHelper.getMachineDetailActivityHelper().withProduceId(machineEntity.getProductId()).start(mContext);
                // This screen closes after navigating, so going back from the detail page skips
                // the grid.
                finish();
            }
        });
    }

    @Override public void onRefresh(View view) {
        loadStoreMachine();
    }

    @Override public void onLoadMore(View view) {
        loadStoreMachine();
    }

    /**
     * 门店机台列表
     */
    private void loadStoreMachine() {
        // Uses the machine API rather than the general one; the page number and size come from the
        // base refresh class.
        RetrofitWrapper.getInstance().create(MachineApiInterface.class)
                .storeMachineProducts(storeId, getPage(), getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(this.<BaseListResult<MachineEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseListResult<MachineEntity>>(this) {
                    @Override public void onNext(BaseListResult<MachineEntity> machineEntity) {
                        // A refresh swaps in the new page; a load-more appends it after the cells
                        // already shown.
                        if (isRefresh()) {
                            mAdapter.setNewData(machineEntity.getData());
                        } else {
                            mAdapter.addData(machineEntity.getData());
                        }
                    }
                });
    }

    @Override protected int getLayout() {
        return R.layout.activity_store_machine;
    }
}
