/*
 * Binds the fragment's contact and content EditText fields from source and nulls them on unbind,
 * which throws when the bindings are already cleared.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;

public class TerraceFeedBackFragment_ViewBinding<T extends TerraceFeedBackFragment> implements Unbinder {
  protected T target;

  public TerraceFeedBackFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes construction fail here.
    target.edtContact = Utils.findRequiredViewAsType(source, R.id.edt_contact, "field 'edtContact'", EditText.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtContact = null;
    target.edtContent = null;

    this.target = null;
  }
}
