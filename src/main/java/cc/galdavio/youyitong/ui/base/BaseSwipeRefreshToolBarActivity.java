/*
 * Puts a custom toolbar, with its own back icon, title text and icon menu, on top of a
 * swipe-refresh activity. onCreate installs the bound Toolbar as the action bar and wires it
 * through onCreateCustomToolBar; the title setters then write to the custom TextView, and
 * addMenuItem appends icons whose clicks reach menuItemClick with their id.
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

public abstract class BaseSwipeRefreshToolBarActivity extends BaseSwipeRefreshActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.iv_toolbar_back) ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title) TextView tvToolbarTitle;
    @BindView(R.id.toolbar_bottom_line) ImageView ivBottomLine;
    @BindView(R.id.ll_toolbar_menu) LinearLayout llToolbarMenuView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        onCreateCustomToolBar(toolbar);
        // Dereferenced directly, so the toolbar must be bound by the time super.onCreate returns.
        getSupportActionBar().setElevation(0);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        // Copies the activity title once; the setTitle overrides below don't call super, so later
        // titles never reach getTitle().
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

    @Override
    protected void hideBackButton() {
        ivToolbarBack.setVisibility(View.GONE);
    }

    @Override
    protected void hideToolbarBottomLine() {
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

    @Override
    public void addMenuItem(int menuId, int menuIcon) {
        ImageView ivMenu = new ImageView(this);
        ivMenu.setImageResource(menuIcon);
        ivMenu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Ten dp of padding on every side, converted to pixels for this screen.
        ivMenu.setPadding(SizeUtils.dp2px(this, 10), SizeUtils.dp2px(this, 10), SizeUtils.dp2px(this, 10), SizeUtils.dp2px(this, 10));
        llToolbarMenuView.addView(ivMenu);
        // The id rides in the view's tag and is unboxed back in the listener, so one listener
        // class serves every icon; icons appear in call order.
        ivMenu.setTag(menuId);
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int menuId = (int) v.getTag();
                menuItemClick(menuId);
            }
        });
    }

    /**
     * Does nothing by default; subclasses override it to act on the ids they added.
     */
    @Override
    public void menuItemClick(int menuId) {
    }
}
