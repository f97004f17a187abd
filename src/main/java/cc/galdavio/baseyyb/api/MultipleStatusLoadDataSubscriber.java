/*
 * Subscriber that drives a MultipleStatusView: it shows loading when constructed, content on
 * completion, and the error state with the mapped message when a request fails.
 */
package cc.galdavio.baseyyb.api;

import com.dorsaro.fastlibs.widget.MultipleStatusView;

/**
 * 封装了对MultipleStatusView的操作
 */
public abstract class MultipleStatusLoadDataSubscriber<T> extends SimpleDataSubscriber<T> {

    private MultipleStatusView multipleStatusView;

    public MultipleStatusLoadDataSubscriber(MultipleStatusView multipleStatusView) {
        this.multipleStatusView = multipleStatusView;
        // Loading is shown at construction, before the subscription starts.
        this.multipleStatusView.loading();
    }

    @Override
    public void onCompleted() {
        if (multipleStatusView != null) {
            multipleStatusView.content();
        }
    }

    @Override
    public void exception(String message) {
        // Called from SimpleDataSubscriber.onError, which first turns the throwable into this
        // message.
        multipleStatusView.error(message);
    }
}
