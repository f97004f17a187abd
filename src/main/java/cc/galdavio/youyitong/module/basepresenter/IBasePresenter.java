/*
 * Base presenter that turns its view into an RxLifecycle transformer, which ends a subscribed
 * stream when the view's Fragment or Activity reaches DESTROY, and records a Context as a side
 * effect.
 */
package cc.galdavio.youyitong.module.basepresenter;

import android.content.Context;
import android.support.v4.app.Fragment;

import cc.galdavio.youyitong.module.baseview.IBaseView;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

public abstract class IBasePresenter {
    public abstract IBaseView getiBaseView();

    /**
     * Set only inside getTransformer, so it stays null until that runs; for a fragment it is null
     * whenever the fragment is not attached.
     */
    protected Context mContext;

    //for Transformer
    public <T> LifecycleTransformer<T> getTransformer() {
        if (getiBaseView() instanceof RxFragment) {
            mContext = ((Fragment) getiBaseView()).getActivity();
            return ((RxFragment) getiBaseView()).bindUntilEvent(FragmentEvent.DESTROY);
        } else if (getiBaseView() instanceof RxAppCompatActivity) {
            mContext = (Context) getiBaseView();
            return ((RxAppCompatActivity) getiBaseView()).bindUntilEvent(ActivityEvent.DESTROY);
        } else {
            // Reached for any other view type, and also when the view is null, as after
            // TBasePresenter.onDestroy, since instanceof is false for null.
            throw new RuntimeException("It is not a RxViewGroup");
        }
    }
}
