/*
 * Full-screen viewer for a list of picture URLs passed as a JSON array string, opening on the
 * given index with a "current/total" label. onCreate parses the string once into urls, which both
 * the adapter and the label read. The adapter builds one ImageView per page, loads its picture
 * through the injected ImageFetcher, and finishes the activity when the picture is tapped.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseActivity;

import org.droidparts.annotation.inject.InjectBundleExtra;
import org.droidparts.annotation.inject.InjectDependency;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.net.image.ImageFetcher;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * The pictures of a post, one a page, starting at the one tapped; tapping a picture closes the
 * viewer.
 */
public class PhotoBrowserActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @InjectDependency
    private ImageFetcher imageFetcher;
    @InjectView(id = R.id.photo_browser_pager)
    private ViewPager viewPager;
    @InjectView(id = R.id.photo_browser_index)
    private TextView tvIndex;
    /** The picture URLs as a JSON array string. */
    @InjectBundleExtra(key = "extra_urls")
    private String urlsJson;
    /**
     * Stays 0 when the caller sets no index.
     */
    @InjectBundleExtra(key = "extra_index")
    private int index;

    private JSONArray urls;

    public static Intent getIntent(Context ctx, String urls, int index) {
        Intent intent = new Intent(ctx, PhotoBrowserActivity.class);
        intent.putExtra("extra_urls", urls);
        intent.putExtra("extra_index", index);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Text that does not parse leaves an empty array, so the pager has no pages and the
            // label reads "1/0".
            urls = new JSONArray(urlsJson);
        } catch (JSONException e) {
            urls = new JSONArray();
        }
        viewPager.setAdapter(new PhotoPagerAdapter());
        // Called after setAdapter because a pager with no adapter ignores the position; a value
        // outside 0..count-1 is clamped by the pager.
        viewPager.setCurrentItem(index);
        viewPager.addOnPageChangeListener(this);
        // The listener is added after setCurrentItem, so it never hears about the first page; the
        // label is filled here from the pager's actual position.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPreInject() {
        super.onPreInject();
        setContentView(R.layout.activity_photo_browser);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based: position 1 of five pictures reads "2/5".
        tvIndex.setText(String.format("%d/%d", position + 1, urls.length()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Builds pages on demand; the pager keeps only a few alive and hands the others to
     * destroyItem.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.length();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(mActivity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The image loads asynchronously, so the view is added to the pager before its picture
            // arrives.
            imageFetcher.attachImage(urls.optString(position), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on any picture closes the viewer and returns to the caller.
                    finish();
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own ImageView, so identity is enough to match a view to its
            // page.
            return view == object;
        }
    }
}
