/*
 * Binds the segmented tab bar from the inflated layout onto the activity after the toolbar base
 * binding has run, and clears it on unbind.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

import com.flyco.tablayout.SegmentTabLayout;

public class MyCouponActivity_ViewBinding<T extends MyCouponActivity> extends BaseToolBarActivity_ViewBinding<T> {
  public MyCouponActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The lookup fails with an error naming segmentTabLayout if the layout lacks this id or the
    // view has another type.
    target.segmentTabLayout = Utils.findRequiredViewAsType(source, R.id.segment_tab_layout, "field 'segmentTabLayout'", SegmentTabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base unbind runs first; the field is then cleared through the target read before it.
    super.unbind();

    target.segmentTabLayout = null;
  }
}
