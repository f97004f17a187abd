/*
 * Lists the stores fetched from the server, filters them as the user types, and reports the tapped
 * store. initData injects routed fields and starts loadStores, whose result replaces the main
 * adapter's data and is kept in datas as the source for searching. onTextChanged swaps the
 * RecyclerView between the full-list adapter and a separate search adapter built from the matches.
 * A tap sets result code 1 with the store's name and id. When no activity waits for a result, the
 * tap also stores the choice as the current store and restarts the main screen in a cleared task.
 */
package cc.galdavio.youyitong.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.galdavio.baseyyb.api.HUDLoadDataSubscriber;
import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.baseyyb.result.BaseListResult;
import cc.galdavio.youyitong.AppContext;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.ChooseStoreAdapter;
import cc.galdavio.youyitong.api.ApiInterface;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.model.StoreItemEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.dorsaro.fastlibs.widget.ClearableEditText;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("choose_store")
public class ChooseStoreActivity extends BaseToolBarActivity implements TextWatcher {

    /** The way in of the older screens. */
    public static Intent getIntent(Context ctx) {
        return new Intent(ctx, ChooseStoreActivity.class);
    }

    /** The way in of the older start screen; its flag has no use on this screen. */
    public static Intent getIntent(Context ctx, boolean canBack) {
        return getIntent(ctx);
    }

    @RouterField("chooseByStoreId")
    private int storeId;

    @BindView(R.id.rcv_choose_store)
    RecyclerView rcvChooseStore;

    @BindView(R.id.edt_search)
    ClearableEditText edtSearch;

    private ChooseStoreAdapter chooseStoreAdapter;

    private ChooseStoreAdapter searchStoreAdapter;

    private TextView tvSearchEmpty;

    /**
     * Last list loaded from the server; the search filters this list, not whatever the adapter is
     * showing.
     */
    private List<StoreItemEntity> datas = new ArrayList<>();

    /**
     * Initial, empty backing list for chooseStoreAdapter until the load replaces it through
     * setNewData.
     */
    private List<StoreItemEntity> storeItemEntities = new ArrayList<>();

    @Override protected int getLayout() {
        return R.layout.activity_choose_store;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        super.initData();
        Router.inject(this);
        loadStores();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        chooseStoreAdapter = new ChooseStoreAdapter(mContext, storeItemEntities);
        chooseStoreAdapter.setEmptyMessage("暂无门店");
        rcvChooseStore.setLayoutManager(new LinearLayoutManager(mContext));
        rcvChooseStore.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext, 8f), false, false, false, true));
        rcvChooseStore.setAdapter(chooseStoreAdapter);
        rcvChooseStore.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter handed to the callback rather than from datas,
                // so the position is resolved against that adapter's list.
                StoreItemEntity storeItemEntity = (StoreItemEntity) adapter.getItem(position);
                chooseStoreAdapter.setChooosePision(position);
                chooseStoreAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("storeName", storeItemEntity.getStore_name());
                intent.putExtra("chooseByStoreId", storeItemEntity.getStore_id());
                // Result code 1 is Activity.RESULT_FIRST_USER; callers read the extras "storeName"
                // and "chooseByStoreId".
                setResult(1, intent);
                // started by the older pages, which wait for no result: the choice is their current store
                if (getCallingActivity() == null) {
                    AppContext.getInstance().setCurrentStore(storeItemEntity.getStore_id(), storeItemEntity.getStore_name(),
                            storeItemEntity.getBrand_name(), storeItemEntity.getHead_image());
                    // a fresh main screen: the older pages above are built again with the new store
                    startActivity(MainActivity.getIntent(mContext)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
                finish();
            }
        });

        // Search results live in their own adapter, so the full list's adapter keeps its data and
        // can be set back unchanged when the key is cleared.
        searchStoreAdapter = new ChooseStoreAdapter(mContext, new ArrayList<StoreItemEntity>());
        tvSearchEmpty = new TextView(mContext);
        tvSearchEmpty.setText("未搜索到门店");
        tvSearchEmpty.setGravity(Gravity.CENTER);
        // A 60dp-high, centred notice that the search adapter shows when a filter matches no
        // store.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(mContext, 60f));
        tvSearchEmpty.setLayoutParams(lp);
        searchStoreAdapter.setEmptyView(tvSearchEmpty);

        // The activity itself is the watcher, and only onTextChanged does any work.
        edtSearch.addTextChangedListener(this);
    }

    private void loadStores() {
        RetrofitWrapper.getInstance().create(ApiInterface.class)
                .getChooseStores()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseListResult<StoreItemEntity>>())
                .compose(this.<BaseListResult<StoreItemEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HUDLoadDataSubscriber<BaseListResult<StoreItemEntity>>(mContext) {
                    @Override
                    public void onNext(BaseListResult<StoreItemEntity> baseListResult) {
                        // datas and the adapter both take the server list; if getData() returns
                        // null, the search step later returns early.
                        datas = baseListResult.getData();
                        chooseStoreAdapter.setNewData(baseListResult.getData());
                    }
                });
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Until the load finishes, or when it brought no stores, typing does nothing and the
            // current adapter stays in place.
            if (datas == null || datas.size() <= 0) return;
            // The key is read from the field rather than from s, then trimmed and lowercased to
            // match the lowercased fields below; e.g. " ZS " becomes "zs".
            String lowerKey = edtSearch.getText().toString().trim().toLowerCase();
            if (TextUtils.isEmpty(lowerKey)) {
                rcvChooseStore.setAdapter(chooseStoreAdapter);
                return;
            } else {
                // Match the key against full pinyin, pinyin initials and store name
                List<StoreItemEntity> searchStoreData = new ArrayList<>();
                for (StoreItemEntity updateItem : datas) {
                    int fullPinyinIndex = updateItem.getFullPy() != null ? updateItem.getFullPy().toLowerCase().indexOf(lowerKey) : -1;
                    int firstPinyinIndex = updateItem.getFirstPy() != null ? updateItem.getFirstPy().toLowerCase().indexOf(lowerKey) : -1;
                    int nameIndex = updateItem.getStore_name() != null  ? updateItem.getStore_name().toLowerCase().indexOf(lowerKey) : -1;
                    // A store is kept if the key appears anywhere in any of the three fields; e.g.
                    // "zs" matches initials "ZSDM" at index 0, and a null field counts as no
                    // match.
                    if (fullPinyinIndex != -1 || firstPinyinIndex != -1 || nameIndex != -1) {
                        searchStoreData.add(updateItem);
                    }
                }

                searchStoreAdapter.setNewData(searchStoreData);
                // Setting the adapter on every keystroke replaces the shown list with the new
                // match set, whether or not it is empty.
                rcvChooseStore.setAdapter(searchStoreAdapter);
            }
        } catch (Exception ex) {
            // Errors while filtering are reported and printed instead of escaping the text
            // callback.
            BugHelper.bugReport(ex);
            ex.printStackTrace();
        }
    }
}
