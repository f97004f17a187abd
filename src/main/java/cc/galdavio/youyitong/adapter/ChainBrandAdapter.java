/*
 * A view-holder adapter over the list kept by MyBaseAdapter2. Each cell inflates item_chain_brand
 * once, keeps its holder as the view tag, and on each bind shows the brand name and loads the logo
 * through the adapter's imageFetcher.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.StoreBrandEntity;

import java.util.ArrayList;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;

/**
 * Grid cells of chain brands: logo and name.
 */
public class ChainBrandAdapter extends MyBaseAdapter2<StoreBrandEntity> {

	public ChainBrandAdapter(Context ctx, ArrayList<StoreBrandEntity> list) {
		super(ctx, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_chain_brand, null);
			holder = new HolderView(convertView);
			// The holder is kept as the tag, so a reused convertView skips inflating and finding
			// its views again.
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		StoreBrandEntity entity = list.get(position);
		// The placeholder is set first, so a reused cell doesn't show the previous brand's logo
		// while the new one loads.
		holder.ivLogo.setImageResource(R.drawable.default_thumb);
		imageFetcher.attachImage(entity.logo, holder.ivLogo);
		holder.tvName.setText(entity.name);
		return convertView;
	}

	class HolderView extends ViewHolder {
		@InjectView(id = R.id.iv_logo)
		public ImageView ivLogo;
		@InjectView(id = R.id.tv_name)
		public TextView tvName;

		public HolderView(View view) {
			super(view);
		}
	}
}
