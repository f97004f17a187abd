/*
 * Renders the user's purchased gift orders as list rows: image, name, count, a payment label
 * chosen from price and points, purchase and deadline dates, and an exchange state. Each row's
 * holder is created on first inflate and taken from the view tag on reuse. The exchange button
 * opens the QR-code screen for that row's order. The exchanged badge and the button have their
 * visibility set on every bind, so a recycled row does not keep the previous item's state.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.MyStoreGiftOrderItenEntity;
import cc.galdavio.youyitong.helper.DateTimeHelper;
import cc.galdavio.youyitong.ui.ExchangeQRCodeActivity;

import java.util.List;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;

/**
 * 我的商店 礼包
 */
public class MyStoreGiftAdapter extends MyBaseAdapter2<MyStoreGiftOrderItenEntity> {
	public MyStoreGiftAdapter(Context ctx, List<MyStoreGiftOrderItenEntity> list) {
		super(ctx, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_my_store_gift, null);
			holderView = new HolderView(convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		final MyStoreGiftOrderItenEntity entity = list.get(position);
		imageFetcher.attachImage(entity.image, holderView.ivThumb);
		holderView.tvName.setText(entity.name);
		holderView.tvCount.setText(String.format("数量:%s", entity.count));
		// The label follows the payment mix. Price and points both above zero give cash plus
		// points, price 0 with points gives points exchange, and price with zero points gives cash
		// purchase. Anything else, such as both zero or a negative value, also falls to points
		// exchange.
		String buyType = "";
		if (entity.price > 0 && entity.integral > 0) {
			buyType = "现金+积分购买";
		} else if (entity.price == 0 && entity.integral > 0) {
			buyType = "积分兑换";
		} else if (entity.price > 0 && entity.integral == 0) {
			buyType = "现金购买";
		} else {
			buyType = "积分兑换";
		}
		holderView.tvBuyType.setText(String.format("购买方式:%s", buyType));

		String buyTime = entity.addtime;
		try {
			buyTime = DateTimeHelper.toyyyyMMdd(Long.valueOf(entity.addtime) * 1000L);
		} catch (Exception e) {
			buyTime = entity.addtime;
		}
		holderView.tvBuyTime.setText(String.format("购买日期：%s", buyTime));

		// The deadline starts as the raw string, so an unparsable value is shown as received; the
		// empty catch keeps it.
		String deadline = entity.deadline;
		try {
			deadline = DateTimeHelper.toyyyyMMdd(Long.valueOf(entity.deadline) * 1000L);
		} catch (Exception e) {
		}
		holderView.tvEndTime.setText(String.format("兑换截止日期：%s", deadline));
		holderView.btnExchange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the raw deadline, not the formatted one, together with the order id.
				ctx.startActivity(ExchangeQRCodeActivity.getIntent(ctx, ExchangeQRCodeActivity.TYPE_GIFT, entity.orderId, entity.deadline));
			}
		});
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
