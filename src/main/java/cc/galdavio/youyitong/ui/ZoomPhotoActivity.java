/*
 * Full-screen photo viewer with pinch zoom through PhotoViewAttacher. The image comes from the
 * "extra_url" extra when one is given. Otherwise the caller sets the static bitmap field before
 * launching with the URL-less getIntent.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.CustomTitleBarActivity;

import org.droidparts.annotation.inject.InjectBundleExtra;
import org.droidparts.annotation.inject.InjectDependency;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.net.image.ImageFetchListener;
import org.droidparts.net.image.ImageFetcher;
import org.droidparts.util.Strings;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ZoomPhotoActivity extends CustomTitleBarActivity {
	@InjectDependency
	protected ImageFetcher imageFetcher;
	/**
	 * Optional so that the intent without a URL can still be injected.
	 */
	@InjectBundleExtra(key = "extra_url", optional = true)
	private String url;
	@InjectView(id = R.id.iv_photo)
	private ImageView ivPhoto;
	private PhotoViewAttacher mAttacher;
	/**
	 * Static and shared across launches; this class only reads it and never clears it.
	 */
	public static Bitmap bitmap;
	public static Intent getIntent(Context ctx, String url) {
		Intent intent = new Intent(ctx, ZoomPhotoActivity.class);
		intent.putExtra("extra_url", url);
		return intent;
	}
	public static Intent getIntent(Context ctx) {
		Intent intent = new Intent(ctx, ZoomPhotoActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static bitmap is used only when no URL was passed.
		if(!Strings.isNotEmpty(url) && bitmap!=null){
			ivPhoto.setImageBitmap(bitmap);
		}
		// Built after any bitmap is set, so the attacher starts from the current image.
		mAttacher = new PhotoViewAttacher(ivPhoto);
		if(Strings.isNotEmpty(url)){
		imageFetcher.attachImage(url, ivPhoto, null, 300,
				new ImageFetchListener() {
					@Override
					public void onFetchCompleted(ImageView imageView,
							String imgUri, Bitmap bitmap) {
						// A fetched image replaces the drawable, so the attacher is updated to
						// match the new image.
						mAttacher.update();
					}

					@Override
					public void onFetchAdded(ImageView imageView, String imgUri) {
					}

					@Override
					public void onFetchProgressChanged(ImageView imageView,
							String imgUri, int total, int received) {

					}

					@Override
					public void onFetchFailed(ImageView imageView,
							String imgUri, Exception e) {
					}
				});
		}

	}

	@Override
	public void onPreInject() {
		super.onPreInject();
		setContentView(R.layout.activity_zoom_photo);
	}

}
