/*
 * A row shows its letter header only when it is the first position whose sortLetters starts with
 * that upper-cased letter, as found by getPositionForSection. For each letter to head a single
 * group, the list must already be grouped by letter. A missing or empty sortLetters counts as '#'.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.CityStoreItemEntity;

import java.util.ArrayList;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;

/**
 * Rows of cities sorted by sortLetters: the index letter above the first city of each letter, the
 * city's name and its number of stores.
 */
public class StoreCityAdapter extends MyBaseAdapter2<CityStoreItemEntity> {

	public StoreCityAdapter(Context ctx, ArrayList<CityStoreItemEntity> list) {
		super(ctx, list);
	}

	/**
	 * The position of the first city whose index letter is section, or -1 when there is none.
	 */
	public int getPositionForSection(int section) {
		// A linear scan from the top on every call, so each bind can cost a full pass over the
		// list.
		for (int i = 0; i < getCount(); i++) {
			String letters = list.get(i).sortLetters;
			// Null or empty sortLetters fall under '#', the same rule getView uses, so both sides
			// compare alike.
			char first = letters == null || letters.isEmpty() ? '#' : letters.charAt(0);
			// Only the list's letter is upper-cased, so section must be given in upper case or as
			// '#'. For example, "beijing" gives 'b', then 'B', which equals section 66.
			if (Character.toUpperCase(first) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_store_city, null);
			holder = new HolderView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		CityStoreItemEntity entity = list.get(position);
		String letter = entity.sortLetters == null || entity.sortLetters.isEmpty() ? "#"
				: entity.sortLetters.substring(0, 1).toUpperCase();
		// Example: with sortLetters "an", "ay", "bj", position 1 yields 'A', whose first position
		// is 0, so the header is hidden. Position 2 yields 'B', found at 2, so "B" is shown.
		if (position == getPositionForSection(letter.charAt(0))) {
			holder.tvLetter.setVisibility(View.VISIBLE);
			holder.tvLetter.setText(letter);
		} else {
			// GONE is set on purpose because a recycled row may have shown a header before.
			holder.tvLetter.setVisibility(View.GONE);
		}
		holder.tvName.setText(entity.name);
		// A count of 12, for example, shows "12家门店", meaning twelve stores.
		holder.tvCount.setText(String.format("%s家门店", entity.count));
		return convertView;
	}

	class HolderView extends ViewHolder {
		@InjectView(id = R.id.tv_letter)
		public TextView tvLetter;
		@InjectView(id = R.id.tv_name)
		public TextView tvName;
		@InjectView(id = R.id.tv_count)
		public TextView tvCount;

		public HolderView(View view) {
			super(view);
		}
	}
}
