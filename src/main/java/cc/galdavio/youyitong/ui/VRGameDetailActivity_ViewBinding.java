/*
 * Binds VRGameDetailActivity's status view, logo, game name and price after the toolbar base
 * bindings, each lookup throwing if the id is missing or the type differs. The price's debouncing
 * listener calls onViewClicked with no argument, so the target is not told which view was tapped.
 * unbind clears the four fields after the base unbind, then removes the price listener through the
 * view kept here.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

import com.dorsaro.fastlibs.widget.MultipleStatusView;

/**
 * Binds the game views; the price goes to onViewClicked.
 */
public class VRGameDetailActivity_ViewBinding<T extends VRGameDetailActivity> extends BaseToolBarActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the price listener after target.tvPrice has been nulled.
   */
  private View tvPriceView;

  public VRGameDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.multipleView = Utils.findRequiredViewAsType(source, R.id.multiple_view, "field 'multipleView'", MultipleStatusView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    // One lookup serves both the field and the listener; castView throws if tv_price is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.multipleView = null;
    target.ivLogo = null;
    target.tvGameName = null;
    target.tvPrice = null;

    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
  }
}
