/*
 * The category row is recycled and only its name text is set. No holder is kept, so the TextView
 * is looked up on every bind.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.PlatformGiftCategoryEntity;

import java.util.ArrayList;

/**
 * Rows of the platform mall's gift categories: the name.
 */
public class PlatformStoreCategoryAdapter extends MyBaseAdapter2<PlatformGiftCategoryEntity> {

	public PlatformStoreCategoryAdapter(Context ctx, ArrayList<PlatformGiftCategoryEntity> list) {
		super(ctx, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only a fresh row is inflated; a recycled one is overwritten with the new name.
			convertView = getLayoutInflater().inflate(R.layout.item_category, null);
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position).name);
		// The same view is returned whether it was new or recycled.
		return convertView;
	}
}
