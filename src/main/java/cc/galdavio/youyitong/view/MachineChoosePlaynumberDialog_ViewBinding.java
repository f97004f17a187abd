/*
 * Ties the views of MachineChoosePlaynumberDialog to its fields and sends their clicks to its
 * onClick. The constructor finds each view under source by id, stores it in the target's field,
 * and sets a listener that passes the clicked view to target.onClick. unbind undoes all of it and
 * may run only once; a second call throws. Because the binding keeps its own reference to each
 * clickable view, unbind can still remove the listeners after it has cleared the target's fields.
 */
package cc.galdavio.youyitong.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;

/**
 * Binds the nine play-count buttons and the price text of MachineChoosePlaynumberDialog, and sends
 * clicks on them and on the cancel and confirm buttons to onClick.
 */
public class MachineChoosePlaynumberDialog_ViewBinding<T extends MachineChoosePlaynumberDialog> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  protected T target;
  /**
   * The nine play-count views, kept here only so unbind can remove their click listeners.
   */
  private View rb1View;
  private View rb2View;
  private View rb3View;
  private View rb4View;
  private View rb5View;
  private View rb6View;
  private View rb7View;
  private View rb8View;
  private View rb9View;
  /**
   * The cancel and confirm buttons have no field on the target; these references exist only so
   * unbind can detach their listeners.
   */
  private View btnCancelView;
  private View btnConfirmView;

  /**
   * Every view below must exist under source. findRequiredView throws if an id is missing, and the
   * description string names the field and method in that error.
   */
  public MachineChoosePlaynumberDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_1, "field 'rb1' and method 'onClick'");
    // castView throws if the view under rb_1 is not a RadioButton, so the layout and the field
    // type must agree.
    target.rb1 = Utils.castView(view, R.id.rb_1, "field 'rb1'", RadioButton.class);
    rb1View = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled. All eleven views share target.onClick, which must tell them apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_2, "field 'rb2' and method 'onClick'");
    target.rb2 = Utils.castView(view, R.id.rb_2, "field 'rb2'", RadioButton.class);
    rb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_3, "field 'rb3' and method 'onClick'");
    target.rb3 = Utils.castView(view, R.id.rb_3, "field 'rb3'", RadioButton.class);
    rb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_4, "field 'rb4' and method 'onClick'");
    target.rb4 = Utils.castView(view, R.id.rb_4, "field 'rb4'", RadioButton.class);
    rb4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_5, "field 'rb5' and method 'onClick'");
    target.rb5 = Utils.castView(view, R.id.rb_5, "field 'rb5'", RadioButton.class);
    rb5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_6, "field 'rb6' and method 'onClick'");
    target.rb6 = Utils.castView(view, R.id.rb_6, "field 'rb6'", RadioButton.class);
    rb6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_7, "field 'rb7' and method 'onClick'");
    target.rb7 = Utils.castView(view, R.id.rb_7, "field 'rb7'", RadioButton.class);
    rb7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_8, "field 'rb8' and method 'onClick'");
    target.rb8 = Utils.castView(view, R.id.rb_8, "field 'rb8'", RadioButton.class);
    rb8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_9, "field 'rb9' and method 'onClick'");
    target.rb9 = Utils.castView(view, R.id.rb_9, "field 'rb9'", RadioButton.class);
    rb9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is bound; the target keeps no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvPrice is bound as a field only and gets no click listener.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Catches a second unbind, or one made after the target was released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the target's fields first, so the dialog no longer holds views after unbinding.
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.rb6 = null;
    target.rb7 = null;
    target.rb8 = null;
    target.rb9 = null;
    target.tvPrice = null;

    // Each listener is removed before its reference is dropped, so the views stop calling a target
    // whose fields are now null.
    rb1View.setOnClickListener(null);
    rb1View = null;
    rb2View.setOnClickListener(null);
    rb2View = null;
    rb3View.setOnClickListener(null);
    rb3View = null;
    rb4View.setOnClickListener(null);
    rb4View = null;
    rb5View.setOnClickListener(null);
    rb5View = null;
    rb6View.setOnClickListener(null);
    rb6View = null;
    rb7View.setOnClickListener(null);
    rb7View = null;
    rb8View.setOnClickListener(null);
    rb8View = null;
    rb9View.setOnClickListener(null);
    rb9View = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    // Marks the binding as spent; the check at the top of unbind relies on this.
    this.target = null;
  }
}
