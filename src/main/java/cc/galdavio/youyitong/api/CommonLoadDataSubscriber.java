/*
 * Base RxJava subscriber that logs every error and forwards its message to the given ILoadData
 * screen. Completion is only logged, so subclasses supply onNext.
 */
package cc.galdavio.youyitong.api;

import com.dorsaro.fastlibs.log.L;

import rx.Subscriber;

/**
 * Subscriber 的 子类
 * 想要实现请求网络状态的控制屏
 */
public abstract class CommonLoadDataSubscriber<T> extends Subscriber<T> {

    private ILoadData loadData ;

    public CommonLoadDataSubscriber(ILoadData LoadData ){
        this.loadData = LoadData ;
    }

    @Override
    public void onError(Throwable e) {
        L.e( e.getMessage());
        loadData.showErrorMessage(e.getMessage());
    }

    @Override
    public void onCompleted() {
        L.i( "onCompleted");
    }
}
