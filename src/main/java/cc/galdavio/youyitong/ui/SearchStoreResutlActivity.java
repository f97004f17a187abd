/*
 * Shows store search results that were passed in as a JSON string under the router key "data", in
 * a vertical list with spacing between rows. initView creates an empty StoreAdapter and makes each
 * tap open the store detail screen for that row's store id. initData injects the router fields,
 * parses the JSON into StoreItemEntity objects and loads them into the adapter, so it relies on
 * initView having run first.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.StoreAdapter;
import cc.galdavio.youyitong.model.StoreItemEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.dorsaro.fastlibs.utils.JSONUtils;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

@RouterActivity("search_store_resutl")
public class SearchStoreResutlActivity extends BaseToolBarActivity {

    @BindView(R.id.rcv_search_store_resutl)
    RecyclerView rcvSearchStoreResutl;
    /**
     * Holds the raw JSON array; it is set by Router.inject inside initData.
     */
    @RouterField("data")
    private String data;
    private StoreAdapter adapter;
    private List<StoreItemEntity> storeItemEntities = new ArrayList<StoreItemEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The adapter begins empty and is filled by setNewData in initData.
        adapter = new StoreAdapter(mContext, new ArrayList<StoreItemEntity>());
        // When the parsed list is empty, this "no related stores found" text is what the adapter
        // shows.
        adapter.setEmptyMessage("没有搜索到相关门店");
        rcvSearchStoreResutl.setLayoutManager(new LinearLayoutManager(mContext));
        // The spacing is 8 dp in device pixels; the four flags are passed to SpacesItemDecoration
        // as they stand.
        rcvSearchStoreResutl.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext, 8), false, false, false, true));
        rcvSearchStoreResutl.setAdapter(adapter);
        rcvSearchStoreResutl.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id comes from the activity's adapter field, which the callback parameter of
                // the same name shadows.
                int storeId = SearchStoreResutlActivity.this.adapter.getItem(position).getStore_id();
                RouterHelper.getStoreDetailActivityHelper().withStoreId(storeId).start(mContext);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before parsing so that data is populated from the launching request.
        Router.inject(this);
        storeItemEntities = JSONUtils.fromJson(data, new TypeToken<List<StoreItemEntity>>() {
        });
        adapter.setNewData(storeItemEntities);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_store_resutl;
    }

}
