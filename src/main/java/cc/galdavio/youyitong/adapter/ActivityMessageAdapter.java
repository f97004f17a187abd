/*
 * Fills activity-message list rows from a list of ActivityMessageItemEntity, reusing recycled row
 * views and the holders stored in their tags. Each row shows the title, the description, and a day
 * and a year-month label derived from the entity's time.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.ActivityMessageItemEntity;
import cc.galdavio.youyitong.helper.DateTimeHelper;

import java.util.ArrayList;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;

public class ActivityMessageAdapter extends MyBaseAdapter2<ActivityMessageItemEntity> {

	public ActivityMessageAdapter(Context ctx,
			ArrayList<ActivityMessageItemEntity> list) {
		super(ctx, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		// A row is inflated only when no recycled view is given; the holder is kept as the view's
		// tag so later reuses skip the view lookups.
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(
					R.layout.item_activity_message, null);
			holder = new HolderView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		ActivityMessageItemEntity entity = list.get(position);
		holder.tvTitle.setText(entity.title);
		holder.tvTitleSub.setText(entity.description);
		try {
			// The time string is treated as seconds and scaled to milliseconds, e.g. "1400000000"
			// becomes 1400000000000.
			long time = Long.valueOf(entity.time) * 1000;
			holder.tvDay.setText(DateTimeHelper.todd(time));
			holder.tvYear.setText(DateTimeHelper.toyyyyMM(time));
		} catch (Exception e) {
			holder.tvDay.setText("**");
			holder.tvYear.setText("****-**");
		}
		return convertView;
	}

	/**
	 * Holder whose fields DroidParts fills by injecting the views with the annotated ids.
	 */
	class HolderView extends ViewHolder {
		@InjectView(id = R.id.tv_day)
		public TextView tvDay;

		@InjectView(id = R.id.tv_year)
		public TextView tvYear;

		@InjectView(id = R.id.tv_title)
		public TextView tvTitle;

		@InjectView(id = R.id.tv_title_sub)
		public TextView tvTitleSub;

		public HolderView(View view) {
			super(view);
		}
	}
}
