/*
 * Maps each failure of an Rx request to a user-facing message and passes it to the exception hook,
 * which subclasses override and which does nothing by default. Before the request starts, onStart
 * checks connectivity and fails early with a network error. Parse errors are also logged and sent
 * to the analytics reporter.
 */
package cc.galdavio.youyitong.module.handle_subscribe;

import cc.galdavio.baseyyb.api.ApiException;
import cc.galdavio.baseyyb.api.AuthException;
import cc.galdavio.baseyyb.api.NetworkException;

import com.google.gson.JsonSyntaxException;
import com.dorsaro.fastlibs.BaseApplication;
import com.dorsaro.fastlibs.log.L;
import com.dorsaro.fastlibs.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 请求异常处理
 */
public abstract class SimpleHandleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onStart() {
        super.onStart();

        // With no network the subscriber reports a NetworkException as its terminal event, so
        // subclasses see exception() alone, and the request is cancelled before it starts.
        if(!NetworkUtils.isAvailable(BaseApplication.getInstance())) {
            onError(new NetworkException(-1, "当前网络不可用，请检查网络情况"));
            unsubscribe();
            return;
        }
    }

    @Override
    public void onError(Throwable e) {
        // HTTP errors are split by status code: 404 falls in 400–499 and gives the request-error
        // text, 503 gives the server-error text, and any other code, such as a 3xx, gives the
        // generic network text.
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            if(code >= 400 && code < 500) {
                this.exception(String.format("数据请求异常，请稍候再试"));
            } else if(code >= 500) {
                this.exception(String.format("服务端异常，请稍候再试"));  //服务端出现异常
            } else {
                this.exception(String.format("网络异常，请稍候再试"));  //未知异常
            }
        } else if (e instanceof UnknownHostException) {
            L.e("网络异常");
            this.exception("网络异常");
        } else if (e instanceof NetworkException) {
            L.e("网络不可用");
            this.exception(e.getMessage());
        } else if (e instanceof java.net.SocketTimeoutException) {
            L.e("连接超时, 请重试");
            this.exception("连接超时, 请重试");
        } else if (e instanceof ApiException) {
            this.exception(e.getMessage());
        } else if (e instanceof JsonSyntaxException) {
            L.e(e.getMessage());
            this.exception("数据解析异常");
            // Only parse failures are reported to analytics, and the exception message is what
            // gets reported.
            MobclickAgent.reportError(BaseApplication.getInstance(), e.getMessage());
        } else if(e instanceof AuthException){
            L.e("登录过期");
            this.exception("登录过期");
        } else {
            L.e("未知异常\n" + e.getMessage());
            this.exception("未知异常");
        }
    }

    @Override
    public void onCompleted() {
        L.d("onCompleted");
    }

    /**
     * Receives each failure as text ready to show; overriding this is how subclasses react to
     * errors.
     */
    public void exception(String message) {

    }
}
