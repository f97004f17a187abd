/*
 * Binds FeedBackActivity's two text fields and its photo list to their views, and wires the commit
 * button to onClick through a debouncing listener. unbind first lets the base binding unbind, then
 * clears those references and detaches the listener.
 */
package cc.galdavio.youyitong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> extends BaseToolBarActivity_ViewBinding<T> {
  /**
   * Keeps the commit button so unbind can remove its click listener.
   */
  private View view2131624453;

  public FeedBackActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.edtContact = Utils.findRequiredViewAsType(source, R.id.edt_contact, "field 'edtContact'", EditText.class);
    target.rcvFeedbackPhoto = Utils.findRequiredViewAsType(source, R.id.rcv_feedback_photo, "field 'rcvFeedbackPhoto'", RecyclerView.class);
    // findRequiredView fails when the layout lacks this id, so the layout must contain every bound
    // id.
    view2131624453 = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    view2131624453.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.edtContent = null;
    target.edtContact = null;
    target.rcvFeedbackPhoto = null;

    view2131624453.setOnClickListener(null);
    view2131624453 = null;
  }
}
