/*
 * Binds connect-mode ranking entries to the single-mode row layout. It hides the see-game block,
 * fills the ticket count and time, then passes the row to the callback hook.
 */
package cc.galdavio.youyitong.module.gamerecord.adapter;

import android.content.Context;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.gamerecord.model.GameRankingItemEntity;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ConnectNetModelAdapter extends BaseEmptyViewCallBackAdapter<GameRankingItemEntity> {





    public ConnectNetModelAdapter(Context context, List<GameRankingItemEntity> data) {
        super(context, R.layout.item_rv_singlemode, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRankingItemEntity item) {
        // The shared row layout has a see-game area that this list does not show, so it is hidden
        // on every bind.
        helper.setVisible(R.id.ll_seegame,false);
        helper.setText(R.id.tv_ticket_num, "" + item.getTicket_num());
        helper.setText(R.id.tv_time, item.getTime());
        // Runs last, so an override can change anything set above.
        onCallBack(helper, item);
    }


}
