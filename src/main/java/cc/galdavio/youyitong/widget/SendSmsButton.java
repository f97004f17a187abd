package cc.galdavio.youyitong.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;

import cc.galdavio.baseyyb.api.SimpleDataSubscriber;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发送短信验证码按钮：请求服务器发送验证码，发送成功后倒计时，倒计时期间不可点击，结束后恢复
 */
public class SendSmsButton extends AppCompatButton {

    private static final String DEFAULT_TEXT = "获取验证码";

    private String normalText;
    private int secondsLeft;
    private Subscription subscription;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft > 0) {
                setText(String.format("重新获取(%ds)", secondsLeft));
                postDelayed(this, 1000);
            } else {
                reset();
            }
        }
    };

    public SendSmsButton(Context context) {
        this(context, null);
    }

    public SendSmsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalText = TextUtils.isEmpty(getText()) ? DEFAULT_TEXT : getText().toString();
        setText(normalText);
    }

    /**
     * Asks the server to send a code to the mobile. The button is disabled from now on; once the
     * code is sent it counts down the given seconds and then can be pressed again. On failure it
     * can be pressed again at once.
     */
    public void sendSms(String mobile, final int seconds, final SendSmsListener listener) {
        setEnabled(false);
        setText("发送中...");
        listener.startSend();
        subscription = RetrofitWrapper.getInstance()
                .create(ApiInterface.class)
                .sendSms(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseResult>())
                .subscribe(new SimpleDataSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        if (result.isSuccess()) {
                            startCountdown(seconds);
                            listener.sendSuccess();
                        } else {
                            reset();
                            listener.sendError(result.getRetMsg());
                        }
                    }

                    @Override
                    public void exception(String message) {
                        reset();
                        listener.sendError(message);
                    }
                });
    }

    private void startCountdown(int seconds) {
        removeCallbacks(tick);
        secondsLeft = seconds + 1;
        tick.run();
    }

    private void reset() {
        removeCallbacks(tick);
        secondsLeft = 0;
        setText(normalText);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDetachedFromWindow();
    }

    public interface SendSmsListener {
        /** The request is about to go out. */
        void startSend();

        /** The server sent the code; the countdown runs. */
        void sendSuccess();

        /** The code was not sent; the message says why. */
        void sendError(String message);
    }
}
