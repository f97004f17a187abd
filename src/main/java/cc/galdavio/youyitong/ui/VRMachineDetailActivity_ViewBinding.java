/*
 * After the toolbar base bindings, looks up five required views for VRMachineDetailActivity: the
 * logo, machine and store names, the game list and the status view. No listener is set, so unbind
 * only nulls the fields after the base unbind.
 */
package cc.galdavio.youyitong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

import com.dorsaro.fastlibs.widget.MultipleStatusView;

/**
 * Binds the machine header, its game list and the status view.
 */
public class VRMachineDetailActivity_ViewBinding<T extends VRMachineDetailActivity> extends BaseToolBarActivity_ViewBinding<T> {
  public VRMachineDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws if the inflated layout lacks the id or the view has another type, so the
    // layout and these field types must match.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvMachineName = Utils.findRequiredViewAsType(source, R.id.tv_machine_name, "field 'tvMachineName'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.multipleView = Utils.findRequiredViewAsType(source, R.id.multiple_view, "field 'multipleView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.ivLogo = null;
    target.tvMachineName = null;
    target.tvStoreName = null;
    target.recyclerView = null;
    target.multipleView = null;
  }
}
