/*
 * Hosts the app's four-tab main screen and handles several side tasks around it. The tab names,
 * the two icon arrays and initFragments give the tab layout four parallel lists, all in home,
 * store, discover, member order. initView wires the tab listener, EventBus registration and push
 * tags for a logged-in user. initData runs the version check once, and onResume reloads the home
 * function data each time the screen comes back. onActivityResult routes scan results through two
 * claim-or-pass handlers before falling back to scheme handling or the fragments. setIPDialog lets
 * the user switch the stored API host.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cc.galdavio.baseyyb.api.SimpleDataSubscriber;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.PublicApiInterface;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.event.UpdataStatusEvent;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.helper.DialogHelper;
import cc.galdavio.youyitong.helper.SchemeHelper;
import cc.galdavio.youyitong.manager.CityManager;
import cc.galdavio.youyitong.model.AppUpdateVersionInfoEntity;
import cc.galdavio.youyitong.model.HomeFunctionModuleResult;
import cc.galdavio.youyitong.module.basemodel.WrapperResult;
import cc.galdavio.youyitong.module.coinpay.ui.CoinPayQRScanActivity;
import cc.galdavio.youyitong.module.gamerecord.model.MachineStatusEntity;
import cc.galdavio.youyitong.module.gamerecord.presenter.CheckMatchScanCodeStatePresenter;
import cc.galdavio.youyitong.module.gamerecord.presenter.CheckPayTypePresenter;
import cc.galdavio.youyitong.module.gamerecord.ui.activity.DiscoverQRScanActivity;
import cc.galdavio.youyitong.module.handle_subscribe.HUDLoadDataHandleSubscriber;
import cc.galdavio.youyitong.module.util.UrlParseUtil;
import cc.galdavio.youyitong.ui.base.BaseTabMainActivity;
import cc.galdavio.youyitong.ui.fragment.DiscoverFragment;
import cc.galdavio.youyitong.ui.fragment.HomeFragment;
import cc.galdavio.youyitong.ui.fragment.MemberFragment;
import cc.galdavio.youyitong.ui.fragment.StoreFragment;
import cc.galdavio.youyitong.util.ShakeUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.dorsaro.fastlibs.dialog.ToastUtils;
import com.dorsaro.fastlibs.log.L;
import com.dorsaro.fastlibs.utils.AppUtils;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity(value = "main")
public class MainActivity extends BaseTabMainActivity {

    /**
     * Reused list behind the tab layout; its index order must match the tab name and icon arrays,
     * so position 1 here is the store fragment that onEvent selects.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Static flag that is true from initView until onDestroy, so other classes can see whether a
     * main screen exists without holding a reference to it.
     */
    public static boolean isActive;
    /**
     * Started in onResume and by both setIPDialog buttons, stopped in onPause; every use is
     * null-checked, so each call site tolerates it never being created.
     */
    private ShakeUtils mShakeUtils;

    /** The way in of the older screens. */
    public static Intent getIntent(Context ctx) {
        return new Intent(ctx, MainActivity.class);
    }

    @Override
    public void setTab() {
    }

    @Override
    public String[] getTabNameArray() {
        // Four labels in home, store, discover, member order; they must stay the same length and
        // order as both icon arrays and initFragments.
        return new String[]{"首页", "门店", "发现", "我的"};
    }

    @NonNull
    @Override
    public int[] getTabUnselectedIcon() {
        return new int[]{R.drawable.tab_home_normal, R.drawable.tab_store_normal, R.drawable.tab_discover_normal, R.drawable.tab_me_normal};
    }

    @NonNull
    @Override
    public int[] getTabSelectedIcon() {
        return new int[]{R.drawable.tab_home_checked, R.drawable.tab_store_checked, R.drawable.tab_discover_checked, R.drawable.tab_me_checked};
    }

    @NonNull
    @Override
    public ArrayList<Fragment> initFragments() {
        // Clearing first keeps the list at exactly four entries even if the base class calls this
        // more than once.
        mFragments.clear();
        mFragments.add(new HomeFragment());
        mFragments.add(new StoreFragment());
        mFragments.add(new DiscoverFragment());
        mFragments.add(new MemberFragment());
        return mFragments;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.black);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runtime permission requests only apply above API 22, so older devices skip this. The
        // request code 1 is the value onRequestPermissionsResult checks for.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant shows a toast; a denial or an empty result array, as when the request is
        // interrupted, is silently ignored.
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        isActive = true;
        // Registration is paired with the unregister in onDestroy; without it, the 204 event
        // posted elsewhere could never switch the tab here.
        EventBus.getDefault().register(this);

        CityManager.currentCityIsLocalCity(mContext);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only positions 1 and 3 broadcast an event for their fragments to react to;
                // positions 0 and 2 and any reselect do nothing.
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        // 切换到门店tab
                        EventBus.getDefault().post(new UpdataStatusEvent(211));
                        break;
                    case 2:
                        break;
                    case 3:
                        // 切换到我的tab
                        EventBus.getDefault().post(new UpdataStatusEvent(213));
                        break;

                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        // 初始化JPsuh
        if (UserCenter.getInstance().isLogin()) {
            try {
                // A Set is used so the mobile number and the id string become distinct tags, and
                // an empty mobile simply leaves the id as the only tag.
                Set<String> set = new HashSet<>();
                String iphoneNumber = UserCenter.getInstance().getUserInfo().getMobile();
                int id = UserCenter.getInstance().getUserInfo().getId();

                if (!TextUtils.isEmpty(iphoneNumber)) {
                    set.add(iphoneNumber);
                }
                // The numeric user id is sent as its decimal string, so id 57 becomes the tag
                // "57".
                set.add(id + "");

                // The callback only logs the returned tags; failures are not retried, and any
                // exception from reading user info is caught below so start-up continues.
                JPushInterface.setTags(mContext, set, new TagAliasCallback() {
                    @Override
                    public void gotResult(int responseCode, String alias, Set<String> set) {
                        L.d("JPush setTags Result: " + set.toString());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initData() {
        // 检查app版本更新
        checkUpdate();
    }

    private void checkUpdate() {
        // Runs the request on the IO thread and delivers on the main thread so the dialog can be
        // shown. The binding to DESTROY drops the result if the screen is destroyed first.
        RetrofitWrapper.getInstance().create(PublicApiInterface.class)
                .getLastVersion(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<AppUpdateVersionInfoEntity>>())
                .compose(this.<BaseObjectResult<AppUpdateVersionInfoEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SimpleDataSubscriber<BaseObjectResult<AppUpdateVersionInfoEntity>>() {
                    @Override
                    public void onNext(final BaseObjectResult<AppUpdateVersionInfoEntity> result) {
                        Log.i("debug", result.getRetMsg());
                        // A dialog appears only when the server returns data with a higher version
                        // code, e.g. installed 12 and server 13; an equal or lower code, or null
                        // data, shows nothing.
                        if (result.getData() != null && AppUtils.getAppInfo(mContext).getVersionCode() < result.getData().getVersionCode()) {
                            String string = String.format("发现新版本:V%s\n%s", result.getData().getVersionName(), result.getData().getUpdateContent());
                            DialogHelper.showAlertDialog(mContext, string, "立即更新", "暂不更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The update URL is opened with ACTION_VIEW, so whatever app
                                    // handles that URI, typically a browser, performs the
                                    // download.
                                    Uri uri = Uri.parse(result.getData().getUpdateUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }
                            }, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UpdataStatusEvent event) {
        // 跳转到门店tab
        if (event.type == 204) {
            mTabLayout.setCurrentTab(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The home function data is fetched on every resume, not only at creation, so the stored
        // public key and web URL are refreshed each time the screen returns.
        loadData();
        if (mShakeUtils != null) {
            mShakeUtils.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mShakeUtils != null) {
            mShakeUtils.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        isActive = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Campaign-join codes are checked first. A 1012 scan that is not a campaign code falls
        // through to SchemeHelper. Coin-pay scans (2333) go to initCoinPayQRScan. Any other result
        // is handed to every fragment in the support fragment manager.
        if (initScanCodeJoinCanpaginQRScan(requestCode, resultCode, data)) {
            return;
        }
        if (initCoinPayQRScan(requestCode, resultCode, data)) {
            return;
        }
        // Any exception in scan handling or in a fragment's own result handling is reported
        // through BugHelper and printed instead of crashing the activity.
        try {
            // 1012: 扫码结果
            if (requestCode == QRScanActivity.REQUEST_SCAN && resultCode == Activity.RESULT_OK) {
                String content = QRScanActivity.getResult(data);
                SchemeHelper.scanQRCode(mContext, content);
            } else {
                // Results not claimed above are forwarded to each attached fragment, because
                // fragments that started activities through the activity need the result passed on
                // by hand.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        } catch (Exception e) {
            BugHelper.bugReport(e);
            e.printStackTrace();
        }
    }

    private boolean initScanCodeJoinCanpaginQRScan(int requestCode, int resultCode, Intent data) {
        // Returns true only when it takes the scan, either to prompt login or to start the machine
        // check; false lets onActivityResult treat the content as a general scheme. An exception
        // is reported and also yields false.
        if (requestCode == QRScanActivity.REQUEST_SCAN && resultCode == Activity.RESULT_OK) {
            try {
                String content = QRScanActivity.getResult(data);
                Log.e("content--->", content);
                if (TextUtils.isEmpty(content)) {
                    return false;
                }
                Map<String, String> paramsMap = UrlParseUtil.parseParams(content);
                // The content is parsed as URL query parameters; if they do not form a
                // campaign-join code, the scan is left for SchemeHelper.
                if (!DiscoverQRScanActivity.isJoinCampaignCodeParam(paramsMap)) {
                    return false;
                }
                // A logged-out user is prompted and sent to login, and true is returned so the
                // same scan is not also handled as a scheme.
                if (!UserCenter.getInstance().isLogin()) {
                    ToastUtils.showInfoToast(mContext, "请先登录");
                    checkLogin();
                    return true;
                }
                // The gn and sn parameters are passed both to the state check and, through the
                // callback closure, to the pay type check.
                final String game_player_n = paramsMap.get("gn");
                final String serial_no = paramsMap.get("sn");
                CheckMatchScanCodeStatePresenter machineStatePresenter = new CheckMatchScanCodeStatePresenter();
                machineStatePresenter.checkMatchScanCodeState(this, new HUDLoadDataHandleSubscriber<WrapperResult<MachineStatusEntity>>(this) {

                    @Override
                    public void onNext(WrapperResult<MachineStatusEntity> result) {
                        MachineStatusEntity statusEntity = result.getData();
                        // States -4 to -1 open the machine status screen with the entity
                        // serialized to JSON; any other state, including 0, goes on to the pay
                        // type check with the same gn and sn.
                        switch (statusEntity.getState()) {
                            case -4:
                            case -3:
                            case -2:
                            case -1:{
                                //状态码不为0，跳转到MachineStatusActivity
                                RouterHelper.getMachineStatusActivityHelper()
                                        .withMachineStatusEntityStr(new Gson().toJson(statusEntity))
                                        .start(MainActivity.this
                                        );
                            }
                            break;

                            //设备可用
                            default:
                                CheckPayTypePresenter checkPayTypePresenter = new CheckPayTypePresenter();
                                checkPayTypePresenter.checkPayType(MainActivity.this, game_player_n, serial_no);
                                break;
                        }

                    }
                }, game_player_n, serial_no);


                return true;
            } catch (Exception e) {
                BugHelper.bugReport(e);
                e.printStackTrace();
            }
        }
        return false;
    }

    private boolean initCoinPayQRScan(int requestCode, int resultCode, Intent data) {
        // Any result carrying the coin-pay request code is consumed here, whatever its outcome, so
        // it never reaches the fragments.
        if (requestCode != CoinPayQRScanActivity.COINPAY_REQUEST_SCAN) {
            return false;
        } else {
            // A cancelled or failed coin-pay scan still returns true, e.g. RESULT_CANCELED with
            // that request code ends handling silently.
            if (resultCode != Activity.RESULT_OK) return true;
        }
        String content = CoinPayQRScanActivity.getResult(data);
        Log.e("content--->", content);
        if (TextUtils.isEmpty(content)) {
            return true;
        }
        Map<String, String> paramsMap = UrlParseUtil.parseParams(content);
        // Coin-pay scans are parsed with the same campaign-code check, and content that fails it
        // is dropped rather than passed on.
        if (!DiscoverQRScanActivity.isJoinCampaignCodeParam(paramsMap)) {
            return true;
        }
        final String game_player_n = paramsMap.get("gn");
        final String serial_no = paramsMap.get("sn");
        CheckMatchScanCodeStatePresenter machineStatePresenter = new CheckMatchScanCodeStatePresenter();
        machineStatePresenter.checkMatchScanCodeState(MainActivity.this, new HUDLoadDataHandleSubscriber<WrapperResult<MachineStatusEntity>>(MainActivity.this) {

            @Override
            public void onNext(WrapperResult<MachineStatusEntity> result) {
                MachineStatusEntity statusEntity = result.getData();
                switch (statusEntity.getState()) {
                    case -4:
                    case -3:
                    case -2:
                    case -1:{
                        //状态码不为0，跳转到MachineStatusActivity
                        RouterHelper.getMachineStatusActivityHelper()
                                .withMachineStatusEntityStr(new Gson().toJson(statusEntity))
                                .start(MainActivity.this
                                );
                        // Returning here has the same effect as a break, since nothing follows the
                        // switch.
                        return;
                    }
                    //设备可用
                    default:
                        CheckPayTypePresenter checkPayTypePresenter = new CheckPayTypePresenter();
                        checkPayTypePresenter.checkPayType(MainActivity.this, game_player_n, serial_no);
                        break;
                }

            }
        }, game_player_n, serial_no);

        return true;
    }


    public void loadData() {
        // Fetches the home function modules and keeps only one piece of them, the scheme of the
        // fifth front entry, from which the web URL and public key are stored in UserCenter.
        RetrofitWrapper.getInstance()
                .create(PublicApiInterface.class)
                .getHomeFunctionodule()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<WrapperResult<HomeFunctionModuleResult>>())
                .compose(this.<BaseResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("MainActivity", "loadData failed", e);
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // Only object results with non-null data are used; anything else is
                        // ignored without error.
                        if (result instanceof BaseObjectResult) {
                            BaseObjectResult objectResult = (BaseObjectResult) result;
                            if (objectResult.getData() == null) {
                                return;
                            }

                            // Index 4 is the fifth front entry; only a scheme beginning with
                            // "http" is split, and other schemes leave the stored values
                            // unchanged.
                            String scheme = (((HomeFunctionModuleResult) objectResult.getData()).getFront().get(4)).getScheme();
                            if (scheme.startsWith("http")) {
                                // Splitting on "pubkey" keeps the text before it as the web URL
                                // and re-prefixes the text after it, e.g. "httpXpubkeyY" stores
                                // web URL "httpX" and pubkey "pubkeyY"; any text after a second
                                // "pubkey" is dropped.
                                String[] s3 = (((HomeFunctionModuleResult) objectResult.getData()).getFront().get(4)).getScheme().split("pubkey");
                                String pubkey = "pubkey" + s3[1];
                                UserCenter.getInstance().setPubkey(pubkey);
                                UserCenter.getInstance().setWebUrl(s3[0]);
                            }


                        }

                    }
                });
    }

    public void setIPDialog() {
        // Builds a host-switch dialog from alert_ip_dialog: three preset hosts, a free-text field
        // and confirm and cancel buttons, with the current host shown in get_ip.
        final android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View alert_ip_dialog = View.inflate(this, R.layout.alert_ip_dialog, null);

        final android.app.AlertDialog alertDialog = builder.create();
        alertDialog.setView(alert_ip_dialog);
        // Touches outside do not close it, so the dialog closes only through the two buttons, each
        // of which also restarts shake detection.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();


        final EditText change_ip = (EditText) alert_ip_dialog.findViewById(R.id.edt_change_ip);


        final TextView set_ip1 = (TextView) alert_ip_dialog.findViewById(R.id.tv_set_ip);
        final TextView set_ip2 = (TextView) alert_ip_dialog.findViewById(R.id.tv_set_ip2);
        final TextView set_ip3 = (TextView) alert_ip_dialog.findViewById(R.id.tv_set_ip3);
        final TextView get_ip = (TextView) alert_ip_dialog.findViewById(R.id.tv_get_ip);


        Button button_confirm = (Button) alert_ip_dialog.findViewById(R.id.btn_dialog_confirm);
        Button button_cancel = (Button) alert_ip_dialog.findViewById(R.id.btn_dialog_cancel);


        // Shows the host currently stored in UserCenter; each option below refreshes this after
        // writing.
        get_ip.setText(UserCenter.getInstance().getHost());
        // ip 1
        set_ip1.setText("http://api.server.example:8003");
        set_ip1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each preset writes its own displayed text as the host, so the label and the
                // stored value cannot differ. The toast tells the user a restart is needed.
                UserCenter.getInstance().setHost(set_ip1.getText().toString());
                Toast.makeText(MainActivity.this, "更换成功！请重启客户端！并清理后台运行！", Toast.LENGTH_SHORT).show();
                get_ip.setText(UserCenter.getInstance().getHost());

            }
        });
        // ip 2
        set_ip2.setText("http://api.server.example:8003");
        set_ip2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserCenter.getInstance().setHost(set_ip2.getText().toString());
                Toast.makeText(MainActivity.this, "更换成功！请重启客户端！并清理后台运行！", Toast.LENGTH_SHORT).show();
                get_ip.setText(UserCenter.getInstance().getHost());

            }
        });
        // ip 3
        set_ip3.setText("http://api.server.example:3003");
        set_ip3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserCenter.getInstance().setHost(set_ip3.getText().toString());
                Toast.makeText(MainActivity.this, "更换成功！请重启客户端！并清理后台运行！", Toast.LENGTH_SHORT).show();
                get_ip.setText(UserCenter.getInstance().getHost());

            }
        });
        // editext ip
        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field leaves the host unchanged, but the dialog still closes.
                if (!change_ip.getText().toString().isEmpty()) {
                    UserCenter.getInstance().setHost(change_ip.getText().toString());
                    Toast.makeText(MainActivity.this, "更换成功！请重启客户端！并清理后台运行！", Toast.LENGTH_SHORT).show();
                    get_ip.setText(UserCenter.getInstance().getHost());
                }
                alertDialog.dismiss();
                // Shake detection restarts after the dialog closes, the same as on cancel.
                if (mShakeUtils != null) {
                    mShakeUtils.start();
                }

            }
        });

        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel keeps the current host and only closes the dialog and restarts shake
                // detection.
                alertDialog.dismiss();
                if (mShakeUtils != null) {
                    mShakeUtils.start();
                }
            }
        });
    }
}
