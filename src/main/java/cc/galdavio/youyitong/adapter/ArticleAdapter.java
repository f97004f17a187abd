/*
 * Fills information list rows from a list of InformationItemEntity, reusing recycled row views and
 * their tagged holders. Each row shows the title, the description, and a day and year-month label
 * from the entity's time. It also shows an icon telling platform items from store items by
 * storeId.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.InformationItemEntity;
import cc.galdavio.youyitong.helper.DateTimeHelper;

import java.util.ArrayList;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;

public class ArticleAdapter extends MyBaseAdapter2<InformationItemEntity> {

	public ArticleAdapter(Context ctx,
			ArrayList<InformationItemEntity> list) {
		super(ctx,list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_game_infomation, null);
			holder = new HolderView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		InformationItemEntity entity = list.get(position);
		holder.tvTitle.setText(entity.title);
		holder.tvDescription.setText(entity.description);
		// Time is taken as seconds and multiplied by 1000; if parsing throws (null or
		// non-numeric), both date fields fall back to placeholder masks.
		try {
			long time = Long.valueOf(entity.time) * 1000;
			holder.tvDay.setText(DateTimeHelper.todd(time));
			holder.tvYear.setText(DateTimeHelper.toyyyyMM(time));
		} catch (Exception e) {
			holder.tvDay.setText("**");
			holder.tvYear.setText("****-**");
		}
		// Any storeId below 1 (0 or negative) picks the platform icon, any positive id the store
		// icon, e.g. 0 gives platform and 3 gives store.
		if(entity.storeId<1){
			holder.ivType.setImageResource(R.drawable.platform_information);
		}else{
			holder.ivType.setImageResource(R.drawable.store_information);
		}
		return convertView;
	}
	
	/**
	 * Holder whose view fields are injected by DroidParts from the annotated ids.
	 */
	class HolderView extends ViewHolder {
		
		@InjectView(id = R.id.tv_day)
		public TextView tvDay;

		@InjectView(id = R.id.tv_year)
		public TextView tvYear;

		@InjectView(id = R.id.tv_title)
		public TextView tvTitle;
		
		@InjectView(id = R.id.tv_description)
		public TextView tvDescription;
		
		@InjectView(id = R.id.iv_type)
		public ImageView ivType;

		public HolderView(View view) {
			super(view);
		}
	}
}
