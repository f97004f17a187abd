package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cc.galdavio.baseyyb.adapter.BaseEmptyViewAdapter;
import cc.galdavio.youyitong.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jph.takephoto.model.TImage;

import java.io.File;
import java.util.List;

/**
 * The photo grid of the feedback forms: one tile per picked photo, and the add tile for the entry
 * whose original path is empty.
 */
public class FeedBackPhotoAdapter extends BaseEmptyViewAdapter<TImage> {

    public FeedBackPhotoAdapter(Context context, List<TImage> data) {
        super(context, R.layout.item_feedback_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TImage item) {
        ImageView ivPhoto = helper.getView(R.id.iv_feedback_photo);
        if (TextUtils.isEmpty(item.getOriginalPath())) {
            Glide.clear(ivPhoto);
            ivPhoto.setImageResource(R.drawable.account_photo_add);
        } else {
            String path = TextUtils.isEmpty(item.getCompressPath()) ? item.getOriginalPath() : item.getCompressPath();
            Glide.with(mContext).load(new File(path)).centerCrop().into(ivPhoto);
        }
    }
}
