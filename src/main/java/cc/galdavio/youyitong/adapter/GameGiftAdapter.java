/*
 * Each gift is bound to a recycled row whose holder is kept in the view's tag. The thumb is reset
 * before its image is fetched, and the get button is disabled and relabelled once the gift has
 * been received.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.GameGiftItemEntity;

import java.util.ArrayList;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;

/**
 * Rows of the game gifts on offer. The get button carries its gift as tag; the row layout sends
 * its click to GameGiftActivity.clickGet.
 */
public class GameGiftAdapter extends MyBaseAdapter2<GameGiftItemEntity> {

	public GameGiftAdapter(Context ctx, ArrayList<GameGiftItemEntity> list) {
		super(ctx, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_game_gift, null);
			holder = new HolderView(convertView);
			// The holder rides in the tag so a recycled row reuses its injected views instead of
			// looking them up again.
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		GameGiftItemEntity entity = list.get(position);
		// The default picture is set first so a recycled row does not show the previous gift's
		// image while the new one loads.
		holder.ivThumb.setImageResource(R.drawable.default_thumb);
		imageFetcher.attachImage(entity.image, holder.ivThumb);
		holder.tvName.setText(entity.name);
		holder.tvDescription.setText(entity.description);
		// The click handler reads this tag to learn which gift was pressed, so it must be set on
		// every bind as buttons move between positions.
		holder.btnGet.setTag(entity);
		holder.btnGet.setEnabled(!entity.isReceive());
		// "已领取" marks a gift already taken; "领取" invites the member to take it.
		holder.btnGet.setText(entity.isReceive() ? "已领取" : "领取");
		return convertView;
	}

	class HolderView extends ViewHolder {
		@InjectView(id = R.id.iv_thumb)
		public ImageView ivThumb;
		@InjectView(id = R.id.tv_name)
		public TextView tvName;
		@InjectView(id = R.id.tv_description)
		public TextView tvDescription;
		@InjectView(id = R.id.btn_get)
		public Button btnGet;

		public HolderView(View view) {
			super(view);
		}
	}
}
