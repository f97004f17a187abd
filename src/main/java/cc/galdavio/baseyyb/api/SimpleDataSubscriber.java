/*
 * Base RxJava subscriber for network requests that checks connectivity before a request starts and
 * turns each error into a message passed to exception(). onStart reports an offline device through
 * onError and then unsubscribes. onError sorts the throwable by type into a message and logs most
 * cases. Subclasses override exception() to show the message and onCompleted to react to success.
 */
package cc.galdavio.baseyyb.api;

import android.content.Context;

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
 * SimpleDataSubscriber
 */
public abstract class SimpleDataSubscriber<T> extends Subscriber<T> {

    @Override
    public void onStart() {
        super.onStart();

        Context context = BaseApplication.getInstance();
        // With no network, the failure is reported up front. onError shows the NetworkException
        // message as the terminal event, and the request is cancelled before it starts.
        if (!NetworkUtils.isAvailable(context)) {
            // 网络不可用
            onError(new NetworkException(-1, "当前网络不可用，请检查网络情况"));
            unsubscribe();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // Status codes 400–499 give a request-error message, and 500 and above give a
            // server-error message. Anything else, such as a 3xx, gets a generic network message.
            // For example, 404 yields "code: 404" followed by the request-error text.
            if (code >= 400 && code < 500) {
                exception(String.format("code: %d\n数据请求异常，请稍候再试", code));
            } else if (code >= 500) {
                exception(String.format("code: %d\n服务端异常，请稍候再试", code));
            } else {
                exception(String.format("code: %d\n网络异常，请稍候再试", code));
            }
        } else if (e instanceof UnknownHostException) {
            // 网络异常
            L.e("网络异常");
            exception("网络异常");
        } else if (e instanceof NetworkException) {
            L.e("网络不可用");
            // The NetworkException from onStart carries its own user-facing text, so that text is
            // shown as is.
            exception(e.getMessage());
        } else if (e instanceof SocketTimeoutException) {
            // 连接超时
            L.e("连接超时, 请重试");
            exception("连接超时, 请重试");
        } else if (e instanceof ApiException) {
            exception(e.getMessage());
        } else if (e instanceof JsonSyntaxException) {
            L.e(e.getMessage());
            exception("数据解析异常");

            // Parse failures are also reported to Umeng analytics with the exception's message.
            MobclickAgent.reportError(BaseApplication.getInstance(), e.getMessage());
        } else if (e instanceof AuthException) {
            L.e("登录过期");
            exception("登录过期");
        } else {
            // Unmatched errors show their raw message, and a null message appears as the text
            // "null".
            L.e("其它异常\n" + e.getMessage());
            exception("其它异常\n" + e.getMessage());
        }
    }

    @Override
    public void onCompleted() {
        L.d("onCompleted");
    }

    /**处理异常状态*/
    public void exception(String message) {}
}
