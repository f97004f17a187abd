/*
 * Looks up the login form's views in source, stores the phone, code and send button into the
 * fragment's fields, and routes clicks on the send button, login button, agreement text and forgot
 * text to the one target.onClick(View), which has to tell them apart by view. The four click views
 * are also kept here so unbind can detach their listeners; after unbind, target and every kept
 * view are null.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.widget.SendSmsButton;

import com.dorsaro.fastlibs.widget.ClearableEditText;

public class SmsLoginFragment_ViewBinding<T extends SmsLoginFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener; it is the same view that is stored in
   * target.btnSendSms.
   */
  private View sendSmsClickView;

  private View loginClickView;

  private View userAgreementClickView;

  private View forgotClickView;

  public SmsLoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", ClearableEditText.class);
    target.edtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'edtSmsCode'", ClearableEditText.class);
    // The view is found as a plain View first so one lookup serves both the field and the click
    // listener; the description strings name the field and method in the error raised when the id
    // is missing.
    target.btnSendSms = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_send_sms, "field 'btnSendSms' and method 'onClick'"), R.id.btn_send_sms, "field 'btnSendSms'", SendSmsButton.class);
    sendSmsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    loginClickView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_forgot, "method 'onClick'");
    forgotClickView = view;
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
    // A second unbind throws here instead of failing on the already nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtMobile = null;
    target.edtSmsCode = null;
    target.btnSendSms = null;

    sendSmsClickView.setOnClickListener(null);
    sendSmsClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    userAgreementClickView.setOnClickListener(null);
    userAgreementClickView = null;
    forgotClickView.setOnClickListener(null);
    forgotClickView = null;

    this.target = null;
  }
}
