/*
 * Screen shown after an order is placed, holding the order_id from its route. Its continue button
 * opens the result screen for that same order and finishes this one, so pressing back does not
 * return here.
 */
package cc.galdavio.youyitong.module.coinpay.ui;

import android.view.View;

import butterknife.OnClick;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;

@RouterActivity("ACTIVITY_COINPAYSUCCESS")
public class CoinPaySuccessActivity extends BaseToolBarActivity {
    /**
     * Stays 0 unless the route sets it, and is forwarded unchanged.
     */
    @RouterField("order_id")
    int order_id;

    @Override
    protected int getLayout() {
        return R.layout.activity_coinpay_success;
    }

    @OnClick({R.id.btn_continueplay})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_continueplay:
                RouterHelper.getCoinPayResultBackActivityHelper().withOrder_id(order_id).start(mContext);
                finish();
                break;
        }
    }
}
