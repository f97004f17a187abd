/*
 * The base constructor binds its own views first; this one then adds the toolbar and recycler view
 * fields and sends clicks on the search text and scan button to target.onClick(View). unbind
 * reverses this and detaches the two listeners.
 */
package cc.galdavio.youyitong.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.ui.base.BaseRefreshFragment_ViewBinding;

public class StoreListFragment_ViewBinding<T extends StoreListFragment> extends BaseRefreshFragment_ViewBinding<T> {
  /**
   * Held only to remove their listeners in unbind.
   */
  private View toolbarTvSearchView;
  private View toolbarIbScanView;

  public StoreListFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_tv_search, "method 'onClick'");
    toolbarTvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_ib_scan, "method 'onClick'");
    toolbarIbScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is taken before super.unbind() so the fields below can still be cleared whatever the
    // base does with this.target.
    T target = this.target;
    super.unbind();

    target.toolbar = null;
    target.recyclerView = null;

    toolbarTvSearchView.setOnClickListener(null);
    toolbarTvSearchView = null;
    toolbarIbScanView.setOnClickListener(null);
    toolbarIbScanView = null;
  }
}
