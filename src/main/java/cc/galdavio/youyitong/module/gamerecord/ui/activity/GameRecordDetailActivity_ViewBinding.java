/*
 * Connects GameRecordDetailActivity's view fields to the views in its layout by id, after the
 * toolbar base binding has run, and clears them again on unbind. Each lookup is required, so a
 * layout missing one of these ids raises an error naming the field instead of leaving it null.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class GameRecordDetailActivity_ViewBinding<T extends GameRecordDetailActivity> extends BaseToolBarActivity_ViewBinding<T> {
    public GameRecordDetailActivity_ViewBinding(T target, View source) {
        // The base class binds the toolbar views first; the fields below are then set on the same
        // target.
        super(target, source);

        target.tvGamemachinetype = Utils.findRequiredViewAsType(source, R.id.tv_gamemachinetype, "field 'tvGamemachinetype'", TextView.class);
        target.tvStorename = Utils.findRequiredViewAsType(source, R.id.tv_storename, "field 'tvStorename'", TextView.class);
        target.tvFightMode = Utils.findRequiredViewAsType(source, R.id.tv_fight_mode, "field 'tvFightMode'", TextView.class);
        target.tvFightTime = Utils.findRequiredViewAsType(source, R.id.tv_fight_time, "field 'tvFightTime'", TextView.class);
        target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
        target.tvTicketeNum = Utils.findRequiredViewAsType(source, R.id.tv_ticket_num, "field 'tvTicketeNum'", TextView.class);
        target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_Ranking, "field 'tvRanking'", TextView.class);
        target.tvFightname = Utils.findRequiredViewAsType(source, R.id.tv_fightname, "field 'tvFightname'", TextView.class);
        target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
    }

    @Override
    public void unbind() {
        // The target is saved before super.unbind(), which can clear the base's reference, so the
        // fields can still be nulled afterwards.
        T target = this.target;

        super.unbind();

        target.tvGamemachinetype = null;
        target.tvStorename = null;
        target.tvFightMode = null;
        target.tvFightTime = null;
        target.tvStoreAddress = null;
        target.tvTicketeNum = null;
        target.tvRanking = null;
        target.tvFightname = null;
        target.main = null;

    }
}
