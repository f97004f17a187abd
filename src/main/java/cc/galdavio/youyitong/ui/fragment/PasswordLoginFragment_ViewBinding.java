/*
 * Connects the password-login layout to PasswordLoginFragment. The constructor stores the mobile
 * and password fields on the fragment and routes clicks on the login button, the forgot link and
 * the user-agreement link to its onClick; unbind reverses all of this. Each lookup throws an
 * exception naming the field or method if the layout lacks the id.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;

import com.dorsaro.fastlibs.widget.ClearableEditText;

public class PasswordLoginFragment_ViewBinding<T extends PasswordLoginFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the fragment holds no field for these three
   * views.
   */
  private View loginClickView;

  private View forgotClickView;

  private View userAgreementClickView;

  public PasswordLoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", ClearableEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    loginClickView = view;
    // The debouncing listener drops taps that come in too quickly after one already handled, so a
    // fast double press of login reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot, "method 'onClick'");
    forgotClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
    userAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null, because the last line of the first call cleared it, and
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtMobile = null;
    target.edtPassword = null;

    loginClickView.setOnClickListener(null);
    loginClickView = null;
    forgotClickView.setOnClickListener(null);
    forgotClickView = null;
    userAgreementClickView.setOnClickListener(null);
    userAgreementClickView = null;

    this.target = null;
  }
}
