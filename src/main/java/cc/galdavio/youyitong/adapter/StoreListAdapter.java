/*
 * Store fields are bound into item_store's holder, which is reused through the view tag. The brand
 * line is always hidden and the phone view carries the desc text. The distance is shown in metres
 * or kilometres, or hidden when unknown.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.StoreItem;

import java.util.ArrayList;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;

/**
 * Store rows of the older store lists (search, city and chain stores) for a ListView: picture,
 * name, address and distance, in the row layout of StoreAdapter.
 */
public class StoreListAdapter extends MyBaseAdapter2<StoreItem> {

	public StoreListAdapter(Context ctx, ArrayList<StoreItem> list) {
		super(ctx, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_store, null);
			holder = new HolderView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		StoreItem entity = list.get(position);
		// Resetting to the default picture keeps a recycled row from showing the previous store's
		// image while this one loads.
		holder.ivThumb.setImageResource(R.drawable.default_thumb);
		imageFetcher.attachImage(entity.img, holder.ivThumb);
		holder.tvStoreName.setText(entity.name);
		holder.tvAddress.setText(entity.address);
		// These lists have no brand, so the view is hidden on every bind.
		holder.tvBrandName.setVisibility(View.GONE);
		// The tel view is used here to show the store's desc text.
		holder.tvTel.setText(entity.desc);
		// A zero or negative distance is treated as unknown and the label is hidden.
		if (entity.distance <= 0) {
			holder.tvDistance.setVisibility(View.GONE);
		} else {
			// VISIBLE is set again because a recycled row may have been hidden by an earlier
			// store.
			holder.tvDistance.setVisibility(View.VISIBLE);
			if (entity.distance > 1000) {
				// Above 1000 metres the value is shown in kilometres to two places, e.g. 1234.5
				// becomes "1.23km".
				holder.tvDistance.setText(String.format("%.2fkm", entity.distance / 1000));
			} else {
				// Up to 1000 metres the value is rounded to whole metres, e.g. 350.6 shows "351m"
				// and exactly 1000 shows "1000m".
				holder.tvDistance.setText(String.format("%.0fm", entity.distance));
			}
		}
		return convertView;
	}

	class HolderView extends ViewHolder {
		@InjectView(id = R.id.iv_thumb)
		public ImageView ivThumb;
		@InjectView(id = R.id.tv_store_name)
		public TextView tvStoreName;
		@InjectView(id = R.id.tv_brand_name)
		public TextView tvBrandName;
		@InjectView(id = R.id.tv_tel)
		public TextView tvTel;
		@InjectView(id = R.id.tv_address)
		public TextView tvAddress;
		@InjectView(id = R.id.tv_distance)
		public TextView tvDistance;

		public HolderView(View view) {
			super(view);
		}
	}
}
