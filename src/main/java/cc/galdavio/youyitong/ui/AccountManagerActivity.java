/*
 * Account screen that shows the saved user's avatar, nickname and mobile, opens the editors for
 * name, mobile and password, logs out, and replaces the avatar. A new avatar goes through
 * TakePhoto: showDialog offers camera or gallery with a square crop, the library reports back
 * through takeSuccess, and uploadAvatar sends the image. The returned avatar URL is saved in
 * UserCenter and announced with an AlterInfoEvent. TakePhoto is wrapped so that its permission
 * checks run through invoke, and a call that must wait is kept for onRequestPermissionsResult.
 * onCreate, onSaveInstanceState and onActivityResult are all forwarded to TakePhoto.
 */
package cc.galdavio.youyitong.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.event.AlterInfoEvent;
import cc.galdavio.youyitong.event.LoginEvent;
import cc.galdavio.youyitong.helper.DialogHelper;
import cc.galdavio.youyitong.model.SetPhoEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.dorsaro.fastlibs.log.L;
import com.dorsaro.fastlibs.manager.GlideManager;
import com.dorsaro.fastlibs.utils.DialogUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("account_manager")
public class AccountManagerActivity extends BaseToolBarActivity implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.tv_account_manager_name)
    TextView tvAccountManagerName;
    @BindView(R.id.tv_account_manager_mobile)
    TextView tvAccountManagerMobile;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    /**
     * Created lazily, so always reach it through getTakePhoto rather than this field.
     */
    private TakePhoto takePhoto;
    /**
     * Set only when a permission check answers WAIT, and passed back to the library once the user
     * responds to the prompt.
     */
    private InvokeParam invokeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its state from the bundle first, so a capture or crop started before
        // the activity was recreated can still be finished when its result arrives.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so name-change events reach this screen
        // only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_account_manager;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Without user info the views keep their layout defaults. The avatar is loaded only when
        // its URL is non-empty.
        if (UserCenter.getInstance().getUserInfo() != null) {
            if (!TextUtils.isEmpty(UserCenter.getInstance().getUserInfo().getAvatar())) {
                GlideManager.loadRoundImg(UserCenter.getInstance().getUserInfo().getAvatar(), ivAvatar);
            }
            tvAccountManagerName.setText(UserCenter.getInstance().getUserInfo().getNickname());
            tvAccountManagerMobile.setText(UserCenter.getInstance().getUserInfo().getMobile());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's pending capture state alongside the activity's own state, for the
        // restore in onCreate.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlterInfoEvent event) {
        // Only ALTER_NAME events update the name. This assumes user info is still present.
        if (event.type == AlterInfoEvent.ALTER_NAME) {
            tvAccountManagerName.setText(UserCenter.getInstance().getUserInfo().getNickname());
        }
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy routes TakePhoto calls through invoke for a permission check before the
            // real implementation runs. This activity serves as both the host and the result
            // listener.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    private void logout() {
        // On confirm, it clears the local session, updates both analytics services, broadcasts a
        // LOGOUT LoginEvent and closes this screen. On cancel, it only dismisses the dialog.
        DialogHelper.showAlertDialog(mContext, "确定退出登录?", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UserCenter.getInstance().logout();
                MANServiceProvider.getService().getMANAnalytics().updateUserAccount("", "");
                MobclickAgent.onProfileSignOff();
                EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGOUT));
                mContext.finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @OnClick({R.id.elayout_account_manager_head, R.id.rlayout_account_manager_name, R.id.elayout_account_manager_mobile, R.id.elayout_account_manager_password, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.elayout_account_manager_head:
                showDialog();
                break;
            case R.id.rlayout_account_manager_name:
                RouterHelper.getAlterNameActivityHelper().start(this.mContext);
                break;
            case R.id.elayout_account_manager_mobile:
                RouterHelper.getAlterMobileActivityHelper().start(this.mContext);
                break;
            case R.id.elayout_account_manager_password:
                RouterHelper.getAlterPasswordActivityHelper().start(this.mContext);

                break;
            case R.id.btn_logout:
                logout();
                break;
        }
    }

    public void showDialog() {
        // Item order sets the positions handled below: 0 is the camera and 1 is the gallery.
        List<String> maps = new ArrayList();
        maps.add("拍照");
        maps.add("相册");
        String[] group = maps.toArray(new String[maps.size()]);

        // Forces a 1:1 crop and uses TakePhoto's own crop screen.
        final CropOptions options = new CropOptions.Builder()
                .setAspectX(1)
                .setAspectY(1)
                .setWithOwnCrop(true)
                .create();
        // Naming the file after the current time in milliseconds gives each pick its own output
        // file in the app's external "youyibao" folder.
        final File file = new File(getExternalFilesDir("youyibao"), System.currentTimeMillis() + ".jpg");//设置裁剪后的储存目录
        final Uri imageUri = Uri.fromFile(file); //设置图片路径
        DialogUtils.showActionSheetDialog(mContext, group, new DialogUtils.ActionSheetDialogItemListener() {
            @Override
            public void onSheetItemClick(BottomSheetDialog sheetDialog, int position) {
                if (position == 0) {
                    getTakePhoto().onPickFromCaptureWithCrop(imageUri, options);
                    sheetDialog.dismiss();
                } else if (position == 1) {
                    getTakePhoto().onPickFromGalleryWithCrop(imageUri, options);
                    sheetDialog.dismiss();
                }
                sheetDialog.dismiss();
            }

            @Override
            public void onSheetCancelClick(BottomSheetDialog sheetDialog) {
                sheetDialog.dismiss();
            }
        });
    }


    private void uploadAvatar(String photoPath) {
        final File file = new File(photoPath);
        // The whole image file becomes the request body, labelled with a multipart/form-data media
        // type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The upload runs on the IO scheduler and results arrive on the main thread.
        // HttpResultFunc converts the response before onNext. The subscription is dropped if the
        // activity is destroyed first.
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .uploadAvatar(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<SetPhoEntity>())
                .compose(this.<SetPhoEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<SetPhoEntity>(mContext) {
                    @Override
                    public void onNext(SetPhoEntity setPhoEntity) {
                        // Shows the local file at once, saves and persists the server's avatar URL
                        // in the user info, and sends the file to other listeners.
                        GlideManager.loadRoundImg(file, ivAvatar);
                        UserCenter.getInstance().getUserInfo().setAvatar(setPhoEntity.getAvatar());
                        UserCenter.getInstance().save();
                        EventBus.getDefault().post(new AlterInfoEvent(file));
                    }
                });
    }

    @Override
    public void takeSuccess(TResult result) {
        L.d("TakeSuccess");
        // 成功的处理，会传递给你一个TResult对象，由TResult对象获取图片
        String photoPath = result.getImage().getOriginalPath();
        uploadAvatar(photoPath);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        L.d("TakeFail");
        showMessage(msg);
    }

    @Override
    public void takeCancel() {
        L.d("TakeCancel");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets the result first so it can finish a camera, gallery or crop request it
        // started.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the raw grant results into the library's type, then passes the stored
        // invokeParam so the library can act on the call that was waiting.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // The returned type goes back to the TakePhoto proxy. WAIT means a system permission
        // prompt is still open, so the call is kept for later.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
