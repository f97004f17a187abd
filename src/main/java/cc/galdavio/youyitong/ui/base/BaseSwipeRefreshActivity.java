package cc.galdavio.youyitong.ui.base;

import android.support.v7.widget.Toolbar;

/**
 * Swipe-back activity whose subclass supplies the toolbar: it sets the toolbar up, hides its back
 * button or bottom line, and adds icon menu items whose clicks come to menuItemClick.
 */
public abstract class BaseSwipeRefreshActivity extends BaseSwipeActivity {

    public abstract void onCreateCustomToolBar(Toolbar toolbar);

    protected abstract void hideBackButton();

    protected abstract void hideToolbarBottomLine();

    public abstract void addMenuItem(int menuId, int menuIcon);

    public abstract void menuItemClick(int menuId);
}
