/*
 * Settings screen: it shows the image cache size and the app version, and handles taps on six rows
 * covering about, feedback, update check, cache clearing, phone support and QQ support. initData
 * fills the two labels, and onClick dispatches by view id to other screens or to confirmation
 * dialogs. checkUpdate asks the server for the latest version and compares version codes, while
 * clearCache confirms and then wipes the image cache. Network work runs on the io scheduler, its
 * result is delivered on the main thread, and the subscription ends when the activity is
 * destroyed.
 */
package cc.galdavio.youyitong.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.SimpleDataSubscriber;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.PublicApiInterface;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.helper.DialogHelper;
import cc.galdavio.youyitong.model.AppUpdateVersionInfoEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;
import cc.galdavio.youyitong.util.ImageCatchUtil;

import com.dorsaro.fastlibs.utils.AppUtils;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("setting")
public class SettingActivity extends BaseToolBarActivity {

    /** The way in of the older screens. */
    public static Intent getIntent(Context ctx) {
        return new Intent(ctx, SettingActivity.class);
    }

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_catch_size)
    TextView tvCatchSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initData() {
        super.initData();
        // The size string is shown exactly as ImageCatchUtil returns it, with no formatting here.
        String catchSize = ImageCatchUtil.getInstance().getCacheSize();
        tvCatchSize.setText(catchSize);
        // Any failure reading the package info is reported through BugHelper and leaves the
        // version label as the layout set it.
        try {
            String versionName = AppUtils.getAppInfo(mContext).getVersionName();
            // The label is the version name followed by the code_postfix string resource, so a
            // version name of 1.2.0 reads "当前版本:V1.2.0" with that suffix appended.
            tvVersion.setText(String.format("当前版本:V%s", versionName + getString(R.string.code_postfix)));
        } catch (Exception e) {
            BugHelper.bugReport(e);
        }
    }

    private void checkUpdate() {
        // Requests the latest version record, passing 1 as given, then runs the result through
        // HttpResultFunc. Delivery is dropped if the activity is destroyed before the response
        // arrives.
        RetrofitWrapper.getInstance().create(PublicApiInterface.class)
                .getLastVersion(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<AppUpdateVersionInfoEntity>>())
                .compose(this.<BaseObjectResult<AppUpdateVersionInfoEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SimpleDataSubscriber<BaseObjectResult<AppUpdateVersionInfoEntity>>() {
                    @Override
                    public void onNext(final BaseObjectResult<AppUpdateVersionInfoEntity> result) {
                        // A response with no data payload is treated the same as already being up
                        // to date.
                        if (result.getData() != null) {
                            int versionCode = AppUtils.getAppInfo(mContext).getVersionCode();

                            // Only a strictly greater server versionCode offers an update. A
                            // server value of 12 against an installed 11 shows the dialog, while
                            // 11 against 11 shows the up-to-date message.
                            if (result.getData().getVersionCode() > versionCode) {
                                // The message puts the new version name on the first line and the
                                // server's update notes below it.
                                String msg = String.format("发现新版本:V%s\n%s", result.getData().getVersionName(), result.getData().getUpdateContent());
                                DialogHelper.showAlertDialog(mContext, msg, "立即更新", "暂不更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The update URL from the server is opened with
                                        // ACTION_VIEW, so whichever installed app handles that URI
                                        // takes over.
                                        Uri uri = Uri.parse(result.getData().getUpdateUrl());
                                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(it);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                showMessage("当前已经是最新版本");
                            }
                        } else {
                            showMessage("当前已经是最新版本");
                        }
                    }
                });


    }

    private void clearCache() {
        // Clearing only happens after the user confirms; the negative button just closes the
        // dialog.
        DialogHelper.showAlertDialog(mContext, "是否要清除缓存?", "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                try {
                    // On success the label is set to "0B" directly instead of re-reading the size;
                    // if clearing throws, a failure message appears and the label is not changed.
                    ImageCatchUtil.getInstance().clearImageAllCache();
                    tvCatchSize.setText("0B");
                    showMessage("清除成功");
                } catch (Exception e) {
                    showMessage("清除失败");
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

    }

    /**
     * A single handler covers six row ids. The ids in this annotation and the case labels below
     * must match, so adding a row means updating both.
     */
    @OnClick({R.id.tv_setting_about_us, R.id.tv_setting_feedback, R.id.tv_setting_uddate, R.id.tv_setting_clear_cathe, R.id.tv_setting_contact_client, R.id.tv_setting_contact_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_setting_about_us:
                RouterHelper.getAboutActivityHelper().start(mContext);
                break;
            case R.id.tv_setting_feedback:
                RouterHelper.getFeedBackActivityHelper().start(mContext);
                break;
            case R.id.tv_setting_contact_client:
                DialogHelper.showAlertDialog(mContext, "确定拨打客服电话?", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Without the CALL_PHONE permission, the code requests it with request
                        // code 1 and returns, so that tap places no call. With the permission, the
                        // intent dials the number directly.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "10086"));
                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                            return;
                        }
                        startActivity(intent);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_setting_contact_qq:
                DialogHelper.showAlertDialog(mContext, "确定联系QQ客服?", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Starting the QQ URI throws when no installed app can handle it, and that
                        // case is shown to the user as QQ not being installed.
                        try {
                            Uri uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + "100000001");
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(it);
                        } catch (Exception e) {
                            showMessage("请先安装QQ客户端");
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                break;
            case R.id.tv_setting_clear_cathe:
                clearCache();
                break;
            case R.id.tv_setting_uddate:
                //检查是否有更新
                checkUpdate();
                break;
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

}
