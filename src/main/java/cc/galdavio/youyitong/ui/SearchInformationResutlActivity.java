/*
 * Shows a list of news search results that were fetched elsewhere and passed in as a JSON string
 * under the router key "data". initView sets up an empty ActivityInformationAdapter on a vertical
 * list. It also wires each tap to open the detail screen with the tapped entity's link. initData
 * then injects the router fields, parses the JSON into ActivityInformationEntity objects and swaps
 * them into the adapter. initData depends on initView having run first, because it uses the
 * adapter created there.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.ActivityInformationAdapter;
import cc.galdavio.youyitong.model.ActivityInformationEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.dorsaro.fastlibs.utils.JSONUtils;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

@RouterActivity("search_information_resutl")
public class SearchInformationResutlActivity extends BaseToolBarActivity {

    @BindView(R.id.rcv_search_information_resutl)
    RecyclerView rcvSearchInformationResutl;
    /**
     * JSON array of results, written by Router.inject in initData; nothing reads it before that
     * call.
     */
    @RouterField("data")
    private String data;
    private ActivityInformationAdapter adapter;
    private List<ActivityInformationEntity> activityInformationEntities = new ArrayList<ActivityInformationEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The adapter starts with an empty list so the RecyclerView has an adapter before the
        // parsed results arrive in initData.
        adapter = new ActivityInformationAdapter(mContext, new ArrayList<ActivityInformationEntity>());
        // When the parsed list is empty, this message ("no related news found") is what the
        // adapter shows.
        adapter.setEmptyMessage("没有搜索到相关资讯");
        rcvSearchInformationResutl.setLayoutManager(new LinearLayoutManager(mContext));
        rcvSearchInformationResutl.setAdapter(adapter);
        rcvSearchInformationResutl.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field through the outer-class reference,
                // because the callback's own adapter parameter shadows the field name.
                ActivityInformationEntity entity = SearchInformationResutlActivity.this.adapter.getItem(position);
                RouterHelper.getActivityInfomationDetailActivityHelper().withLink(entity.getLink()).start(mContext);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // This must come before the parse below, since it is what fills data from the launching
        // request.
        Router.inject(this);
        activityInformationEntities = JSONUtils.fromJson(data, new TypeToken<List<ActivityInformationEntity>>() {
        });
        adapter.setNewData(activityInformationEntities);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sraerch_information_resutl;
    }

}
