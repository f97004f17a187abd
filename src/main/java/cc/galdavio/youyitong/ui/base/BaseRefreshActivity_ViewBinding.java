/*
 * ButterKnife view binding that extends the toolbar binding with the refresh layout, binding it
 * after the parent's views and clearing it on unbind.
 */
package cc.galdavio.youyitong.ui.base;

import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class BaseRefreshActivity_ViewBinding<T extends BaseRefreshActivity> extends BaseToolBarActivity_ViewBinding<T> {


    /**
     * Throws if the view has no BGARefreshLayout with id bga_refresh.
     */
    public BaseRefreshActivity_ViewBinding(T target, View source) {
        super(target, source);
        //noinspection ConstantConditions
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Target is held locally so its field can still be cleared after super.unbind() runs.
        T target = this.target;
        super.unbind();
        //noinspection ConstantConditions
        target.mRefreshLayout = null;
    }
}
