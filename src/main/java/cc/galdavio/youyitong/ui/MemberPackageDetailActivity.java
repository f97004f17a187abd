/*
 * Shows one member card package and lets the user buy it for a card they choose. initData calls
 * loadData, which fetches the package by setcoinno and storeId; on success the result is stored
 * and showData fills the views. Tapping the card row opens the card list for the package's store
 * with request code 1, and onActivityResult keeps the chosen card. The buy button opens order
 * confirmation only once a card has been chosen.
 */
package cc.galdavio.youyitong.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.baseyyb.api.MultipleStatusLoadDataSubscriber;
import cc.galdavio.baseyyb.result.BaseObjectResult;
import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.api.HttpResultFunc;
import cc.galdavio.youyitong.api.RetrofitWrapper;
import cc.galdavio.youyitong.api.VipCardApiInterface;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.model.MemberCardEntity;
import cc.galdavio.youyitong.model.VipPackageDetailEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorsaro.fastlibs.widget.MultipleStatusView;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity(value = "member_card_package_detail")
public class MemberPackageDetailActivity extends BaseToolBarActivity {
    @RouterField("setcoinno")
    String setcoinno;
    @RouterField("storeId")
    int storeId;

    @BindView(R.id.iv_thumb)
    ImageView ivThumb;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.multiple_view)
    MultipleStatusView multipleView;
    @BindView(R.id.tv_choose_card)
    TextView tvChooseCard;

    /**
     * Set only by a successful load; showData and both click cases read it, so they depend on that
     * load having finished.
     */
    private VipPackageDetailEntity packageDetailEntity;

    /**
     * The card picked from the card list; it stays null until onActivityResult receives one, and
     * the buy button will not go on while it is null.
     */
    private MemberCardEntity memberCardEntity;

    @Override
    protected int getLayout() {
        return R.layout.activity_member_package_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void showData() {
        // Any exception while filling the views, such as one from a null entity or a price that
        // cannot be formatted, is passed to BugHelper.bugReport and shown as an error in
        // multipleView instead of ending the activity.
        try {
            // Memory and disk caching are both switched off, so the image is loaded afresh each
            // time; the placeholder shows while it loads.
            Glide.with(mContext)
                    .load(packageDetailEntity.getImage())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.default_vip_pkg_img)
                    .into(ivThumb);
            tvName.setText(packageDetailEntity.getDesc1());
            // Double.valueOf converts getMoney1 so that %.2f can print two decimals, e.g. 12.5
            // shows as ￥12.50.
            tvPrice.setText(String.format("会员价: ￥%.2f", Double.valueOf(packageDetailEntity.getMoney1())));
            tvLimit.setText(String.format("(限购 %s)", packageDetailEntity.getLimit_num()));
            tvCoin.setText(String.format("充值币数: %s", packageDetailEntity.getCoin_num()));
            // Shows desc1, desc2 and desc3 on separate lines; a null part prints as the word null.
            tvContent.setText(String.format("%s\n%s\n%s", packageDetailEntity.getDesc1(), packageDetailEntity.getDesc2(), packageDetailEntity.getDesc3()));
        } catch (Exception e) {
            BugHelper.bugReport(e);
            multipleView.error(e.getMessage());
        }
    }

    private void loadData() {
        RetrofitWrapper.getInstance()
                .create(VipCardApiInterface.class)
                .getStoreVipPackageDetail(setcoinno, storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<VipPackageDetailEntity>>())
                .compose(this.<BaseObjectResult<VipPackageDetailEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new MultipleStatusLoadDataSubscriber<BaseObjectResult<VipPackageDetailEntity>>(multipleView) {
                    @Override
                    public void onNext(BaseObjectResult<VipPackageDetailEntity> result) {
                        packageDetailEntity = result.getData();
                        showData();
                    }
                });
    }

    /**
     * Both ids share this handler and are told apart by view id; each case reads
     * packageDetailEntity, so it expects loadData to have succeeded.
     */
    @OnClick({R.id.rl_choose_card, R.id.btn_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_card:
                // Request code 1 is the value onActivityResult checks for when it picks up the
                // chosen card.
                RouterHelper.getMyMemberCardActivityHelper()
                        .withChooseByStoreId(packageDetailEntity.getStoreId())
                        .startForResult(mContext, 1);
                break;
            case R.id.btn_buy:
                if (memberCardEntity != null) {
                    // Orders one unit of goods type 3 for the package's store, using the chosen
                    // card's number.
                    RouterHelper.getConfirmOrderActivityHelper()
                            .withStoreid(packageDetailEntity.getStoreId())
                            .withName(packageDetailEntity.getDesc1())
                            .withGoodsId(packageDetailEntity.getId())
                            .withQty(1)
                            .withGoodsType(3)
                            .withMemberCardNum(memberCardEntity.getCard_number())
                            .start(mContext);
                } else {
                    showMessage("请选择要充值的会员卡");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a pick that was cancelled, goes to super; a new choice
        // replaces any earlier card, and its number is shown in the row.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            memberCardEntity = MyMemberCardActivity.getChooseMemberCard(data);
            tvChooseCard.setText(memberCardEntity.getCard_number());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
