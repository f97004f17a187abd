/*
 * Shows a redemption QR code and its exchange code, then polls the server until the code has been
 * used. After the router injects its fields, initData fetches the code by order number, by coupon
 * id, or both. Each fetch stores three strings in onNext and calls showData in onCompleted.
 * showData draws the QR image and posts a one-second runnable. The runnable calls isUseQRCode,
 * which either posts the next run or, on status 1, stops, broadcasts an UpdataStatusEvent, toasts
 * and closes. Pressing back removes the pending run before finishing.
 */
package cc.galdavio.youyitong.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.SimpleDataSubscriber;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.OrderApiInterface;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.event.UpdataStatusEvent;
import cc.galdavio.youyitong.model.PackageCashEntity;
import cc.galdavio.youyitong.model.QRCodeStatus;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;
import cc.galdavio.youyitong.util.QRCodeUtils;

import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("cash_code")
public class CashCodeActivity extends BaseToolBarActivity {

    /**
     * Filled by the view binding class after the layout is set; showData writes the QR bitmap into
     * it.
     */
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    /**
     * Displays exchangeCode once a fetch completes.
     */
    @BindView(R.id.tv_cash_code)
    TextView tvCashCode;

    //用于去查询接口是否被使用
    private String QRCode = "";

    //用于显示兑换码
    private String exchangeCode = "";

    //用于生成二维码
    private String codeUrl="";

    //兑换类型
    @RouterField("OrderNo")
    private String OrderNo;
    /**
     * A non-empty id selects the coupon path in initData and the 210 event code on success;
     * otherwise 206 is posted.
     */
    @RouterField("id")
    private String id;

    @Override
    protected int getLayout() {
        return R.layout.activity_cash_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);


    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before OrderNo and id are read; without it both stay null and no request is
        // made.
        Router.inject(this);
        // The two checks are independent, so when both fields are set both requests run.
        if (!TextUtils.isEmpty(OrderNo)){
            packageCash(OrderNo);
        }
        if (!TextUtils.isEmpty(id)){
            couponCash(id);
        }

    }

    private void showData() {

        // Starts the poll one second after the code is shown; each later run is posted only from
        // isUseQRCode's callbacks.
        handler.postDelayed(runnable, 1000);
        // Encodes codeUrl, not QRCode or exchangeCode, into the image.
        Bitmap QRcodeBitmap = QRCodeUtils.createQRCode(codeUrl, 300);
        ivQrcode.setImageBitmap(QRcodeBitmap);
        tvCashCode.setText(exchangeCode);
    }

    //套餐兑换
    private void packageCash(String OrderNo) {
        // Runs the request on the io scheduler and delivers callbacks on the main thread, so
        // onCompleted may touch views. bindUntilEvent(DESTROY) drops the subscription when the
        // activity is destroyed.
        RetrofitWrapper.getInstance()
                .create(OrderApiInterface.class)
                .packageCash(OrderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(this.<BaseObjectResult<PackageCashEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<BaseObjectResult<PackageCashEntity>>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext, so the three fields are already filled when
                        // showData reads them.
                        showData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch is only logged: showData is not called, so no code is
                        // drawn and polling never starts.
                        Log.i("debug", "错误"+e.toString());
                    }

                    @Override
                    public void onNext(BaseObjectResult<PackageCashEntity> result) {
                        Log.i("debug", result.getData().getCode());
                        // QRCode is the value isUseQRCode sends to the server; exchangeCode is
                        // shown as text; codeUrl is drawn as the image.
                        QRCode = result.getData().getCode();
                        exchangeCode = result.getData().getExchangeCode();
                        codeUrl= result.getData().getCodeUrl();

                    }
                });


    }



    //优惠券兑换
    private void couponCash(String id) {

        // Same pipeline as packageCash, but it calls cashCoupon on ApiInterface with the coupon id
        // and fills the same three fields.
        RetrofitWrapper.getInstance()
                .create(ApiInterface.class)
                .cashCoupon(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(this.<BaseObjectResult<PackageCashEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<BaseObjectResult<PackageCashEntity>>() {
                    @Override
                    public void onCompleted() {
                        // Starts display and polling exactly as the package path does.
                        showData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As with packageCash, an error here leaves the screen without a code or a
                        // poll.
                        Log.i("debug", "错误"+e.toString());
                    }

                    @Override
                    public void onNext(BaseObjectResult<PackageCashEntity> result) {
                        Log.i("debug", result.getData().getCode());
                        QRCode = result.getData().getCode();
                        exchangeCode = result.getData().getExchangeCode();
                        codeUrl= result.getData().getCodeUrl();

                    }
                });



    }

    /**
     * Performs one poll step by asking whether QRCode has been used. Each reply schedules at most
     * one further run, so queries never overlap. The interval is one second plus the request time.
     */
    private void isUseQRCode(){

        RetrofitWrapper.getInstance()
                .create(ApiInterface.class)
                .isUseQRCode(QRCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(this.<BaseObjectResult<QRCodeStatus>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SimpleDataSubscriber<BaseObjectResult<QRCodeStatus>>() {

                    @Override
                    public void onNext(BaseObjectResult<QRCodeStatus> baseObjectResult) {

                        // Status 1 means the code was redeemed; any other value keeps polling.
                        if (baseObjectResult.getData().getStatus()==1){
                           // Clears any pending run so no further query starts while the activity
                           // is finishing.
                           handler.removeCallbacks(runnable);
                            //兑换成功
                            if (!TextUtils.isEmpty(id)) {
                                // The event code depends only on whether a coupon id was routed
                                // in.
                                EventBus.getDefault().post(new UpdataStatusEvent(210));
                            }else {
                                EventBus.getDefault().post(new UpdataStatusEvent(206));
                            }

                            Toast.makeText(mContext,"兑换成功",Toast.LENGTH_SHORT).show();

                            CashCodeActivity.this.finish();

                        }else {
                            // Reschedules the next check one second after this reply.
                            handler.postDelayed(runnable, 1000);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base subscriber's error handling, polling continues, so
                        // network failures retry every second.
                        super.onError(e);
                        // Without this repost, one failed request would end polling for good.
                        handler.postDelayed(runnable, 1000);
                    }

                });



    }

    /**
     * Created during field initialisation on the main thread, so runnable runs there and
     * isUseQRCode starts from the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * One poll tick; it is shared by showData, isUseQRCode and onBackPressed so removeCallbacks
     * can cancel it.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            Log.i("debug","查询");
            //请求的逻辑

            isUseQRCode();

        }
    };

    @Override
    public void onBackPressed() {

        // Removes the queued tick so no new query is started after the user leaves.
        handler.removeCallbacks(runnable);
        Log.i("debug","关闭1");
        this.finish();

    }

}
