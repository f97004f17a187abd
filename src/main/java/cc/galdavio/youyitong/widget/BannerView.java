/*
 * Shows a list of banners as pages of a ViewPager filling this frame. setData swaps in the list
 * and asks the adapter to rebuild; the adapter makes one cropped ImageView per page, has
 * imageFetcher load the banner's image into it, and opens BannerDetailActivity with that banner on
 * a tap. The banners field is the state the adapter reads on every call.
 */
package cc.galdavio.youyitong.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cc.galdavio.youyitong.api.result.entity.BannerItemEntity;
import cc.galdavio.youyitong.ui.BannerDetailActivity;

import java.util.ArrayList;

import org.droidparts.Injector;
import org.droidparts.annotation.inject.InjectDependency;
import org.droidparts.net.image.ImageFetcher;

/**
 * The banner of the old store home: one page per banner image; a tap opens the banner's detail.
 */
public class BannerView extends FrameLayout {
	/**
	 * Filled by Injector.inject in the constructor; it must be set before the first page is built.
	 */
	@InjectDependency
	protected ImageFetcher imageFetcher;

	private final ViewPager viewPager;
	private ArrayList<BannerItemEntity> banners = new ArrayList<BannerItemEntity>();

	public BannerView(Context context) {
		this(context, null);
	}

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Runs before the pager and adapter exist, so instantiateItem always finds imageFetcher
		// set.
		Injector.inject(context, this);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				// Reads the field each time, so a list set by setData is seen after
				// notifyDataSetChanged.
				return banners.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// banner is captured final so the click listener opens the banner this page was
				// built for.
				final BannerItemEntity banner = banners.get(position);
				ImageView image = new ImageView(getContext());
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The fetcher loads the image URL and fills the view; the page is returned before
				// the image arrives.
				imageFetcher.attachImage(banner.image, image);
				image.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						getContext().startActivity(BannerDetailActivity.getIntent(getContext(), banner));
					}
				});
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// The page is the ImageView itself, so removing it from the container frees the
				// page.
				container.removeView((View) object);
			}

			@Override
			public int getItemPosition(Object object) {
				// Marks every page as gone, so notifyDataSetChanged rebuilds all pages rather than
				// reusing ones built for the old list.
				return POSITION_NONE;
			}
		});
	}

	public void setData(ArrayList<BannerItemEntity> list) {
		// A null list becomes an empty one, so getCount never sees null. A non-null list is kept
		// as given, not copied.
		banners = list == null ? new ArrayList<BannerItemEntity>() : list;
		viewPager.getAdapter().notifyDataSetChanged();
		// Always goes back to the first page after new data.
		viewPager.setCurrentItem(0);
	}
}
