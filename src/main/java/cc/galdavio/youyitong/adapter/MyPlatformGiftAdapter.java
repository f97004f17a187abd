/*
 * Binds platform gift orders into item_my_platform_gift rows showing image, name, quantity,
 * payment method, purchase date and exchange deadline. paytype 1 shows points exchange, 2 shows
 * cash purchase, and any other code is printed as its number. Dates get the same seconds-to-date
 * conversion with raw-text fallback as the prize adapters. Orders not yet sent show a receipt
 * button that opens GiftReceiptInfoActivity for the order id; sent ones show a marker instead.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.MyPlatformGiftOrderItenEntity;
import cc.galdavio.youyitong.helper.DateTimeHelper;
import cc.galdavio.youyitong.ui.GiftReceiptInfoActivity;

import java.util.List;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;

public class MyPlatformGiftAdapter extends
		MyBaseAdapter2<MyPlatformGiftOrderItenEntity> {

	public MyPlatformGiftAdapter(Context ctx,
			List<MyPlatformGiftOrderItenEntity> list) {
		super(ctx, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final HolderView holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(
					R.layout.item_my_platform_gift, null);
			holder = new HolderView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		final MyPlatformGiftOrderItenEntity entity = list.get(position);
		imageFetcher.attachImage(entity.image, holder.ivThumb);
		holder.tvName.setText(entity.name);
		holder.tvCount.setText(String.format("数量:%s", entity.count));
		// For example, paytype 3 has no label and is shown as "购买方式:3".
		String buyType = "";
		if (entity.paytype == 1) {
			buyType = "积分兑换";
		} else if (entity.paytype == 2) {
			buyType = "现金购买";
		} else {
			buyType = String.valueOf(entity.paytype);
		}
		holder.tvBuyType.setText(String.format("购买方式:%s", buyType));
		// Preset to the raw text, so both the success path and the catch leave a printable value.
		// A seconds value is multiplied by 1000 before formatting.
		String addtime = entity.addtime;
		try {
			addtime = DateTimeHelper.toyyyyMMdd(Long.valueOf(entity.addtime) * 1000);
		} catch (Exception e) {
			addtime = entity.addtime;
		}
		holder.tvBuyTime.setText(String.format("购买日期：%s", addtime));
		// Same handling as addtime: non-numeric or null deadlines are shown as they arrived.
		String deadline = entity.deadline;
		try {
			deadline = DateTimeHelper.toyyyyMMdd(Long.valueOf(entity.deadline) * 1000);
		} catch (Exception e) {
			deadline = entity.deadline;
		}
		holder.tvEndTime.setText(String.format("兑换截止日期：%s",deadline));
		holder.btnReceipt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ctx.startActivity(GiftReceiptInfoActivity.getIntent(ctx,
						entity.orderId));
			}
		});
		// Sent orders swap the receipt button for the sent marker, and both are set on every bind
		// for recycled rows.
		if (entity.isSend()) {
			holder.ivIsSend.setVisibility(View.VISIBLE);
			holder.btnReceipt.setVisibility(View.GONE);
		} else {
			holder.ivIsSend.setVisibility(View.GONE);
			holder.btnReceipt.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class HolderView extends ViewHolder {
		@InjectView(id = R.id.iv_thumb)
		public ImageView ivThumb;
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
		/**
		 * Private, but the enclosing adapter can still read these, since an inner class's members
		 * are accessible to it.
		 */
		@InjectView(id = R.id.iv_is_send)
		private ImageView ivIsSend;
		@InjectView(id = R.id.btn_receipt)
		private Button btnReceipt;

		public HolderView(View view) {
			super(view);
		}
	}
}
