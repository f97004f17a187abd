/*
 * Shows a destination on an AMap map with a marker, plus a second marker for the user when the
 * caller supplies a positive origin, and can hand the route to an installed external map app
 * through a bottom sheet. Router fills the coordinates and labels. initView creates the location
 * client before the map so that the map's location source can start it, and initData then places
 * the camera and markers. The map's location layer calls activate and deactivate, which start and
 * stop the client. onLocationChanged feeds results back to the map, while a separate listener
 * keeps the latest fix for use as a route origin.
 */
package cc.galdavio.youyitong.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.galdavio.youyitong.R;
import cc.galdavio.youyitong.helper.BugHelper;
import cc.galdavio.youyitong.ui.base.BaseActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.dorsaro.fastlibs.utils.DialogUtils;
import com.rallaria.router.Router;
import com.rallaria.router.RouterActivity;
import com.rallaria.router.RouterField;

import java.net.URISyntaxException;
import java.util.ArrayList;

@RouterActivity("maps_nav")
public class MapsNavActivity extends BaseActivity implements
        AMap.OnMarkerClickListener,
        AMap.InfoWindowAdapter, LocationSource, AMapLocationListener {
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Origin coordinates from the caller; they count as present only when Mylat + Mylng > 0, so
     * values of 0 and 0 mean no origin.
     */
    @RouterField("Mylat")
    private double Mylat;
    @RouterField("Mylng")
    private double Mylng;
    private UiSettings mUiSettings;
    /**
     * Latest fix reported by the map's location layer; it is null until the first report and is
     * used as the route origin only when the caller gave none.
     */
    private Location myLocation;
    private AMap aMap;
    @RouterField("lat")
    double lat;
    @RouterField("lng")
    double lng;
    @RouterField("name")
    String name;
    @RouterField("address")
    String address;
    /**
     * Map-side listener received in activate and cleared in deactivate; location results are
     * dropped while it is null.
     */
    private OnLocationChangedListener mListener;
    public AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mlocationClient = null;
    @Override
    protected int getLayout() {
        return R.layout.activity_maps_nav;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Router.inject(this);
        // MapView needs onCreate forwarded with the saved state before getMap is used in
        // initMpaView.
        mapView.onCreate(savedInstanceState);
        // The client must exist before initMpaView enables the location layer, because activate
        // only starts the client when it is non-null.
        initLocation();
        initMpaView();
    }

    @Override
    protected void initData() {
        super.initData();
        tvName.setText(name);
        tvAddress.setText(address);
        LatLng latlng = new LatLng(lat, lng);
        // Centres the camera on the destination at zoom 12, with no tilt or bearing.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                latlng, 12, 0, 0)));
        MarkerOptions options = new MarkerOptions();
        options.position(latlng);
        options.title(name).snippet(address);
        options.draggable(true);
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.map_mark)));

        // With an origin, for example Mylat 30.5 and Mylng 114.3 (sum 144.8), the camera moves
        // again to the origin and both markers are added together. With 0 and 0 the sum is 0, so
        // only the destination marker is added and the camera stays on the destination.
        if (Mylat + Mylng > 0) {
            LatLng mylatlng = new LatLng(Mylat, Mylng);
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    mylatlng, 12, 0, 0)));
            MarkerOptions myOptions = new MarkerOptions();
            myOptions.position(mylatlng);
            // The origin marker reuses the destination's title and snippet; only its icon differs.
            myOptions.title(name).snippet(address);
            myOptions.draggable(true);
            myOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_my_map_mark)));
            ArrayList<MarkerOptions> optionsList = new ArrayList<>();
            optionsList.add(options);
            optionsList.add(myOptions);
            aMap.addMarkers(optionsList, true);
        } else {
            // 无当前位置时仍显示目的地标记
            aMap.addMarker(options);
        }
    }

    /**
     * Hides the built-in location and zoom buttons, because the layout's own button drives
     * moveToMyLocation. Makes this activity the location source, turns on the location layer, and
     * registers the marker and info-window handlers.
     */
    private void initMpaView() {
        aMap = mapView.getMap();
        mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        aMap.setLocationSource(this);//设置了定位的监听,因为实现了LocationSource接口
        aMap.setMyLocationEnabled(true);//显示定位层的小蓝点
        // Keeps each fix the location layer reports, so that chooseMap can fall back to it as the
        // route origin.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                myLocation = location;
            }
        });
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
    }

    /**
     * Builds the location client in high-accuracy mode with a 2000 ms interval; it only starts
     * once the map calls activate.
     */
    private void initLocation() {
        //初始化定位
        mlocationClient = new AMapLocationClient(mContext);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    /**
     * MapView keeps its own lifecycle, so resume, pause, state saving and destroy are all
     * forwarded to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        // The location client is released along with the map, so periodic updates stop with the
        // activity.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    /**
     * Recentres on the caller-supplied origin at zoom 12, not on myLocation; with Mylat and Mylng
     * at 0 it moves to latitude 0, longitude 0.
     */
    private void moveToMyLocation() {
        LatLng latlng = new LatLng(Mylat, Mylng);
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                latlng, 12, 0, 0)));
    }

    /**
     * Offers only the map apps whose packages are installed. The sheet labels double as the keys
     * matched in the click handler, so any label change must be made in both places.
     */
    private void chooseMap() {
        final ArrayList<String> optionList = new ArrayList<>();
        if (isInstallByread("com.baidu.BaiduMap")) {
            optionList.add("百度地图");
        }
        if (isInstallByread("com.autonavi.minimap")) {
            optionList.add("高德地图");
        }
        // With neither app installed, a message is shown and no sheet opens.
        if (optionList.size()==0){
            showMessage("请安装 百度地图 或 高德地图");
            return;
        }
        final String[] arrString = optionList.toArray(new String[optionList.size()]);
        DialogUtils.showActionSheetDialog(mContext, arrString, new DialogUtils.ActionSheetDialogItemListener() {
            @Override
            public void onSheetItemClick(BottomSheetDialog dialog, int which) {
                // The origin is the caller's coordinates if their sum is positive, otherwise the
                // latest located fix if there is one; with neither, it stays at the caller's
                // values.
                double originLat = Mylat;
                double originLng = Mylng;
                if (!(Mylat + Mylng > 0) && myLocation != null) {
                    originLat = myLocation.getLatitude();
                    originLng = myLocation.getLongitude();
                }
                if (arrString[which].equals("百度地图")) {
                    Intent intent = null;
                    try {
                        // Parses an intent URI with scheme bdapp for that package, using gcj02
                        // coordinates and driving mode; a malformed URI is reported and no
                        // activity starts.
                        intent = Intent.getIntent(String.format("intent://map/direction?origin=latlng:%s,%s|name:当前位置&destination=latlng:%s,%s|name:%s&mode=driving&coord_type=gcj02&src=unis|游艺宝#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", originLat, originLng, lat, lng, "游艺宝"));
                        startActivity(intent); //启动调用
                    } catch (URISyntaxException e) {
                        BugHelper.bugReport(e);
                        e.printStackTrace();
                    }
                } else if (arrString[which].equals("高德地图")) {
                    // Checked again at click time, because the list was built when the sheet
                    // opened.
                    if (isInstallByread("com.autonavi.minimap")) {
                        String url = String.format("androidamap://route?sourceApplication=游艺宝&slat=%s&slon=%s&sname=当前位置&dlat=%s&dlon=%s&dname=%s&dev=0&m=0&t=2", originLat, originLng, lat, lng, "游艺宝");
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        // Pinning the package makes only that app receive the VIEW action for the
                        // route URI.
                        intent.setPackage("com.autonavi.minimap");
                        startActivity(intent); //启动调用
                    } else {
                        showMessage("未安装高德地图，请先安装高德地图");
                    }
                }
                // The sheet closes after either choice, even when no activity was started.
                dialog.dismiss();
            }

            @Override
            public void onSheetCancelClick(BottomSheetDialog dialog) {
                dialog.dismiss();
            }
        });


    }

    private boolean isInstallByread(String packagename) {
        // Treats an app as installed only when the package manager reports it.
        try {
            getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }





    /**
     * Returning true consumes the click so the map's default marker handling does not run; the
     * info window is opened explicitly instead.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        return true;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        Button button = new Button(mContext);
        button.setText("InfoWindow");
        return button;
    }

    @Override
    public View getInfoContents(Marker marker) {
        Button button = new Button(mContext);
        button.setText("getInfoContents");
        return button;
    }

    public void render(Marker marker, View view) {

    }

    /**
     * 定位结果回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only successful results (error code 0) reach the map, and only while the layer is
        // active; failed fixes are dropped without notice.
        if (mListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mlocationClient != null) {
            mlocationClient.startLocation();
        }
    }


    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
    }

    @OnClick({R.id.iv_my_location, R.id.btn_other_map, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_my_location:
                moveToMyLocation();
                break;
            case R.id.btn_other_map:
                chooseMap();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
