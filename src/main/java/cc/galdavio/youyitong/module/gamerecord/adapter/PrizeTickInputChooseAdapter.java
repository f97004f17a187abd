/*
 * Lists stores with their ticket counts and registers child click handling for the ticket-record
 * and exchange-for-points buttons on each row.
 */
package cc.galdavio.youyitong.module.gamerecord.adapter;

import android.content.Context;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.gamerecord.model.TicketStoreEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PrizeTickInputChooseAdapter extends BaseEmptyViewCallBackAdapter<TicketStoreEntity> {


    public PrizeTickInputChooseAdapter(Context context, List<TicketStoreEntity> data) {
        super(context, R.layout.item_prizetickchoose_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketStoreEntity item) {
        // Registering the two child views lets the adapter's item-child click listener receive
        // taps on them, separate from a tap on the whole row.
        helper.setText(R.id.tv_storename, item.getStore_name()).setText(R.id.tv_platTickeNnum, item.getTicket_num() + "").addOnClickListener(R.id.tv_prizetickRecord).addOnClickListener(R.id.tv_exchange_integral);
    }

}
