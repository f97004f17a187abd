/*
 * Butter Knife view binding for MyVRGameActivity. The constructor finds the tab layout and view
 * pager by id and stores them on the activity, and unbind clears them after the parent binding
 * unbinds.
 */
package cc.galdavio.youyitong.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class MyVRGameActivity_ViewBinding<T extends MyVRGameActivity> extends BaseToolBarActivity_ViewBinding<T> {

    public MyVRGameActivity_ViewBinding(T t, View view) {
        super(t, view);
        t.tlMyVr = Utils.findRequiredViewAsType(view, R.id.tl_my_vr, "field 'tlMyVr'", TabLayout.class);
        t.vpMyVr = Utils.findRequiredViewAsType(view, R.id.vp_my_vr, "field 'vpMyVr'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local first so its fields can still be nulled after
        // super.unbind() runs.
        MyVRGameActivity t = (MyVRGameActivity) this.target;
        super.unbind();
        t.tlMyVr = null;
        t.vpMyVr = null;
    }
}
