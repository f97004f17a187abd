/*
 * A view-holder adapter over the list kept by MyBaseAdapter2. Rows inflate item_game once and keep
 * their holder as the view tag. Each bind shows the game name and download count and loads the
 * icon through the adapter's imageFetcher.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.GameItemEntity;

import java.util.ArrayList;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;

/**
 * Game rows: icon, name and number of downloads. A null list shows no rows.
 */
public class GameAdapter extends MyBaseAdapter2<GameItemEntity> {

	public GameAdapter(Context ctx, ArrayList<GameItemEntity> list) {
		super(ctx, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_game, null);
			holder = new HolderView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		// The position indexes the list directly, so the list must hold at least position + 1
		// entries.
		GameItemEntity entity = list.get(position);
		// The placeholder is set before the fetch, so a reused row doesn't keep the previous
		// game's icon.
		holder.ivIcon.setImageResource(R.drawable.default_thumb);
		imageFetcher.attachImage(entity.icon, holder.ivIcon);
		holder.tvName.setText(entity.name);
		// The count is formatted with %s, e.g. 1200 becomes "下载人数:1200".
		holder.tvCount.setText(String.format("下载人数:%s", entity.downloadCount));
		return convertView;
	}

	class HolderView extends ViewHolder {
		@InjectView(id = R.id.iv_icon)
		public ImageView ivIcon;
		@InjectView(id = R.id.tv_name)
		public TextView tvName;
		@InjectView(id = R.id.tv_count)
		public TextView tvCount;

		public HolderView(View view) {
			super(view);
		}
	}
}
