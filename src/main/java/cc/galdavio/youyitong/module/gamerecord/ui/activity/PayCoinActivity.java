/*
 * A plain AppCompat screen that sets the coin payment layout and sends clicks on the pay button to
 * onClickView.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.youyitong.R;

public class PayCoinActivity extends AppCompatActivity {

    @BindView(R.id.btn_gopay)
    Button btn_gopay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_coin);
    }

    /**
     * The handler switches on the view id, so other buttons can share it by adding their ids to
     * this list and a case below.
     */
    @OnClick({R.id.btn_gopay})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_gopay:
                break;
        }
    }


}
