/*
 * Arcade machine hub with three tabs (nearby, hot and store machines) supplied to
 * BaseToolBarTabActivity as parallel arrays in the same index order. initView tints the status bar
 * when a color is set. onActivityResult passes each result to every fragment the support
 * FragmentManager returns. The toolbar search opens the search screen with type 3 and a fade
 * transition.
 */
package cc.galdavio.youyitong.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import butterknife.OnClick;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarTabActivity;
import cc.galdavio.youyitong.ui.fragment.HotMachineFragment;
import cc.galdavio.youyitong.ui.fragment.NearMachineFragment;
import cc.galdavio.youyitong.ui.fragment.StoreMachineFragment;

import com.dorsaro.fastlibs.widget.TintStatusBar;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

@RouterActivity("arcade_area")
public class MachineActivity extends BaseToolBarTabActivity{

    @Override
    public void setTab() {

    }

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * 设置tab表名称集合
     */
    @Override
    public String[] getTabNameArray() {
        // Index order must match both icon arrays and initFragments.
        return new String[]{"附近机台", "热门机台", "门店机台"};
    }

    /**
     * 未选中的icon
     */
    @Override
    @NonNull
    public int[] getTabUnselectedIcon() {
        return new int[]{R.drawable.ic_near_machine_nor, R.drawable.ic_hot_machine_nor, R.drawable.ic_store_machine_nor};
    }

    /**
     * 选中的icon
     */
    @Override
    @NonNull
    public int[] getTabSelectedIcon() {
        return new int[]{R.drawable.ic_near_machine_press, R.drawable.ic_hot_machine_press, R.drawable.ic_store_machine_press};
    }

    /**
     * fragment集合
     */
    @Override
    @NonNull
    public ArrayList<Fragment> initFragments() {
        this.mFragments.add(new NearMachineFragment());
        this.mFragments.add(new HotMachineFragment());
        this.mFragments.add(new StoreMachineFragment());
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // 0 is taken to mean no color, and then the tint is skipped.
        if (this.getStatusBarColor() != 0) {
            TintStatusBar.setStatusBarColor(mContext, getStatusBarColor());
        }

    }

    /**
     * Empty and does not call super, so nothing is loaded at the activity level.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every fragment receives every result, so each one has to check requestCode itself.
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getContainerId() {
        return R.id.tab_main_container;
    }

    @OnClick(R.id.toolbar_tv_search)
    public void onClick(){
        // The transition is overridden right after start so the search screen fades in and out.
        RouterHelper.getSearchActivityHelper().withType(3).start(mContext);
        MachineActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_machine;
    }
}
