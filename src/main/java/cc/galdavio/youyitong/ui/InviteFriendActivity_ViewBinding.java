/*
 * Looks up the description text, the QR image and four tappable views in the activity's layout,
 * stores the first two in the activity's fields and routes taps on the other four to its single
 * onClick(View). The base toolbar binding runs first in both the constructor and unbind. Unbind
 * then nulls the fields and detaches the listeners, so the views no longer refer back to the
 * activity.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

/**
 * Binds the invitation text and QR image; the four share buttons go to onClick.
 */
public class InviteFriendActivity_ViewBinding<T extends InviteFriendActivity> extends BaseToolBarActivity_ViewBinding<T> {
  /**
   * Each tappable view is kept here because unbind must reach it again to remove its listener; the
   * activity has no field for these four.
   */
  private View tvMomentsView;
  private View tvWechatView;
  private View tvQqView;
  private View tvWeiboView;

  public InviteFriendActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    // findRequiredView throws IllegalStateException, naming "method 'onClick'", when the layout
    // has no view with this id. A layout missing any of the four ids therefore fails at bind time
    // rather than on a tap.
    tvMomentsView = Utils.findRequiredView(source, R.id.tv_moments, "method 'onClick'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier debounced tap is still
    // pending on the main thread, so a quick double tap reaches onClick once. The view passed
    // along is what lets onClick tell the four apart.
    tvMomentsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    tvWechatView = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onClick'");
    tvWechatView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    tvQqView = Utils.findRequiredView(source, R.id.tv_qq, "method 'onClick'");
    tvQqView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    tvWeiboView = Utils.findRequiredView(source, R.id.tv_weibo, "method 'onClick'");
    tvWeiboView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), so the fields below can still be cleared even if
    // the base binding drops its own reference.
    T target = this.target;

    super.unbind();

    target.tvDescription = null;
    target.ivQrcode = null;

    tvMomentsView.setOnClickListener(null);
    tvMomentsView = null;
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    tvWeiboView.setOnClickListener(null);
    tvWeiboView = null;
  }
}
