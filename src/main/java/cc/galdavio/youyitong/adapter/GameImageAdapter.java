/*
 * Each screenshot URL in images becomes one item. The holder finds its ImageView once when
 * created, and each bind resets that view to the default thumb before the ImageFetcher loads the
 * URL into it.
 */
package cc.galdavio.youyitong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.galdavio.youyitong.R;

import java.util.ArrayList;

import org.droidparts.Injector;
import org.droidparts.annotation.inject.InjectDependency;
import org.droidparts.net.image.ImageFetcher;

/**
 * The screenshots of a game, side by side in a RecyclerView.
 */
public class GameImageAdapter extends RecyclerView.Adapter<GameImageAdapter.ImageHolder> {

	/**
	 * Filled by Injector.inject in the constructor, and still null until that call.
	 */
	@InjectDependency
	protected ImageFetcher imageFetcher;

	private Context ctx;
	private ArrayList<String> images;

	public GameImageAdapter(Context ctx, ArrayList<String> images) {
		// Injection must happen before any bind, because onBindViewHolder uses imageFetcher.
		Injector.inject(ctx, this);
		this.ctx = ctx;
		this.images = images;
	}

	@Override
	public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating against parent with attach false gives the item RecyclerView's layout params
		// while leaving the attaching to RecyclerView.
		return new ImageHolder(LayoutInflater.from(ctx).inflate(R.layout.item_game_image, parent, false));
	}

	@Override
	public void onBindViewHolder(ImageHolder holder, int position) {
		// A recycled holder would otherwise show the previous screenshot until the new one
		// arrives.
		holder.ivImage.setImageResource(R.drawable.default_thumb);
		imageFetcher.attachImage(images.get(position), holder.ivImage);
	}

	@Override
	public int getItemCount() {
		// A null list gives an empty strip instead of a NullPointerException.
		return images != null ? images.size() : 0;
	}

	static class ImageHolder extends RecyclerView.ViewHolder {
		ImageView ivImage;

		ImageHolder(View view) {
			super(view);
			ivImage = (ImageView) view.findViewById(R.id.iv_image);
		}
	}
}
