/*
 * Shows the detail page of one machine product reached through the router path "machine_detail".
 * The router injects produceId, serialNo and tag, initView sets up the horizontal gallery list and
 * the retry handler, and initData starts the first fetch. getMachineDetail requests the detail
 * over Retrofit, stores the returned entity in machineDetailEntity and calls showData to fill the
 * views. The click handler reads that same shared entity for the store, guide and coin actions.
 * The coin flow goes through a play-count dialog into machineCoin, which posts serialNo, the
 * chosen count and tag.
 */
package cc.galdavio.youyitong.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.ApiException;
import cc.galdavio.baseyyb.api.MultipleStatusLoadDataSubscriber;
import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.baseyyb.helper.ImageHelper;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.MachineDetailRecyclerviewAdapter;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.MachineApiInterface;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.helper.DialogHelper;
import cc.galdavio.youyitong.model.MachineDetailEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;
import cc.galdavio.youyitong.view.MachineChoosePlaynumberDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorsaro.fastlibs.dialog.ToastUtils;
import com.dorsaro.fastlibs.utils.JSONUtils;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.dorsaro.fastlibs.widget.MultipleStatusView;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("machine_detail")
public class MachineDetailActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.iv_machine_icon)
    ImageView ivMachineIcon;
    @BindView(R.id.tv_machine_no)
    TextView tvMachineNo;
    @BindView(R.id.tv_machine_name)
    TextView tvMachineName;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_use_count)
    TextView tvUseCount;
    @BindView(R.id.rcv_image)
    RecyclerView rcvImage;
    @BindView(R.id.content_machine_detail)
    RelativeLayout contentMachineDetail;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.multiple_view)
    MultipleStatusView multipleView;
    @BindView(R.id.ll_bottom)
    ViewGroup llBottom;
    @BindView(R.id.tv_play_method)
    TextView tvPlayMethod;
    @BindView(R.id.tv_game_intro)
    TextView tvGameIntro;
    @BindView(R.id.ll_game_intro)
    LinearLayout llGameIntro;
    @BindView(R.id.bt_coin)
    Button btCoin;

    /**
     * Filled by Router.inject from the route's extras and sent together with serialNo in the
     * detail request.
     */
    @RouterField("produceId")
    private int produceId;

    /**
     * Stays the empty string if the route carries no serial number. It is a parameter of the
     * detail request and also the machine target of the coin request.
     */
    @RouterField("serialNo")

    private String serialNo = "";
    /**
     * Passed unchanged as the third argument of the coin request.
     */
    @RouterField("tag")

    private int tag;

    private MachineDetailRecyclerviewAdapter machineDetailRecyclerviewAdapter;
    /**
     * Initial empty list handed to the adapter at creation; showData later passes the gallery list
     * through setNewData.
     */
    private List<String> imageEntities = new ArrayList<>();
    /**
     * Starts as an empty entity so the click handlers have an object to read before the first
     * response arrives; each successful fetch replaces it.
     */
    private MachineDetailEntity machineDetailEntity = new MachineDetailEntity();
    private LinearLayoutManager imageLayoutManager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Fills the RouterField members; getMachineDetail and machineCoin read produceId, serialNo
        // and tag from them.
        Router.inject(this);
        // Shows the loading state; showData switches the status view to content at its end.
        multipleView.loading();

        imageLayoutManager = new LinearLayoutManager(mContext);
        imageLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvImage.setLayoutManager(imageLayoutManager);
        // 5 dp is converted to pixels for the current screen density before the decoration uses it
        // as the spacing.
        rcvImage.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext, 5), true, true, false, false));
        machineDetailRecyclerviewAdapter = new MachineDetailRecyclerviewAdapter(mContext, imageEntities);
        rcvImage.setAdapter(machineDetailRecyclerviewAdapter);

        // Tapping an image serializes the whole gallery to JSON and opens the photo browser at the
        // tapped position, so the browser can page through every image starting from that one.
        rcvImage.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String json = JSONUtils.toJson(machineDetailEntity.getGallery(), false);
                RouterHelper.getPhotoBrowsActivityHelper().withImagesJson(json).withIndex(position).start(mContext);
            }
        });
        // Retry reruns the same request with the injected produceId and serialNo.
        multipleView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMachineDetail();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getMachineDetail();
    }

    /**
     * Copies machineDetailEntity into the views and finally switches the status view to content;
     * optional sections are hidden when their field is empty.
     */
    private void showData() {
        ImageHelper.loadThumb(machineDetailEntity.getImage(), ivMachineIcon);
        // An empty serial number hides the row; otherwise it is shown in parentheses, so a serial
        // ABC12 appears as (ABC12).
        if (TextUtils.isEmpty(machineDetailEntity.getSerialNo())) {
            tvMachineNo.setVisibility(View.GONE);

        } else {
            tvMachineNo.setText(String.format("(%s)", machineDetailEntity.getSerialNo()));
            tvMachineNo.setVisibility(View.VISIBLE);

        }
        tvToolbarTitle.setText(machineDetailEntity.getProductName());
        tvStoreName.setText(machineDetailEntity.getStoreName());
        tvMachineName.setText(machineDetailEntity.getProductName());

        // Price per round and play count: a coin quantity of 3 renders as 3游币/局, and a player
        // count of 120 as 120人玩过.
        tvCoin.setText(String.format("%d游币/局", machineDetailEntity.getCoinQty()));
        tvUseCount.setText(String.format("%d人玩过",
                machineDetailEntity.getPlayerNum()));


        machineDetailRecyclerviewAdapter.setNewData(machineDetailEntity.getGallery());
        machineDetailRecyclerviewAdapter.notifyDataSetChanged();
        // The gallery strip is visible only for a non-null, non-empty list.
        if (machineDetailEntity.getGallery() != null && machineDetailEntity.getGallery().size() > 0) {
            rcvImage.setVisibility(View.VISIBLE);
            machineDetailRecyclerviewAdapter.setNewData(machineDetailEntity.getGallery());
            machineDetailRecyclerviewAdapter.notifyDataSetChanged();

        } else {
            rcvImage.setVisibility(View.GONE);
        }
        // The guide entry is shown only when guide text exists; clicking it opens getUrl in a web
        // page titled 玩法和攻略.
        if (TextUtils.isEmpty(machineDetailEntity.getGuide())) {
            tvPlayMethod.setVisibility(View.GONE);
        } else {
            tvPlayMethod.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(machineDetailEntity.getIntroduction())) {
            tvGameIntro.setText(machineDetailEntity.getIntroduction());
            llGameIntro.setVisibility(View.VISIBLE);
        } else {
            tvGameIntro.setVisibility(View.GONE);
        }
        // With no machine object the bottom coin bar is hidden; otherwise the button is enabled
        // only when the machine reports online.
        if (machineDetailEntity.getMachine() == null) {
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
            if (machineDetailEntity.getMachine().isOnline()) {
                btCoin.setText("投币");
                btCoin.setEnabled(true);
            } else {
                btCoin.setText("机台离线");
                btCoin.setEnabled(false);
            }
        }
        multipleView.content();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_machine_detail;
    }

    /**
     * The request runs on the io scheduler and delivers on the main thread. HttpResultFunc maps
     * the response first, and bindUntilEvent(DESTROY) ends the subscription when the activity is
     * destroyed.
     */
    private void getMachineDetail() {
        RetrofitWrapper.getInstance().create(MachineApiInterface.class).
                machineProductDetail(produceId, serialNo).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                map(new HttpResultFunc<>()).
                compose(this.<BaseObjectResult<MachineDetailEntity>>bindUntilEvent(ActivityEvent.DESTROY)).
                subscribe(new MultipleStatusLoadDataSubscriber<BaseObjectResult<MachineDetailEntity>>(multipleView) {
                    @Override
                    public void onNext(BaseObjectResult<MachineDetailEntity> result) {
                        // The status view given to the subscriber's base class tracks the load
                        // state; on success the new entity replaces the old one before showData
                        // redraws.
                        machineDetailEntity = result.getData();
                        showData();
                    }
                });
    }

    /**
     * Sends a coin request for playNumber rounds, and returns without a request when checkLogin
     * fails. The button is disabled while the request runs and re-enabled on completion or on
     * error, and the loading HUD is dismissed on both paths.
     */
    private void machineCoin(int playNumber) {
        if (!checkLogin()) {
            return;
        }
        showLoadingHud("");
        btCoin.setEnabled(false);
        RetrofitWrapper.getInstance().create(MachineApiInterface.class).
                machineCoin(serialNo, playNumber, tag).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                map(new HttpResultFunc<>()).
                compose(this.<BaseResult>bindUntilEvent(ActivityEvent.DESTROY)).
                subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onCompleted() {
                        btCoin.setEnabled(true);
                        dissmissHud();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dissmissHud();
                        // Only an ApiException produces a message. A ret of 10002 opens a dialog
                        // whose positive button goes to coin recharge, and any other code shows
                        // the exception message in an error toast. Other throwable types only
                        // close the HUD and re-enable the button.
                        if (e instanceof ApiException) {

                            if (((ApiException) e).getRet() == 10002) {
                                DialogHelper.showAlertDialog(mContext,
                                        "游币不足，是否充值?", "充值", "取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                RouterHelper.getCoinRechargeActivityHelper().start(mContext);
                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                            } else {
                                ToastUtils.showErrorToast(mContext, e.getMessage());
                            }
                        }
                        btCoin.setEnabled(true);
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Re-enabling the button and closing the HUD are left to onCompleted.
                        ToastUtils.showSuccessToast(mContext, "投币成功");

                    }
                });
    }

    /**
     * Handles the three views wired in the binding class. Each case reads machineDetailEntity, so
     * before the first response it sees the empty entity's values.
     */
    @OnClick({R.id.tv_store_name, R.id.bt_coin, R.id.tv_play_method})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_store_name:
                RouterHelper.getStoreMachineActivityHelper().withStoreId(machineDetailEntity.getStoreId()).withStorename(machineDetailEntity.getStoreName()).start(mContext);
                break;
            case R.id.tv_play_method:
                RouterHelper.getWebDetailActivityHelper().withTitle("玩法和攻略").withUrl(machineDetailEntity.getUrl()).start(mContext);
                break;
            // Login is checked here before the dialog opens and again inside machineCoin. The
            // dialog receives the per-round coin cost, and confirming passes the chosen number of
            // rounds to machineCoin.
            case R.id.bt_coin:
                if (!checkLogin()) {
                    return;
                }
                MachineChoosePlaynumberDialog dialog = new MachineChoosePlaynumberDialog(mContext, machineDetailEntity.getCoinQty());
                dialog.setListener(new MachineChoosePlaynumberDialog.ChoosePlayListener() {
                    @Override
                    public void onConfirmClick(MachineChoosePlaynumberDialog dlg, int number) {
                        dlg.dismiss();
                        machineCoin(number);
                    }

                    @Override
                    public void onCancelClick(MachineChoosePlaynumberDialog dlg) {
                        dlg.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }
}
