/*
 * Discover screen: a toolbar scan button plus a set of text entries, each opening another screen
 * through RouterHelper. Clicks on the entries arrive in onClick, bound to the listed view ids,
 * while the toolbar scan item is handled in menuItemClick. Entries tied to the user's account
 * navigate only when checkLogin returns true.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.ui.base.BaseToolBarFragment;
import cc.galdavio.youyitong.ui.QRScanActivity;
import cc.galdavio.youyitong.module.coinpay.ui.CoinPayQRScanActivity;

import com.rallaria.router.RouterHelper;

import org.greenrobot.eventbus.EventBus;

public class DiscoverFragment extends BaseToolBarFragment {

    /**
     * Menu id passed to addMenuItem in initView and matched again in menuItemClick, so the two
     * uses must stay equal.
     */
    private static final int MENU_SCAN_ID = 1002;

    @BindView(R.id.tv_machine)
    TextView tvMachine;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.tv_near_activity)
    TextView tvNearActivity;
    @BindView(R.id.tv_task)
    TextView tvTask;
    @BindView(R.id.tv_web_mall)
    TextView tvWebMall;

    @BindView(R.id.tv_shake)
    TextView tvShake;

    @Override
    protected int getLayout() {
        return R.layout.fragment_discover_new;
    }

    @Override
    protected boolean getToolbarTransparentStatus() {
        return false;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        addMenuItem(MENU_SCAN_ID, R.drawable.ic_toolbar_scan);
    }

    @Override
    protected void initData() {

    }

    /**
     * Calls the base handler first, then starts the QR scanner for a result with
     * QRScanActivity.REQUEST_SCAN, so the scan result comes back as an activity result carrying
     * that request code.
     */
    @Override
    public void menuItemClick(int menuId) {
        super.menuItemClick(menuId);
        switch (menuId) {
            case MENU_SCAN_ID:
                RouterHelper.getQRScanActivityHelper().startForResult(mContext, QRScanActivity.REQUEST_SCAN);
                break;
        }
    }

    /**
     * Some ids here, such as tv_machine_record, tv_coinpay and tv_cloundScore, have no bound field
     * and are reachable only through this click method.
     */
    @OnClick({R.id.tv_machine, R.id.tv_invite, R.id.tv_near_activity, R.id.tv_task, R.id.tv_shake,
            R.id.tv_web_mall, R.id.tv_machine_record, R.id.tv_discrover_qrscan,
            R.id.tv_coinpay,
            R.id.tv_cloundScore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_machine:
                RouterHelper.getMachineActivityHelper().start(mContext);
                break;
            case R.id.tv_invite:
                RouterHelper.getInviteFriendActivityHelper().start(mContext);
                break;
            case R.id.tv_shake:
                RouterHelper.getShakeActivityHelper().start(mContext);
                break;
            case R.id.tv_near_activity:
                RouterHelper.getNearActivityActivityHelper().start(mContext);
                break;
            case R.id.tv_task:
                RouterHelper.getTaskActivityHelper().start(mContext);
                break;
            case R.id.tv_web_mall:
                // The web mall receives the pubkey that UserCenter holds at the moment of the
                // click.
                RouterHelper.getWebMallActivityHelper()
                            .withWebPubkey(UserCenter.getInstance().getPubkey())
                            .start(mContext);
                break;

            // Game records, the discover scanner and coin pay are gated by checkLogin; the other
            // entries open without a login check.
            case R.id.tv_machine_record:
                if (checkLogin())
                    RouterHelper.getGameSortActivityHelper().start(mContext);
                break;
            case R.id.tv_discrover_qrscan:
                if (checkLogin()) {
                    RouterHelper.getDiscoverQRScanActivityHelper().start(mContext);
                }
                break;

            case R.id.tv_coinpay:
                // Coin pay scanning is started for a result with its own request code,
                // COINPAY_REQUEST_SCAN, which keeps it apart from the toolbar scanner's
                // REQUEST_SCAN.
                if(checkLogin()){
                    RouterHelper.getCoinPayQRScanActivityHelper().startForResult(mContext, CoinPayQRScanActivity.COINPAY_REQUEST_SCAN);
                }
                break;
            case R.id.tv_cloundScore:
                RouterHelper.getCloundScoreActvivityHelper().start(mContext);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
