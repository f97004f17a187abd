/*
 * Connects MapsNavActivity to its map view and its name and address texts, and routes taps on the
 * my-location, other-map and back views into one onClick(View). It holds the target itself rather
 * than going through a base binding. Unbind nulls the three fields, detaches the three listeners
 * and then drops the target, after which further unbind calls throw.
 */
package cc.galdavio.youyitong.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.galdavio.youyitong.R;

import com.amap.api.maps.MapView;

public class MapsNavActivity_ViewBinding<T extends MapsNavActivity> implements Unbinder {
  protected T target;

  /**
   * These three click views have no field in the activity; they are held only so unbind can detach
   * their listeners.
   */
  private View ivMyLocationView;
  private View btnOtherMapView;
  private View ivBackView;

  public MapsNavActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the map id is missing or the view found is not a MapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_my_location, "method 'onClick'");
    ivMyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share this handler, so onClick must tell them apart by the view it
        // receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_other_map, "method 'onClick'");
    btnOtherMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.tvName = null;
    target.tvAddress = null;

    ivMyLocationView.setOnClickListener(null);
    ivMyLocationView = null;
    btnOtherMapView.setOnClickListener(null);
    btnOtherMapView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
