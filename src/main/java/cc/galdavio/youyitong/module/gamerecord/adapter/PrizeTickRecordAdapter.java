/*
 * Holds ticket account items for a list backed by the empty-view base adapter and the
 * ticket-record row layout; convert sets no view data for each item.
 */
package cc.galdavio.youyitong.module.gamerecord.adapter;

import android.content.Context;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.gamerecord.model.TicketIAccountEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PrizeTickRecordAdapter extends BaseEmptyViewAdapter<TicketIAccountEntity.TicketIAccountItemEntity> {


    public PrizeTickRecordAdapter(Context context, List<TicketIAccountEntity.TicketIAccountItemEntity> data) {
        super(context, R.layout.item_rv_tickeyrecord, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketIAccountEntity.TicketIAccountItemEntity item) {

    }
}
