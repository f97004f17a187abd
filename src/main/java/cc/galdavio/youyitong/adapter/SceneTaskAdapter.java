/*
 * Binds scene tasks into rows with name, address, points reward, formatted start and end times,
 * and a completion badge. Each row's holder is created on first inflate and recovered from the
 * view tag afterwards, and every field is set again on each bind.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.SceneTaskItemEntity;
import cc.galdavio.youyitong.helper.DateTimeHelper;

import java.util.ArrayList;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;

public class SceneTaskAdapter extends MyBaseAdapter2<SceneTaskItemEntity> {

	public SceneTaskAdapter(Context ctx, ArrayList<SceneTaskItemEntity> list) {
		super(ctx, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_scene_task, null);
			holderView = new HolderView(convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		final SceneTaskItemEntity entity = list.get(position);
		// beginTime and endTime are Unix seconds turned into milliseconds, so "1500000000" becomes
		// 1500000000000, then formatted to the minute. Each time is parsed in its own try, so a
		// bad start time does not stop the end time from being formatted. On failure the raw
		// string is shown.
		try {
			String startTime = DateTimeHelper.toyyyyMMddHHmm(Long.valueOf(entity.beginTime) * 1000L);
			holderView.tvStartTime.setText(startTime);
		} catch (Exception e) {
			holderView.tvStartTime.setText(entity.beginTime);
		}
		try {
			String endTime = DateTimeHelper.toyyyyMMddHHmm(Long.valueOf(entity.endTime) * 1000L);
			holderView.tvEndTime.setText(endTime);
		} catch (Exception e) {
			holderView.tvEndTime.setText(entity.endTime);
		}
		// The completion image is shown only when isComplete() is true and hidden otherwise, so
		// recycled rows do not keep it.
		if (entity.isComplete()) {
			holderView.ivComplate.setVisibility(View.VISIBLE);
		} else {
			holderView.ivComplate.setVisibility(View.GONE);
		}
		holderView.tvAddress.setText(entity.address);
		holderView.tvComplate.setText(entity.integral + "积分");
		holderView.tvName.setText(entity.name);
		return convertView;
	}

	class HolderView extends ViewHolder {
		@InjectView(id = R.id.tv_start_time)
		public TextView tvStartTime;
		@InjectView(id = R.id.tv_end_time)
		public TextView tvEndTime;
		@InjectView(id = R.id.tv_name)
		public TextView tvName;
		@InjectView(id = R.id.tv_address)
		public TextView tvAddress;
		@InjectView(id = R.id.tv_complate)
		public TextView tvComplate;
		@InjectView(id = R.id.iv_complate)
		public ImageView ivComplate;

		public HolderView(View view) {
			super(view);
		}
	}
}
