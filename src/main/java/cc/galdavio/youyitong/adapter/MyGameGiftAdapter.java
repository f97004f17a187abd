/*
 * Binds each game gift entity into an item_my_game_gift row. The image is fetched through the
 * inherited ImageFetcher, and the name and description are set as text. The state button is
 * labelled "已用" when isUse() is true and "未用" otherwise.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.MyGameGiftItemEntity;

import java.util.ArrayList;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;

public class MyGameGiftAdapter extends MyBaseAdapter2<MyGameGiftItemEntity> {

	public MyGameGiftAdapter(Context ctx, ArrayList<MyGameGiftItemEntity> list) {
		super(ctx, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final HolderView holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(
					R.layout.item_my_game_gift, null);
			holder = new HolderView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		final MyGameGiftItemEntity entity = list.get(position);
		// Called on every bind so a recycled ImageView is given this row's image rather than
		// keeping the previous one.
		imageFetcher.attachImage(entity.image, holder.ivThumb);
		holder.tvName.setText(entity.name);
		holder.tvDescription.setText(entity.description);
		holder.btnState.setTag(entity);
		// Both branches set the label, so a recycled row never keeps the state text of the entity
		// it showed before.
		if (entity.isUse()) {
			holder.btnState.setText("已用");
		} else {
			holder.btnState.setText("未用");
		}
		return convertView;
	}

	class HolderView extends ViewHolder {
		@InjectView(id = R.id.iv_thumb)
		public ImageView ivThumb;
		@InjectView(id = R.id.tv_name)
		public TextView tvName;
		@InjectView(id = R.id.tv_description)
		public TextView tvDescription;
		@InjectView(id = R.id.btn_state)
		public Button btnState;

		public HolderView(View view) {
			super(view);
		}

	}
}
