/*
 * Fetches hot machine products page by page and shows them in a two-column grid that supports
 * pull-to-refresh and load-more. initData seeds an empty list and starts a refresh. onRefresh and
 * onLoadMore both call the same request, which runs on an IO thread and delivers on the main
 * thread. In onNext, the subscriber's isRefresh() decides whether the page replaces the rows or is
 * appended to them. mList mirrors the adapter's rows so that a tapped position maps to a product
 * id, and the request stops delivering once the fragment is destroyed.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import cc.galdavio.youyitong.ui.base.BaseRefreshFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotMachineFragment extends BaseRefreshFragment {
    @BindView(R.id.recyclerView_hot_machine)
    RecyclerView mRecyclerView;
    private MachineAdapter mAdapter;
    private List<MachineEntity> mList;

    @Override
    protected void initView(View convertView, Bundle savedInstanceState) {
        super.initView(convertView, savedInstanceState);
        // The item spacing is 5dp, converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext,5),true,true,true,true));
        // Two columns, so each row holds two machines.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        mAdapter = new MachineAdapter(mContext, mList);
        mAdapter.setEmptyMessage("暂无数据");
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mList, so mList must keep the same order and length as the
                // adapter's rows; onNext updates both together for that reason.
                RouterHelper.getMachineDetailActivityHelper()
                        .withProduceId(mList.get(position).getProductId())
                        .start(mContext);
            }
        });
    }

    @Override
    protected boolean getToolbarTransparentStatus() {
        return false;
    }

    @Override
    public void onRefresh(View view) {
        getHotMachineEntity();
    }

    @Override
    public void onLoadMore(View view) {
        getHotMachineEntity();
    }

    private void getHotMachineEntity(){
        // The page and page size come from the refresh base class. The result is unwrapped by
        // HttpResultFunc before delivery. Binding to DESTROY stops onNext from touching the
        // adapter after the fragment is gone.
        RetrofitWrapper.getInstance().create(MachineApiInterface.class)
                .hotMachineProducts(getPage(),getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseListResult<MachineEntity>>())
                .compose(this.<BaseListResult<MachineEntity>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseListResult<MachineEntity>>(this){
                    @Override
                    public void onNext(BaseListResult<MachineEntity> baseListResult) {
                        // On refresh the page replaces everything. The adapter gets its own copy,
                        // so the later addAll on mList does not write into the adapter's backing
                        // list a second time.
                        if(isRefresh()){
                            mList = baseListResult.getData();
                            mAdapter.setNewData(new ArrayList<>(mList));
                        }else{
                            // On load-more the same page is appended to both lists so that
                            // positions stay aligned. For example, 10 rows plus a page of 10 gives
                            // 20 rows in each.
                            mList.addAll(baseListResult.getData());
                            mAdapter.addData(baseListResult.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void initData() {
        // This must exist before the first response, because a load-more onNext appends to it.
        mList = new ArrayList<>();
        beginRefreshing();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_hot_machine;
    }
}
