/*
 * Renders the user's purchased packages as rows with image, name, count, a payment label taken
 * from paytype, purchase and redeem-deadline dates, and an exchange control. Holders are cached in
 * each row's tag. Every bind resets the label, dates, click listener and visibilities, so recycled
 * rows carry nothing over. Tapping the exchange button starts the QR-code screen with the package
 * type, the order id and the raw deadline.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.MyPackageItemEntity;
import cc.galdavio.youyitong.helper.DateTimeHelper;
import cc.galdavio.youyitong.ui.ExchangeQRCodeActivity;

import java.util.List;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;

public class MyStorePackageAdapter extends MyBaseAdapter2<MyPackageItemEntity> {

	public MyStorePackageAdapter(Context ctx, List<MyPackageItemEntity> list) {
		super(ctx, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_my_store_package, null);
			holderView = new HolderView(convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		final MyPackageItemEntity entity = list.get(position);
		imageFetcher.attachImage(entity.image, holderView.ivThumb);
		holderView.tvName.setText(entity.name);
		// The deadline is formatted here but shown further down. Seconds are scaled to
		// milliseconds, so "1600000000" becomes 1600000000000, and on failure the raw string
		// stays.
		String deadline = entity.deadline;
		try {
			deadline = DateTimeHelper.toyyyyMMdd(Long.valueOf(entity.deadline) * 1000L);
		} catch (Exception e) {
		}
		holderView.tvCount.setText(String.format("数量: %s", entity.count));
		// paytype 1 reads as points exchange and 2 as cash purchase; any other value leaves the
		// label empty after the prefix.
		String buyType = "";
		if (entity.paytype == 1) {
			buyType = "积分兑换";
		} else if (entity.paytype == 2) {
			buyType = "现金购买";
		}
		holderView.tvBuyType.setText(String.format("购买方式:%s", buyType));
		
		// Uses the same seconds-to-milliseconds conversion as the deadline, with the raw addtime
		// as the fallback.
		String buyTime = entity.addtime;
		try {
			buyTime = DateTimeHelper.toyyyyMMdd(Long.valueOf(entity.addtime) * 1000L);
		} catch (Exception e) {
			buyTime = entity.addtime;
		}
		holderView.tvBuyTime.setText(String.format("购买日期：%s", buyTime));

		holderView.tvEndTime.setText(String.format("兑换截止日期：%s", deadline));
		holderView.btnExchange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ctx.startActivity(ExchangeQRCodeActivity.getIntent(ctx, ExchangeQRCodeActivity.TYPE_PACKAGE, entity.orderId, entity.deadline));
			}
		});

		// Exactly one of the exchanged badge and the exchange button is visible, chosen by the
		// entity's isExchange().
		if (entity.isExchange()) {
			holderView.ivIsExchange.setVisibility(View.VISIBLE);
			holderView.btnExchange.setVisibility(View.GONE);
		} else {
			holderView.ivIsExchange.setVisibility(View.GONE);
			holderView.btnExchange.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class HolderView extends ViewHolder {
		@InjectView(id = R.id.iv_thumb)
		public ImageView ivThumb;
		@InjectView(id = R.id.iv_is_exchange)
		public ImageView ivIsExchange;
		@InjectView(id = R.id.tv_name)
		public TextView tvName;
		@InjectView(id = R.id.tv_count)
		public TextView tvCount;
		@InjectView(id = R.id.tv_buy_type)
		public TextView tvBuyType;
		@InjectView(id = R.id.tv_buy_time)
		public TextView tvBuyTime;
		@InjectView(id = R.id.tv_end_time)
		public TextView tvEndTime;
		@InjectView(id = R.id.btn_exchange)
		public Button btnExchange;

		public HolderView(View view) {
			super(view);
		}
	}
}
