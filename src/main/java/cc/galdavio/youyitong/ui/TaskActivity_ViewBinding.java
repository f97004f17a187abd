/*
 * After the toolbar base bindings, looks up each task row's title, points text and button, casting
 * every view to its field's type. Each button also gets a debouncing listener that passes the
 * tapped view to the target's onClick, so the target tells the buttons apart by view. The
 * consumption row binds a title but no points text. unbind runs the base unbind, clears every
 * field, then detaches each button's listener through the views kept in this class.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

import com.dorsaro.fastlibs.widget.MultipleStatusView;

/**
 * Binds the task rows and sends the six task buttons to onClick.
 */
public class TaskActivity_ViewBinding<T extends TaskActivity> extends BaseToolBarActivity_ViewBinding<T> {
  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can still reach
   * them to remove listeners after those fields are nulled.
   */
  private View btnLoginView;
  private View btnSignInView;
  private View btnCompleteInfoView;
  private View btnInviteView;
  private View btnSonsumptionView;
  private View btnShareView;

  public TaskActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // One local is reused for each clickable view across its lookup, cast and listener
    // registration.
    View view;
    target.tvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tvLoginTitle'", TextView.class);
    target.tvLoginIntegral = Utils.findRequiredViewAsType(source, R.id.tv_login_integral, "field 'tvLoginIntegral'", TextView.class);
    // The description names both the field and the method, and ButterKnife puts it in the
    // exception it throws when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    // castView throws if the view found is not a Button, so the layout and the field type must
    // agree.
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again after
    // the first, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so target.onClick can compare it with its button fields.
        target.onClick(p0);
      }
    });
    target.tvSignInTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_title, "field 'tvSignInTitle'", TextView.class);
    target.tvSignInIntegral = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_integral, "field 'tvSignInIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "field 'btnSignIn' and method 'onClick'");
    target.btnSignIn = Utils.castView(view, R.id.btn_sign_in, "field 'btnSignIn'", Button.class);
    btnSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCompleteInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_title, "field 'tvCompleteInfoTitle'", TextView.class);
    target.tvCompleteInfoIntegral = Utils.findRequiredViewAsType(source, R.id.tv_complete_info_integral, "field 'tvCompleteInfoIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_complete_info, "field 'btnCompleteInfo' and method 'onClick'");
    target.btnCompleteInfo = Utils.castView(view, R.id.btn_complete_info, "field 'btnCompleteInfo'", Button.class);
    btnCompleteInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInviteTitle = Utils.findRequiredViewAsType(source, R.id.tv_invite_title, "field 'tvInviteTitle'", TextView.class);
    target.tvInviteIntegral = Utils.findRequiredViewAsType(source, R.id.tv_invite_integral, "field 'tvInviteIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'onClick'");
    target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
    btnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the other rows, the consumption row binds a title only and has no points text.
    target.tvConsumptionTitle = Utils.findRequiredViewAsType(source, R.id.tv_consumption_title, "field 'tvConsumptionTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sonsumption, "field 'btnSonsumption' and method 'onClick'");
    target.btnSonsumption = Utils.castView(view, R.id.btn_sonsumption, "field 'btnSonsumption'", Button.class);
    btnSonsumptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
    target.tvShareIntegral = Utils.findRequiredViewAsType(source, R.id.tv_share_integral, "field 'tvShareIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The status view and textView2 get no listener.
    target.multipleView = Utils.findRequiredViewAsType(source, R.id.multiple_view, "field 'multipleView'", MultipleStatusView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base bindings are released first, then this class clears its own fields.
    super.unbind();

    target.tvLoginTitle = null;
    target.tvLoginIntegral = null;
    target.btnLogin = null;
    target.tvSignInTitle = null;
    target.tvSignInIntegral = null;
    target.btnSignIn = null;
    target.tvCompleteInfoTitle = null;
    target.tvCompleteInfoIntegral = null;
    target.btnCompleteInfo = null;
    target.tvInviteTitle = null;
    target.tvInviteIntegral = null;
    target.btnInvite = null;
    target.tvConsumptionTitle = null;
    target.btnSonsumption = null;
    target.tvShareTitle = null;
    target.tvShareIntegral = null;
    target.btnShare = null;
    target.multipleView = null;
    target.textView2 = null;

    // Each listener captures target, so clearing the listeners stops the views from keeping the
    // activity reachable.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnSignInView.setOnClickListener(null);
    btnSignInView = null;
    btnCompleteInfoView.setOnClickListener(null);
    btnCompleteInfoView = null;
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
    btnSonsumptionView.setOnClickListener(null);
    btnSonsumptionView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
