/*
 * Search screen with a category switcher. A popup menu anchored on the type checkbox picks one of
 * four result fragments, and the routed type picks the first one. The fragment on show is kept as
 * currentFragment through SearchInterface. A keyword typed in the toolbar is sent to it when the
 * user presses the keyboard's search action or taps the toolbar search view.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;
import cc.galdavio.youyitong.ui.fragment.SearchAllFragment;
import cc.galdavio.youyitong.ui.fragment.SearchInformationFragment;
import cc.galdavio.youyitong.ui.fragment.SearchMachineFragment;
import cc.galdavio.youyitong.ui.fragment.SearchStoreFragment;

import com.dorsaro.fastlibs.utils.KeyboardUtils;
import com.dorsaro.fastlibs.widget.ClearableEditText;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;

@RouterActivity("search")
public class SearchActivity extends BaseToolBarActivity implements PopupMenu.OnMenuItemClickListener {
    @BindView(R.id.search_cb_type)
    CheckBox searchCbType;
    @BindView(R.id.toolbar_edt_search)
    ClearableEditText toolbarEdtSearch;
    private PopupMenu menu;


    /**
     * Created once in initView and reused, so switching back to a category shows the same fragment
     * instance again.
     */
    private SearchAllFragment searchAllFragment;
    private SearchStoreFragment searchStoreFragment;
    private SearchInformationFragment searchInformationFragment;
    private SearchMachineFragment searchMachineFragment;

    @RouterField("type")
    int type;

    /**
     * Lets search hand a keyword to whichever fragment is showing without knowing its class.
     */
    public interface SearchInterface {
        void searchByKeyword(String keyword);
    }

    private SearchInterface currentFragment;

    private FragmentTransaction fragmentTransaction;


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Router.inject(this);

        menu = new PopupMenu(mContext, searchCbType);
        menu.inflate(R.menu.menu_search_type);
        menu.setOnMenuItemClickListener(this);
        searchAllFragment = new SearchAllFragment();
        searchStoreFragment = new SearchStoreFragment();
        searchInformationFragment = new SearchInformationFragment();
        searchMachineFragment = new SearchMachineFragment();

        // Returning true consumes the search action; other editor actions fall through to default
        // handling.
        toolbarEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });


        // Shows the fragment for the routed type; it has to come after the four fragments are
        // created above.
        changeFragment(type);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Hides the keyboard, then trims the input. An empty or blank keyword only shows a prompt,
     * e.g. "  " trims to "" and is never sent to a fragment.
     */
    private void search() {
        KeyboardUtils.hideSoftInput(mContext);
        String keyword = toolbarEdtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showMessage("请输入搜索关键字");
            return;
        }
        currentFragment.searchByKeyword(keyword);
    }

    /**
     * Each switch unchecks the type box and clears the search text, so a keyword never carries
     * over to another category. A type outside 0 to 3 still gets this reset but keeps the old
     * label and current fragment.
     */
    private void changeFragment(int type) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();

        searchCbType.setChecked(false);
        toolbarEdtSearch.setText("");
        if (type == 0) {
            searchCbType.setText("全部");
            currentFragment = searchAllFragment;
            fragmentTransaction.replace(R.id.content_view, searchAllFragment);
        } else if (type == 1) {
            searchCbType.setText("门店");
            currentFragment = searchStoreFragment;
            fragmentTransaction.replace(R.id.content_view, searchStoreFragment);
        } else if (type == 2) {
            searchCbType.setText("资讯");
            currentFragment = searchInformationFragment;
            fragmentTransaction.replace(R.id.content_view, searchInformationFragment);
        } else if (type == 3) {
            searchCbType.setText("机台");
            currentFragment = searchMachineFragment;
            fragmentTransaction.replace(R.id.content_view, searchMachineFragment);
        }
        // The replacement stays off the back stack, so back leaves the activity instead of
        // stepping through categories. commitAllowingStateLoss lets the switch commit even after
        // state has been saved.
        fragmentTransaction.disallowAddToBackStack();
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the fade replaces the default exit animation.
        mContext.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.type_all:
                changeFragment(0);
                break;
            case R.id.type_store:
                changeFragment(1);
                break;
            case R.id.type_information:
                changeFragment(2);
                break;
            case R.id.type_machine:
                changeFragment(3);
                break;
        }
        // Returning false leaves the menu event unconsumed.
        return false;
    }

    @OnClick({R.id.toolbar_tv_search, R.id.search_cb_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_tv_search:
                search();
                break;
            case R.id.search_cb_type:
                // Tapping the type checkbox opens the category menu instead of only toggling it.
                menu.show();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }
}
