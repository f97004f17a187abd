/*
 * Shows the games of one VR machine in a store and lets a logged-in user buy one. The machineId
 * and storeId router fields drive both requests. initData calls loadGames, and its response fills
 * the store logo, the store and brand names, the title and machine name, and the game list.
 * Tapping a game checks login and asks for confirmation, and only then does createOrder post an
 * order. On success the payment screen opens with the returned order id and amount and the tapped
 * game's name. Both requests run on an io thread, deliver on the main thread and are unbound when
 * the activity is destroyed.
 */
package cc.galdavio.youyitong.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.api.MultipleStatusLoadDataSubscriber;
import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.baseyyb.helper.ImageHelper;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.VRGameAdapter;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.api.VRApiInterface;
import cc.galdavio.youyitong.helper.DialogHelper;
import cc.galdavio.youyitong.model.CreateVROrderEntity;
import cc.galdavio.youyitong.model.VRGameEntity;
import cc.galdavio.youyitong.model.VRMachineDetailEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.dorsaro.fastlibs.widget.MultipleStatusView;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * VR机器详细
 */
@RouterActivity("vr_machine_detail")
public class VRMachineDetailActivity extends BaseToolBarActivity {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_machine_name)
    TextView tvMachineName;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.multiple_view)
    MultipleStatusView multipleView;

    private VRGameAdapter adapter;

    /**
     * Read by loadGames only; createOrder sends storeId and the game id but not this value.
     */
    @RouterField("machineId")
    int machineId;
    @RouterField("storeId")
    int storeId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Starts with an empty list, so nothing is shown until loadGames replaces the data with
        // setNewData.
        adapter = new VRGameAdapter(mContext, new ArrayList<VRGameEntity>());
        adapter.setEmptyMessage("暂无数据");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The spacing is 8dp converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext, 8), false, false, true, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When checkLogin returns false the tap ends here, so no confirmation dialog
                // appears and no order is created.
                if (!checkLogin())
                    return;
                // Declared final so the confirm callback below can reach the tapped game when it
                // builds the order.
                final VRGameEntity entity = (VRGameEntity) adapter.getItem(position);
                //二次确认
                DialogHelper.showAlertDialog(mContext,
                        String.format("确定购买 %s ?", entity.getName()),
                        "确定", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Only the confirm button reaches createOrder; the cancel listener
                                // just closes the dialog.
                                createOrder(entity);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadGames();
    }

    /**
     * 加载游戏
     */
    private void loadGames() {
        // Asks for page 1 with a size of 100 in a single request, so any games past the first 100
        // are never fetched. The subscriber is given multipleView so the status view can follow
        // the load.
        RetrofitWrapper.getInstance().create(VRApiInterface.class)
                .getGames(storeId, machineId, 1, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<VRMachineDetailEntity>>())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new MultipleStatusLoadDataSubscriber<BaseObjectResult<VRMachineDetailEntity>>(multipleView) {
                    @Override
                    public void onNext(BaseObjectResult<VRMachineDetailEntity> baseObjectResult) {
                        // The logo comes from the store info in the response, not from any game
                        // item.
                        ImageHelper.loadThumb(baseObjectResult.getData().getStoreInfo().getLogo(), ivLogo);
                        // The machine name is read from the first game item, when the response
                        // holds at least one item.
                        if (!baseObjectResult.getData().getItems().isEmpty()) {
                            setTitle(baseObjectResult.getData().getItems().get(0).getMachine_name());
                            tvMachineName.setText(baseObjectResult.getData().getItems().get(0).getMachine_name());
                        }
                        // The store name is followed by the brand name in parentheses, so a store
                        // "A" of brand "B" shows "A(B)".
                        tvStoreName.setText(String.format("%s(%s)",
                                baseObjectResult.getData().getStoreInfo().getName(),
                                baseObjectResult.getData().getStoreInfo().getBrandName()));
                        // The whole list is replaced, including with an empty list, in which case
                        // the adapter's empty message applies.
                        adapter.setNewData(baseObjectResult.getData().getItems());
                    }
                });
    }

    /**
     * 创建订单
     */
    private void createOrder(final VRGameEntity entity) {
        // Sends the routed storeId, a literal 0 and the id of the tapped game.
        RetrofitWrapper.getInstance().create(VRApiInterface.class)
                .createOrder(storeId, 0, entity.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<CreateVROrderEntity>())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<CreateVROrderEntity>(mContext) {
                    @Override
                    public void onNext(CreateVROrderEntity order) {
                        // The order id and price come from the server response, while the game
                        // name comes from the locally tapped entity.
                        RouterHelper.getPayVRGameActivityHelper().withOrderId(order.getOrderId())
                                .withGameName(entity.getName()).withPrice(order.getAmount()).start(mContext);
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_vrmachine_detail;
    }
}
