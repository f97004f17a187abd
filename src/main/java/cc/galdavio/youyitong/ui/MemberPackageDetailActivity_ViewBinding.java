/*
 * Binds MemberPackageDetailActivity's thumbnail, its name, price, limit, coin and content texts,
 * its MultipleStatusView and the chosen-card text. Taps on the choose-card row and the buy button
 * go to onClick(View). The toolbar base binding is built first. Unbind lets the base clean up,
 * then nulls the eight fields and removes both listeners.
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

public class MemberPackageDetailActivity_ViewBinding<T extends MemberPackageDetailActivity> extends BaseToolBarActivity_ViewBinding<T> {
  /**
   * The two click sources are held only so unbind can remove their listeners; the activity keeps
   * no field for either.
   */
  private View chooseCardClickView;

  private View buyClickView;

  public MemberPackageDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.multipleView = Utils.findRequiredViewAsType(source, R.id.multiple_view, "field 'multipleView'", MultipleStatusView.class);
    target.tvChooseCard = Utils.findRequiredViewAsType(source, R.id.tv_choose_card, "field 'tvChooseCard'", TextView.class);
    // The tv_choose_card text is bound as a field, but the tap is taken on the rl_choose_card
    // container, so the whole row responds; both ids must exist in the layout.
    view = Utils.findRequiredView(source, R.id.rl_choose_card, "method 'onClick'");
    chooseCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This button shares onClick with the row above, and the handler distinguishes the two by the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onClick'");
    buyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind(), so the fields can still be cleared
    // after the base has run.
    T target = this.target;
    super.unbind();

    target.ivThumb = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvLimit = null;
    target.tvCoin = null;
    target.tvContent = null;
    target.multipleView = null;
    target.tvChooseCard = null;

    chooseCardClickView.setOnClickListener(null);
    chooseCardClickView = null;
    buyClickView.setOnClickListener(null);
    buyClickView = null;
  }
}
