/*
 * Full-screen image pager opened through the router with a starting index and a JSON array of
 * image addresses. initView parses the JSON into imageList, which both the inner adapter and the
 * "current/total" counter read. The adapter builds one PhotoView per page and loads its image
 * through GlideManager. onPageSelected keeps the counter in step with swipes.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseActivity;

import com.bm.library.PhotoView;
import com.google.gson.reflect.TypeToken;
import com.dorsaro.fastlibs.manager.GlideManager;
import com.dorsaro.fastlibs.utils.JSONUtils;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;

import java.util.List;

@RouterActivity("photo_brows")
public class PhotoBrowsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Zero-based page to open first; the counter displays it one-based.
     */
    @RouterField("index")
    private int index = 0;
    @RouterField("images")
    private String imagesJson;


    private List<String> imageList;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_page)
    TextView tvPage;

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(android.R.color.black);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_photo_brows;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Router.inject(this);

        // Has to follow Router.inject, because imagesJson is set only by it.
        imageList = JSONUtils.fromJson(imagesJson, new TypeToken<List<String>>() {
        });
        // Page gap of 15 density-independent pixels converted to pixels; on a screen with density
        // 2.0 that is 30 px.
        viewPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        viewPager.setAdapter(new PhotoPagerAdapter());
        // Comes after setAdapter so the pager knows the page count when it jumps to index.
        viewPager.setCurrentItem(index);
        viewPager.setOnPageChangeListener(this);
        // e.g. index 0 with three images shows "1/3".
        tvPage.setText(String.format("%d/%d", (index + 1), imageList.size()));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        tvPage.setText(String.format("%d/%d", (position + 1), imageList.size()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        mContext.finish();
    }

    public class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reports zero pages instead of failing when parsing gave no list.
            return imageList == null ? 0 : imageList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(mContext);
            photoView.enable();
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideManager.loadImg(imageList.get(position), photoView);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
