/*
 * Shows one score activity's detail: the header texts, the prize list, the ranking list and a
 * spinner of periods. initView builds both lists with header views and sets up the spinner, then
 * initData requests period frequency, which starts at 0. Each response refills the texts and
 * lists, rebuilds the spinner entries from total_awards and reselects the current period. Picking
 * a different period stores it in frequency and requests the detail again, so frequency is the
 * state that the spinner, the request and the reselection share.
 */
package cc.galdavio.youyitong.module.cloundscore.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.cloundscore.CloundScoreDetailEntity;
import cc.galdavio.youyitong.module.cloundscore.adapter.ActivityPriceAdapter;
import cc.galdavio.youyitong.module.cloundscore.adapter.InTimeRankingAdapter;
import cc.galdavio.youyitong.module.cloundscore.presenter.CloundScoreDetailPresenter;
import cc.galdavio.youyitong.module.cloundscore.view.ICloundScoreDetailView;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;

import java.util.ArrayList;
import java.util.List;

@RouterActivity("ACTIVITY_CLOUNDSCOREDETAIL")
public class CloundScoreDetailActvivity extends BaseToolBarActivity implements ICloundScoreDetailView {
    /**
     * Set from the yun_activity_id that the list card passes when it starts this screen.
     */
    @RouterField("yun_activity_id")
    int yun_activity_id;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;

    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.rv_avtivity)
    RecyclerView rvAvtivity;

    @BindView(R.id.rv_intime)
    RecyclerView rvIntime;

    @BindView(R.id.spinner)
    Spinner spinner;

    ActivityPriceAdapter activityPriceAdapter;
    InTimeRankingAdapter inTimeRankingAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rvAvtivity.setLayoutManager(new LinearLayoutManager(mContext));
        activityPriceAdapter = new ActivityPriceAdapter(mContext, new ArrayList<>());
        // The view is inflated with no parent and added as the adapter's header, so it counts in
        // layout positions, which InTimeRankingAdapter allows for.
        View hearview_activityprice = getLayoutInflater().inflate(R.layout.hearview_activityprice, null);
        activityPriceAdapter.addHeaderView(hearview_activityprice);
        rvAvtivity.setAdapter(activityPriceAdapter);

        rvIntime.setLayoutManager(new LinearLayoutManager(mContext));
        inTimeRankingAdapter = new InTimeRankingAdapter(mContext, new ArrayList<>());
        View hearview_intimeranking = getLayoutInflater().inflate(R.layout.hearview_intimeranking, null);
        inTimeRankingAdapter.addHeaderView(hearview_intimeranking);
        rvIntime.setAdapter(inTimeRankingAdapter);
        initSpinner();

        cloundScoreDetailPresenter = new CloundScoreDetailPresenter(this);

    }

    private ArrayAdapter<String> spinnerAdapter;

    private void initSpinner() {
        spinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, new ArrayList<>());
        spinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Entries are the decimal strings built in onCloundScoreDetailSuccess, so parsing
                // gives the period number back; for example, "2" gives 2.
                int chosen = Integer.valueOf(spinnerAdapter.getItem(position));
                // Reselecting the loaded period after a response, or the first automatic selection
                // of "0" while frequency is still 0, matches here and returns early. This keeps
                // the screen from requesting the same period again in a loop.
                if (chosen == frequency) {
                    return;
                }
                frequency = chosen;
                // Selecting another period reloads the whole detail for that period.
                cloundScoreDetailPresenter.cloundScoreDetail(yun_activity_id, frequency);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Period currently loaded or being requested; 0 is the first entry in the spinner.
     */
    private int frequency = 0;


    CloundScoreDetailPresenter cloundScoreDetailPresenter;


    @Override
    public void onCloundScoreDetailSuccess(CloundScoreDetailEntity entity) {
        tvTitle.setText("活动名称：" + entity.getName());
        tvTime.setText("活动开始时间：" + entity.getStart_time());
        tv_endtime.setText("活动结束时间：" + entity.getEnd_time());
        tvScore.setText("活动门店：" + entity.getBususer_name());
        tvRule.setText("活动规则：" + entity.getRule());
        // Both lists are replaced rather than appended, since each response describes one whole
        // period.
        activityPriceAdapter.setNewData(entity.getPrize_list());
        inTimeRankingAdapter.setNewData(entity.getRankingList());

        List<String> spinnerData = new ArrayList<>();
        // The loop is inclusive, so a total_awards of 3 gives the entries 0, 1, 2 and 3; a value
        // below 0 gives no entries at all.
        for (int i = 0; i <= entity.getTotal_awards(); i++) {
            spinnerData.add(String.valueOf(i));
        }
        // Clearing before adding keeps entries from piling up across repeated loads.
        spinnerAdapter.clear();
        spinnerAdapter.addAll(spinnerData);
        spinnerAdapter.notifyDataSetChanged();
        // Puts the spinner back on the period just shown, so the visible choice matches frequency
        // after the entries are rebuilt.
        spinner.setSelection(spinnerAdapter.getPosition(String.valueOf(frequency)));

    }


    @Override
    protected void initData() {
        super.initData();
        // Uses the presenter built in initView, so it depends on initView having run first.
        cloundScoreDetailPresenter.cloundScoreDetail(yun_activity_id, frequency);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cloundScoreDetailPresenter.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cloundscoredetail;
    }
}
