/*
 * Binds AlterPasswordActivity's send-code button, phone field and SMS-code field from the given
 * root view. Debounced clicks from the send-code and submit buttons go to onClick(View), which
 * tells them apart by id. unbind nulls the three fields and detaches both listeners.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;
import cc.galdavio.youyitong.widget.SendSmsButton;

import com.dorsaro.fastlibs.widget.ClearableEditText;

public class AlterPasswordActivity_ViewBinding<T extends AlterPasswordActivity> extends BaseToolBarActivity_ViewBinding<T> {
  private View sendSmsClickView;

  private View alterPasswordClickView;

  public AlterPasswordActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The send-code view is both a field and a click target, so one required lookup feeds the cast
    // and the listener. A missing id, or a view that is not a SendSmsButton, fails at bind time.
    target.btnSendSms = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_send_sms, "field 'btnSendSms' and method 'onClick'"), R.id.btn_send_sms, "field 'btnSendSms'", SendSmsButton.class);
    sendSmsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etAlterPasswordPhone = Utils.findRequiredViewAsType(source, R.id.et_alter_password_phone, "field 'etAlterPasswordPhone'", EditText.class);
    target.edtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'edtSmsCode'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_alter_password, "method 'onClick'");
    alterPasswordClickView = view;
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

    target.btnSendSms = null;
    target.etAlterPasswordPhone = null;
    target.edtSmsCode = null;

    // The listeners are cleared so these views stop calling into the activity after unbind.
    sendSmsClickView.setOnClickListener(null);
    sendSmsClickView = null;
    alterPasswordClickView.setOnClickListener(null);
    alterPasswordClickView = null;
  }
}
