/*
 * Binds GameSortActivity's two list views and its frame layout by id, on top of the toolbar base
 * binding, and nulls them again on unbind. A missing id raises an error naming the field.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class GameSortActivity_ViewBinding<T extends GameSortActivity> extends BaseToolBarActivity_ViewBinding<T> {
    public GameSortActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.lv_gamerecord = Utils.findRequiredViewAsType(source, R.id.lv_gamerecord, "field 'lv_gamerecord'", ListView.class);
        target.lv_machinetypesort = Utils.findRequiredViewAsType(source, R.id.lv_machinetypesort, "field 'lv_machinetypesort'", ListView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragmelayout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind(), so the fields can still be cleared after
        // the base binding releases it.
        T target = this.target;
        super.unbind();
        target.lv_gamerecord = null;
        target.lv_machinetypesort = null;
        target.frameLayout = null;
    }
}
