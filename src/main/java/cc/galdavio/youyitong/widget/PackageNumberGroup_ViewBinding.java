/*
 * Connects PackageNumberGroup to its number text and its minus and add icons. The constructor
 * stores all three views in the target's fields and sends clicks on the two icons to
 * target.onClick with the clicked view. unbind clears the fields, removes both listeners, and may
 * run only once.
 */
package cc.galdavio.youyitong.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;

public class PackageNumberGroup_ViewBinding<T extends PackageNumberGroup> implements Unbinder {
  protected T target;

  /**
   * Own references to the two clickable views, so unbind can detach their listeners after the
   * target's fields are nulled.
   */
  private View ivMinusView;
  private View ivAddView;

  public PackageNumberGroup_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvPackageNumber = Utils.findRequiredViewAsType(source, R.id.tv_package_number, "field 'tvPackageNumber'", TextView.class);
    // The icon is both a field and a click source, hence the description naming both.
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'ivMinus' and method 'onClick'");
    target.ivMinus = Utils.castView(view, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    ivMinusView = view;
    // Both icons go to the same onClick, which must tell minus from add by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPackageNumber = null;
    target.ivMinus = null;
    target.ivAdd = null;

    // Detaching the listeners stops clicks from reaching a target whose fields are now null.
    ivMinusView.setOnClickListener(null);
    ivMinusView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;

    this.target = null;
  }
}
