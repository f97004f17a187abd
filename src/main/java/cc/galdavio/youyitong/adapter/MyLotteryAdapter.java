/*
 * Binds the member's prize entries into item_lottery rows showing the prize name, win date and
 * exchange deadline. Both times arrive as seconds in string form and are formatted as
 * year-month-day, or shown as raw text when parsing fails. Unexchanged prizes show an exchange
 * button that opens ExchangeQRCodeActivity with TYPE_PRIZE, the order id and the deadline.
 * Exchanged ones show a marker instead.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.MyLotteryItemEntity;
import cc.galdavio.youyitong.helper.DateTimeHelper;
import cc.galdavio.youyitong.ui.ExchangeQRCodeActivity;

import java.util.ArrayList;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;

public class MyLotteryAdapter extends MyBaseAdapter2<MyLotteryItemEntity> {

	public MyLotteryAdapter(Context ctx, ArrayList<MyLotteryItemEntity> list) {
		super(ctx, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final HolderView holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_lottery,
					null);
			holder = new HolderView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		final MyLotteryItemEntity entity = list.get(position);
		holder.tvTitle.setText(entity.name);
		// addtime "1400000000" is multiplied to milliseconds before formatting. For "abc" or null,
		// Long.valueOf throws and the raw value is printed, which is "null" for null.
		try {
			String time = DateTimeHelper.toyyyyMMdd(Long.valueOf(entity.addtime) * 1000);
			holder.tvLotteryTime.setText(String.format("中奖日期: %s", time));
		} catch (Exception e) {
			holder.tvLotteryTime.setText(String.format("中奖日期: %s", entity.addtime));
		}
		try {
			String time = DateTimeHelper.toyyyyMMdd(Long.valueOf(entity.overtime) * 1000);
			holder.tvExchageTime.setText(String.format("兑换截止日期: %s",time ));
		} catch (Exception e) {
			holder.tvExchageTime.setText(String.format("兑换截止日期: %s", entity.overtime));
		}
		// The listener is replaced on every bind so the captured entity is the one shown in this
		// row.
		holder.btnExchange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ctx.startActivity(ExchangeQRCodeActivity.getIntent(ctx, ExchangeQRCodeActivity.TYPE_PRIZE,
						entity.orderId, entity.overtime));
			}
		});
		// Exactly one of marker and button is visible, and both are set on every bind so recycled
		// rows don't keep the old state.
		if (entity.isExchange()) {
			holder.ivIsExchange.setVisibility(View.VISIBLE);
			holder.btnExchange.setVisibility(View.GONE);
		} else {
			holder.ivIsExchange.setVisibility(View.GONE);
			holder.btnExchange.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class HolderView extends ViewHolder {
		@InjectView(id = R.id.tv_title)
		public TextView tvTitle;
		@InjectView(id = R.id.tv_lottery_time)
		public TextView tvLotteryTime;
		@InjectView(id = R.id.tv_exchange_time)
		public TextView tvExchageTime;
		@InjectView(id = R.id.btn_exchange)
		public Button btnExchange;
		@InjectView(id = R.id.iv_is_exchange)
		public ImageView ivIsExchange;

		public HolderView(View view) {
			super(view);
		}
	}
}
