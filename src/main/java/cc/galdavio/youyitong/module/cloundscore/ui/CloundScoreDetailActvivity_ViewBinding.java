/*
 * Binds the detail screen's eight views to the activity's fields after the base toolbar binding
 * has run, and clears them again on unbind.
 */
package cc.galdavio.youyitong.module.cloundscore.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class CloundScoreDetailActvivity_ViewBinding<T extends CloundScoreDetailActvivity> extends BaseToolBarActivity_ViewBinding<T> {
    public CloundScoreDetailActvivity_ViewBinding(T target, View source) {
        super(target, source);
        // Each lookup fails with the quoted field description if the layout lacks the id or the
        // view has another type. A missing view therefore stops binding here instead of showing up
        // later as a null field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
        target.rvAvtivity = Utils.findRequiredViewAsType(source, R.id.rv_avtivity, "field 'rvAvtivity'", RecyclerView.class);
        target.rvIntime = Utils.findRequiredViewAsType(source, R.id.rv_intime, "field 'rvIntime'", RecyclerView.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local before super.unbind(), then nulls every bound field so the
        // activity no longer holds its views.
        CloundScoreDetailActvivity target = (CloundScoreDetailActvivity) this.target;
        super.unbind();
        target.tvTitle = null;
        target.tvTime = null;
        target.tv_endtime = null;
        target.tvScore = null;
        target.tvRule = null;
        target.rvAvtivity = null;
        target.rvIntime = null;
        target.spinner = null;
    }
}
