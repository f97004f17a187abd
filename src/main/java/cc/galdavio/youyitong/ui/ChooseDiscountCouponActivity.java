/*
 * Shows a list of discount coupons passed in as a JSON string and returns the tapped one to the
 * caller. onCreate injects the routed fields, parses jsonList into coupons, hands the list to
 * MyCouponAdapter, and pre-marks the row whose id equals selectedCouponId. A tap on the already
 * selected coupon returns an empty-string extra, which getChooseCoupon turns into null. Any other
 * tap returns the coupon itself, and every tap finishes the screen with RESULT_OK.
 */
package cc.galdavio.youyitong.ui;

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

@RouterActivity("choose_discoupon_coupon")
public class ChooseDiscountCouponActivity extends BaseToolBarActivity {
    /**
     * Key shared by the result intent written here and read back by getChooseCoupon; it holds
     * either a coupon or an empty string.
     */
    private static final String EXTRA_CHOOSE_COUPON = "extre_choose_coupon";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @RouterField("selectedCouponId")
    int selectedCouponId;

    private List<CouponDetailEntity> coupons;
    @RouterField("jsonList")
    private String jsonList;
    private MyCouponAdapter adapter;

    @Override protected int getLayout() {
        return R.layout.activity_choose_discount_coupon;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills selectedCouponId and jsonList from the routing extras, so it must run before
        // either is read below.
        Router.inject(this);
        if (!TextUtils.isEmpty(jsonList)) {
            coupons = JSONUtils.fromJson(jsonList, new TypeToken<List<CouponDetailEntity>>() {
            });
        }
        // Covers both a missing jsonList and a parse result of null, so the adapter and the
        // selection loop always get a list.
        if (coupons == null) {
            coupons = new ArrayList<>();
        }
        adapter = new MyCouponAdapter(mContext,1, coupons);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(mContext, 5f), false, false, true, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponDetailEntity coupon = (CouponDetailEntity) adapter.getItem(position);
                // Tapping the coupon that was already selected clears the choice; the caller's own
                // intent is reused as the result.
                if (coupon.getId() == selectedCouponId) {
                    ChooseDiscountCouponActivity.this.adapter.setChooosePision(-1);
                    Intent intent = getIntent();
                    intent.putExtra(EXTRA_CHOOSE_COUPON, "");
                    setResult(RESULT_OK, intent);
                } else {
                    ChooseDiscountCouponActivity.this.adapter.setChooosePision(position);
                    Intent intent = getIntent();
                    intent.putExtra(EXTRA_CHOOSE_COUPON, coupon);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
        // Ids are compared only when positive, so 0 means nothing is preselected; e.g. id 12 at
        // index 2 marks row 2 and stops the search.
        if (selectedCouponId > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getItem(i).getId() == selectedCouponId) {
                    adapter.setChooosePision(i);
                    break;
                }
            }
        }

    }

    public static CouponDetailEntity getChooseCoupon(Intent data){
        Serializable o = data.getSerializableExtra(EXTRA_CHOOSE_COUPON);
        // An empty-string extra is the marker for a cleared choice, so it maps to null just like a
        // missing extra.
        if(o == null || o.equals("")){
            return null;
        }
        return (CouponDetailEntity)o;
    }
}
