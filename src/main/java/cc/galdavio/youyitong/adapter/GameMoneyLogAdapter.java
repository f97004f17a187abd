/*
 * Row holders are reused through the view tag. Each bind turns the entity's time string from
 * seconds into a date, and signs the coin amount.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.GameMoneyEntity;
import cc.galdavio.youyitong.helper.DateTimeHelper;

import java.util.ArrayList;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;

/**
 * Rows of the game coin log: what happened, when (time in seconds) and the coins added or taken.
 */
public class GameMoneyLogAdapter extends MyBaseAdapter2<GameMoneyEntity> {

	public GameMoneyLogAdapter(Context ctx, ArrayList<GameMoneyEntity> list) {
		super(ctx, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_log, null);
			holder = new HolderView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		GameMoneyEntity entity = list.get(position);
		holder.tvMsg.setText(entity.msg);
		try {
			// time holds Unix seconds as text and is multiplied by 1000 for milliseconds, e.g.
			// "1500000000" becomes 1500000000000.
			holder.tvTime.setText(DateTimeHelper.toyyyyMMdd(Long.valueOf(entity.time) * 1000L));
		} catch (Exception e) {
			holder.tvTime.setText(entity.time);
		}
		// Positive amounts get a "+", e.g. 5 shows "+5". Zero shows "0", and a negative such as -3
		// keeps its own sign as "-3".
		holder.tvValue.setText(entity.coin > 0 ? "+" + entity.coin : String.valueOf(entity.coin));
		return convertView;
	}

	class HolderView extends ViewHolder {
		@InjectView(id = R.id.tv_msg)
		public TextView tvMsg;
		@InjectView(id = R.id.tv_time)
		public TextView tvTime;
		@InjectView(id = R.id.tv_value)
		public TextView tvValue;

		public HolderView(View view) {
			super(view);
		}
	}
}
