/*
 * Supplies banner images to a ViewPager, one page per banner, and each page opens its banner's
 * detail screen on tap. All ImageViews are built up front in the constructor. Paging then only
 * adds and removes these same views rather than creating new ones.
 */
package cc.galdavio.youyitong.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.result.entity.BannerItemEntity;
import cc.galdavio.youyitong.ui.BannerDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.net.image.ImageFetcher;

public class AdPagerAdapter extends PagerAdapter {
	private Context ctx;
	private List<ImageView> adViews;
	private ImageFetcher imageFetcher;

	public AdPagerAdapter(Context context, List<BannerItemEntity> ads) {
		this.ctx = context;
		this.imageFetcher = new ImageFetcher(context);
		adViews = new ArrayList<ImageView>();

		for (BannerItemEntity ad : ads) {
			ImageView ivAd = new ImageView(context);
			ivAd.setScaleType(ImageView.ScaleType.FIT_XY);
			// The placeholder stays visible until ImageFetcher loads the banner's image into the
			// same view.
			ivAd.setImageResource(R.drawable.default_ad_pic);
			
			imageFetcher.attachImage(ad.image, ivAd);
			
			// The entity is stored in the view's tag so the click listener can read back which
			// banner was tapped.
			ivAd.setTag(ad);
			ivAd.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					BannerItemEntity ad = (BannerItemEntity) view.getTag();
					ctx.startActivity(BannerDetailActivity.getIntent(ctx, ad));
				}
			});

			adViews.add(ivAd);
		}
	}

	@Override
	public int getCount() {
		return adViews == null ? 0 : adViews.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Each page is keyed by its view itself, since instantiateItem returns the view.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup view, int position, Object object) {
		view.removeView(adViews.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		ImageView adView = adViews.get(position);
		view.addView(adView);
		return adView;
	}
}
