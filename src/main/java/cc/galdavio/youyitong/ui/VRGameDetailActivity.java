/*
 * Shows one VR game's logo, name and price for a store, and lets the user order it by tapping the
 * price. The router supplies storeId and gameId, and loadData fetches the game detail into
 * vrGameEntity. A price tap either creates an order and opens the payment screen with the returned
 * order id and amount, or sends a logged-out user to login. Taps made before the detail has loaded
 * are ignored.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.api.MultipleStatusLoadDataSubscriber;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.api.VRApiInterface;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.model.CreateVROrderEntity;
import cc.galdavio.youyitong.model.VRGameDetailEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.dorsaro.fastlibs.manager.GlideManager;
import com.dorsaro.fastlibs.widget.MultipleStatusView;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("vr_game_detail")
public class VRGameDetailActivity extends BaseToolBarActivity {

    @BindView(R.id.multiple_view)
    MultipleStatusView multipleView;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    //游戏ID
    @RouterField("gameId")
    private int gameId;
    /**
     * Sent with gameId when fetching the detail, and sent again when creating the order.
     */
    @RouterField("storeId")
    private int storeId;
    /**
     * Null until loadData succeeds. onViewClicked checks it before ordering.
     */
    private VRGameDetailEntity vrGameEntity;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_vrgame_detail;
    }


    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void loadData() {
        RetrofitWrapper.getInstance().create(VRApiInterface.class)
                .gameDetail(storeId, gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<VRGameDetailEntity>>())
                .compose(this.<BaseObjectResult<VRGameDetailEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new MultipleStatusLoadDataSubscriber<BaseObjectResult<VRGameDetailEntity>>(multipleView) {
                    @Override
                    public void onNext(BaseObjectResult<VRGameDetailEntity> result) {
                        vrGameEntity = result.getData();
                        GlideManager.loadImg(vrGameEntity.getGameLogo(), ivLogo);
                        tvGameName.setText(vrGameEntity.getGameName());
                        // Shown with two decimals after a yuan sign, so an amount of 12.5 becomes
                        // ￥12.50.
                        tvPrice.setText(String.format("￥%.2f", Double.valueOf(vrGameEntity.getAmount())));
                    }
                });
    }


    /**
     * The order request sends storeId, the fixed second argument 0 and the game's id. The payment
     * screen takes the order id and amount from the response and the game name from the captured
     * entity, which is why the parameter is final.
     */
    private void createOrder(final VRGameDetailEntity entity) {
        RetrofitWrapper.getInstance().create(VRApiInterface.class)
                .createOrder(storeId,0,entity.getGameId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<CreateVROrderEntity>())
                .compose(this.<CreateVROrderEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<CreateVROrderEntity>(mContext) {
                    @Override
                    public void onNext(CreateVROrderEntity discountOrder) {
                        RouterHelper.getPayVRGameActivityHelper()
                                .withOrderId(discountOrder.getOrderId())
                                .withGameName(entity.getGameName())
                                .withPrice(discountOrder.getAmount())
                                .start(mContext);
                    }
                });
    }





    @OnClick(R.id.tv_price)
    public void onViewClicked() {
        // Taps before the detail has loaded do nothing. A logged-out user is sent to login and has
        // to tap again after returning.
        if(vrGameEntity != null){
            if(UserCenter.getInstance().isLogin()){
                createOrder(vrGameEntity);
            }else{
                RouterHelper.getLoginActivityHelper()
                        .start(mContext);
            }
        }

    }
}
