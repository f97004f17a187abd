/*
 * Binds LaunchAdActivity's image, its rl_ssp container and its countdown view, and sends taps on
 * the image to onClick(View). This binding holds the target itself instead of going through a base
 * binding. Unbind clears that reference at the end, so a second unbind fails fast.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;

import com.dorsaro.fastlibs.widget.CountdownView;

public class LaunchAdActivity_ViewBinding<T extends LaunchAdActivity> implements Unbinder {
  protected T target;

  private View ivImageView;

  public LaunchAdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; castView throws if iv_image is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onClick'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.baidu_SSP = Utils.findRequiredViewAsType(source, R.id.rl_ssp, "field 'baidu_SSP'", RelativeLayout.class);
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'countDownView'", CountdownView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImage = null;
    target.baidu_SSP = null;
    target.countDownView = null;

    ivImageView.setOnClickListener(null);
    ivImageView = null;

    this.target = null;
  }
}
