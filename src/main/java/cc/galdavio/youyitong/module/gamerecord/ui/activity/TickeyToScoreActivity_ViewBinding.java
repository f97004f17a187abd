/*
 * Connects the ticket exchange activity to its layout. It looks up each required view by id in the
 * source view, stores it in the matching activity field, and routes clicks on the commit button
 * through a debouncing listener to onClickView. unbind runs the base cleanup, sets those fields to
 * null and detaches the click listener.
 */
package cc.galdavio.youyitong.module.gamerecord.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseToolBarActivity_ViewBinding;

public class TickeyToScoreActivity_ViewBinding<T extends TickeyToScoreActivity> extends BaseToolBarActivity_ViewBinding<T> {
  /**
   * Holds the commit view separately from target.tv_commit, so unbind can still detach its
   * listener after that field is set to null.
   */
  private View tvCommitView;

  public TickeyToScoreActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tv_orgin = Utils.findRequiredViewAsType(source, R.id.tv_orgin, "field 'tv_orgin'", TextView.class);
    target.tv_ticket_num = Utils.findRequiredViewAsType(source, R.id.tv_ticket_num, "field 'tv_ticket_num'", TextView.class);
    target.et_ticketcount = Utils.findRequiredViewAsType(source, R.id.et_ticketcount, "field 'et_ticketcount'", EditText.class);
    target.tv_rakeintro = Utils.findRequiredViewAsType(source, R.id.tv_rakeintro, "field 'tv_rakeintro'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler. The description names both so a
    // missing id produces an error that points at each.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClickView'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", Button.class);
    tvCommitView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind so the fields can still be cleared even if the base
    // class resets its own reference.
    T target = this.target;
    super.unbind();

    target.tv_orgin = null;
    target.tv_ticket_num = null;
    target.et_ticketcount = null;
    target.tv_rakeintro = null;
    target.tv_commit = null;
    target.tv_content = null;

    // Detaching the listener lets the view stop referencing this binding and, through it, the
    // activity.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
