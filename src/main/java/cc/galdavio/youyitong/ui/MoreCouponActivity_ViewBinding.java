/*
 * Binds the coupon RecyclerView from the inflated layout onto the activity after the base binding
 * has set its own views, and clears that field again on unbind.
 */
package cc.galdavio.youyitong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseRefreshActivity_ViewBinding;

public class MoreCouponActivity_ViewBinding<T extends MoreCouponActivity> extends BaseRefreshActivity_ViewBinding<T> {
    public MoreCouponActivity_ViewBinding(T target, View source) {
        super(target, source);

        // The lookup fails with an error naming the field if the layout has no view with this id
        // or the view is not a RecyclerView.
        target.rcvMoreCoupon = Utils.findRequiredViewAsType(source, R.id.rcv_more_coupon, "field 'rcvMoreCoupon'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Target is read into a local before super.unbind, so clearing the field afterwards does
        // not depend on the base unbind's effect on this.target.
        T target = this.target;

        super.unbind();

        target.rcvMoreCoupon = null;
    }
}
