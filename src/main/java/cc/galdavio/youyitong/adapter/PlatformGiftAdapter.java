/*
 * Binds platform gift entries into fixed-height rows that show a thumbnail, name and points cost.
 * A new row is inflated with explicit layout params and a cached holder. Reused rows get their
 * holder from the tag, and their thumbnail is reset to a default before the new image is attached.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.PlatformGiftItemEntity;

import java.util.ArrayList;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectDependency;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.net.image.ImageFetcher;

public class PlatformGiftAdapter extends MyBaseAdapter2<PlatformGiftItemEntity> {
	/**
	 * This fetcher is declared in this class through droidparts dependency injection and is used
	 * for every row's image.
	 */
	@InjectDependency
	private ImageFetcher imageFetcher;

	public PlatformGiftAdapter(Context ctx, ArrayList<PlatformGiftItemEntity> list) {
		super(ctx, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_platform_gift, null);
			// Sets full width and a fixed height of 320 pixels. This is done once per inflated
			// row, since reused rows keep their params.
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 320);
			convertView.setLayoutParams(param);
			holderView = new HolderView(convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		PlatformGiftItemEntity entity = list.get(position);
		// Replaces the previous item's picture with the default before the new image is attached.
		holderView.ivThumb.setImageResource(R.drawable.default_thumb);
		imageFetcher.attachImage(entity.image, holderView.ivThumb);
		holderView.tvName.setText(entity.name);
		holderView.tvIntegral.setText(String.valueOf(entity.integral));
		return convertView;
	}

	class HolderView extends ViewHolder {
		@InjectView(id = R.id.iv_thumb)
		public ImageView ivThumb;
		@InjectView(id = R.id.tv_name)
		public TextView tvName;
		@InjectView(id = R.id.tv_integral)
		public TextView tvIntegral;

		public HolderView(View view) {
			super(view);
		}
	}
}
