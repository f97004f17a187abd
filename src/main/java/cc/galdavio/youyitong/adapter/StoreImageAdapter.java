/*
 * Shows a list of StoreImage entries as a RecyclerView grid or strip, loading each url into its
 * ImageView through the injected ImageFetcher. Tapping any image collects every url in the list
 * into a JSON array string and opens PhotoBrowserActivity at the tapped position. The
 * constructor's injection must run before the first view holder is created, since
 * onCreateViewHolder relies on the injected LayoutInflater.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.StoreImage;
import cc.galdavio.youyitong.ui.PhotoBrowserActivity;

import java.util.ArrayList;

import org.droidparts.Injector;
import org.droidparts.annotation.inject.InjectDependency;
import org.droidparts.annotation.inject.InjectSystemService;
import org.droidparts.net.image.ImageFetcher;
import org.json.JSONArray;

public class StoreImageAdapter extends RecyclerView.Adapter<StoreImageAdapter.ViewHolder> {

    private Context ctx;
    private ArrayList<StoreImage> list;

    @InjectSystemService
    private LayoutInflater layoutInflater;
    @InjectDependency
    protected ImageFetcher imageFetcher;

    public StoreImageAdapter(Context context, ArrayList<StoreImage> list) {
        // Fills layoutInflater and imageFetcher from the annotations; without this call both stay
        // null and the first inflate or attachImage fails.
        Injector.inject(context, this);
        this.ctx = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.item_store_image, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StoreImage entity = list.get(position);
        imageFetcher.attachImage(entity.url, holder.mImageView);
        // The bound position is stored on the view so the click handler reads the position of this
        // binding, not a captured variable.
        holder.mImageView.setTag(position);
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Urls are gathered from the whole list at click time. For example, three images
                // tapped at position 1 send the array of all three urls with index 1.
                JSONArray urls = new JSONArray();
                for (StoreImage item : list) {
                    urls.put(item.url);
                }
                int index = (Integer) v.getTag();
                ctx.startActivity(PhotoBrowserActivity.getIntent(ctx, urls.toString(), index));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are bound.
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public ViewHolder(View view) {
            super(view);
            mImageView = (ImageView) view.findViewById(R.id.iv_image);
        }
    }
}
