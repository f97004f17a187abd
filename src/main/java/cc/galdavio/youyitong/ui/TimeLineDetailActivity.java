/*
 * Shows one timeline post that arrives as an intent extra, together with its replies, and lets the
 * user reply, praise or delete it. onCreate fills the header, the praise names and a row of
 * thumbnails from the injected entity, then calls loadComment, which fetches the replies
 * asynchronously and rebuilds commentPanel. Both reply entry points start CommentTimeLineActivity
 * with request code 12121, and onActivityResult reloads the replies when that request returns
 * RESULT_OK. Praise and delete each run one async task with the member token and the post id; a
 * successful delete closes the screen.
 */
package cc.galdavio.youyitong.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.galdavio.youyitong.AppContext;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.api.result.GetTimeLineReplyResult;
import cc.galdavio.youyitong.api.result.entity.PraiseUser;
import cc.galdavio.youyitong.api.result.entity.TimeLineEntity;
import cc.galdavio.youyitong.api.result.entity.TimeLineReplyEntity;
import cc.galdavio.youyitong.api.task.DeleteTimeLineAsyncTask;
import cc.galdavio.youyitong.api.task.GetTimelineReplyAsyncTask;
import cc.galdavio.youyitong.api.task.TimelinePraiseAsyncTask;
import cc.galdavio.youyitong.helper.DateTimeHelper;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;
import cc.galdavio.youyitong.widget.CustomDialog;
import cc.galdavio.youyitong.widget.RoundedImageView;

import org.droidparts.annotation.inject.InjectBundleExtra;
import org.droidparts.annotation.inject.InjectDependency;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.net.image.ImageFetcher;
import org.droidparts.util.ResourceUtils;
import org.droidparts.util.Strings;
import org.json.JSONArray;

public class TimeLineDetailActivity extends CustomTitleBarActivity implements
		OnClickListener {
	@InjectDependency
	private ImageFetcher imageFetcher;
	@InjectView(id = R.id.iv_head)
	private RoundedImageView ivHead;
	@InjectView(id = R.id.tv_nick_name)
	private TextView tvNickname;
	@InjectView(id = R.id.tv_comment)
	private TextView tvComment;
	@InjectView(id = R.id.tv_time)
	private TextView tvTime;
	@InjectView(id = R.id.tv_praise)
	private TextView tvPraise;
	@InjectView(id = R.id.tv_praise_names)
	public TextView tvPraiseNames;
	@InjectView(id = R.id.image_panel)
	private LinearLayout imagePanel;;
	@InjectView(id = R.id.comment_panel)
	private LinearLayout commentPanel;;
	@InjectView(click = true, id = R.id.btn_comment)
	private Button mBtnComment;
	@InjectView(click = true, id = R.id.btn_praise)
	private Button mBtnPraise;
	@InjectView(id = R.id.tv_no_comment)
	private TextView mTvNoComment;
	@InjectView(id = R.id.tv_delete, click = true)
	private TextView tvDelete;
	/**
	 * Filled from the extra that getIntent writes, so the key string must match in both places.
	 */
	@InjectBundleExtra(key = "extra_time_line")
	private TimeLineEntity item;

	public static final Intent getIntent(Context ctx, TimeLineEntity item) {
		Intent intent = new Intent(ctx, TimeLineDetailActivity.class);
		intent.putExtra("extra_time_line", item);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tvNickname.setText(item.user.nickname);
		tvComment.setText(item.content);
		tvPraise.setText(String.valueOf(item.countPraise));
		// Names are joined with ", " and the trailing two characters are cut off, e.g. users A and
		// B give "A, B, " and then "A, B"; with a null or empty list the view keeps its layout
		// text.
		if (item.praiseUsers != null && !item.praiseUsers.isEmpty()) {
			StringBuffer sb = new StringBuffer();
			for (PraiseUser praiseUser : item.praiseUsers) {
				sb.append(praiseUser.nickname).append(", ");
			}
			if (sb.length()>0) {
				tvPraiseNames.setText(sb.toString().substring(0,
						sb.length() - 2));				
			}else {
				tvPraiseNames.setText("");
			}
		}
		// item.time holds seconds, multiplied by 1000 to get milliseconds; a non-numeric value
		// makes parseLong throw NumberFormatException, which nothing here catches.
		String time = DateTimeHelper.toyyyyMMddHHmm2(Long
				.parseLong(item.time) * 1000);
		tvTime.setText(time);
		if (item.images != null && item.images.size() > 0) {
			// Clearing first keeps thumbnails from being added twice if this block runs again.
			imagePanel.removeAllViews();
			int i = 0;
			for (final String url : item.images) {
				ImageView imageView = new ImageView(mActivity);
				// The tag records the thumbnail's position, which the click handler reads back as
				// the start index.
				imageView.setTag(i);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						ResourceUtils.dpToPx(mActivity, 60),
						ResourceUtils.dpToPx(mActivity, 60));
				// The size is converted from 60dp, while these margins are raw pixels.
				lp.setMargins(5, 5, 5, 5);
				imageView.setLayoutParams(lp);
				imageFetcher.attachImage(url, imageView);
				imageView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						// Every click rebuilds the full URL list as a JSON string, so the browser
						// gets all images and opens at the tapped one, e.g. the third thumbnail
						// has tag 2.
						JSONArray urls = new JSONArray();
						for (final String entity : item.images) {
							urls.put(entity);
						}
						int index = (Integer) view.getTag();
						mActivity.startActivity(PhotoBrowserActivity.getIntent(
								mActivity, urls.toString(), index));
					}
				});
				imagePanel.addView(imageView);
				i++;
			}
		}
		if (item.isMe == 1) {
			tvDelete.setVisibility(View.VISIBLE);
		} else {
			tvDelete.setVisibility(View.GONE);
		}
		loadComment();
	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		// The layout is set here, ahead of injection, so the @InjectView fields can be resolved
		// before onCreate reads them.
		setContentView(R.layout.activity_time_line_detail);
	}

	/**
	 * Called from onCreate and again after a reply screen returns RESULT_OK.
	 */
	private void loadComment() {
		GetTimelineReplyAsyncTask getTimeLineReplyAsyncTask = new GetTimelineReplyAsyncTask(
				mActivity, new AsyncTaskResultListener<GetTimeLineReplyResult>() {

					@Override
					public void onAsyncTaskSuccess(GetTimeLineReplyResult result) {
						if (result.isSuccess()) {
							// Old rows are removed before the new list is added, so a reload
							// replaces the replies instead of appending duplicates.
							commentPanel.removeAllViews();
							if (result.list.size() > 0) {
								mTvNoComment.setVisibility(View.GONE);
							} else {
								mTvNoComment.setVisibility(View.VISIBLE);
							}
							// This loop variable hides the field item, which is why the click
							// handler uses TimeLineDetailActivity.this.item for the post id and
							// the tagged entity for the reply id.
							for (final TimeLineReplyEntity item : result.list) {
								View view = LayoutInflater.from(mActivity)
										.inflate(R.layout.item_comment, null);
								RoundedImageView ivHead = (RoundedImageView) view
										.findViewById(R.id.iv_head);
								TextView tvNickName = (TextView) view
										.findViewById(R.id.tv_nick_name);
								TextView tvTime = (TextView) view
										.findViewById(R.id.tv_time);
								TextView tvComment = (TextView) view
										.findViewById(R.id.tv_comment);
								view.setTag(item);
								view.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View view) {
										TimeLineReplyEntity entity = (TimeLineReplyEntity) view
												.getTag();
										// Uses the same request code as the comment button, so a
										// reply to a reply also triggers a reload.
										startActivityForResult(
												CommentTimeLineActivity
														.getIntent(
																mActivity,
																TimeLineDetailActivity.this.item.id,
																entity.id),
												12121);
									}
								});
								imageFetcher.attachImage(item.avatar, ivHead);
								// With a parent nickname the header reads "nickname 回复:
								// parentNickname"; without one it shows only the nickname.
								if (Strings.isEmpty(item.parentNickname)) {
									tvNickName.setText(item.nickname);
								} else {
									tvNickName
											.setText(String
													.format("%s 回复: %s",
															item.nickname,
															item.parentNickname));
								}
								tvComment.setText(item.content);
								String time = DateTimeHelper
										.toyyyyMMddHHmm2(Long
												.parseLong(item.time) * 1000);
								tvTime.setText(time);
								commentPanel.addView(view);
							}
						} else {
							// A server-side failure reuses the empty placeholder to show the
							// returned message.
							mTvNoComment.setVisibility(View.VISIBLE);
							mTvNoComment.setText(result.getRetString());
						}
					}

					@Override
					public void onAsyncTaskFailure(Exception e) {
						mTvNoComment.setVisibility(View.VISIBLE);
						mTvNoComment.setText("网络异常");
					}
				}, appContext.getMemberInfo().getToken(), item.id, 1, 100);
		getTimeLineReplyAsyncTask.execute();
	}

	/**
	 * On success only the label changes: it shows the loaded count plus one, e.g. 4 becomes 5, and
	 * item.countPraise itself is not changed.
	 */
	private void praise(final TimeLineEntity entity) {
		// This local value hides the inherited appContext field; both supply the member token.
		AppContext appContext = (AppContext) mActivity.getApplicationContext();
		TimelinePraiseAsyncTask timelineTask = new TimelinePraiseAsyncTask(
				mActivity, new AsyncTaskResultListener<BaseResult>() {
					@Override
					public void onAsyncTaskSuccess(BaseResult result) {
						if (result.isSuccess()) {
							tvPraise.setText(String.valueOf(item.countPraise + 1));
						} else {
							Toast.makeText(mActivity, result.getRetString(),
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onAsyncTaskFailure(Exception e) {
						Toast.makeText(mActivity, "网络异常", Toast.LENGTH_SHORT)
								.show();
					}
				}, appContext.getMemberInfo().getToken(), entity.id);
		timelineTask.execute();
	}

	/**
	 * On success the activity finishes; on a server error or a network failure it stays open and
	 * shows a toast.
	 */
	private void delete(final TimeLineEntity entity) {
		AppContext appContext = (AppContext) mActivity.getApplicationContext();
		DeleteTimeLineAsyncTask timelineTask = new DeleteTimeLineAsyncTask(
				mActivity, new AsyncTaskResultListener<BaseResult>() {

					@Override
					public void onAsyncTaskSuccess(BaseResult result) {
						if (result.isSuccess()) {
							mActivity.finish();
						} else {
							Toast.makeText(mActivity, result.getRetString(),
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onAsyncTaskFailure(Exception e) {
						Toast.makeText(mActivity, "网络异常", Toast.LENGTH_SHORT)
								.show();
					}
				}, appContext.getMemberInfo().getToken(), entity.id);
		timelineTask.execute();
	}

	@Override
	public void onClick(View v) {
		// Clicks reach this method because the injected views are declared with click = true; the
		// branches compare the view with each field by identity.
		if (v == mBtnComment) {
			startActivityForResult(
					CommentTimeLineActivity.getIntent(mActivity, item.id),
					12121);
		} else if (v == mBtnPraise) {
			praise(item);
		} else if (v == tvDelete) {
			// Deletion runs only from the positive button, after the dialog is dismissed; the
			// negative button just closes it.
			final Dialog dialog;
			CustomDialog.Builder customBuilder = new CustomDialog.Builder(
					mActivity);
			customBuilder
					.setTitle("温馨提示")
					.setMessage("确定删除?")
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									delete(item);
								}
							});
			dialog = customBuilder.creates();
			dialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results with any other code, or without RESULT_OK, leave the list as it is.
		if (requestCode == 12121 && resultCode == RESULT_OK) {
			loadComment();
		}
	};
}
