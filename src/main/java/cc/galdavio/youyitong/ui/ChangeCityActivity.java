/*
 * City picker showing the current and located cities in a header, then a sectioned list of hot and
 * all service cities. A search box swaps the list for a filtered adapter on every change, and a
 * letter side bar scrolls the sectioned list. Picking any city writes it to UserCenter, posts
 * ChangeCityEvent, sets the need-check-city flag and closes. The city list is read once in
 * initView and reused by initData and the search.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.galdavio.baseyyb.decoration.SpacesBottomItemDecoration;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.SearchServiceCityAdapter;
import cc.galdavio.youyitong.adapter.ServiceCityAdapter;
import cc.galdavio.youyitong.adapter.ServiceCitySection;
import cc.galdavio.youyitong.data.UserCenter;
import cc.galdavio.youyitong.event.ChangeCityEvent;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.helper.LocationEntity;
import cc.galdavio.youyitong.helper.LocationHelper;
import cc.galdavio.youyitong.manager.CityManager;
import cc.galdavio.youyitong.manager.YYBCacheManager;
import cc.galdavio.youyitong.model.ServiceCityEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;
import cc.galdavio.youyitong.widget.SideBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorsaro.fastlibs.log.L;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.dorsaro.fastlibs.widget.ClearableEditText;
import com.rallaria.router.RouterActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@RouterActivity("change_city")
public class ChangeCityActivity extends BaseToolBarActivity implements View.OnClickListener, TextWatcher {
    /**
     * Id for the toolbar close item; menuItemClick matches on it.
     */
    private static final int MENU_CLOSE_ID = 1001;
    @BindView(R.id.edt_search)
    ClearableEditText edtSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.side_bar)
    SideBar sideBar;

    private LocationEntity currentLocationCity;
    private HeaderViewHolder headerViewHolder;
    private List<ServiceCityEntity> citys;
    private List<ServiceCitySection> sections;
    private ServiceCityAdapter adapter;
    private SearchServiceCityAdapter searchServiceCityAdapter;
    private LinearLayoutManager manager;


    private TextView tvSearchEmpty;

    @Override
    protected int getLayout() {
        return R.layout.activity_change_city;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The back arrow is hidden and a close icon is added in its place.
        hideBackButton();
        addMenuItem(MENU_CLOSE_ID, R.drawable.ic_toolbar_close);
        // Inflated without a parent; the holder binds it and wires its click listeners, and it is
        // added to the adapter after setAdapter.
        View view = LayoutInflater.from(mContext).inflate(R.layout.change_city_header, null);
        headerViewHolder = new HeaderViewHolder(view);
        manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpacesBottomItemDecoration(SizeUtils.dp2px(mContext, 1), false));

        // Snapshot used both to build sections and to run searches; may be null, which both paths
        // check.
        citys = UserCenter.getInstance().getServiceCitys();
        sections = new ArrayList<>();
        // The adapter holds the same list object that initData clears and fills.
        adapter = new ServiceCityAdapter(sections);

        tvSearchEmpty = new TextView(mContext);
        tvSearchEmpty.setText("未搜索到城市");
        tvSearchEmpty.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(mContext, 60));
        tvSearchEmpty.setLayoutParams(lp);
        // Starts empty; the centred "not found" TextView appears whenever a search returns no
        // cities.
        searchServiceCityAdapter = new SearchServiceCityAdapter(mContext, new ArrayList<ServiceCityEntity>());
        searchServiceCityAdapter.setEmptyView(tvSearchEmpty);

        recyclerView.setAdapter(adapter);
        // The listener is attached to the RecyclerView, not to an adapter, so it fires for both
        // the sectioned and the search adapter; the type checks below handle the items of each.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                try {
                    ServiceCityEntity serviceCityEntity = null;
                    Object o = adapter.getItem(position);
                    if (o instanceof ServiceCitySection) {
                        ServiceCitySection serviceCitySection = (ServiceCitySection) o;
                        // Section header rows such as the hot and all labels are not selectable.
                        if (serviceCitySection.isHeader) {
                            return;
                        }
                        serviceCityEntity = serviceCitySection.getServiceCityEntity();
                    } else if (o instanceof ServiceCityEntity) {
                        serviceCityEntity = (ServiceCityEntity) o;
                    }
                    // Stays null for any other item type, so such taps are ignored.
                    if (serviceCityEntity != null) {
                        UserCenter.getInstance().setCurrentCity(serviceCityEntity);
                        EventBus.getDefault().post(new ChangeCityEvent());
                        YYBCacheManager.saveNeedCheckCity(true);
                        ChangeCityActivity.this.finish();
                    }
                } catch (Exception e) {
                    // Any failure while selecting is reported instead of crashing the picker.
                    BugHelper.bugReport(e);
                }

            }
        });
        adapter.addHeaderView(view);

        edtSearch.addTextChangedListener(this);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                // The index is taken from the adapter data, which excludes the header view at
                // position 0. Hence the +1: a letter whose first row is at index 5 scrolls to
                // position 6. A negative result means the letter is absent and nothing scrolls.
                int postion = adapter.getIndexPosition(s);
                L.d(s + ":" + postion);
                if (postion >= 0) {
                    manager.scrollToPositionWithOffset(postion + 1, 0);
                }
            }

            @Override
            public void onNoChooseLetter() {
                L.d("");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Final so the location callback can tell whether a current city already exists.
        final ServiceCityEntity currentCityEntity = UserCenter.getInstance().getCurrentCity();
        if (currentCityEntity != null) {
            headerViewHolder.tvCurrentCity.setText(currentCityEntity.getRegion_name());
        }
        LocationHelper locationHelper = new LocationHelper(mContext);
        // On success the fix is stored for the located-city row. If no current city was set, it is
        // also shown as the current city.
        locationHelper.locationOnce(new LocationHelper.LocationListener() {
            @Override
            public void locationSuccess(LocationEntity locationEntity) {
                currentLocationCity = locationEntity;
                headerViewHolder.tvLocationCity.setText(locationEntity.getCity());
                if (currentCityEntity == null) {
                    headerViewHolder.tvCurrentCity.setText(locationEntity.getCity());
                }
            }

            @Override
            public void locationFailed(String msg) {
                // On failure currentLocationCity stays null, so tapping the located-city row does
                // nothing.
                showMessage("定位失败");
            }
        });
        // Cleared first so a repeated initData rebuilds rather than appends.
        sections.clear();
        if (citys != null && citys.size() > 0) {

            for (ServiceCityEntity serviceCityEntity : citys) {
                // Hot cities are collected first and later appear again under "all cities". For
                // example, citys [A hot, B, C hot] becomes [hot header, A, C, all header, A, B,
                // C].
                if (serviceCityEntity.isHot()) {
                    ServiceCitySection serviceCitySection = new ServiceCitySection(serviceCityEntity);
                    sections.add(serviceCitySection);
                }
            }
            // The hot header is inserted at the front only when at least one hot city was found.
            if (sections.size() > 0) {
                ServiceCitySection headerServiceCitySection = new ServiceCitySection(true, "热门城市");
                sections.add(0, headerServiceCitySection);
            }

            ServiceCitySection headerServiceCitySection = new ServiceCitySection(true, "所有城市");
            sections.add(headerServiceCitySection);
            for (ServiceCityEntity serviceCityEntity : citys) {
                ServiceCitySection serviceCitySection = new ServiceCitySection(serviceCityEntity);
                sections.add(serviceCitySection);
            }
        }

        // Hands the adapter the list it already holds, which makes it redraw with the rebuilt
        // rows.
        adapter.setNewData(sections);
    }

    @Override
    public void menuItemClick(int menuId) {
        super.menuItemClick(menuId);
        if (menuId == MENU_CLOSE_ID) {
            this.mContext.finish();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the current city keeps the selection and just closes.
            case R.id.ll_current_city:
                this.mContext.finish();
                break;
            case R.id.ll_location_city:
                if (currentLocationCity == null) {
                    return;
                }
                // Maps the located area code to a service city; when the location is not a served
                // city the result is null and nothing changes.
                ServiceCityEntity cityEntity = CityManager.getServiceCity(currentLocationCity.getAdCode());
                if (cityEntity != null) {
                    UserCenter.getInstance().setCurrentCity(cityEntity);
                    EventBus.getDefault().post(new ChangeCityEvent());
                    this.finish();
                    // Runs after finish() is requested, which does not stop this method, so the
                    // flag is still saved.
                    YYBCacheManager.saveNeedCheckCity(true);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Ignores s and re-reads the whole box. The key is trimmed and lower-cased, and an empty key
     * restores the sectioned adapter. Otherwise a city matches when the key occurs anywhere in its
     * full pinyin, first-letter pinyin or region name, compared in lower case. Matches keep citys
     * order, and the filtered adapter is reattached on each change.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // With no cities loaded, typing leaves the list as it is.
            if (citys != null && citys.size() > 0) {
                String key = edtSearch.getText().toString().trim().toLowerCase();
                if (TextUtils.isEmpty(key)) {
                    recyclerView.setAdapter(adapter);
                } else {
                    List<ServiceCityEntity> result = new ArrayList<>();
                    for (ServiceCityEntity serviceCityEntity : citys) {
                        // A null field keeps its index at -1, so it can never cause a match.
                        int index1 = -1;
                        if (serviceCityEntity.getFull_pinyin() != null) {
                            index1 = serviceCityEntity.getFull_pinyin().toLowerCase().indexOf(key);
                        }
                        int index2 = -1;
                        if (serviceCityEntity.getFirst_pinyin() != null) {
                            index2 = serviceCityEntity.getFirst_pinyin().toLowerCase().indexOf(key);
                        }
                        int index3 = -1;
                        if (serviceCityEntity.getRegion_name() != null) {
                            index3 = serviceCityEntity.getRegion_name().toLowerCase().indexOf(key);
                        }
                        if (index1 != -1 || index2 != -1 || index3 != -1) {
                            result.add(serviceCityEntity);
                        }
                    }
                    searchServiceCityAdapter.setNewData(result);
                    recyclerView.setAdapter(searchServiceCityAdapter);
                }
            }
        } catch (Exception e) {
            BugHelper.bugReport(e);
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Binds the header views with ButterKnife and routes both row clicks to the activity's
     * onClick.
     */
    class HeaderViewHolder {
        @BindView(R.id.ll_current_city)
        LinearLayout llCurrentCity;
        @BindView(R.id.tv_current_city)
        TextView tvCurrentCity;

        @BindView(R.id.tv_location_city)
        TextView tvLocationCity;

        @BindView(R.id.ll_location_city)
        LinearLayout llLocationCity;

        HeaderViewHolder(View rootView) {
            // Binding must come first; before it the layout fields are null and setting listeners
            // would fail.
            ButterKnife.bind(this, rootView);
            llCurrentCity.setOnClickListener(ChangeCityActivity.this);
            llLocationCity.setOnClickListener(ChangeCityActivity.this);
        }
    }
}
