/*
 * Shows one member card whose summary arrives as a JSON string through Router and is parsed in
 * initData to fill the header. getDetailData then fetches the card's balances by card store id and
 * card number. The response is stored in onNext and drawn by showData in onCompleted, while the
 * status view switches between loading, content and error. EventBus events of type 207 and the
 * retry button both repeat the fetch. The click handler opens transfer, purchase and record
 * screens built from the parsed card and the latest detail.
 */
package cc.galdavio.youyitong.ui;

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
import cc.galdavio.youyitong.event.UpdataStatusEvent;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.model.MemberCardEntity;
import cc.galdavio.youyitong.model.MemberCarkDetailEntity;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity;
import cc.galdavio.youyitong.ui.view.CouponDisplayView;

import com.dorsaro.fastlibs.manager.GlideManager;
import com.dorsaro.fastlibs.utils.JSONUtils;
import com.dorsaro.fastlibs.widget.MultipleStatusView;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;
import com.rallaria.router.RouterHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RouterActivity("member_card_detail")
public class MemberCardDetailActivity extends BaseToolBarActivity {

    /**
     * JSON of a MemberCardEntity passed in by the caller; it is parsed in initData.
     */
    @RouterField("memberCardInfo")
    private String memberCardInfo;
    /**
     * Stays null until parsing succeeds; getDetailData does nothing while it is null.
     */
    private MemberCardEntity memberCardEntity;
    @BindView(R.id.multiple_view)
    MultipleStatusView multipleView;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_item_membercark_logo)
    ImageView ivItemMembercarkLogo;
    @BindView(R.id.tv_item_membercark_name)
    TextView tvItemMembercarkName;
    @BindView(R.id.tv_item_membercark_store_name)
    TextView tvItemMembercarkStoreName;
    @BindView(R.id.tv_item_membercark_tel)
    TextView tvItemMembercarkTel;
    @BindView(R.id.tv_item_membercark_number)
    TextView tvItemMembercarkNumber;
    @BindView(R.id.iv_is_expire)
    ImageView ivIsExpire;
    @BindView(R.id.tv_item_membercark_cark)
    TextView tvItemMembercarkCark;
    @BindView(R.id.cdv_layout)
    CouponDisplayView cdvLayout;
    @BindView(R.id.tv_member_cark_detail_tel)
    TextView tvMemberCarkDetailTel;
    @BindView(R.id.tv_member_cark_detail_birthday)
    TextView tvMemberCarkDetailBirthday;
    @BindView(R.id.tv_member_cark_detail_remain_coin)
    TextView tvMemberCarkDetailRemainCoin;
    @BindView(R.id.tv_member_cark_detail_integral)
    TextView tvMemberCarkDetailIntegral;
    @BindView(R.id.tv_member_cark_detail_lottery_ticket)
    TextView tvMemberCarkDetailLotteryTicket;
    @BindView(R.id.tv_member_cark_detail_ticket)
    TextView tvMemberCarkDetailTicket;
    @BindView(R.id.tv_member_cark_detail_coupon)
    TextView tvMemberCarkDetailCoupon;
    @BindView(R.id.tv_member_cark_detail_validity_time)
    TextView tvMemberCarkDetailValidityTime;
    @BindView(R.id.iv_arrow_right_integral)
    ImageView ivArrowRightIntegral;
    @BindView(R.id.iv_arrow_right_ticket)
    ImageView ivArrowRightTicket;

    /**
     * Starts as an empty entity so clicks before the first response have an object to read; onNext
     * replaces it with whatever the response carries, which may be null.
     */
    private MemberCarkDetailEntity memberCardDetailEntity = new MemberCarkDetailEntity();

    @Override
    protected int getLayout() {
        return R.layout.activity_member_card_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the activity and unregistered in onDestroy, so reload
        // events can arrive even while the screen is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdataStatusEvent event) {
        // Only type 207 triggers a refetch; other status events are ignored here.
        if (event.type == 207) {
            getDetailData();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        multipleView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDetailData();
            }
        });
        // The expiry badge stays hidden until showData knows the card's state.
        ivIsExpire.setVisibility(View.GONE);
    }
    /**
     * Ten card backgrounds chosen by store id modulo 10; for example, store id 23 gives index 3,
     * which is R.color.three. A negative id gives a negative index, which throws and lands in the
     * catch in initData as an error state.
     */
    private int[] colorList = new int[]{R.color.zero,R.color.one,R.color.two,R.color.three,
            R.color.four,R.color.five,R.color.six,R.color.seven,R.color.eight,R.color.nine};
    @Override
    protected void initData() {
        super.initData();
        // Injection must come before parsing, because memberCardInfo is filled by it.
        Router.inject(this);
        try {
            memberCardEntity = JSONUtils.fromJson(memberCardInfo, MemberCardEntity.class);
            cdvLayout.setBackgroundResource(colorList[memberCardEntity.getStore_id()%10]);
            tvToolbarTitle.setText(memberCardEntity.getMember_name());
            GlideManager.loadRoundImg(memberCardEntity.getStore_logo(), ivItemMembercarkLogo);
            tvItemMembercarkName.setText(memberCardEntity.getBrand_name());
            tvItemMembercarkStoreName.setText(memberCardEntity.getStore_name());
            // Card type 1 shows the member number in this line and any other type shows the card
            // number; the NO line below always uses the member number.
            if (memberCardEntity.getCardType() == 1) {
                tvItemMembercarkTel.setText(String.valueOf(memberCardEntity.getMember_number()));
            } else {
                tvItemMembercarkTel.setText(String.valueOf(memberCardEntity.getCard_number()));
            }
            tvItemMembercarkNumber.setText("NO："+memberCardEntity.getMember_number());
            tvItemMembercarkCark.setText(memberCardEntity.getMember_name());

            // The fetch starts only after the header is filled; any exception above, including a
            // failed parse, skips it and shows the error state.
            getDetailData();
        } catch (Exception e) {
            BugHelper.bugReport(e);
            multipleView.error();
        }
    }
    @OnClick({R.id.rlayout_member_cark_detail_integral, R.id.rlayout_member_cark_detail_lottery_ticket
        , R.id.bt_member_cark_detail_buy, R.id.bt_member_cark_detail_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlayout_member_cark_detail_integral:
                // Integral transfer opens only when the loaded detail allows it, passing the card
                // store id, the current score, the card number as text and the exchange rate.
                if (memberCardDetailEntity != null && memberCardDetailEntity.allowOutIntegral()) {
                    RouterHelper.getIntegralRollOffActivityHelper()
                            .withStoreid(memberCardEntity.getCard_storeid())
                            .withIntegral(memberCardDetailEntity.getScore())
                            .withLeagNo(String.valueOf(memberCardEntity.getCard_number()))
                            .withPercent(memberCardDetailEntity.getScoreExchange()).start(mContext);
                }

                break;
            case R.id.rlayout_member_cark_detail_lottery_ticket:
                if (memberCardDetailEntity != null && memberCardDetailEntity.allowOutLottery()) {

                    // Same pattern for lottery tickets, passing the ticket count and the ticket
                    // exchange rate.
                    RouterHelper.getLotteryTicketRollOffAvtivityHelper()
                            .withStoreid(memberCardEntity.getCard_storeid())
                            .withTicket(memberCardDetailEntity.getLotteryTicket())
                            .withLeagNo(String.valueOf(memberCardEntity.getCard_number()))
                            .withPercent(memberCardDetailEntity.getTicketExchange()).start(mContext);
                }

                break;
            case R.id.bt_member_cark_detail_buy:
                // Purchase passes store_id, while the transfer screens and the detail fetch use
                // card_storeid.
                RouterHelper.getMemberCarkPackageActivityHelper().withStoreid(memberCardEntity.getStore_id()).withMemberCardNumber(memberCardEntity.getCard_number()).start(mContext);

                break;
            case R.id.bt_member_cark_detail_record:
                RouterHelper.getMemberCarkRecordHelper()
                        .withCardnum(memberCardEntity.getCard_number())
                        .start(mContext);
                break;
            default:
        }
    }
    private void showData() {
        // The expiry badge follows the latest detail, so a refetch can show or hide it.
        if(memberCardDetailEntity.isExpire()){
            ivIsExpire.setVisibility(View.VISIBLE);
        }else{
            ivIsExpire.setVisibility(View.GONE);
        }
        tvMemberCarkDetailTel.setText(memberCardDetailEntity.getMobile());
        tvMemberCarkDetailBirthday.setText(memberCardDetailEntity.getBirth());
        tvMemberCarkDetailRemainCoin.setText(memberCardDetailEntity.getCoins());
        tvMemberCarkDetailIntegral.setText(String.valueOf(memberCardDetailEntity.getScore()));
        tvMemberCarkDetailLotteryTicket.setText(String.valueOf(memberCardDetailEntity.getLotteryTicket()));
        tvMemberCarkDetailTicket.setText(String.valueOf(memberCardDetailEntity.getTicketAmount()));
        tvMemberCarkDetailCoupon.setText(memberCardDetailEntity.getCouponAmount());
        tvMemberCarkDetailValidityTime.setText(memberCardDetailEntity.getValiddate());
    }
    private void getDetailData() {
        // Guards against events or retries that arrive before a card was parsed.
        if (memberCardEntity == null) {
            return;
        }
        multipleView.loading();
        // The request runs on the io scheduler and results come back to the main thread before
        // HttpResultFunc is applied; bindUntilEvent drops the subscription when the activity is
        // destroyed.
        RetrofitWrapper.getInstance().create(VipCardApiInterface.class)
                .getMemberCarkDetail(memberCardEntity.getCard_storeid(),String.valueOf(memberCardEntity.getCard_number()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<BaseObjectResult<MemberCarkDetailEntity>>())
                .compose(this.<BaseObjectResult<MemberCarkDetailEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new MultipleStatusLoadDataSubscriber<BaseObjectResult<MemberCarkDetailEntity>>(multipleView) {
                    // Drawing waits for completion rather than onNext; a null payload leaves the
                    // previous values on screen but still switches to content.
                    @Override
                    public void onCompleted() {
                        if (memberCardDetailEntity != null) {
                            showData();
                        }
                        multipleView.content();
                    }

                    @Override
                    public void onNext(BaseObjectResult<MemberCarkDetailEntity> baseObjectResult) {
                        // Holds the payload for onCompleted; onError is not overridden here, so
                        // error handling falls to the base subscriber that was given multipleView.
                        memberCardDetailEntity = baseObjectResult.getData();
                    }
                });
    }
}
