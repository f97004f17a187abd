/*
 * Member home screen that shows the logged-in user's nickname, avatar, coin, score and
 * prize-ticket counts, with toolbar message and scan items and shortcuts to account pages. Profile
 * data is read from UserCenter in initInfo. The counts are fetched over the network in onStart
 * when a token exists, and again when EventBus events arrive. The LoginEvent, AlterInfoEvent and
 * UpdataStatusEvent handlers run on the main thread and update the views directly. Registration
 * with EventBus happens in initView and is removed in onDestroy, and each request is bound to
 * fragment destruction. Most entries are gated by checkLogin().
 */
package cc.galdavio.youyitong.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.SimpleDataSubscriber;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.MemberApiInterface;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.event.AlterInfoEvent;
import cc.galdavio.youyitong.event.LoginEvent;
import cc.galdavio.youyitong.event.UpdataStatusEvent;
import cc.galdavio.youyitong.helper.DialogHelper;
import cc.galdavio.youyitong.model.ScoreCoinEntity;
import cc.galdavio.youyitong.model.UserInfoEntity;
import cc.galdavio.youyitong.module.api.RetrofitService;
import cc.galdavio.youyitong.module.api.SecondApi;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.gamerecord.model.TicketCountEntity;
import cc.galdavio.youyitong.module.gamerecord.reposity.PrizeTickInputAccountReposity;
import cc.galdavio.youyitong.ui.base.BaseToolBarFragment;
import cc.galdavio.youyitong.ui.QRScanActivity;

import com.dorsaro.fastlibs.manager.GlideManager;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberFragment extends BaseToolBarFragment {

    /**
     * These menu ids are passed to addMenuItem and matched again in menuItemClick.
     */
    private static final int MENU_MESSAGE = 1;
    private static final int MENU_SCAN = 2;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_prizetick)
    TextView tv_prizetick;

    /**
     * Refreshed from UserCenter on each initInfo call; null means no user is stored.
     */
    private UserInfoEntity userInfoEntity;
    private QBadgeView badge;

    /**
     * Kept because the unread-message badge attaches to this view.
     */
    private ImageView ivToolbarMessage;

    @Override
    protected void initView(View convertView, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy so the subscriber methods below stop receiving
        // events after destruction.
        EventBus.getDefault().register(this);
        setTitle("");
        hideBackButton();
        hideToolbarBottomLine();
        ivToolbarMessage = addMenuItem(MENU_MESSAGE, R.drawable.ic_toolbar_message);
        addMenuItem(MENU_SCAN, R.drawable.ic_toolbar_scan);
        badge = new QBadgeView(mContext);
        // The badge starts at 0 and is updated only by getUnReadMessage.
        badge.bindTarget(ivToolbarMessage)
                .setShowShadow(false)
                .setBadgeNumber(0);
    }

    @Override
    protected boolean getToolbarTransparentStatus() {
        return true;
    }

    @Override
    protected void initData() {
        initInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // An empty token means nobody is logged in, so no requests are made. Running this on every
        // onStart refreshes the counts when the user returns from another screen.
        if (!TextUtils.isEmpty(UserCenter.getInstance().getToken())){
            getScoreCoin();
            getUnReadMessage();
            getTicketCount();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initInfo(){
        // With no stored user, the views keep their layout defaults and no coin request is made
        // here.
        userInfoEntity = UserCenter.getInstance().getUserInfo();
        if (userInfoEntity != null){
            tvLogin.setVisibility(View.GONE);
            tvNickName.setVisibility(View.VISIBLE);
            tvNickName.setText(userInfoEntity.getNickname());
            if (!TextUtils.isEmpty(userInfoEntity.getAvatar())){
                GlideManager.loadRoundImg(userInfoEntity.getAvatar(),ivAvatar);
            }
            // Only score and coins are fetched here. Unread messages and tickets are fetched in
            // onStart or on event 213.
            getScoreCoin();
        }
    }

    /**
     * Restores the logged-out look. The nickname becomes INVISIBLE rather than GONE, so it still
     * takes up layout space while the login prompt is shown.
     */
    private void clearUserInfo(){
        tvLogin.setVisibility(View.VISIBLE);
        tvNickName.setVisibility(View.INVISIBLE);
        tvNickName.setText("");
        tvCoin.setText("0");
        tvIntegral.setText("0");
        tv_prizetick.setText("0");
        ivAvatar.setImageResource(R.drawable.default_avatar);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_member;
    }

    @Override
    public void menuItemClick(int menuId) {
        if (menuId == MENU_SCAN){
            // Started for a result under QRScanActivity.REQUEST_SCAN. Scanning is allowed without
            // login.
            RouterHelper.getQRScanActivityHelper().startForResult(mContext,QRScanActivity.REQUEST_SCAN);
        }else if (menuId == MENU_MESSAGE){
            if (checkLogin()){
                RouterHelper.getMymessageActivityHelper().start(mContext);
            }
        }
    }

    //登录处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        switch (event.type){
            case LoginEvent.LOGIN_SUCCESS:
                initInfo();
                // Any PWDtype other than 0 brings up the password-setting prompt. This assumes
                // UserCenter already holds the user info when LOGIN_SUCCESS is posted, since no
                // null check is made here.
                if (UserCenter.getInstance().getUserInfo().getPWDtype() != 0){
                    showDialog();
                }
                break;
            case LoginEvent.LOGOUT:
                clearUserInfo();
                break;
        }
    }

    //个人信息修改事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlterInfoEvent event){
        switch (event.type){
            // The nickname is read from UserCenter rather than from the event, so UserCenter must
            // be updated before this event is posted.
            case 101://修改昵称

                tvNickName.setText(UserCenter.getInstance().getUserInfo().getNickname());
                break;
            case 104://修改头像
                // The new avatar URL is taken from the event itself.
                GlideManager.loadRoundImg(event.avatar,ivAvatar);
                break;
        }
    }

    //状态更新事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdataStatusEvent event){
        switch (event.type){
            // Event 213 reloads all three counts behind the same token check as onStart. Event 205
            // below reloads only score and coins, with no token check.
            case 213:
                if (!TextUtils.isEmpty(UserCenter.getInstance().getToken())){
                    getScoreCoin();
                    getUnReadMessage();
                    getTicketCount();
                }
                break;
            case 205:
                getScoreCoin();
                break;
        }
    }

    @OnClick({R.id.rl_user,R.id.tv_login,R.id.tv_coin, R.id.tv_integral,
            R.id.tv_coupon, R.id.tv_collect, R.id.tv_member_card, R.id.tv_package, R.id.tv_vr,
            R.id.tv_prizetick, R.id.tv_setting})
    public void onClick(View v) {
        // tv_login and tv_setting open without a login check; every other view here goes through
        // checkLogin() first.
        switch (v.getId()) {
            case R.id.rl_user:
                if (checkLogin()){
                    RouterHelper.getAccountManagerActivityHelper().start(mContext);
                }
                break;
            case R.id.tv_login:
                RouterHelper.getLoginActivityHelper().start(mContext);
                break;
            case R.id.tv_integral:
                if (checkLogin()) {
                    RouterHelper.getMyIntegralActivityHelper().start(mContext);
                }
                break;
            case R.id.tv_coin:
                if (checkLogin()) {
                    RouterHelper.getMyCoinActivityHelper().start(mContext);
                }
                break;
            case R.id.tv_coupon:
                if (checkLogin()) {
                    RouterHelper.getMyCouponActivityHelper().start(mContext);
                }
                break;
            case R.id.tv_collect:
                if (checkLogin()) {
                    RouterHelper.getMyCollectStoreActivityHelper().start(mContext);
                }
                break;
            case R.id.tv_member_card:
                if (checkLogin()) {
                    RouterHelper.getMyMemberCardActivityHelper().start(mContext);
                }
                break;
            case R.id.tv_package:
                if (checkLogin()) {
                    RouterHelper.getMyPackageActivityHelper().start(mContext);
                }
                break;
            case R.id.tv_vr:
                if (checkLogin()) {
                    RouterHelper.getMyVRGameActivityHelper().start(mContext);
                }
                break;
            case R.id.tv_prizetick:
                if (checkLogin()) {
                    RouterHelper.getPrizeTickInputChooseActivityHelper().start(mContext);
                }
                break;
            case R.id.tv_setting:
                RouterHelper.getSettingActivityHelper().start(mContext);
                break;
        }
    }

    /**
     * 显示设置密码弹窗
     */
    private void showDialog(){
        // The positive button dismisses the dialog and opens password setting; the negative button
        // only dismisses it.
        DialogHelper.showAlertDialog(mContext,
                "提示：为了你账号安全，请设置密码",
                "立即设置",
                "暂不设置",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        RouterHelper.getSettingPasswordActivityHelper().start(mContext);
                    }
                },
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
    }


    /**
     * 获取积分和游戏币
     */
    private void getScoreCoin(){
        // The score goes to tvIntegral and the coin balance to tvCoin, both converted to text.
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .getCoinScore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<ScoreCoinEntity>())
                .compose(this.<ScoreCoinEntity>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new SimpleDataSubscriber<ScoreCoinEntity>() {
                    @Override
                    public void onNext(ScoreCoinEntity scoreCoinEntity) {
                        tvIntegral.setText(String.valueOf(scoreCoinEntity.getScore()));
                        tvCoin.setText(String.valueOf(scoreCoinEntity.getCoin()));
                    }
                });
    }

    /**
     * 获取未读消息数
     */
    private void getUnReadMessage() {
        RetrofitWrapper.getInstance().create(MemberApiInterface.class)
                .getUnReadMessageCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<Integer>>())
                .compose(this.<BaseObjectResult<Integer>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new SimpleDataSubscriber<BaseObjectResult<Integer>>() {
                    @Override
                    public void onNext(BaseObjectResult<Integer> baseObjectResult) {
                        // Positive counts are shown as they are, and anything else clears the
                        // badge to 0. For example, 3 shows 3, while 0 shows nothing.
                        if (baseObjectResult.getData() > 0){
                            badge.setBadgeNumber(baseObjectResult.getData());
                        }else {
                            badge.setBadgeNumber(0);
                        }
                    }
                });
    }
    //查询MGL_Num信息
    private void getTicketCount() {
        // This request uses a different client, RetrofitService, and has no HttpResultFunc step.
        // The WrapperResult arrives as is, and its data is read directly in onNext. Request
        // parameters are built by PrizeTickInputAccountReposity.
        RetrofitService.getInstance().create(SecondApi.ApiTicketManager.class)
                .mGL_Ticket_Count(
                        new PrizeTickInputAccountReposity().getPrizeTickCountParams()
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<WrapperResult<TicketCountEntity>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new SimpleDataSubscriber<WrapperResult<TicketCountEntity>>() {
                    @Override
                    public void onNext(WrapperResult<TicketCountEntity> ticketCountEntityWrapperResult) {
                        // The empty-string concatenation turns the count into text for the label.
                        tv_prizetick.setText(""+ticketCountEntityWrapperResult.getData().getMGL_Num_Count());
                    }
                });
    }
}
