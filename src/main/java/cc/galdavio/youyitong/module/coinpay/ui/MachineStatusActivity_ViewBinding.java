/*
 * Connects MachineStatusActivity's status icon and status text fields to the layout. The
 * constructor finds each required view by id and type after the base binding runs, and unbind sets
 * both fields back to null after the base unbind.
 */
package cc.galdavio.youyitong.module.coinpay.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class MachineStatusActivity_ViewBinding<T extends MachineStatusActivity> extends BaseToolBarActivity_ViewBinding<T> {
    public MachineStatusActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.iv_statu = Utils.findRequiredViewAsType(source, R.id.iv_statu, "field 'iv_statu'", ImageView.class);
        target.tv_statu = Utils.findRequiredViewAsType(source, R.id.tv_statu, "field 'tv_statu'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.iv_statu = null;
        target.tv_statu = null;
    }
}
