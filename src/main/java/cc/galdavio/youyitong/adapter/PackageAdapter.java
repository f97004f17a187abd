/*
 * Binds package entries into rows with a thumbnail and name. Flash-sale items also get a countdown
 * view driven by one server time shared by the whole adapter. That server time is given once to
 * the constructor and paired with each item's start time, so all rows use the same reference time.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.PackageItemEntity;
import cc.galdavio.youyitong.widget.TimeTextView;

import java.util.ArrayList;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;

public class PackageAdapter extends MyBaseAdapter2<PackageItemEntity> {
	/**
	 * Holds the server time as a numeric string, parsed with Long.valueOf on every flash-sale
	 * bind; it is only set in the constructor.
	 */
	private String serverTime;

	public PackageAdapter(Context ctx, ArrayList<PackageItemEntity> list, String serverTime) {
		super(ctx, list);
		this.serverTime = serverTime;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_package, null);
			holderView = new HolderView(convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		PackageItemEntity entity = list.get(position);
		imageFetcher.attachImage(entity.image, holderView.ivThumb);
		holderView.tvName.setText(entity.name);
		if (entity.isSeckill()) { // 秒杀
			holderView.tvTime.setVisibility(View.VISIBLE);
			try {
				// If serverTime or startTime does not parse, setTimes is skipped and the view
				// is hidden, so nothing left over from a recycled row is shown.
				holderView.tvTime.setTimes(Long.valueOf(serverTime), Long.valueOf(entity.startTime));
				// run() is called only when the timer reports it is not running, so rebinding a
				// recycled row does not start it again.
				if (!holderView.tvTime.isRun()) {
					holderView.tvTime.run();
				}
			} catch (Exception e) {
				holderView.tvTime.setVisibility(View.GONE);
			}
		} else {
			// Rows that are not flash sales hide the timer, so a row recycled from a flash-sale
			// item stops showing it.
			holderView.tvTime.setVisibility(View.GONE);
		}
		return convertView;
	}

	class HolderView extends ViewHolder {
		@InjectView(id = R.id.iv_thumb)
		public ImageView ivThumb;
		@InjectView(id = R.id.tv_name)
		public TextView tvName;
		@InjectView(id = R.id.tv_time)
		private TimeTextView tvTime;

		public HolderView(View view) {
			super(view);
		}
	}
}
