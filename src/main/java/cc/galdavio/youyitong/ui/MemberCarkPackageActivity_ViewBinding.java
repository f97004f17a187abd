/*
 * Binds the package list's RecyclerView into MemberCarkPackageActivity after the parent binding,
 * and sets that field back to null in unbind.
 */
package cc.galdavio.youyitong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity_ViewBinding;

public class MemberCarkPackageActivity_ViewBinding<T extends MemberCarkPackageActivity> extends BaseRefreshActivity_ViewBinding<T> {
  public MemberCarkPackageActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.rcvMemberCarkPackage = Utils.findRequiredViewAsType(source, R.id.rcv_member_cark_package, "field 'rcvMemberCarkPackage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind so the field can still be cleared through it
    // afterwards.
    MemberCarkPackageActivity target = this.target;

    super.unbind();

    target.rcvMemberCarkPackage = null;
  }
}
