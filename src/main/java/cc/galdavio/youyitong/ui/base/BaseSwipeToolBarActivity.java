/*
 * Gives a swipe activity a custom toolbar made of a back icon, a title TextView, a bottom line and
 * a row of menu icons. After super.onCreate the bound Toolbar becomes the action bar,
 * onCreateCustomToolBar zeroes its insets and wires the back icon, and the title setters and
 * addMenuItem then work on those bound views.
 */
package cc.galdavio.youyitong.ui.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.galdavio.youyitong.R;

import com.dorsaro.fastlibs.utils.SizeUtils;

public abstract class BaseSwipeToolBarActivity extends BaseSwipeActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.iv_toolbar_back) ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title) TextView tvToolbarTitle;
    @BindView(R.id.toolbar_bottom_line)
    ImageView ivBottomLine;
    @BindView(R.id.ll_toolbar_menu) LinearLayout llToolbarMenuView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        onCreateCustomToolBar(toolbar);
        // getSupportActionBar() is used without a null check, so setSupportActionBar must have
        // received a bound toolbar.
        getSupportActionBar().setElevation(0);
    }

    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        // Reads the title once; because setTitle below skips super, getTitle() keeps the original
        // title afterwards.
        tvToolbarTitle.setText(getTitle());
        if (ivToolbarBack != null) {
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.onBackPressed();
                }
            });
        }
    }

    protected void hideBackButton() {
        ivToolbarBack.setVisibility(View.GONE);
    }

    protected void hideToolbarBottomLine(){
        ivBottomLine.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvToolbarTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        tvToolbarTitle.setText(titleId);
    }

    @Override
    public void setTitleColor(int color) {
        tvToolbarTitle.setTextColor(color);
    }

    public void addMenuItem(int menuId, int menuIcon) {
        ImageView ivMenu = new ImageView(this);
        ivMenu.setImageResource(menuIcon);
        ivMenu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Padding is 10 dp per side, turned into pixels with dp2px.
        ivMenu.setPadding(SizeUtils.dp2px(this,10),SizeUtils.dp2px(this,10),SizeUtils.dp2px(this,10),SizeUtils.dp2px(this,10));
        llToolbarMenuView.addView(ivMenu);
        // Storing menuId as the tag lets the listener read it back; two icons added with the same
        // id both report that id.
        ivMenu.setTag(menuId);
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int menuId = (int) v.getTag();
                menuItemClick(menuId);
            }
        });
    }

    public void menuItemClick(int menuId) {
    }
}
