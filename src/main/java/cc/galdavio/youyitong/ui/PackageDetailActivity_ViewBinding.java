/*
 * Connects PackageDetailActivity's view fields to views found by id in the source view, and routes
 * buy-button clicks to the activity's onClick. The constructor runs after the base toolbar binding
 * and looks up every required view with its expected type. It keeps the buy button so unbind can
 * detach its listener later. unbind keeps the target in a local, lets the base unbind run, then
 * clears each field and the listener.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;
import cc.galdavio.youyitong.widget.PackageNumberGroup;
import cc.galdavio.youyitong.widget.SkillTimerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorsaro.fastlibs.widget.MultipleStatusView;

public class PackageDetailActivity_ViewBinding<T extends PackageDetailActivity> extends BaseToolBarActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the click listener it sets.
   */
  private View buyButtonView;

  public PackageDetailActivity_ViewBinding(final T target, View source) {
    // The base binding handles the toolbar views before these lookups run.
    super(target, source);

    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted string names the field in that error.
    target.bannerPackage = Utils.findRequiredViewAsType(source, R.id.banner_package, "field 'bannerPackage'", BGABanner.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvPackageDetailStore = Utils.findRequiredViewAsType(source, R.id.tv_package_detail_store, "field 'tvPackageDetailStore'", TextView.class);
    target.tvPackageDetailSales = Utils.findRequiredViewAsType(source, R.id.tv_package_detail_sales, "field 'tvPackageDetailSales'", TextView.class);
    target.tvPackageDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_package_detail_price, "field 'tvPackageDetailPrice'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvPackageDetailExplain = Utils.findRequiredViewAsType(source, R.id.tv_package_detail_explain, "field 'tvPackageDetailExplain'", TextView.class);
    target.tvPackageDetailTima = Utils.findRequiredViewAsType(source, R.id.tv_package_detail_tima, "field 'tvPackageDetailTima'", TextView.class);
    target.tvPackageDeatailName = Utils.findRequiredViewAsType(source, R.id.tv_package_deatail_name, "field 'tvPackageDeatailName'", TextView.class);
    target.msvDetail = Utils.findRequiredViewAsType(source, R.id.msv_detail, "field 'msvDetail'", MultipleStatusView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.tvSkillEstimateTime = Utils.findRequiredViewAsType(source, R.id.tv_skill_estimate_time, "field 'tvSkillEstimateTime'", TextView.class);
    target.llSkillEstimate = Utils.findRequiredViewAsType(source, R.id.ll_skill_estimate, "field 'llSkillEstimate'", LinearLayout.class);
    target.tvSkillPrice = Utils.findRequiredViewAsType(source, R.id.tv_skill_price, "field 'tvSkillPrice'", TextView.class);
    target.tvSkillLimit = Utils.findRequiredViewAsType(source, R.id.tv_skill_limit, "field 'tvSkillLimit'", TextView.class);
    target.ivSkill = Utils.findRequiredViewAsType(source, R.id.iv_skill, "field 'ivSkill'", ImageView.class);
    target.tvNormalPrice = Utils.findRequiredViewAsType(source, R.id.tv_normal_price, "field 'tvNormalPrice'", TextView.class);
    target.rlSkill = Utils.findRequiredViewAsType(source, R.id.rl_skill, "field 'rlSkill'", LinearLayout.class);
    target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rlPrice'", RelativeLayout.class);
    target.skillTimerView = Utils.findRequiredViewAsType(source, R.id.skill_timer_view, "field 'skillTimerView'", SkillTimerView.class);
    target.packageNumberGroup = Utils.findRequiredViewAsType(source, R.id.package_number_group, "field 'packageNumberGroup'", PackageNumberGroup.class);
    // The buy button has no field of its own; only its click is bound.
    View view = Utils.findRequiredView(source, R.id.bt_package_detail_buy, "method 'onClick'");
    buyButtonView = view;
    // The debouncing listener collapses rapid repeated clicks into one call, so a double tap does
    // not send two prepay requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can still be cleared after the base binding finishes its own
    // unbind.
    T target = this.target;
    super.unbind();

    // Clearing every field stops the activity from holding views after unbinding.
    target.bannerPackage = null;
    target.tvStoreName = null;
    target.tvPackageDetailStore = null;
    target.tvPackageDetailSales = null;
    target.tvPackageDetailPrice = null;
    target.tvCoin = null;
    target.tvPackageDetailExplain = null;
    target.tvPackageDetailTima = null;
    target.tvPackageDeatailName = null;
    target.msvDetail = null;
    target.tvLimit = null;
    target.tvSkillEstimateTime = null;
    target.llSkillEstimate = null;
    target.tvSkillPrice = null;
    target.tvSkillLimit = null;
    target.ivSkill = null;
    target.tvNormalPrice = null;
    target.rlSkill = null;
    target.rlPrice = null;
    target.skillTimerView = null;
    target.packageNumberGroup = null;

    // Detaching the listener stops the button from keeping the activity reachable through the
    // click callback.
    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
  }
}
