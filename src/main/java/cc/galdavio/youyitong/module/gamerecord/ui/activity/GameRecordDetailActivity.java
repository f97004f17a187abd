/*
 * Shows the details of one game log, opened through the router with an integer id, and lets the
 * user share a summary of it. initView adds a share item to the toolbar and creates the share
 * repository and the presenter. initData then registers with EventBus and asks the presenter for
 * the record, and onGameRecordDetail fills the labels when the result comes back. A
 * GameLogReceiverEvent on the main thread triggers the same request again, so the screen refreshes
 * while it is registered, between initData and onDestroy. The shared text is read back from the
 * labels, so it reflects whatever was last displayed.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.eb_events.GameLogReceiverEvent;
import cc.galdavio.youyitong.module.gamerecord.model.MGL_DetailsEntity;
import cc.galdavio.youyitong.module.gamerecord.presenter.GameRecordDetailPresenter;
import cc.galdavio.youyitong.module.gamerecord.reposity.GameRecordReposity;
import cc.galdavio.youyitong.module.gamerecord.reposity.ShareReposity;
import cc.galdavio.youyitong.module.gamerecord.view.IGameRecordDetailView;
import cc.galdavio.youyitong.module.gamerecord.view.PopupWindowMoreShareAdapter;
import cc.galdavio.youyitong.module.gamerecord.view.SharePopupWindow;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import cn.sharesdk.onekeyshare.helper.ShareHelper;

import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RouterActivity("GAMERECORDDETAIL")
public class GameRecordDetailActivity extends BaseToolBarActivity implements IGameRecordDetailView {
    /**
     * Set from the route extra named game_log_id; it is the only input to each detail request.
     */
    @RouterField("game_log_id")
    int game_log_id;

    @BindView(R.id.tv_gamemachinetype)
    TextView tvGamemachinetype;
    @BindView(R.id.tv_storename)
    TextView tvStorename;
    @BindView(R.id.tv_fight_mode)
    TextView tvFightMode;
    @BindView(R.id.tv_fight_time)
    TextView tvFightTime;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_ticket_num)
    TextView tvTicketeNum;
    @BindView(R.id.tv_Ranking)
    TextView tvRanking;
    @BindView(R.id.tv_fightname)
    TextView tvFightname;

    /**
     * initData and the event handler both call it, so it must be created in initView before either
     * runs.
     */
    GameRecordDetailPresenter presenter;
    @BindView(R.id.main)
    View main;


    /**
     * Supplies the list of share targets shown in the popup.
     */
    ShareReposity shareReposity;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Adds the toolbar share item; menuItemClick opens the share popup whatever position is
        // tapped, because the position is never checked.
        addMenuItem(R.drawable.ic_share, R.drawable.ic_toolbar_share);
        shareReposity = new ShareReposity();
        presenter = new GameRecordDetailPresenter(this);
    }


    @Override
    protected void initData() {
        super.initData();
        // Registering here and unregistering in onDestroy ties the event subscription to this
        // screen's lifetime.
        EventBus.getDefault().register(this);
        presenter.gameRecordDetail(game_log_id);
    }

    @Override
    public void menuItemClick(int position) {
        super.menuItemClick(position);
        showSharePopupwindow();
    }

    /**
     * Builds a fresh popup on each tap. Picking a platform closes the popup and shares the
     * machine-type label as the title and the store and ticket labels as the text, then shows the
     * outcome as a message.
     */
    private void showSharePopupwindow() {
        final SharePopupWindow sharePopupWindow = new SharePopupWindow(this, shareReposity.getShareBeans());
        sharePopupWindow.setmOnFunClickListener(new SharePopupWindow.OnFunClickListener() {
            @Override
            public void onClick(PopupWindowMoreShareAdapter.ShareBean shareBeans) {
                sharePopupWindow.dismiss();
                // The labels already carry their fixed prefixes, so the shared text is the store
                // label, a space, then the ticket label, prefixes included.
                ShareHelper.share(mContext, tvGamemachinetype.getText().toString(), tvStorename.getText() + " " + tvTicketeNum.getText(),
                        null, null, shareBeans.getSharePlatform(), new ShareHelper.ShareListener() {
                            @Override
                            public void onSuccess(ShareHelper.SharePlatform platform) {
                                showMessage("分享成功");
                            }

                            @Override
                            public void onError(ShareHelper.SharePlatform platform, String error) {
                                showMessage(error);
                            }

                            @Override
                            public void onCancel(ShareHelper.SharePlatform platform) {
                                showMessage("取消分享");
                            }
                        });
            }
        });
        sharePopupWindow.showPopupWindow(main);
    }

    /**
     * Any GameLogReceiverEvent reloads the same record; nothing in the event itself is read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCampaignDetailReceiverEvent(GameLogReceiverEvent event) {
        presenter.gameRecordDetail(game_log_id);
    }

    @Override
    public void onGameRecordDetail(WrapperResult<MGL_DetailsEntity> result) {
        // Expects the result to carry data. Each field is shown after a fixed prefix label.
        MGL_DetailsEntity model = result.getData();
        tvGamemachinetype.setText("游戏机型：" + model.getModel_name());
        tvStorename.setText("所玩门店："+model.getStore_name());
        tvFightMode.setText("比赛模式："+model.getPatternName());
        tvFightTime.setText("赛事时间："+model.getTime());
        tvStoreAddress.setText("门店地址："+model.getStore_address());
        tvTicketeNum.setText("获得奖票数：" + model.getTicket_num());
        // Ranking and fight name are hidden because this screen shows no rank.
        tvRanking.setVisibility(View.GONE);
        tvFightname.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns a new repository on each call.
     */
    @Override
    public GameRecordReposity getReposity() {
        return new GameRecordReposity();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gamerecorddetail;
    }
}
