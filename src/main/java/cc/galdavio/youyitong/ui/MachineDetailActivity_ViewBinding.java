/*
 * Binds MachineDetailActivity's view fields to the views of its layout and wires its clickable
 * views. The constructor looks up each required view by id and assigns it to the target's field.
 * For tv_store_name, tv_play_method and bt_coin it also keeps the view in a field and attaches a
 * DebouncingOnClickListener that forwards to the target's onClick. unbind reverses this: after the
 * base class unbinds, it clears every field it set, then removes and forgets the three listeners.
 */
package cc.galdavio.youyitong.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

import com.dorsaro.fastlibs.widget.MultipleStatusView;

public class MachineDetailActivity_ViewBinding<T extends MachineDetailActivity> extends BaseToolBarActivity_ViewBinding<T> {
  /**
   * Holds the tv_store_name view so unbind can remove its click listener.
   */
  private View view2131624172;

  /**
   * Holds the tv_play_method view so unbind can remove its click listener.
   */
  private View view2131624486;

  /**
   * Holds the bt_coin view so unbind can remove its click listener.
   */
  private View view2131624489;

  public MachineDetailActivity_ViewBinding(final T target, View source) {
    // Lets the base binding handle the same target and source before this class binds its own
    // fields.
    super(target, source);

    View view;
    // Utils.findRequiredView throws when the id is absent from source; the description string
    // names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName' and method 'onClick'");
    target.tvStoreName = Utils.castView(view, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    view2131624172 = view;
    // The debouncing listener drops rapid repeat clicks, then calls the activity's shared onClick
    // with the clicked view, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are only looked up and cast to the field type, with no listener
    // attached.
    target.ivMachineIcon = Utils.findRequiredViewAsType(source, R.id.iv_machine_icon, "field 'ivMachineIcon'", ImageView.class);
    target.tvMachineNo = Utils.findRequiredViewAsType(source, R.id.tv_machine_no, "field 'tvMachineNo'", TextView.class);
    target.tvMachineName = Utils.findRequiredViewAsType(source, R.id.tv_machine_name, "field 'tvMachineName'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvUseCount = Utils.findRequiredViewAsType(source, R.id.tv_use_count, "field 'tvUseCount'", TextView.class);
    target.rcvImage = Utils.findRequiredViewAsType(source, R.id.rcv_image, "field 'rcvImage'", RecyclerView.class);
    target.contentMachineDetail = Utils.findRequiredViewAsType(source, R.id.content_machine_detail, "field 'contentMachineDetail'", RelativeLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.multipleView = Utils.findRequiredViewAsType(source, R.id.multiple_view, "field 'multipleView'", MultipleStatusView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_play_method, "field 'tvPlayMethod' and method 'onClick'");
    target.tvPlayMethod = Utils.castView(view, R.id.tv_play_method, "field 'tvPlayMethod'", TextView.class);
    view2131624486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGameIntro = Utils.findRequiredViewAsType(source, R.id.tv_game_intro, "field 'tvGameIntro'", TextView.class);
    target.llGameIntro = Utils.findRequiredViewAsType(source, R.id.ll_game_intro, "field 'llGameIntro'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_coin, "field 'btCoin' and method 'onClick'");
    target.btCoin = Utils.castView(view, R.id.bt_coin, "field 'btCoin'", Button.class);
    view2131624489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind runs, so the fields below can still be cleared
    // through it.
    T target = this.target;
    super.unbind();

    target.tvStoreName = null;
    target.ivMachineIcon = null;
    target.tvMachineNo = null;
    target.tvMachineName = null;
    target.tvCoin = null;
    target.tvUseCount = null;
    target.rcvImage = null;
    target.contentMachineDetail = null;
    target.tvToolbarTitle = null;
    target.multipleView = null;
    target.llBottom = null;
    target.tvPlayMethod = null;
    target.tvGameIntro = null;
    target.llGameIntro = null;
    target.btCoin = null;

    // Removing each listener drops the reference from the view back to the target activity, and
    // the stored view field is then released.
    view2131624172.setOnClickListener(null);
    view2131624172 = null;
    view2131624486.setOnClickListener(null);
    view2131624486 = null;
    view2131624489.setOnClickListener(null);
    view2131624489 = null;
  }
}
