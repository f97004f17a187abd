/*
 * Binds store gift entries into rows with a thumbnail, name, a price label mixing cash and points,
 * and a countdown for flash-sale items. The server time is supplied once at construction and
 * paired with each item's start time. Each bind resets the thumbnail, the label and the timer
 * visibility, so recycled rows show only the current item.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.StoreGiftItemEntity;
import cc.galdavio.youyitong.widget.TimeTextView;

import java.util.ArrayList;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;

public class StoreGiftAdapter extends MyBaseAdapter2<StoreGiftItemEntity> {
	private String serverTime;

	public StoreGiftAdapter(Context ctx, ArrayList<StoreGiftItemEntity> list, String serverTime) {
		super(ctx, list);
		this.serverTime = serverTime;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_gift, null);
			holderView = new HolderView(convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		StoreGiftItemEntity entity = list.get(position);
		// The default thumbnail replaces the previous item's picture before the new image is
		// attached.
		holderView.ivThumb.setImageResource(R.drawable.default_thumb);
		imageFetcher.attachImage(entity.image, holderView.ivThumb);
		holderView.tvName.setText(entity.name);

		// Cost and points pick the format. Both positive gives, for example, "￥12.50 + 300分"; cost
		// 0 with points gives "300分"; cost alone gives "￥12.50". Anything else, including both
		// zero, shows "0分".
		if (entity.cost > 0 && entity.integral > 0) {
			holderView.tvIntegral.setText(String.format("￥%.2f + %s分", entity.cost, entity.integral));
		} else if (entity.cost == 0 && entity.integral > 0) {
			holderView.tvIntegral.setText(String.valueOf(entity.integral) + "分");
		} else if (entity.cost > 0 && entity.integral == 0) {
			holderView.tvIntegral.setText(String.format("￥%.2f", entity.cost));
		} else {
			holderView.tvIntegral.setText("0分");
		}

		if (entity.isSeckill()) { // 秒杀
			holderView.tvTime.setVisibility(View.VISIBLE);
			try {
				// A parse failure skips setTimes and hides the view so no prior state shows.
				// run() is called only when not already running, so a rebind does not start it
				// twice.
				holderView.tvTime.setTimes(Long.valueOf(serverTime), Long.valueOf(entity.startTime));
				if (!holderView.tvTime.isRun()) {
					holderView.tvTime.run();
				}
			} catch (Exception e) {
				holderView.tvTime.setVisibility(View.GONE);
			}
		} else {
			// Items that are not flash sales hide the timer left over from a recycled flash-sale
			// row.
			holderView.tvTime.setVisibility(View.GONE);
		}
		return convertView;
	}

	class HolderView extends ViewHolder {
		@InjectView(id = R.id.iv_thumb)
		public ImageView ivThumb;
		@InjectView(id = R.id.tv_name)
		public TextView tvName;
		@InjectView(id = R.id.tv_integral)
		public TextView tvIntegral;
		@InjectView(id = R.id.tv_time)
		private TimeTextView tvTime;

		public HolderView(View view) {
			super(view);
		}
	}
}
