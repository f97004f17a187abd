/*
 * Connects LocalGiveCoinActvity's view fields to the inflated layout. The constructor looks up
 * each view by id, requiring that it exists and matches the field's type, and unbind clears the
 * same fields. Both steps call the base binding first.
 */
package cc.galdavio.youyitong.module.coinpay.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class LocalGiveCoinActvity_ViewBinding<T extends LocalGiveCoinActvity> extends BaseToolBarActivity_ViewBinding<T> {
    public LocalGiveCoinActvity_ViewBinding(T target, View source) {
        super(target, source);

        target.tvMachineName = Utils.findRequiredViewAsType(source, R.id.tv_machine_name, "field 'tvMachineName'", TextView.class);
        target.tvMachineIntro = Utils.findRequiredViewAsType(source, R.id.tv_machine_intro, "field 'tvMachineIntro'", TextView.class);
        target.iv_machineimg = Utils.findRequiredViewAsType(source, R.id.iv_machineimg, "field 'iv_machineimg'", ImageView.class);
        target.tv_coin_of_time = Utils.findRequiredViewAsType(source, R.id.tv_coin_of_time, "field 'tv_coin_of_time'", TextView.class);
        target.tv_cutdownseconds = Utils.findRequiredViewAsType(source, R.id.tv_cutdownseconds, "field 'tv_cutdownseconds'", TextView.class);


    }

    @Override
    public void unbind() {
        // The target is read before super.unbind() so these fields can still be cleared if the
        // base class drops its stored target.
        T target = this.target;
        super.unbind();

        target.tvMachineName= null;
        target.tvMachineIntro = null;
        target.iv_machineimg = null;
        target.tv_coin_of_time = null;

        target.tv_cutdownseconds = null;
    }
}
