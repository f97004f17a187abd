/*
 * Connects FightRecordGroupDetailActivity's annotated fields to views in its layout and clears
 * them again. The constructor lets the base class bind the toolbar part, then looks up thirteen
 * views by id. This is one fewer than for the single-record screen, because rv_group2 is not bound
 * even though the layout is shared. unbind calls the base class first and then nulls the same
 * thirteen fields.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

/**
 * T ties the binding to FightRecordGroupDetailActivity or a subclass, so the field writes below
 * type-check.
 */
public class FightRecordGroupDetailActivity_ViewBinding<T extends FightRecordGroupDetailActivity> extends BaseToolBarActivity_ViewBinding<T> {

  public FightRecordGroupDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or has the wrong
    // view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvGamemachinetype = Utils.findRequiredViewAsType(source, R.id.tv_gamemachinetype, "field 'tvGamemachinetype'", TextView.class);
    target.tvStorename = Utils.findRequiredViewAsType(source, R.id.tv_storename, "field 'tvStorename'", TextView.class);
    target.tvFightMode = Utils.findRequiredViewAsType(source, R.id.tv_fight_mode, "field 'tvFightMode'", TextView.class);
    target.tvFightTime = Utils.findRequiredViewAsType(source, R.id.tv_fight_time, "field 'tvFightTime'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.tvTicketeNum = Utils.findRequiredViewAsType(source, R.id.tv_ticket_num, "field 'tvTicketeNum'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_Ranking, "field 'tvRanking'", TextView.class);
    target.tvFightname = Utils.findRequiredViewAsType(source, R.id.tv_fightname, "field 'tvFightname'", TextView.class);
    target.tvSortnumber = Utils.findRequiredViewAsType(source, R.id.tv_sortnumber, "field 'tvSortnumber'", TextView.class);
    target.ivUsericon = Utils.findRequiredViewAsType(source, R.id.iv_usericon, "field 'ivUsericon'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvItemTicketNum = Utils.findRequiredViewAsType(source, R.id.tv_item_ticket_num, "field 'tvItemTicketNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cast and kept before super.unbind(), which may clear this.target.
    FightRecordGroupDetailActivity target = (FightRecordGroupDetailActivity) this.target;
    super.unbind();

    // After these assignments every bound field reads null, so code running after unbind must not
    // touch them.
    target.recyclerView = null;
    target.tvGamemachinetype = null;
    target.tvStorename = null;
    target.tvFightMode = null;
    target.tvFightTime = null;
    target.tvStoreAddress = null;
    target.tvTicketeNum = null;
    target.tvRanking = null;
    target.tvFightname = null;
    target.tvSortnumber = null;
    target.ivUsericon = null;
    target.tvUsername = null;
    target.tvItemTicketNum = null;
  }
}
