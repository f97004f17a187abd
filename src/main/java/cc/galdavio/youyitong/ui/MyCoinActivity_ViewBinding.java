/*
 * Binds the coin-record RecyclerView from the inflated layout onto the activity after the base
 * binding has run, and clears it on unbind.
 */
package cc.galdavio.youyitong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity_ViewBinding;

public class MyCoinActivity_ViewBinding<T extends MyCoinActivity> extends BaseRefreshActivity_ViewBinding<T> {
  public MyCoinActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The lookup fails with an error naming rcvCoin if the layout lacks this id or the view is not
    // a RecyclerView.
    target.rcvCoin = Utils.findRequiredViewAsType(source, R.id.rcv_coin, "field 'rcvCoin'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base unbind runs before this class clears its own field, using the target read just
    // above.
    super.unbind();

    target.rcvCoin = null;
  }
}
