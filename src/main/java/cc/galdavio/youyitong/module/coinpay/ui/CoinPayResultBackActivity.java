/*
 * Shows the outcome of one coin payment, looked up by order_id. initView builds a CoinPayAdapter
 * whose rows hide iv_choosepakg, and initData asks CoinPayOrderLookPresenter for the order. On
 * success the header shows the paid coins, machine name, introduction and image, and the list
 * holds a single package built from the order's coin quantity and num. The continue button only
 * finishes the screen.
 */
package cc.galdavio.youyitong.module.coinpay.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.module.coinpay.adapter.CoinPayAdapter;
import cc.galdavio.youyitong.module.coinpay.model.MachinePackageEntity;
import cc.galdavio.youyitong.module.coinpay.model.OrderLookEntity;
import cc.galdavio.youyitong.module.coinpay.presenter.CoinPayOrderLookPresenter;
import cc.galdavio.youyitong.module.coinpay.view.ICoinPayOrderLookView;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsaro.fastlibs.manager.GlideManager;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;

import java.util.ArrayList;
import java.util.List;

@RouterActivity("ACTIVITY_COINPAYRESULTBACK")
public class CoinPayResultBackActivity extends BaseToolBarActivity implements ICoinPayOrderLookView {
    @BindView(R.id.tv_mycoin)
    TextView tvMycoin;
    @BindView(R.id.tv_machine_name)
    TextView tvMachineName;
    @BindView(R.id.tv_machine_intro)
    TextView tvMachineIntro;
    @BindView(R.id.rv_package)
    RecyclerView rv_package;
    @BindView(R.id.iv_machineimg)
    ImageView iv_machineimg;

    /**
     * Stays 0 unless the route sets it, and is sent to the presenter unchanged.
     */
    @RouterField("order_id")
    int order_id;


    private CoinPayAdapter coinPayAdapter;
    @Override
    protected int getLayout() {
        return R.layout.activity_coinpay_resultback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Runs the base row binding, then hides iv_choosepakg in every row. No item click listener
        // is set, so the list is display-only.
        coinPayAdapter = new CoinPayAdapter(mContext, new ArrayList<>()){
            @Override
            protected void convert(BaseViewHolder helper, MachinePackageEntity machinePackageEntity) {
                super.convert(helper, machinePackageEntity);
                helper.setVisible(R.id.iv_choosepakg, false);
            }
        };
        rv_package.setLayoutManager(new LinearLayoutManager(mContext));
        rv_package.setAdapter(coinPayAdapter);

        coinPayOrderLookPresenter = new CoinPayOrderLookPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Depends on initView having run first, because the presenter is created there.
        coinPayOrderLookPresenter.coinpay_order_lood(order_id);
    }

    @OnClick({R.id.btn_continueplay})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_continueplay:
                finish();
                break;
        }
    }

    CoinPayOrderLookPresenter coinPayOrderLookPresenter;
    @Override
    public void onCoinPayOrderLookSuccess(OrderLookEntity res) {
        // Here tvMycoin shows the coins paid for this order, with a count suffix, not the balance.
        tvMycoin.setText(res.getPay_coins() + "个");
        tvMachineIntro.setText(res.getIntroduction());
        tvMachineName.setText("*机台名称：" + res.getName());
        // A one-row list built by hand: only coin_qty and num are copied, and every other field of
        // the new entity keeps its default.
        List<MachinePackageEntity> data = new ArrayList<>();
        MachinePackageEntity machinePackageEntity = new MachinePackageEntity();
        machinePackageEntity.setCoin_qty(res.getCoin_qty());
        machinePackageEntity.setNum(Integer.valueOf(res.getNum()));
        data.add(machinePackageEntity);

        coinPayAdapter.setNewData(data);


        GlideManager.loadImg(res.getImage(), iv_machineimg);
    }

    @Override
    public void onCoinPayOrderLookFaild(String msg) {

    }
}
