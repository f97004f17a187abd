/*
 * Binds the coupon list view into the activity's recyclerView field on top of the parent binding,
 * and nulls it on unbind.
 */
package cc.galdavio.youyitong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity_ViewBinding;

public class StoreCouponActivity_ViewBinding<T extends StoreCouponActivity> extends BaseRefreshActivity_ViewBinding<T> {
  public StoreCouponActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_more_coupon, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Kept before the parent's unbind so the field can be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.recyclerView = null;
  }
}
