/*
 * Base fragment that wires up a shared toolbar layout. ButterKnife fills the annotated view
 * fields, and initView hooks the back icon to an overridable callback. Subclasses set the title,
 * hide parts of the bar, or append icon menu items. Each added item carries its menu id as a view
 * tag, and a tap on it is routed back through menuItemClick. So subclasses override
 * toolbarBackClick and menuItemClick rather than attaching listeners themselves.
 */
package cc.galdavio.youyitong.ui.base;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.galdavio.youyitong.R;

import com.dorsaro.fastlibs.utils.SizeUtils;

public abstract class BaseToolBarFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.ll_toolbar_menu)
    LinearLayout llToolbarMenuView;
    @BindView(R.id.toolbar_bottom_line)
    ImageView ivBottomLine;


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ivToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbarBackClick(v);
            }
        });
    }

    /**
     * Empty by default, so tapping the back icon does nothing unless a subclass overrides this.
     */
    protected void toolbarBackClick(View v) {

    }

    protected void hideBackButton() {
        ivToolbarBack.setVisibility(View.GONE);
    }

    protected void hideToolbarBottomLine() {
        ivBottomLine.setVisibility(View.GONE);
    }


    public void setTitle(CharSequence charSequence) {
        tvToolbarTitle.setText(charSequence);
    }

    public void setTitle(int resId) {
        tvToolbarTitle.setText(resId);
    }

    public void setTitleColor(int color) {
        tvToolbarTitle.setTextColor(color);
    }


    /**
     * Each call appends one icon after any earlier items in the menu row, with 10dp padding on
     * every side, and returns the view so the caller can change it further. Two items given the
     * same menuId report the same id when tapped.
     */
    public ImageView addMenuItem(final int menuId, @DrawableRes int iconRes){
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(iconRes);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setPadding(SizeUtils.dp2px(mContext,10),SizeUtils.dp2px(mContext,10),SizeUtils.dp2px(mContext,10),SizeUtils.dp2px(mContext,10));

        llToolbarMenuView.addView(imageView);
        imageView.setTag(menuId);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the Integer boxed from menuId, so the cast unboxes it back to that
                // id.
                int id = (int)v.getTag();
                menuItemClick(id) ;
            }
        });
        return imageView;
    }

    public void menuItemClick(int id){

    }
}
