/*
 * Binds the RecyclerView with id rcv_vr_fragment into the fragment's rcvVrFragment field after the
 * parent binding runs, and clears it on unbind.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseRefreshFragment_ViewBinding;

public class MyVROrderFragmentFactory_ViewBinding<T extends MyVROrderFragmentFactory> extends BaseRefreshFragment_ViewBinding<T> {
    public MyVROrderFragmentFactory_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails at bind time if the layout lacks this view, so a missing id
        // surfaces immediately rather than as a later null.
        target.rcvVrFragment = Utils.findRequiredViewAsType(source, R.id.rcv_vr_fragment, "field 'rcvVrFragment'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the field can still be nulled whatever the parent does
        // to this.target.
        T target = this.target;

        super.unbind();

        target.rcvVrFragment = null;
    }
}
