/*
 * Shows a payment-failure screen opened through the "payment_failure" route. onCreate injects the
 * routed orderNo into its field after the base setup, and the layout supplies the bound message
 * view.
 */
package cc.galdavio.youyitong.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;

@RouterActivity("payment_failure")
public class PayFailureActivity extends BaseToolBarActivity {
    @BindView(R.id.tv_message)
    TextView tvMessage;

    @RouterField("orderNo")
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. orderNo stays null until this injection fills it from the
        // route extras.
        Router.inject(this);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_failure;
    }


    @OnClick(R.id.tv_message)
    public void onClick() {

    }
}
