/*
 * Binds GameSortNameActivity's tab strip and view pager by id after the toolbar base binding,
 * raising an error naming the field if either is missing, and nulls both on unbind.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;

public class GameSortNameActivity_ViewBinding<T extends GameSortNameActivity> extends BaseToolBarActivity_ViewBinding<T> {
    public GameSortNameActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.slidingTabLabyout = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTabLabyout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // The target is kept before super.unbind() so both fields can still be cleared.
        T target = this.target;
        super.unbind();
        target.slidingTabLabyout = null;
        target.viewPager = null;
    }
}
