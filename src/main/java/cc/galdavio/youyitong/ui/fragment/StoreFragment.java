/*
 * Hosts a store list pane and a store detail pane as child fragments and shows one at a time. On
 * start it opens the detail pane when a last store id is saved and the list otherwise. Later
 * switches come from storeDetail (called by the list on item click), backToStoreList, and
 * UpdataStatusEvent codes on the EventBus. storeType records the visible pane, 1 for detail and 2
 * for list, so event handling can depend on it.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.event.UpdataStatusEvent;
import cc.galdavio.youyitong.model.StoreItemEntity;
import cc.galdavio.youyitong.ui.base.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreFragment extends BaseFragment {
    private StoreDetailFragment storeDetailFragment;
    private StoreListFragment storeListFragment;
    private int storeType;

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_store;
    }

    @Override
    protected boolean getToolbarTransparentStatus() {
        return true;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // Unregistered in onDestroy; both child fragments must be found before changeTo runs,
        // since it shows and hides them.
        EventBus.getDefault().register(this);

        storeListFragment = (StoreListFragment) getChildFragmentManager().findFragmentById(R.id.store_list_fragment);
        storeDetailFragment = (StoreDetailFragment) getChildFragmentManager().findFragmentById(R.id.store_detail_fragment);

        if (UserCenter.getInstance().getLastStoreId() > 0) {
            changeTo(1);
        } else {
            changeTo(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdataStatusEvent event) {
        // 204 returns to the list, and 211 is answered with 212 only while the detail pane is
        // showing; other codes are ignored.
        switch (event.type) {
            case 204:
                changeTo(2);
                break;
            case 211:
                if (storeType == 1) {
                    EventBus.getDefault().post(new UpdataStatusEvent(212));
                }
                break;
        }
    }

    private void changeTo(int type) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.disallowAddToBackStack();
        storeType = type;

        if (type == 1) {
            // Showing the detail pane also posts 212 and starts its banner, while switching to the
            // list stops the banner.
            EventBus.getDefault().post(new UpdataStatusEvent(212));
            ft.show(storeDetailFragment);
            storeDetailFragment.bannerIsPlay(true);
            ft.hide(storeListFragment);
        } else if (type == 2) {
            ft.hide(storeDetailFragment);
            storeDetailFragment.bannerIsPlay(false);
            ft.show(storeListFragment);

        }
        // commitAllowingStateLoss lets the switch go through even after the host's state is saved,
        // where commit would throw.
        ft.commitAllowingStateLoss();

    }


    public void backToStoreList() {
        changeTo(2);

    }


    public void storeDetail(StoreItemEntity entity) {
        // The id is saved first so the next initView opens the detail pane; the pane is shown
        // before its id is set and its data refreshed.
        UserCenter.getInstance().setLastStoreId(entity.getStore_id());
        changeTo(1);
        storeDetailFragment.setStoreId(entity.getStore_id());
        storeDetailFragment.refreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards each result to every child fragment so that whichever child started the request
        // receives it.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
