package cc.galdavio.youyitong.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.ApiException;
import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.api.VipCardApiInterface;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.event.UpdataStatusEvent;
import cc.galdavio.youyitong.helper.DialogHelper;
import cc.galdavio.youyitong.observer.SmsObserver;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;
import cc.galdavio.youyitong.ui.view.MyDialog;
import cc.galdavio.youyitong.widget.SendSmsButton;

import com.dorsaro.fastlibs.dialog.ToastUtils;
import com.dorsaro.fastlibs.utils.RegularUtils;
import com.dorsaro.fastlibs.widget.ClearableEditText;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("add_member_cark")
public class AddMemberCardActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_chcked_dtore)
    TextView tvChckedDtore;
    @BindView(R.id.edt_mobile)
    ClearableEditText edtMobile;
    @BindView(R.id.edt_sms_code)
    ClearableEditText edtSmsCode;
    @BindView(R.id.btn_send_sms)
    SendSmsButton btnSendSms;
    @BindView(R.id.btn_next)
    Button btnNext;

    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.llayout)
    LinearLayout llayout;

    private MyDialog myDialog;
    /**
     * The logged-in user's mobile, read in initData. It stays null if that lookup throws. When the
     * typed number equals it, addVipCard needs no SMS code.
     */
    private String loginMobile;
    private SmsObserver mObserver;
    /**
     * Created on the main thread, so it handles messages there. Message what 1 carries the SMS
     * code string in obj, and empty codes are ignored so they cannot clear what the user typed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String smsCode = (String) msg.obj;
                    if (!TextUtils.isEmpty(smsCode)) {
                        edtSmsCode.setText(smsCode);
                    }
                    break;
            }
        }
    };

    /**
     * -1 until a store is chosen. Next is enabled only once this is positive, and the value is
     * sent in both requests.
     */
    private int storeId = -1;
    /**
     * True until checkPackage succeeds. The Next button reads it to choose between the lookup and
     * the add request.
     */
    private boolean isCheck = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SDK_INT above LOLLIPOP_MR1 means API 23 and up, where READ_SMS is a runtime permission.
        // Without the grant, the observer is registered only later, in onRequestPermissionsResult
        // under request code 1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, 1);
            } else {
                mObserver = new SmsObserver(mContext, mHandler);
                Uri uri = Uri.parse("content://sms");
                mContext.getContentResolver().registerContentObserver(uri, true, mObserver);
            }
        } else {
            mObserver = new SmsObserver(mContext, mHandler);
            Uri uri = Uri.parse("content://sms");
            mContext.getContentResolver().registerContentObserver(uri, true, mObserver);
        }
    }

    /**
     * 运行时权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty result or a denial leaves mObserver null. The code must then be typed
                // by hand, and onDestroy skips unregistering.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mObserver = new SmsObserver(mContext, mHandler);
                    Uri uri = Uri.parse("content://sms");
                    mContext.getContentResolver().registerContentObserver(uri, true, mObserver);
                }
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //用户原手机号自动填入
        try {
            // If the user info cannot be read, the exception is only logged and the field stays
            // empty.
            edtMobile.setText(UserCenter.getInstance().getUserInfo().getMobile());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //下一步按钮初始化时无法点击
        btnNext.setEnabled(false);


    }

    @Override
    protected void initData() {
        super.initData();
        try {
            loginMobile = UserCenter.getInstance().getUserInfo().getMobile();
        } catch (Exception e) {
        }

    }


    /**
     * 发送短信验证码
     */
    private void sendSms() {
        String mobile = edtMobile.getText().toString().trim();
        // Only numbers that pass RegularUtils.isMobileSimple are sent to SendSmsButton. Others get
        // a message and no request.
        if (!RegularUtils.isMobileSimple(mobile)) {
            showMessage("手机号格式错误");
            return;
        }
        btnSendSms.sendSms(mobile, 120, new SendSmsButton.SendSmsListener() {
            @Override
            public void sendSuccess() {
                showMessage("短信已发送，请注意查收");
            }

            @Override
            public void sendError(String message) {
                showMessage(message);
            }

            @Override
            public void startSend() {
            }
        });
    }

    /**
     * 下一步按钮是否可点击
     */
    private void refreshNextButton() {
        // This only ever enables the button. Once a store has been chosen, Next stays enabled for
        // the rest of the screen's life.
        if (storeId > 0) {
            btnNext.setEnabled(true);
        }
    }


    @OnClick({R.id.tv_chcked_dtore, R.id.btn_send_sms, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_chcked_dtore://选择商家
                // The current storeId (-1 if none) goes to the chooser. Its answer comes back in
                // onActivityResult.
                RouterHelper.getChooseStoreActivityHelper().withStoreId(storeId).startForResult(mContext, 1);
                break;
            case R.id.btn_send_sms:
                sendSms();
                break;
            case R.id.btn_next://下一步
                // The first press and any press after a failed lookup run checkPackage. After a
                // successful lookup, presses run addVipCard.
                if (!isCheck) {
                    addVipCard();
                } else {
                    checkPackage();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code, not the request code, marks a store choice. The extras carry
        // chooseByStoreId (default -1 when absent) and storeName.
        if (resultCode == 1) {//选择商家
            storeId = data.getIntExtra("chooseByStoreId", -1);
            tvStoreName.setText(data.getStringExtra("storeName"));
            refreshNextButton();
        }
    }

    /**
     * 查询会员卡
     */
    private void checkPackage() {
        final String mobile = edtMobile.getText().toString().trim();
        if (!RegularUtils.isMobileSimple(mobile)) {
            showMessage("手机号格式错误");
            return;
        }

        RetrofitWrapper.getInstance().create(VipCardApiInterface.class).checkVipCard(mobile, String.valueOf(storeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .compose(this.<BaseResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        // This override replaces the subscriber's own error handling, so the HUD
                        // has to be dismissed here.
                        dismissHud();
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            // An ApiException with ret 1 means the card was not found. Other
                            // ApiExceptions show the server message, and any other error shows a
                            // network message. isCheck stays true in every error case, so Next
                            // retries the lookup.
                            if (apiException.getRet() == 1) {
                                AddMemberCardActivity.this.showDialog("会员卡不存在");
                            } else {
                                AddMemberCardActivity.this.showDialog(e.getMessage());
                            }
                        } else {
                            AddMemberCardActivity.this.showDialog("网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // Clearing isCheck first makes every later Next press send addVipCard.
                        isCheck = false;
                        // A number equal to the logged-in mobile skips the SMS step. Any other
                        // number freezes the store choice and reveals the code section, so the
                        // card is tied to the store just checked.
                        if (!TextUtils.isEmpty(loginMobile) && mobile.equals(loginMobile)) {
                            //跳到添加会员卡成功
                            addVipCard();
                        } else {
                            //跳到出现验证码界面
                            tvChckedDtore.setClickable(false);
                            llayout.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    /**
     * 添加会员卡
     */
    private void addVipCard() {
        final String mobile = edtMobile.getText().toString().trim();
        String SmsCode = edtSmsCode.getText().toString().trim();
        if (!RegularUtils.isMobileSimple(mobile)) {
            showMessage("手机号格式错误");
            return;
        }
        // A code is required unless the number equals loginMobile. For example, with loginMobile
        // null every number needs a code, while a typed number equal to loginMobile passes with an
        // empty code.
        if ((TextUtils.isEmpty(loginMobile) || !mobile.equals(loginMobile)) && TextUtils.isEmpty(SmsCode)) {
            showMessage("验证码不能为空");
            return;
        }


        // storeId is sent here as an int, while checkVipCard sent it as a string.
        RetrofitWrapper.getInstance().create(VipCardApiInterface.class).addVipCard(mobile, SmsCode, storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .compose(this.<BaseResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseResult>(mContext) {

                    @Override
                    public void onNext(BaseResult result) {
                        // The first branch shows the code section the same way checkPackage does.
                        // The second branch is the finished add.
                        if (isCheck) {

                            tvChckedDtore.setClickable(false);
                            llayout.setVisibility(View.VISIBLE);
                            isCheck = false;
                        } else {
                            ToastUtils.showSuccessToast(AddMemberCardActivity.this.mContext, "添加成功");
                            // Other screens that subscribe to UpdataStatusEvent receive this
                            // status value through the default EventBus.
                            EventBus.getDefault().post(new UpdataStatusEvent(208));
                            //延迟一秒后再结束此activity
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs 1000 ms after the success toast, on the thread that
                                    // created this Handler.
                                    finish();
                                }
                            }, 1000);

                        }
                    }
                });
    }

    /**
     * 弹出Dialog
     *
     * @param message 消息
     */
    private void showDialog(String message) {
        // Both listeners only dismiss the dialog. It shows the message with a single "確定" label.
        DialogHelper.showAlertDialog(mContext, message, "確定", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The observer is registered only when permission was available, so it is unregistered
        // only in that case.
        if (mObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mObserver);
        }
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_member_card;
    }

}
