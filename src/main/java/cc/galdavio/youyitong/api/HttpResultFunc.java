/*
 * Rx map step that passes successful results through unchanged. A failed result with a code other
 * than 200 becomes an ApiException, which reaches onError.
 */
package cc.galdavio.youyitong.api;

import cc.galdavio.baseyyb.api.ApiException;
import cc.galdavio.baseyyb.result.BaseResult;
import cc.galdavio.youyitong.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Func1;

public class HttpResultFunc<T extends BaseResult> implements Func1<T, T> {
    @Override
    public T call(T httpResult) {
        if (!httpResult.isSuccess()) {
            // A failed result that still carries code 200 is taken as a token error. A timeout
            // LoginEvent is posted and the result is still emitted to onNext.
            if (httpResult.getRetCode() != 200) {
                throw new ApiException(httpResult.getRetCode(), httpResult.getRetMsg());//人为制造异常，由onError接收异常
            } else {
                EventBus.getDefault().post(new LoginEvent(LoginEvent.TOKEN_TIME_OUT));
                //token错误
            }

        }
        return httpResult;
    }
}
