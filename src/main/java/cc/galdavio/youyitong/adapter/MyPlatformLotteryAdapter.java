/*
 * Binds platform prize entries into item_my_platform_lottery rows, using the same entity type and
 * date handling as the game prize list. The win date and exchange deadline are converted from
 * seconds strings to year-month-day, with the raw text shown when parsing fails. Prizes not yet
 * exchanged show a receipt button that opens PlatformLotteryAddressActivity for the order id. Once
 * isExchange() is true, the sent marker replaces the button.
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
import cc.galdavio.youyitong.ui.PlatformLotteryAddressActivity;

import java.util.ArrayList;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;

public class MyPlatformLotteryAdapter extends MyBaseAdapter2<MyLotteryItemEntity> {

	public MyPlatformLotteryAdapter(Context ctx, ArrayList<MyLotteryItemEntity> list) {
		super(ctx, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final HolderView holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_my_platform_lottery,
					null);
			holder = new HolderView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		final MyLotteryItemEntity entity = list.get(position);
		holder.tvTitle.setText(entity.name);
		// Seconds times 1000 gives milliseconds, e.g. "1400000000" becomes 1400000000000.
		// Non-numeric or null input throws, and the raw string is shown instead.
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
		// Replaced on every bind so the captured entity's orderId matches this row.
		holder.btnReceipt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ctx.startActivity(PlatformLotteryAddressActivity.getIntent(ctx,
						entity.orderId));
			}
		});
		// isExchange() drives the sent marker here, so the flag that hides the exchange button in
		// the game prize list hides the receipt button in this one.
		if (entity.isExchange()) {
			holder.ivIsSend.setVisibility(View.VISIBLE);
			holder.btnReceipt.setVisibility(View.GONE);
		} else {
			holder.ivIsSend.setVisibility(View.GONE);
			holder.btnReceipt.setVisibility(View.VISIBLE);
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
		@InjectView(id = R.id.btn_receipt)
		public Button btnReceipt;
		@InjectView(id = R.id.iv_is_send)
		public ImageView ivIsSend;

		public HolderView(View view) {
			super(view);
		}
	}
}
