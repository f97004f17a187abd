/*
 * Binds single-mode ranking entries to the shared row layout, hiding the see-game area, divider
 * and name-count block, filling ticket count and time, then calling the hook.
 */
package cc.galdavio.youyitong.module.gamerecord.adapter;

import android.content.Context;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.gamerecord.model.GameRankingItemEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SingleModelAdapter extends BaseEmptyViewCallBackAdapter<GameRankingItemEntity> {


    public SingleModelAdapter(Context context, List<GameRankingItemEntity> data) {
        super(context, R.layout.item_rv_singlemode, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRankingItemEntity item) {
        // Hides three parts that this list does not use; the connect-mode adapter hides only the
        // first of them.
        helper.setVisible(R.id.ll_seegame,false);
        helper.setVisible(R.id.tv_spliteline,false);
        helper.setVisible(R.id.ll_namenum,false);
        helper.setText(R.id.tv_ticket_num, "" + item.getTicket_num());
        helper.setText(R.id.tv_time, item.getTime());
        onCallBack(helper, item);
    }



}
