/*
 * Shows ticket account records as rows of time, store name, source label, game name and ticket
 * count. The source label comes from a small status-to-text map filled in the constructor.
 */
package cc.galdavio.youyitong.module.gamerecord.adapter;

import android.content.Context;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.gamerecord.model.TicketIAccountEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrizeTickInputAccountRecordAdapter extends BaseEmptyViewAdapter<TicketIAccountEntity.TicketIAccountItemEntity> {

    /**
     * Maps record status to its source label; the constructor adds only status 1.
     */
    private Map<Integer,String> type = new HashMap<>();

    public PrizeTickInputAccountRecordAdapter(Context context, List<TicketIAccountEntity.TicketIAccountItemEntity> data) {
        super(context, R.layout.item_rv_prizetickinputaccountrecord, data);
        type.put(1,"活动比赛获得");
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketIAccountEntity.TicketIAccountItemEntity item) {
        helper.setText(R.id.tv_time, item.getCreate_time());
        helper.setText(R.id.tv_store_name, item.getS_name());
        // Looks the status up in the map, so only status 1 finds a label; any other status gets
        // the map's null result.
        helper.setText(R.id.tv_soure, type.get(item.getStatus()));
        helper.setText(R.id.tv_game_name, item.getModel_name());
        if (item.getStatus() != 1) {
            item.getStatus();
        }

        // The count follows a fixed prefix, e.g. num 8 gives the prefix, two spaces, then "8".
        helper.setText(R.id.tv_ticket_num, "奖票数量:  " + item.getNum());
    }

}
