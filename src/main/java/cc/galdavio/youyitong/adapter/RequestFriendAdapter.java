/*
 * Lists incoming friend requests with avatar, nickname and message, plus either an accept button
 * or an accepted label. The click listener is attached once per inflated row and finds its request
 * through the button's tag, which every bind resets to the current entity. The tap is then
 * forwarded to the ClickAcceptListener given to the constructor.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.RequestFriendEntity;
import cc.galdavio.youyitong.widget.RoundedImageView;

import java.util.ArrayList;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;

public class RequestFriendAdapter extends MyBaseAdapter2<RequestFriendEntity> {
	private ClickAcceptListener listener;

	public RequestFriendAdapter(Context ctx, ArrayList<RequestFriendEntity> list,
			ClickAcceptListener listener) {
		// Calls the context-only base constructor and then sets the inherited list field directly.
		super(ctx);
		this.list = list;
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_request_friend, null);
			holder = new HolderView(convertView);
			holder.btnAccept.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the entity from the tag rather than capturing the position, so a
					// recycled row reports the request it now shows. A null listener makes the tap
					// do nothing.
					RequestFriendEntity item = (RequestFriendEntity) v.getTag();
					if (listener != null) {
						listener.clickAccept(item);
					}
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		holder.ivHead.setImageResource(R.drawable.default_head);
		RequestFriendEntity entity = list.get(position);
		imageFetcher.attachImage(entity.avatar, holder.ivHead);
		holder.tvNickname.setText(entity.nickname);
		holder.tvMessage.setText(entity.msg);
		holder.btnAccept.setTag(entity);

		// processStatus 1 hides the button and shows the accepted label; every other value shows
		// the button.
		if (entity.processStatus == 1) {
			holder.btnAccept.setVisibility(View.GONE);
			holder.tvAccept.setVisibility(View.VISIBLE);
		} else {
			holder.btnAccept.setVisibility(View.VISIBLE);
			holder.tvAccept.setVisibility(View.GONE);
		}

		return convertView;
	}

	class HolderView extends ViewHolder {
		@InjectView(id = R.id.iv_head)
		public RoundedImageView ivHead;
		@InjectView(id = R.id.tv_nick_name)
		public TextView tvNickname;
		@InjectView(id = R.id.tv_message)
		public TextView tvMessage;
		@InjectView(id = R.id.btn_accept)
		public Button btnAccept;
		@InjectView(id = R.id.tv_accept)
		public TextView tvAccept;

		public HolderView(View view) {
			super(view);
		}
	}

	public interface ClickAcceptListener {
		public void clickAccept(RequestFriendEntity item);
	}
}
