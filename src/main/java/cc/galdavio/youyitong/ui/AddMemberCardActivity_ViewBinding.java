/*
 * Finds the add-member-card views in the source view, stores them in the target activity's fields,
 * and wires the store chooser, send-SMS button and next button to the target's single
 * onClick(View), which tells them apart by the view it is given. The three clickable views are
 * also kept in this binding. unbind() runs the base unbind, nulls the target's fields, then
 * detaches the three listeners through the kept views. A required view missing from the layout, or
 * of the wrong type, makes the constructor fail with the quoted field name.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;
import cc.galdavio.youyitong.widget.SendSmsButton;

import com.dorsaro.fastlibs.widget.ClearableEditText;

public class AddMemberCardActivity_ViewBinding<T extends AddMemberCardActivity> extends BaseToolBarActivity_ViewBinding<T> {
  /**
   * These three hold the same views as tvChckedDtore, btnSendSms and btnNext. The target's fields
   * are nulled in unbind() before the listeners are removed, so the listeners can only be removed
   * through these.
   */
  private View chooseStoreClickView;

  private View sendSmsClickView;

  private View nextClickView;

  public AddMemberCardActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The description names both the field and the method, so an error for a missing view mentions
    // both.
    view = Utils.findRequiredView(source, R.id.tv_chcked_dtore, "field 'tvChckedDtore' and method 'onClick'");
    target.tvChckedDtore = Utils.castView(view, R.id.tv_chcked_dtore, "field 'tvChckedDtore'", TextView.class);
    chooseStoreClickView = view;
    // A DebouncingOnClickListener ignores a click that comes right after an accepted one, until
    // the main thread has run again, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two inputs are bound as fields only; they get no click handling.
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", ClearableEditText.class);
    target.edtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'edtSmsCode'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_sms, "field 'btnSendSms' and method 'onClick'");
    target.btnSendSms = Utils.castView(view, R.id.btn_send_sms, "field 'btnSendSms'", SendSmsButton.class);
    sendSmsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvChckedDtore = null;
    target.edtMobile = null;
    target.edtSmsCode = null;
    target.btnSendSms = null;
    target.btnNext = null;
    target.tvStoreName = null;
    target.llayout = null;

    // Removing each listener lets the anonymous listeners, and the target they hold, no longer be
    // reached from the views after unbinding.
    chooseStoreClickView.setOnClickListener(null);
    chooseStoreClickView = null;
    sendSmsClickView.setOnClickListener(null);
    sendSmsClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
