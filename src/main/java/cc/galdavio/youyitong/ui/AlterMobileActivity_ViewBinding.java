/*
 * Wires AlterMobileActivity's views to its layout. The constructor looks up the send-code button
 * and the two text fields by id and stores them in the activity's fields. It sends clicks on the
 * send-code button and the submit button to the activity's onClick(View). unbind clears those
 * fields, detaches both listeners and drops its own view references.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;
import cc.galdavio.youyitong.widget.SendSmsButton;

public class AlterMobileActivity_ViewBinding<T extends AlterMobileActivity> extends BaseToolBarActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View sendSmsClickView;

  private View alterMobileClickView;

  public AlterMobileActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // One required lookup feeds both the typed field and the click listener, which is why view is
    // reused right after. A missing id fails here, naming the quoted field and method, rather than
    // leaving a null.
    target.btAlterMobileSendSms = Utils.castView(view = Utils.findRequiredView(source, R.id.bt_alter_mobile_send_sms, "field 'btAlterMobileSendSms' and method 'onClick'"), R.id.bt_alter_mobile_send_sms, "field 'btAlterMobileSendSms'", SendSmsButton.class);
    sendSmsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etAlterMobilePhone = Utils.findRequiredViewAsType(source, R.id.et_alter_mobile_phone, "field 'etAlterMobilePhone'", EditText.class);
    target.etAlterMobileAuthCode = Utils.findRequiredViewAsType(source, R.id.et_alter_mobile_auth_code, "field 'etAlterMobileAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_alter_mobile, "method 'onClick'");
    alterMobileClickView = view;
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
    super.unbind();

    target.btAlterMobileSendSms = null;
    target.etAlterMobilePhone = null;
    target.etAlterMobileAuthCode = null;

    // Call unbind only once: it nulls these references, and only the constructor sets them.
    sendSmsClickView.setOnClickListener(null);
    sendSmsClickView = null;
    alterMobileClickView.setOnClickListener(null);
    alterMobileClickView = null;
  }
}
