/*
 * Lists users with avatar and name, plus either a follow toggle or an SMS invitation button chosen
 * by notYybUser. Tapping the follow icon on a followed user (isFriend 1) asks for confirmation,
 * drops the row and sends the remove request. On any other user it opens
 * SendFriendValidationActivity. Listeners are set once per inflated row and read their user from
 * the view tag that getView sets on each bind. Section lookups for an index bar use the first
 * character of firstPiny.
 */
package cc.galdavio.youyitong.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import cc.galdavio.youyitong.AppContext;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.BaseResult;
import cc.galdavio.youyitong.api.result.entity.SearchUserEntity;
import cc.galdavio.youyitong.api.task.RemoveFriendAsyncTask;
import cc.galdavio.youyitong.ui.SendFriendValidationActivity;
import cc.galdavio.youyitong.widget.CustomDialog;
import cc.galdavio.youyitong.widget.RoundedImageView;

import java.util.ArrayList;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.concurrent.task.AsyncTaskResultListener;
import org.droidparts.util.Strings;

public class CircleFriendAdapter extends MyBaseAdapter2<SearchUserEntity> implements SectionIndexer {
	
	/**
	 * When true the name shows as nickname(mobile); otherwise the remark name rule in getView
	 * applies.
	 */
	private boolean needShowMobile;
	
	public void setNeedShowMobile(boolean needShowMobile) {
		this.needShowMobile = needShowMobile;
	}

	public CircleFriendAdapter(Context ctx, ArrayList<SearchUserEntity> list) {
		super(ctx);
		this.list = list;
	}
	
	/**
	 * Returns a new ArrayList holding the same elements, so callers can add or remove without
	 * touching the adapter's list; the elements themselves are shared.
	 */
	public ArrayList<SearchUserEntity> getDatas(){
		ArrayList<SearchUserEntity> list = new ArrayList<SearchUserEntity>();
		list.addAll(this.list);
		return list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_circle_friend, null);
			holder = new HolderView(convertView);
			holder.ivFocus.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Read from the tag at click time, so a recycled row acts on the user it
					// currently shows.
					final SearchUserEntity entity = (SearchUserEntity) v.getTag();
					if(entity.isFriend == 1){//已关注
						CustomDialog.Builder customBuilder = new CustomDialog.Builder(ctx);
						customBuilder.setTitle("温馨提示")
						.setMessage("确定取消关注？").setNegativeButton("取消",
													new DialogInterface.OnClickListener() {
														public void onClick(DialogInterface dialog,int which) {
															dialog.dismiss();
														}
													})
											.setPositiveButton("确定", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,int which) {
													dialog.dismiss();
													// The row is removed and redrawn right away, before
													// the server replies; the request callbacks only
													// show toasts.
													CircleFriendAdapter.this.list.remove(entity);
													CircleFriendAdapter.this.notifyDataSetChanged();
													removeFocus(entity);
												}
											});
						Dialog d = customBuilder.creates();
						d.show();
					}else{
						ctx.startActivity(SendFriendValidationActivity.getIntent(ctx, entity.userid));
					}
				}
			});
			holder.btnInvitation.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					AppContext appContext = (AppContext) ctx.getApplicationContext();
					// The share link carries the current user's id and the current store's id; the
					// tapped user's mobile goes into the smsto URI and the link into the message
					// body.
					String url = String.format("http://api.share-host.example/html5.php/Share/extension?userid=%s&storeid=%s", appContext.getMemberInfo().getUserId(),appContext.getCurrentStoreInfoModel().storeId);
					SearchUserEntity entity = (SearchUserEntity) view.getTag();
					Uri smsToUri = Uri.parse("smsto:" + entity.mobile);
					Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
					intent.putExtra("sms_body", "邀请你一起加入游艺宝:"+url);
					ctx.startActivity(intent);
				}
			});
			convertView.setTag(holder);
        } else {
        	holder = (HolderView) convertView.getTag();
        }
		holder.ivHead.setImageResource(R.drawable.default_head);
		SearchUserEntity entity = list.get(position);
		imageFetcher.attachImage(entity.avatar, holder.ivHead);
		if(needShowMobile){
			holder.tvNickname.setText(String.format("%s(%s)", entity.nickname,entity.mobile));
		}else{
			// With a remark name the label is remark(nickname), e.g. "Bob" and "bobby" give
			// "Bob(bobby)"; with an empty remark it is just "bobby".
			holder.tvNickname.setText(Strings.isEmpty(entity.remarkName) ? entity.nickname : String.format("%s(%s)", entity.remarkName,entity.nickname));
		}
		holder.ivFocus.setTag(entity);
		holder.btnInvitation.setTag(entity);
		if(entity.isFriend == 1){//已关注
			holder.ivFocus.setImageResource(R.drawable.is_focus);
		}else{
			holder.ivFocus.setImageResource(R.drawable.add_focus);
		}
		// Exactly one of the two controls is visible: invitation for notYybUser 1, the follow icon
		// otherwise.
		if(entity.notYybUser == 1){
			holder.btnInvitation.setVisibility(View.VISIBLE);
			holder.ivFocus.setVisibility(View.GONE);
		}else{
			holder.btnInvitation.setVisibility(View.GONE);
			holder.ivFocus.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	
	/**
	 * Sends the remove request with the member token and the user's id; it only reports the
	 * outcome by toast, since the row was already removed.
	 */
	private void removeFocus(final SearchUserEntity entity){
		AppContext appContext = (AppContext) ctx.getApplicationContext();
		new RemoveFriendAsyncTask(ctx, new AsyncTaskResultListener<BaseResult>() {
			@Override
			public void onAsyncTaskSuccess(BaseResult baseResult) {
				if(baseResult.isSuccess()){
					Toast.makeText(ctx, "已取消关注", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(ctx, baseResult.getRetString(), Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onAsyncTaskFailure(Exception e) {
				Toast.makeText(ctx, "网络异常", Toast.LENGTH_LONG).show();
			}
		}, appContext.getMemberInfo().getToken(), entity.userid).execute();
	}

	class HolderView extends ViewHolder {
		
		@InjectView(id = R.id.iv_head)
		public RoundedImageView ivHead;

		@InjectView(id = R.id.tv_nick_name)
		public TextView tvNickname;
		
		@InjectView(id = R.id.iv_focus)
		public ImageView ivFocus;
		
		@InjectView(id = R.id.btn_invitation)
		public Button btnInvitation;

		public HolderView(View view) {
			super(view);
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * Scans from the top for the first user whose firstPiny starts with the character whose code
	 * equals sectionIndex, e.g. 65 matches 'A'. Returns -1 if none match. Each firstPiny must be
	 * non-empty, or charAt(0) throws.
	 */
	@Override
	public int getPositionForSection(int sectionIndex) {
		for (int i = 0; i < getCount(); i++) {
			if (list.get(i).firstPiny.charAt(0) == sectionIndex)
				return i;
		}
		return -1;
	}

	/**
	 * Returns the character code of the first firstPiny character, e.g. 'B' gives 66, matching how
	 * getPositionForSection compares.
	 */
	@Override
	public int getSectionForPosition(int position) {
		return list.get(position).firstPiny.charAt(0);
	}

}
