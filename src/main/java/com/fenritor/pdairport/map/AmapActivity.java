/*
 * Shows a 2D AMap with live traffic and a location dot refreshed every 1000 ms, with its accuracy
 * circle hidden. onCreate sets up the map, then checks whether GPS or network location is on. If
 * either is on, it asks for location permissions; if not, a dialog sends the user to the system
 * location settings. Coming back from there with request code 200 asks for permissions again. When
 * the permission request returns true, the map's my-location button is enabled.
 */
package com.fenritor.pdairport.map;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.utils.permission.PermissionUtil;
import com.fenritor.pdairport.utils.permission.RequestPermissions;
import com.fenritor.pdairport.wedgit.CustomConfirmDialog;

@Route(path = "/ui/car/map")
public class AmapActivity extends BaseActivity {


    private MyLocationStyle myLocationStyle;

    private AMap aMap;
    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = findViewById(R.id.map);
        // The MapView must get onCreate before getMap() is used. onDestroy below is its matching
        // call; onResume and onPause are passed on as well.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        aMap = mapView.getMap();
        aMap.setTrafficEnabled(true); //显示实时交通状况
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);//地图样式

        myLocationStyle = new MyLocationStyle();
        //连续定位（1秒1次定位）
        myLocationStyle.interval(1000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        // Zero stroke width with fully transparent stroke and fill colors hides the accuracy
        // circle, leaving only the dot.
        myLocationStyle.strokeWidth(0);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));

        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        // moveCamera applies the zoom at once, without animation.
        aMap.moveCamera( CameraUpdateFactory.zoomTo(100));// 缩放比例

        setTv_title("当前位置");
        // The location check starts once aMap is set up. It leads either to the permission request
        // or to the settings dialog.
        isLocServiceEnable(AmapActivity.this);
    }

    @Override
    protected int setContentId() {
        return R.layout.activity_gd_map;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.rl_backparent).setOnClickListener(v -> finish());


    }

    @Override
    protected Class getViewModelClass() {
        return null;
    }





    /**
     * @param context
     * @return 定位服务是否开启
     */
    public boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        Log.i("TAG", "isLocServiceEnable: "+gps);
        Log.i("TAG", "isLocServiceEnable: "+network);
        // Either provider is enough: with GPS off but network location on, the result is true and
        // the permission request still runs.
        if (gps || network) {
            setPermissions();
            return true;
        }
        showDialog();
        return false;
    }


    /**
     * 提示用户开启GPS定位
     *
     */
    public void showDialog() {


        CustomConfirmDialog.showLoading(this, new CustomConfirmDialog.CustomConfirmInterface() {
            @Override
            public void confirmSureButtonClick() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // onActivityResult matches request code 200 to retry the permission request.
                startActivityForResult(intent, 200);


            }

            // Cancelling does nothing more, so no permission request is made.
            @Override
            public void confirmCancalButtonClick() {

            }
        }, "当前GPS未打开,请点击确认进入设置页面打开定位功能");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, and location services are not checked again, so permissions are
        // requested even if the user left them off.
        if (requestCode == 200) {
            setPermissions();
        }

    }


    /**
     * The location button is enabled only when requestPermissions returns true at once; when it
     * returns false, nothing in this class enables the button later.
     */
    private void setPermissions() {
        if (RequestPermissions.getInstance().requestPermissions(this, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        }, PermissionUtil.ResultCode1)) {
            if (aMap != null) {
                aMap.getUiSettings().setMyLocationButtonEnabled(true);//显示定位按钮
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map view pauses with the screen and resumes with it in onResume.
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView is destroyed after the base class's onDestroy, and then the style reference
        // is dropped.
        mapView.onDestroy();
        if (null != myLocationStyle) {
            myLocationStyle=null;
        }
    }


}
