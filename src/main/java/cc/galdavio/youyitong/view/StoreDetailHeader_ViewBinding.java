/*
 * Fills ten view fields of StoreDetailHeader from a header view and clears them again. The
 * constructor looks up each id under source and stores the view, cast to the field's type, into
 * the target; no click handling is set. unbind nulls the same fields and can run only once.
 */
package cc.galdavio.youyitong.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.sunfusheng.marqueeview.MarqueeView;

public class StoreDetailHeader_ViewBinding<T extends StoreDetailHeader> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing under source or the view has another type; the message
   * names the field.
   */
  public StoreDetailHeader_ViewBinding(T target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.ivStoreDetailLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_detail_logo, "field 'ivStoreDetailLogo'", ImageView.class);
    // The field is typed as the BGABanner library view, so the layout must use that class for
    // banner_store.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_store, "field 'banner'", BGABanner.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.rlStoreActivity = Utils.findRequiredViewAsType(source, R.id.rl_store_activity, "field 'rlStoreActivity'", RelativeLayout.class);
    target.tvStorePhoto = Utils.findRequiredViewAsType(source, R.id.tv_store_photo, "field 'tvStorePhoto'", TextView.class);
    // marqueeView is typed as MarqueeView from its library, and the layout's view must match that
    // class.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the target's references are cleared; the views themselves are left untouched.
    target.tvAddress = null;
    target.tvTel = null;
    target.tvStoreName = null;
    target.tvTag = null;
    target.ivStoreDetailLogo = null;
    target.banner = null;
    target.rlBanner = null;
    target.rlStoreActivity = null;
    target.tvStorePhoto = null;
    target.marqueeView = null;

    // Nulling the target makes any later unbind fail the check above.
    this.target = null;
  }
}
