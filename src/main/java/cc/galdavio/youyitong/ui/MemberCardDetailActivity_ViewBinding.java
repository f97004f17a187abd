/*
 * Wires the member card detail layout into the fields of a MemberCardDetailActivity and routes
 * taps on four views to its single onClick method. The constructor finds each view in source by
 * id. It keeps the four clickable views in fields of its own so that unbind can later detach their
 * listeners. unbind clears every bound field on the target and then removes those listeners, and
 * after that the activity must not touch its views. Taps pass through DebouncingOnClickListener,
 * so a rapid double tap reaches onClick once.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;
import cc.galdavio.youyitong.ui.view.CouponDisplayView;

import com.dorsaro.fastlibs.widget.MultipleStatusView;

/**
 * T is bounded by MemberCardDetailActivity so the constructor can write the activity's view fields
 * directly and unbind can read target back as that type.
 */
public class MemberCardDetailActivity_ViewBinding<T extends MemberCardDetailActivity> extends BaseToolBarActivity_ViewBinding<T> {
  /**
   * Holds the buy button for unbind; the three fields below hold the record button and the
   * integral and lottery ticket rows in the same way.
   */
  private View view2131624296;

  private View view2131624297;

  private View view2131624286;

  private View view2131624289;

  /**
   * super runs first, so the parent's part of the binding is done before this class's part. Each
   * findRequiredViewAsType fails with the quoted field name when the id is missing from source or
   * the view is not the stated class. A layout change therefore shows up here at bind time rather
   * than later as a null field.
   */
  public MemberCardDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // One local is reused for the four clickable views, so each view is copied into its own field
    // right after lookup, before the next lookup overwrites it.
    View view;
    target.cdvLayout = Utils.findRequiredViewAsType(source, R.id.cdv_layout, "field 'cdvLayout'", CouponDisplayView.class);
    target.ivItemMembercarkLogo = Utils.findRequiredViewAsType(source, R.id.iv_item_membercark_logo, "field 'ivItemMembercarkLogo'", ImageView.class);
    target.tvItemMembercarkName = Utils.findRequiredViewAsType(source, R.id.tv_item_membercark_name, "field 'tvItemMembercarkName'", TextView.class);
    target.tvItemMembercarkStoreName = Utils.findRequiredViewAsType(source, R.id.tv_item_membercark_store_name, "field 'tvItemMembercarkStoreName'", TextView.class);
    target.tvItemMembercarkTel = Utils.findRequiredViewAsType(source, R.id.tv_item_membercark_tel, "field 'tvItemMembercarkTel'", TextView.class);
    target.tvItemMembercarkNumber = Utils.findRequiredViewAsType(source, R.id.tv_item_membercark_number, "field 'tvItemMembercarkNumber'", TextView.class);
    target.tvItemMembercarkCark = Utils.findRequiredViewAsType(source, R.id.tv_item_membercark_cark, "field 'tvItemMembercarkCark'", TextView.class);
    target.tvMemberCarkDetailTel = Utils.findRequiredViewAsType(source, R.id.tv_member_cark_detail_tel, "field 'tvMemberCarkDetailTel'", TextView.class);
    target.tvMemberCarkDetailBirthday = Utils.findRequiredViewAsType(source, R.id.tv_member_cark_detail_birthday, "field 'tvMemberCarkDetailBirthday'", TextView.class);
    target.tvMemberCarkDetailRemainCoin = Utils.findRequiredViewAsType(source, R.id.tv_member_cark_detail_remain_coin, "field 'tvMemberCarkDetailRemainCoin'", TextView.class);
    target.tvMemberCarkDetailIntegral = Utils.findRequiredViewAsType(source, R.id.tv_member_cark_detail_integral, "field 'tvMemberCarkDetailIntegral'", TextView.class);
    target.tvMemberCarkDetailLotteryTicket = Utils.findRequiredViewAsType(source, R.id.tv_member_cark_detail_lottery_ticket, "field 'tvMemberCarkDetailLotteryTicket'", TextView.class);
    target.tvMemberCarkDetailTicket = Utils.findRequiredViewAsType(source, R.id.tv_member_cark_detail_ticket, "field 'tvMemberCarkDetailTicket'", TextView.class);
    target.tvMemberCarkDetailCoupon = Utils.findRequiredViewAsType(source, R.id.tv_member_cark_detail_coupon, "field 'tvMemberCarkDetailCoupon'", TextView.class);
    target.tvMemberCarkDetailValidityTime = Utils.findRequiredViewAsType(source, R.id.tv_member_cark_detail_validity_time, "field 'tvMemberCarkDetailValidityTime'", TextView.class);
    target.multipleView = Utils.findRequiredViewAsType(source, R.id.multiple_view, "field 'multipleView'", MultipleStatusView.class);
    target.ivArrowRightIntegral = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right_integral, "field 'ivArrowRightIntegral'", ImageView.class);
    target.ivArrowRightTicket = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right_ticket, "field 'ivArrowRightTicket'", ImageView.class);
    target.ivIsExpire = Utils.findRequiredViewAsType(source, R.id.iv_is_expire, "field 'ivIsExpire'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // The description names the method rather than a field, so the error for a missing view points
    // at the click handler that needed it.
    view = Utils.findRequiredView(source, R.id.bt_member_cark_detail_buy, "method 'onClick'");
    view2131624296 = view;
    // All four listeners pass the tapped view to the same target.onClick, so the activity must
    // tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_member_cark_detail_record, "method 'onClick'");
    view2131624297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_member_cark_detail_integral, "method 'onClick'");
    view2131624286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_member_cark_detail_lottery_ticket, "method 'onClick'");
    view2131624289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Takes target into a local before super.unbind and clears the fields through that local, so
    // this part does not depend on the parent's state after its own unbind.
    MemberCardDetailActivity target = this.target;

    super.unbind();

    target.cdvLayout = null;
    target.ivItemMembercarkLogo = null;
    target.tvItemMembercarkName = null;
    target.tvItemMembercarkStoreName = null;
    target.tvItemMembercarkTel = null;
    target.tvItemMembercarkNumber = null;
    target.tvItemMembercarkCark = null;
    target.tvMemberCarkDetailTel = null;
    target.tvMemberCarkDetailBirthday = null;
    target.tvMemberCarkDetailRemainCoin = null;
    target.tvMemberCarkDetailIntegral = null;
    target.tvMemberCarkDetailLotteryTicket = null;
    target.tvMemberCarkDetailTicket = null;
    target.tvMemberCarkDetailCoupon = null;
    target.tvMemberCarkDetailValidityTime = null;
    target.multipleView = null;
    target.ivArrowRightIntegral = null;
    target.ivArrowRightTicket = null;
    target.ivIsExpire = null;
    target.tvToolbarTitle = null;

    // Listeners are removed before the view references are dropped, so a later tap cannot reach
    // onClick on an activity whose fields are now null. unbind must run at most once, because a
    // second call finds these fields already null.
    view2131624296.setOnClickListener(null);
    view2131624296 = null;
    view2131624297.setOnClickListener(null);
    view2131624297 = null;
    view2131624286.setOnClickListener(null);
    view2131624286 = null;
    view2131624289.setOnClickListener(null);
    view2131624289 = null;
  }
}
