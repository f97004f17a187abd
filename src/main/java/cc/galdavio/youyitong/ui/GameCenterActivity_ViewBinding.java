/*
 * Puts the layout's recycler view into the target's recyclerView after the base refresh binding,
 * and clears it in unbind().
 */
package cc.galdavio.youyitong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity_ViewBinding;

/**
 * Binds the game list.
 */
public class GameCenterActivity_ViewBinding<T extends GameCenterActivity> extends BaseRefreshActivity_ViewBinding<T> {
  public GameCenterActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind(), so the field can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.recyclerView = null;
  }
}
