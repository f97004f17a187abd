/*
 * Binds scoring-sort ranking entries to rows showing rank label, nickname, ticket count and a
 * rounded avatar loaded through the Glide helper.
 */
package cc.galdavio.youyitong.module.gamerecord.adapter;

import android.content.Context;
import android.widget.ImageView;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.gamerecord.model.ScoringTypeSortItemEntity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsaro.fastlibs.manager.GlideManager;

import java.util.List;

public class ScoringTypeSortAdapter extends BaseEmptyViewAdapter<ScoringTypeSortItemEntity> {

    public ScoringTypeSortAdapter(Context context, List<ScoringTypeSortItemEntity> data) {
        super(context, R.layout.item_scoringtypesort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoringTypeSortItemEntity item) {
        // The rank label prefixes the number, e.g. ranking 1 shows "No.1"; the ticket count
        // becomes text by appending an empty string.
        helper.setText(R.id.tv_sortnumber, "No."+item.getRanking()).setText(R.id.tv_username, item.getNickname()).setText(R.id.tv_item_ticket_num, item.getTicket_num() + "");
        GlideManager.loadRoundImg(item.getAvatar(), (ImageView) helper.getView(R.id.iv_usericon));
    }
}
