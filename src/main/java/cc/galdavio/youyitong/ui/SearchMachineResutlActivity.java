/*
 * Shows machine search results that were passed in as a JSON string under the router key "data",
 * laid out in a two-column spaced grid. initView builds an empty MachineAdapter and wires taps to
 * open the machine detail screen by product id. initData injects the router fields, parses the
 * JSON into MachineEntity objects and hands them to the adapter, so it needs the adapter that
 * initView created.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.MachineAdapter;
import cc.galdavio.youyitong.model.MachineEntity;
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

@RouterActivity("search_machine_resutl")
public class SearchMachineResutlActivity extends BaseToolBarActivity {

    @BindView(R.id.rcv_search_machine_resutl)
    RecyclerView rcvSearchMachineResutl;
    /**
     * Filled by Router.inject in initData; it holds the raw JSON array that is parsed there.
     */
    @RouterField("data")
    private String data;
    private MachineAdapter adapter;
    private List<MachineEntity> machineEntities = new ArrayList<MachineEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The adapter starts empty; real items replace this list in initData.
        adapter = new MachineAdapter(mContext, new ArrayList<MachineEntity>());
        adapter.setEmptyMessage("没有搜索到相关机台");
        // The spacing is 5 dp converted to pixels for the device density; the four flags are
        // passed to SpacesItemDecoration as they stand.
        rcvSearchMachineResutl.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext, 5), true, true, true, false));
        // With two columns, items fill rows in pairs: positions 0 and 1 share the first row, 2 and
        // 3 the second.
        rcvSearchMachineResutl.setLayoutManager(new GridLayoutManager(mContext, 2));
        rcvSearchMachineResutl.setAdapter(adapter);
        rcvSearchMachineResutl.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped item through the activity's adapter field, since the
                // callback parameter shadows it, and opens the detail screen for that item's
                // product id.
                RouterHelper.getMachineDetailActivityHelper()
                        .withProduceId(SearchMachineResutlActivity.this.adapter.getItem(position).getProductId())
                        .start(mContext);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Has to run before the parse so that data holds the passed JSON.
        Router.inject(this);
        machineEntities = JSONUtils.fromJson(data, new TypeToken<List<MachineEntity>>() {
        });
        adapter.setNewData(machineEntities);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_machine_resutl;
    }

}
