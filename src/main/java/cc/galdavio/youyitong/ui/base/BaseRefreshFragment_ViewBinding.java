/*
 * ButterKnife binding for the refresh fragment, holding the target reference itself rather than
 * extending another binding.
 */
package cc.galdavio.youyitong.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class BaseRefreshFragment_ViewBinding<T extends BaseRefreshFragment> implements Unbinder {
    protected T target;

    /**
     * Throws if the view has no BGARefreshLayout with id bga_refresh.
     */
    public BaseRefreshFragment_ViewBinding(T target, View source) {
        this.target = target;


        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mRefreshLayout = null;


        this.target = null;
    }
}
