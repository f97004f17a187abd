/*
 * Binds the shake screen's phone image and content layout into the activity's fields, on top of
 * the parent binding, and nulls them on unbind.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class ShakeActivity_ViewBinding<T extends ShakeActivity> extends BaseToolBarActivity_ViewBinding<T> {
  public ShakeActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.ivShakePhone = Utils.findRequiredViewAsType(source, R.id.iv_shake_phone, "field 'ivShakePhone'", ImageView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied before the parent's unbind runs, so the fields can still be cleared if that call
    // empties this.target.
    T target = this.target;

    super.unbind();

    target.ivShakePhone = null;
    target.contentView = null;
  }
}
