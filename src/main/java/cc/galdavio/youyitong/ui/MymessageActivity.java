/*
 * Shows the user's messages in a paged pull-to-refresh list and lets the user open or delete one.
 * initData starts a refresh, and onRefresh and onLoadMore both call getMessage, which either
 * replaces or extends the shared list field. Tapping a row marks it read and opens the detail
 * screen. Long-pressing asks for confirmation, then deletes the message on the server before
 * removing its row.
 */
package cc.galdavio.youyitong.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.api.PullToRefreshLoadDataSubscriber;
import cc.galdavio.baseyyb.decoration.SpacesBottomItemDecoration;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.MyMessageAdapter;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.helper.DialogHelper;
import cc.galdavio.youyitong.model.MyMessageEntity;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的消息
 */
@RouterActivity("message_center")
public class MymessageActivity extends BaseRefreshActivity {

    @BindView(R.id.rcv_mymessage)
    RecyclerView rcvMymessage;
    /**
     * Backing data for the adapter. A refresh replaces it wholesale and a load-more appends to it,
     * so the click handlers read this field rather than a captured copy.
     */
    private List<MyMessageEntity> list = new ArrayList<>();
    private MyMessageAdapter myMessageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
    }

    /**
     * 初始化列表
     */
    private void initview() {
        rcvMymessage.setLayoutManager(new LinearLayoutManager(mContext));
        myMessageAdapter = new MyMessageAdapter(mContext, list);
        myMessageAdapter.setEmptyMessage("暂无数据");
        // Puts a 1 dp gap under each row, converted to pixels for the current screen density.
        rcvMymessage.addItemDecoration(new SpacesBottomItemDecoration(SizeUtils.dp2px(mContext, 1.0F), false));
        rcvMymessage.setAdapter(myMessageAdapter);
        rcvMymessage.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sets isRead to 1 on the local entity and redraws only that row, so it already
                // shows as read when the detail screen opens. No request is sent here.
                list.get(position).setIsRead(1);
                myMessageAdapter.notifyItemChanged(position);
                RouterHelper.getMessageDetailActivityHelper()
                        .withMessageId(list.get(position).getMessageId())
                        .start(mContext);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item and its position go to the confirmation dialog. That position is
                // later used to remove the row once the delete succeeds.
                logout(myMessageAdapter.getData().get(position), position);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load goes through the base class's refresh rather than a direct call to
        // getMessage.
        beginRefreshing();
    }

    /**
     * 获取消息列表
     */
    private void getMessage() {
        // Asks for the page and page size tracked by the base class. The request runs on an IO
        // thread and results arrive on the main thread, so the adapter can be updated. The
        // subscription is dropped when the activity is destroyed.
        RetrofitWrapper.getInstance().create(ApiInterface.class).getMessageList(getPage(),getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new PullToRefreshLoadDataSubscriber<BaseListResult<MyMessageEntity>>(this) {
                    @Override
                    public void onNext(BaseListResult<MyMessageEntity> result) {
                        // A refresh swaps in the returned page as the new list. A load-more
                        // appends to the list, so 10 new messages added to 20 shown gives 30 rows.
                        if (isRefresh()) {
                            list = result.getData();
                            myMessageAdapter.setNewData(list);
                        } else {
                            list.addAll(result.getData());
                            myMessageAdapter.setNewData(list);
                        }
                        myMessageAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 删除消息
     */
    private void deteleMessage(MyMessageEntity entity, final int posion) {
        RetrofitWrapper.getInstance().create(ApiInterface.class).
                deteleMessage(String.valueOf(entity.getMessageId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(this.<BaseResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {
                    @Override
                    public void onNext(BaseResult result) {
                        // Removes the row by the position captured at long-press time, and only
                        // once onNext reports the server call went through.
                        list.remove(posion);
                        myMessageAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Refresh and load-more share getMessage, and the base class's paging state decides which page
     * is requested.
     */
    @Override
    public void onRefresh(View refreshView) {
        getMessage();
    }

    @Override
    public void onLoadMore(View refreshView) {
        getMessage();
    }

    /**
     * 删除对话框
     * @param posion
     */
    private void logout(MyMessageEntity myMessageEntity,final int posion) {
        // Confirming calls deteleMessage and closes the dialog. Cancelling only closes it.
        DialogHelper.showAlertDialog(mContext, "确定要删除吗?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deteleMessage(myMessageEntity,posion);
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mymessage;
    }

}
