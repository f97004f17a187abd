/*
 * Attaches the photo screen's recycler view and status view to the activity's fields after the
 * base toolbar bindings, and clears both fields again on unbind.
 */
package cc.galdavio.youyitong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

import com.dorsaro.fastlibs.widget.MultipleStatusView;

public class StorePhotoActivity_ViewBinding<T extends StorePhotoActivity> extends BaseToolBarActivity_ViewBinding<T> {

  public StorePhotoActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if the layout lacks either view, naming the field in the message.
    target.rcvStorePhoto = Utils.findRequiredViewAsType(source, R.id.rcv_store_photo, "field 'rcvStorePhoto'", RecyclerView.class);
    target.multipleView = Utils.findRequiredViewAsType(source, R.id.multiple_view, "field 'multipleView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind(), which clears the stored target.
    StorePhotoActivity target = (StorePhotoActivity) this.target;
    super.unbind();

    target.rcvStorePhoto = null;
    target.multipleView = null;
  }
}
