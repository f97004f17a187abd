/*
 * Hosts a store detail fragment declared in the layout and hands it the store id and a flag
 * marking it as shown inside this activity. The id arrives through the router field or through the
 * intent built by getIntent, which uses the same key. Activity results are forwarded to the
 * fragment.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseActivity;
import cc.galdavio.youyitong.ui.fragment.StoreDetailFragment;

import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;

@RouterActivity("store_detail")
public class StoreDetailActivity extends BaseActivity {

    private MenuItem menuItem;

    //============================================================================================
    /// Fragment管理
    //============================================================================================
    private StoreDetailFragment storeDetailFragment;

    @RouterField("storeId") int storeId;

    /** The way in of the older screens: the page of the store storeId. */
    public static Intent getIntent(Context ctx, int storeId) {
        Intent intent = new Intent(ctx, StoreDetailActivity.class);
        intent.putExtra("storeId", storeId);
        return intent;
    }

    @Override protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must come before setStoreId below, otherwise the fragment would get the field's default
        // of 0.
        Router.inject(this);

        // The fragment is declared in the layout rather than added in code; the cast assumes that
        // id holds a StoreDetailFragment.
        storeDetailFragment = (StoreDetailFragment) getSupportFragmentManager().findFragmentById(R.id.store_detail_fragment);
        storeDetailFragment.setStoreId(storeId);
        storeDetailFragment.setActivity(true);
    }

    @Override protected void initData() {
        super.initData();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the fragment unchanged.
        storeDetailFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override protected int getLayout() {
        return R.layout.activity_store_detail;
    }
}
