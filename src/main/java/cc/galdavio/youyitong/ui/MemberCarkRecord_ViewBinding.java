/*
 * Binds the purchase record RecyclerView into MemberCarkRecord after the parent binding, and sets
 * that field back to null in unbind.
 */
package cc.galdavio.youyitong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity_ViewBinding;

public class MemberCarkRecord_ViewBinding<T extends MemberCarkRecord> extends BaseRefreshActivity_ViewBinding<T> {
  public MemberCarkRecord_ViewBinding(T target, View source) {
    super(target, source);

    target.rcvMemberCarkRecord = Utils.findRequiredViewAsType(source, R.id.rcv_member_cark_record, "field 'rcvMemberCarkRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is kept in a local before super.unbind so the field can still be cleared through it
    // afterwards.
    MemberCarkRecord target = this.target;

    super.unbind();

    target.rcvMemberCarkRecord = null;
  }
}
