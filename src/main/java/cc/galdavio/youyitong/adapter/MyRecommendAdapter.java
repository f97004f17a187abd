/*
 * Binds each recommended-user entry from the base class's list into a recycled row that shows a
 * nickname and a formatted add time. A row is inflated only once, and its holder is kept in the
 * view tag so later binds can reuse it.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.MyRecommendUserItemEntity;
import cc.galdavio.youyitong.helper.DateTimeHelper;

import java.util.ArrayList;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;

public class MyRecommendAdapter extends MyBaseAdapter2<MyRecommendUserItemEntity> {
	public MyRecommendAdapter(Context ctx, ArrayList<MyRecommendUserItemEntity> list) {
		super(ctx, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_my_recommend, null);
			holderView = new HolderView(convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		final MyRecommendUserItemEntity entity = list.get(position);
		try {
			// addtime is read as seconds and multiplied by 1000 to get milliseconds, so
			// "1500000000" becomes 1500000000000. A null or non-numeric value throws, and the
			// catch then shows the raw string instead.
			String time = DateTimeHelper.toyyyyMMddHHmm(Long.valueOf(entity.addtime) * 1000L);
			holderView.tvTime.setText(time);
		} catch (Exception e) {
			holderView.tvTime.setText(entity.addtime);
		}

		holderView.tvNickName.setText(entity.nickname);
		return convertView;
	}

	class HolderView extends ViewHolder {
		@InjectView(id = R.id.tv_nick_name)
		public TextView tvNickName;
		@InjectView(id = R.id.tv_time)
		public TextView tvTime;

		public HolderView(View view) {
			super(view);
		}
	}
}
