/*
 * Fills a sectioned list of point records, where header rows show the section title and item rows
 * show the record message and a signed amount. The constructor's type decides which amount is
 * shown: the score when it is 1, and the coin for any other value. The sign of that amount decides
 * the colour.
 */
package cc.galdavio.youyitong.adapter;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.IntegralEntity;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class IntegralAdapter extends BaseSectionQuickAdapter<IntegralEntity, BaseViewHolder> {
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	/**
	 * Set once by the constructor and read on every bind. 1 selects the score column and every
	 * other value selects the coin column.
	 */
	private int type;
	public IntegralAdapter(List<IntegralEntity> data, int type) {
		super(R.layout.item_integral, R.layout.item_integral_sectionhead, data);
		this.type=type;
	}

	@Override protected void convertHead(final BaseViewHolder helper, final IntegralEntity item) {
		helper.setText(R.id.tv_integral_sectionhead, item.header);
	}

	@Override
	protected void convert(BaseViewHolder helper, IntegralEntity item) {
		helper.setText(R.id.tv_integral_type, item.t.getMsg());
		if(type == 1){
			// Positive amounts are shown pink with an explicit plus sign, so 5 reads "+5". Zero
			// and negative amounts are shown blue through String.valueOf, so -5 reads "-5" and 0
			// reads "0" with no sign.
			if(item.t.getScore()>0){
				helper.setTextColor(R.id.tv_integral_integral,mContext.getResources().getColor(R.color.text_pink));
				helper.setText(R.id.tv_integral_integral,"+"+String.valueOf(item.t.getScore()));
			}else{
				helper.setTextColor(R.id.tv_integral_integral,mContext.getResources().getColor(R.color.text_blue));
				helper.setText(R.id.tv_integral_integral,String.valueOf(item.t.getScore()));
			}
		}else{
			if(item.t.getCoin()>0){
				helper.setTextColor(R.id.tv_integral_integral,mContext.getResources().getColor(R.color.text_pink));
				helper.setText(R.id.tv_integral_integral,"+"+String.valueOf(item.t.getCoin()));
			}else{
				helper.setTextColor(R.id.tv_integral_integral,mContext.getResources().getColor(R.color.text_blue));
				helper.setText(R.id.tv_integral_integral,String.valueOf(item.t.getCoin()));
			}
		}
	}
}
