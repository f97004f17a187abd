/*
 * Shows platform store ticket records, using the status to decide the sign on the ticket count and
 * what the game-name field shows. Status 1 is a gain tied to a store and machine, status 2 is a
 * deduction for exchanging tickets into points.
 */
package cc.galdavio.youyitong.module.gamerecord.adapter;

import android.content.Context;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.gamerecord.model.PlatStoreRecordEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrizeTickInputPlatStoreAccountRecordAdapter extends BaseEmptyViewAdapter<PlatStoreRecordEntity> {

    private Map<Integer,String> type = new HashMap<>();

    public PrizeTickInputPlatStoreAccountRecordAdapter(Context context, List<PlatStoreRecordEntity> data) {
        super(context, R.layout.item_rv_prizetickinputaccountrecord, data);
        type.put(1,"活动比赛获得");
    }

    @Override
    protected void convert(BaseViewHolder helper, PlatStoreRecordEntity item) {
        helper.setText(R.id.tv_time, item.getCreate_time());
        // Stays empty when the status is neither 1 nor 2, so the count then shows no sign.
        String numTxt = "";
        // Status 1 writes "store:machine" into the game-name field, e.g. store A and machine B
        // give "A:B".
        if (item.getStatus() == 1) {
            numTxt = "+";
            helper.setText(R.id.tv_game_name, item.getStore_name() + ":" + item.getMachine_name());
        } else if (item.getStatus() == 2) {
            numTxt = "-";
            helper.setText(R.id.tv_game_name, "奖票兑换积分");
        }
        // The sign and count are separated by a space, e.g. status 2 with 5 tickets gives the
        // prefix followed by "- 5".
        helper.setText(R.id.tv_ticket_num, "奖票数量:  " + numTxt + " " + item.getTicket_num());
    }

}
