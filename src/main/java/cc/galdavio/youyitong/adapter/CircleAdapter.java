/*
 * Shows timeline posts as list rows with avatar, nickname, content, praise count and names, time
 * and a row of image thumbnails, and lets the user praise or delete a post. Click listeners are
 * attached once per inflated row and find their post through the view tag, which getView sets
 * again on every bind, so a recycled row acts on the post it currently shows. Praise and delete
 * run async tasks with the member token. On success they change the post or the shared list and
 * call notifyDataSetChanged so the rows are drawn again.
 */
package cc.galdavio.youyitong.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import cc.galdavio.youyitong.AppContext;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.api.result.entity.PraiseUser;
import cc.galdavio.youyitong.api.result.entity.TimeLineEntity;
import cc.galdavio.youyitong.api.task.DeleteTimeLineAsyncTask;
import cc.galdavio.youyitong.api.task.TimelinePraiseAsyncTask;
import cc.galdavio.youyitong.helper.DateTimeHelper;
import cc.galdavio.youyitong.ui.PhotoBrowserActivity;
import cc.galdavio.youyitong.widget.CustomDialog;
import cc.galdavio.youyitong.widget.RoundedImageView;

import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.util.ResourceUtils;
import org.json.JSONArray;

public class CircleAdapter extends MyBaseAdapter2<TimeLineEntity> {
	
	/**
	 * The list is assigned by reference, so removals done by delete also change the caller's list.
	 */
	public CircleAdapter(Context ctx, ArrayList<TimeLineEntity> list) {
		super(ctx);
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_circle, null);
			holder = new HolderView(convertView);
			// Set only when the row is inflated; the post is read from the view tag at click time,
			// not captured here.
			holder.tvPraise.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					TimeLineEntity entity = (TimeLineEntity) v.getTag();
					praise(entity);
				}
			});
			holder.tvDelete.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CustomDialog.Builder customBuilder = new CustomDialog.Builder(ctx);
					customBuilder.setTitle("温馨提示")
					.setMessage("确定删除?").setNegativeButton("取消",
												new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog,int which) {
														dialog.dismiss();
													}
												})
										.setPositiveButton("确定", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,int which) {
												dialog.dismiss();
												// The tag is read when the user confirms, so the
												// post deleted is the one bound to the row at that
												// moment.
												TimeLineEntity entity = (TimeLineEntity) v.getTag();
												delete(entity);
											}
										});
					Dialog d = customBuilder.creates();
					d.show();
				}
			});
			convertView.setTag(holder);
        } else {
        	holder = (HolderView) convertView.getTag();
        }
		// Resetting to the default head before the async fetch keeps a recycled row from showing
		// the previous user's avatar while the new one loads.
		holder.ivHead.setImageResource(R.drawable.default_head);
		final TimeLineEntity entity = list.get(position);
		imageFetcher.attachImage(entity.user.avatar, holder.ivHead);
		holder.tvNickname.setText(entity.user.nickname);
		holder.tvComment.setText(entity.content);
		holder.tvPraise.setText(String.valueOf(entity.countPraise));
		// The post time is in seconds and is scaled to milliseconds before formatting.
		String time = DateTimeHelper.toyyyyMMddHHmm2(Long.parseLong(entity.time) * 1000L);
		holder.tvTime.setText(time);
		if(entity.praiseUsers != null && !entity.praiseUsers.isEmpty()){
			StringBuffer sb = new StringBuffer();
			// Names are joined with ", " and the last two characters are then cut off, e.g. "A"
			// and "B" give "A, B, " and then "A, B".
			for(PraiseUser praiseUser : entity.praiseUsers){
				sb.append(praiseUser.nickname).append(", ");
			}
			if(sb.length()>0){
				holder.tvPraiseNames.setText(sb.toString().substring(0, sb.length()-2));
			}else{
				holder.tvPraiseNames.setText("");
			}
		}else{
			holder.tvPraiseNames.setText("");
		}
		holder.tvPraise.setTag(entity);
		holder.tvDelete.setTag(entity);
		if(entity.images !=null && entity.images.size()>0){
			// The panel is cleared first so a recycled row does not keep the thumbnails of the
			// post it showed before.
			holder.imagePanel.removeAllViews();
			int i = 0;
			for(String picUrl : entity.images){
				ImageView img = new ImageView(ctx);
				img.setScaleType(ScaleType.CENTER_CROP);
				img.setImageResource(R.drawable.default_thumb);
				// The tag holds the image's index so the click handler can open the browser at
				// that picture.
				img.setTag(i);
				// Each thumbnail is a 60dp square; the margins of 5 are raw pixels, not dp.
				LayoutParams lp = new LinearLayout.LayoutParams(ResourceUtils.dpToPx(ctx, 60),ResourceUtils.dpToPx(ctx, 60));
				lp.setMargins(5, 5, 5, 5);
				img.setLayoutParams(lp);
				// The row loads the URL with "_180x180.jpg" appended, while the photo browser gets
				// the unsuffixed URLs.
				String picUrl1 = picUrl+"_180x180.jpg";
				imageFetcher.attachImage(picUrl1, img);
				img.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// All image URLs of the post go into a JSON array string, which is passed
						// with the tapped index to PhotoBrowserActivity.
						JSONArray urls = new JSONArray();
						for (String url: entity.images) {
							urls.put(url);
						}
						int index = (Integer) v.getTag();
						ctx.startActivity(PhotoBrowserActivity.getIntent(ctx, urls.toString(), index));
					}
				});
				holder.imagePanel.addView(img);
				i++;
			}
		}else{
			holder.imagePanel.removeAllViews();
		}
		// The delete button is shown only when isMe is 1; any other value hides it.
		if(entity.isMe == 1){
			holder.tvDelete.setVisibility(View.VISIBLE);
		}else{
			holder.tvDelete.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * On success, adds one to the praise count and appends the current member as a PraiseUser,
	 * creating the list if it is null. A refusal from the server shows its message, and a failed
	 * request shows a network error toast.
	 */
	private void praise(final TimeLineEntity entity){
		final AppContext appContext = (AppContext) ctx.getApplicationContext();
		new TimelinePraiseAsyncTask(ctx,
				new AsyncTaskResultListener<BaseResult>() {
					@Override
					public void onAsyncTaskSuccess(BaseResult result) {
						if(result.isSuccess()){
							entity.countPraise++;
							if(entity.praiseUsers == null){
								entity.praiseUsers = new ArrayList<PraiseUser>();
							}
							// The member's user id is stored as a string and is parsed to int
							// here.
							entity.praiseUsers.add(new PraiseUser(Integer.parseInt(appContext.getMemberInfo().getUserId()), appContext.getMemberInfo().getAvatar(), appContext.getMemberInfo().getNickname()));
							CircleAdapter.this.notifyDataSetChanged();
						}else{
							Toast.makeText(ctx, result.getRetString(), Toast.LENGTH_SHORT).show();
						}
					}
					@Override
					public void onAsyncTaskFailure(Exception e) {
						Toast.makeText(ctx, "网络异常", Toast.LENGTH_SHORT).show();
					}
				}, appContext.getMemberInfo().getToken(), entity.id).execute();
	}
	
	/**
	 * Removes the post from the shared list only after the server reports success, then redraws;
	 * otherwise the server message or a network error is shown.
	 */
	private void delete(final TimeLineEntity entity){
		final AppContext appContext = (AppContext) ctx.getApplicationContext();
		new DeleteTimeLineAsyncTask(ctx,
				new AsyncTaskResultListener<BaseResult>() {
					@Override
					public void onAsyncTaskSuccess(BaseResult result) {
						if(result.isSuccess()){
							CircleAdapter.this.list.remove(entity);
							CircleAdapter.this.notifyDataSetChanged();
						}else{
							Toast.makeText(ctx, result.getRetString(), Toast.LENGTH_SHORT).show();
						}
					}
					@Override
					public void onAsyncTaskFailure(Exception e) {
						Toast.makeText(ctx, "网络异常", Toast.LENGTH_SHORT).show();
					}
				}, appContext.getMemberInfo().getToken(), entity.id).execute();
	}
	
	/**
	 * Holder whose fields DroidParts injects from the row layout by id.
	 */
	class HolderView extends ViewHolder {
		
		@InjectView(id = R.id.iv_head)
		public RoundedImageView ivHead;

		@InjectView(id = R.id.tv_nick_name)
		public TextView tvNickname;

		@InjectView(id = R.id.tv_comment)
		public EmojiconTextView tvComment;
		
		@InjectView(id = R.id.tv_praise)
		public TextView tvPraise;
		
		@InjectView(id = R.id.tv_delete)
		public TextView tvDelete;
		
		@InjectView(id = R.id.tv_praise_names)
		public TextView tvPraiseNames;
		
		@InjectView(id = R.id.image_panel)
		public LinearLayout imagePanel;
		
		@InjectView(id = R.id.tv_time)
		public TextView tvTime;

		public HolderView(View view) {
			super(view);
		}
	}
}
