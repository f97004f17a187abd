/*
 * Binds the account screen's name and mobile TextViews and its avatar ImageView. It wires five
 * rows or buttons (head, name, mobile, password, logout) to the single target.onClick. Each
 * clickable view is kept in a field so unbind can remove its listener. unbind runs the base unbind
 * first, then clears the bound fields and drops the listeners.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class AccountManagerActivity_ViewBinding<T extends AccountManagerActivity> extends BaseToolBarActivity_ViewBinding<T> {
  /**
   * One field per click target, used only by unbind to detach and release the view.
   */
  private View headClickView;

  private View nameClickView;

  private View mobileClickView;

  private View passwordClickView;

  private View logoutClickView;

  /**
   * target is final because the five anonymous listeners capture it.
   */
  public AccountManagerActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvAccountManagerName = Utils.findRequiredViewAsType(source, R.id.tv_account_manager_name, "field 'tvAccountManagerName'", TextView.class);
    target.tvAccountManagerMobile = Utils.findRequiredViewAsType(source, R.id.tv_account_manager_mobile, "field 'tvAccountManagerMobile'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    // Required, so a layout without elayout_account_manager_head makes binding throw; the same
    // holds for the other four ids.
    view = Utils.findRequiredView(source, R.id.elayout_account_manager_head, "method 'onClick'");
    headClickView = view;
    // The debouncing listener ignores further taps on any debounced view until the first is
    // handled. Because of this, a double tap cannot trigger two actions, such as two logouts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners pass the tapped view, so onClick must tell them apart by id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_account_manager_name, "method 'onClick'");
    nameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.elayout_account_manager_mobile, "method 'onClick'");
    mobileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.elayout_account_manager_password, "method 'onClick'");
    passwordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvAccountManagerName = null;
    target.tvAccountManagerMobile = null;
    target.ivAvatar = null;

    // Clearing each listener drops the reference to target captured by its anonymous class.
    headClickView.setOnClickListener(null);
    headClickView = null;
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    mobileClickView.setOnClickListener(null);
    mobileClickView = null;
    passwordClickView.setOnClickListener(null);
    passwordClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
  }
}
