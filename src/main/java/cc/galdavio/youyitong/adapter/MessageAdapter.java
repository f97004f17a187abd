/*
 * Binds message entities into swipe-style item_message rows. Each row has a full-width left panel
 * showing the title, description, day, year-month and an unread marker, and a right panel fixed at
 * mRightWidth whose tap removes the row. The right panel's tag holds its own row view, so its
 * click handler can animate the whole row out. When the push_out animation ends, the adapter sends
 * a DeleteMessageAsyncTask for the message's noticeId with the member token, drops the entity from
 * the shared list and refreshes.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.galdavio.youyitong.AppContext;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.api.result.entity.MessageItemEntity;
import cc.galdavio.youyitong.api.task.DeleteMessageAsyncTask;
import cc.galdavio.youyitong.helper.DateTimeHelper;

import java.util.ArrayList;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;

public class MessageAdapter extends MyBaseAdapter2<MessageItemEntity> {

	/**
	 * Width given to the right panel; LinearLayout params take it as a pixel size.
	 */
	private int mRightWidth = 0;

	public MessageAdapter(Context ctx, ArrayList<MessageItemEntity> list,
			int rightWidth) {
		super(ctx, list);
		mRightWidth = rightWidth;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final HolderView holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_message,
					null);
			holder = new HolderView(convertView);
			// Set only when the row is first inflated, so a recycled row's right panel still
			// points at that same row.
			holder.item_right.setTag(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		// Both panels get fresh layout params on every bind, left filling the row and right fixed
		// at mRightWidth, so a recycled row is resized the same way as a new one.
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		holder.item_left.setLayoutParams(lp1);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth,
				LinearLayout.LayoutParams.MATCH_PARENT);
		holder.item_right.setLayoutParams(lp2);
		final MessageItemEntity entity = list.get(position);
		holder.tvTitle.setText(entity.title);
		holder.tvTitleSub.setText(entity.description);
		// entity.time is read as seconds and multiplied by 1000 for milliseconds, e.g.
		// "1400000000" becomes 1400000000000. A non-numeric or null value makes Long.valueOf
		// throw, and the catch shows placeholders instead.
		try {
			long time = Long.valueOf(entity.time) * 1000;
			holder.tvDay.setText(DateTimeHelper.todd(time));
			holder.tvYear.setText(DateTimeHelper.toyyyyMM(time));
		} catch (Exception e) {
			holder.tvDay.setText("**");
			holder.tvYear.setText("****-**");
		}
		// Read rows hide the marker and use text96 for both lines. Unread rows show the marker and
		// darken only the title to text50.
		if (entity.isRead()) {
			holder.ivUnRead.setVisibility(View.GONE);
			holder.tvTitle.setTextColor(ctx.getResources().getColor(
					R.color.text96));
			holder.tvTitleSub.setTextColor(ctx.getResources().getColor(
					R.color.text96));
		} else {
			holder.ivUnRead.setVisibility(View.VISIBLE);
			holder.tvTitle.setTextColor(ctx.getResources().getColor(
					R.color.text50));
			holder.tvTitleSub.setTextColor(ctx.getResources().getColor(
					R.color.text96));
		}
		// A new listener is set on each bind so the captured position belongs to the entity shown
		// in this row now.
		holder.item_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				View view = (View) v.getTag();
				deleteItem(view, position);
			}
		});
		return convertView;
	}

	/**
	 * Starts push_out on the row and defers the server call and the list removal until the
	 * animation ends, so the row leaves on screen before the adapter data changes.
	 */
	public void deleteItem(final View view, final int position) {
		final MessageItemEntity item = list.get(position);
		Animation rowAnimation = AnimationUtils.loadAnimation(ctx, R.anim.push_out);
		view.startAnimation(rowAnimation);
		rowAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The item is read at tap time and removed by reference, because an earlier removal
				// shifts later items down one place.
				deleteMessage(item);
				list.remove(item);
				notifyDataSetChanged();
			}
		});
	}

	/**
	 * Sends the delete request in the background; the caller removes the item right after execute
	 * returns, without waiting for the outcome. The token comes from the member info held by
	 * AppContext.
	 */
	private void deleteMessage(MessageItemEntity item) {
		final AppContext appContext = (AppContext) ctx.getApplicationContext();
		DeleteMessageAsyncTask task = new DeleteMessageAsyncTask(ctx,
				new AsyncTaskResultListener<BaseResult>() {

					@Override
					public void onAsyncTaskSuccess(BaseResult result) {
						if (result.isSuccess()){
							
						}
					}

					@Override
					public void onAsyncTaskFailure(Exception error) {
					}
				}, appContext.getMemberInfo().getToken(), item.noticeId);
		task.execute();
	}

	class HolderView extends ViewHolder {
		@InjectView(id = R.id.tv_title)
		public TextView tvTitle;
		@InjectView(id = R.id.tv_description)
		public TextView tvTitleSub;
		@InjectView(id = R.id.iv_unread)
		public ImageView ivUnRead;
		@InjectView(id = R.id.tv_day)
		public TextView tvDay;
		@InjectView(id = R.id.tv_year)
		public TextView tvYear;

		@InjectView(id = R.id.item_right_txt)
		public TextView tvDelete;

		@InjectView(id = R.id.item_left)
		public RelativeLayout item_left;
		@InjectView(id = R.id.item_right)
		public RelativeLayout item_right;

		public HolderView(View view) {
			super(view);
		}
	}
}
