/*
 * Lets the user pick one cash coupon from a JSON list passed through the router and returns the
 * choice as an activity result. onCreate parses the list, marks the previously chosen coupon and
 * listens for taps. A tap on a new coupon returns it; a tap on the already chosen one returns an
 * empty marker. getChooseCash turns either result back into an entity or null for the caller.
 */
package cc.galdavio.youyitong.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cc.galdavio.baseyyb.decoration.SpacesItemDecoration;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.adapter.MyCouponAdapter;
import cc.galdavio.youyitong.model.CouponDetailEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.dorsaro.fastlibs.utils.JSONUtils;
import com.dorsaro.fastlibs.utils.SizeUtils;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@RouterActivity("choose_cash_coupon")
public class ChooseCashCouponActivity extends BaseToolBarActivity {
    /**
     * Result extra key shared by the tap handler and getChooseCash.
     */
    private static final String EXTRA_CHOOSE_CASH = "extre_choose_cash";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private List<CouponDetailEntity> cashs;
    private MyCouponAdapter adapter;

    /**
     * JSON array of CouponDetailEntity objects; when it is empty or fails to parse, an empty list
     * is shown.
     */
    @RouterField("jsonList")
    String jsonList;
    /**
     * Id of the coupon already chosen by the caller; values of 0 or below mean none, so nothing is
     * pre-marked.
     */
    @RouterField("selectedCouponId")
    int selectedCouponId;

    @Override
    protected int getLayout() {
        return R.layout.activity_choose_cash_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills jsonList and selectedCouponId; it must run before either is read.
        Router.inject(this);
        if (!TextUtils.isEmpty(jsonList)) {
            cashs = JSONUtils.fromJson(jsonList, new TypeToken<List<CouponDetailEntity>>() {
            });
        }
        // Fallback so the adapter always receives a list even if parsing yields null.
        if (cashs == null) {
            cashs = new ArrayList<>();
        }
        adapter = new MyCouponAdapter(mContext, 1, cashs);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext, 5), false, false, true, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponDetailEntity detailEntity = (CouponDetailEntity) adapter.getItem(position);
                // Tapping the coupon that was already selected deselects it. For example, with
                // selectedCouponId 12 a tap on coupon 12 returns the empty marker, while a tap on
                // coupon 7 returns coupon 7.
                if (detailEntity.getId() == selectedCouponId) {
                    ChooseCashCouponActivity.this.adapter.setChooosePision(-1);
                    // The launching intent itself is reused as the result, so any extras it
                    // already carried go back with the choice.
                    Intent intent = getIntent();
                    // An empty string marks "no coupon"; getChooseCash maps it to null.
                    intent.putExtra(EXTRA_CHOOSE_CASH, "");
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    ChooseCashCouponActivity.this.adapter.setChooosePision(position);
                    Intent intent = getIntent();
                    // Uses the Serializable overload of putExtra, so the entity is read back with
                    // getSerializableExtra.
                    intent.putExtra(EXTRA_CHOOSE_CASH, detailEntity);
                    setResult(Activity.RESULT_OK, intent);
                }
                ChooseCashCouponActivity.this.finish();
            }
        });
        // Marks the first list entry whose id equals the caller's selection; if none matches,
        // nothing is marked.
        if (selectedCouponId > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                CouponDetailEntity detailEntity = adapter.getItem(i);
                if (detailEntity.getId() == selectedCouponId) {
                    adapter.setChooosePision(i);
                    break;
                }
            }
        }
    }

    /**
     * Returns null when the extra is absent or is the empty-string marker; otherwise casts it to
     * CouponDetailEntity.
     */
    public static CouponDetailEntity getChooseCash(Intent intent) {
        Serializable serializable = intent.getSerializableExtra(EXTRA_CHOOSE_CASH);
        if (serializable == null || serializable.equals("")) {
            return null;
        }
        return (CouponDetailEntity) serializable;
    }
}
