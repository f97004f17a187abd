/*
 * Fills each ranking entry of a fight record detail into the scoring-sort row: rank label,
 * nickname, ticket count and a rounded avatar loaded through the Glide helper.
 */
package cc.galdavio.youyitong.module.gamerecord.adapter;

import android.content.Context;
import android.widget.ImageView;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.gamerecord.model.MGL_DetailsEntity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsaro.fastlibs.manager.GlideManager;

import java.util.List;

public class FightRecordDetailAdapter extends BaseEmptyViewAdapter<MGL_DetailsEntity.RankingBean> {


    public FightRecordDetailAdapter(Context context, List<MGL_DetailsEntity.RankingBean> data) {
        super(context, R.layout.item_scoringtypesort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MGL_DetailsEntity.RankingBean item) {
        // Builds the rank label by prefixing the number, e.g. rank 2 shows "No.2"; the ticket
        // count is turned into a string by appending an empty string.
        helper.setText(R.id.tv_sortnumber, "No."+item.getRanking()).setText(R.id.tv_username, item.getNickname()).setText(R.id.tv_item_ticket_num, item.getTicket_num() + "");
        GlideManager.loadRoundImg(item.getAvatar(), (ImageView) helper.getView(R.id.iv_usericon));
    }


}
