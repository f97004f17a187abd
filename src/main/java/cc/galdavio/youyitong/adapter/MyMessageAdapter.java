/*
 * Binds messages to rows with a title and a send time, and greys both texts once the message is
 * read.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.model.MyMessageEntity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsaro.fastlibs.utils.TimeUtils;

import java.util.List;

public class MyMessageAdapter extends BaseEmptyViewAdapter<MyMessageEntity> {
	public MyMessageAdapter(Context context,List<MyMessageEntity> data) {
		super(context,R.layout.item_mymessage, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, MyMessageEntity item) {
		helper.setText(R.id.tv_mymessage_title, item.getTitle());
		// The send time is in seconds and is multiplied by 1000L to get milliseconds for
		// TimeUtils.
		helper.setText(R.id.tv_mymessage_time, TimeUtils.milliseconds2String(item.getSendtime()*1000L));
		// Only isRead equal to 1 counts as read, and any other value gets the darker colour. Both
		// branches set both colours so a recycled row never keeps its old colouring.
		if(item.getIsRead()==1) {
			helper.setTextColor(R.id.tv_mymessage_title, 0xFF969696)
					.setTextColor(R.id.tv_mymessage_time, 0xFF969696);
		}else{
			helper.setTextColor(R.id.tv_mymessage_title, 0xFF4D4D4D)
					.setTextColor(R.id.tv_mymessage_time, 0xFF4D4D4D);
		}
	}
}
