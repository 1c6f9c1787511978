/*
 * Shows one car usage record on a satellite map, with its car, its times, its work orders, the
 * car's live position and its driven track. onResume requests the record by idValue. Its observer
 * fills the views and the task list, and on a first load without an injected record it also
 * requests the position and the whole-usage track. A timer asks for the position every 5 seconds
 * once a record exists, and each reply moves one car marker. A track reply clears the map, redraws
 * the car marker, draws the route with start and end markers and fits the camera to it. Buttons
 * open a new task or the processing task, or return the car, and the zoom buttons step one level
 * at a time between 12 and 18.
 */
package com.fenritor.pdairport.ui.car;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.net.request.CarPositionRequest;
import com.fenritor.pdairport.net.response.CarHistoryResponse;
import com.fenritor.pdairport.net.response.CarPositionResponse;
import com.fenritor.pdairport.net.response.CarUseHistoryResponse;
import com.fenritor.pdairport.utils.DateUtil;
import com.fenritor.pdairport.utils.ToastUtil;
import com.fenritor.pdairport.viewmodel.CarViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/ui/car/details")
public class CarDetailsActivity extends BaseActivity {

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.car_code)
    TextView tvCarCode;
    @BindView(R.id.borrow_date)
    TextView tvBorrowDate;
    @BindView(R.id.give_back)
    TextView tvGiveBack;
    @BindView(R.id.new_task_for_car)
    ImageView tvNewTaskForCar;
    @BindView(R.id.end_task_for_car)
    ImageView tvEndTaskForCar;
    @BindView(R.id.tasks_list_parent)
    LinearLayout llTasksParent;
    @BindView(R.id.suoxiao)
    ImageView ivSuoxiao;
    @BindView(R.id.fangda)
    ImageView ivFangfa;

    /**
     * Holds the latest track points; addLineToMap reads them.
     */
    private List<CarHistoryResponse.HistorysBean> trackListResponses;

    /**
     * Filled from the route extra when the caller passed a record, otherwise null until the first
     * usage history arrives. Every later history reply replaces it.
     */
    @Autowired
    CarUseHistoryResponse.CarUseBasicInfo carUseBasicInfo;

    /**
     * Id of the usage record, taken from the route extra; BorrowCarActivity passes the new
     * record's id here.
     */
    @Autowired
    public String idValue;

    @Override
    protected int setContentId() {
        return R.layout.activity_car_details;
    }

    @Override
    protected void initViews() {
        setTv_title("车辆使用详情");
        // Both task buttons stay hidden until the usage history shows which one applies.
        tvNewTaskForCar.setVisibility(View.GONE);
        tvEndTaskForCar.setVisibility(View.GONE);
        ((CarViewModel) viewModel).getCarPosition.observe(this, data -> {
            if (data == null || data.size() <= 0) {
                return;
            }
            // Kept so the track observer can put the car marker back after it clears the map.
            firstCarPosition = data.get(0);
            // The direction comes as a string and becomes the marker's rotation angle.
            addCarMark(firstCarPosition.getGdLatLng(), Float.parseFloat(firstCarPosition.getDirection()));
        });

        // Poll the car position every 5 seconds
        timerRefresh = new Timer();
        // The first run has no delay and later runs come every 5000 ms on the Timer's own thread.
        // Until carUseBasicInfo is set, getCarPosition returns without sending a request.
        timerRefresh.schedule(new TimerTask() {
            @Override
            public void run() {
                getCarPosition();
            }
        }, 0, 5000);

        ((CarViewModel) viewModel).useHistoryCar.observe(this, data -> {
            if (data == null || data.getRows() == null || data.getRows().size() <= 0) {
                ToastUtil.show("获取车辆使用情况失败");
                finish();
                return;
            }

            // The position and the whole usage's track are only requested here on the first load
            boolean refreshOldPosition = false;
            // A null record means this is the first load without an injected record. The position
            // is fetched now rather than waiting up to 5 s for the timer, and the track that
            // initViews could not request yet is requested now.
            if (carUseBasicInfo == null) {
                refreshOldPosition = true;
            }
            // Only the first row is used; any other rows are ignored.
            carUseBasicInfo = data.getRows().get(0);
            if (refreshOldPosition) {
                getCarPosition();
                getCarTrackHistory(null);
            }

            tvCarCode.setText(carUseBasicInfo.getCarDispName());
            boolean usingCar = carUseBasicInfo.isUsing();
            tvNewTaskForCar.setVisibility(usingCar ? View.VISIBLE : View.GONE);
            tvGiveBack.setVisibility(usingCar ? View.VISIBLE : View.GONE);
            // The end time is added on a second line only when the car is no longer in use.
            tvBorrowDate.setText("开始:" + carUseBasicInfo.getMonthTimeStartTime() + (usingCar ? "" : "\n结束:" + carUseBasicInfo.getMonthTimeEndTime()));


            // A click on a task marks it selected and redraws the track for that task's time range
            // only.
            CarTaskView.addCarViews(llTasksParent, carUseBasicInfo, orderInfo -> {
                CarTaskView.updateCarViewSelectionStatus(llTasksParent, orderInfo);
                getCarTrackHistory(orderInfo);
            });

            tvNewTaskForCar.setVisibility(View.GONE);
            tvEndTaskForCar.setVisibility(View.GONE);

            boolean foundProcessTask = false;
            // The status is compared without regard to case, and the first "processing" order ends
            // the search.
            for (CarUseHistoryResponse.CarUseOrderInfo orderTmp : carUseBasicInfo.getCarWorkOrderList()) {
                boolean orderStarted = orderTmp.getOrderStatus().equalsIgnoreCase("processing");
                if (orderStarted) {
                    foundProcessTask = true;
                    break;
                }
            }

            // Example: in use with no processing order shows new task and hides end task. A
            // processing order hides new task and shows end task, whether or not the car is in
            // use.
            tvNewTaskForCar.setVisibility(!foundProcessTask && usingCar ? View.VISIBLE : View.GONE);
            tvEndTaskForCar.setVisibility(!foundProcessTask ? View.GONE : View.VISIBLE);
        });

        ((CarViewModel) viewModel).carHistory.observe(this, data -> {
            // clear() removes every overlay: the old route, the start and end markers, and the car
            // marker.
            mapView.getMap().clear();
            // clear() removed the car marker too, so addCarMark draws a new one.
            carMarker = null;
            // Before any position reply arrives there is no marker to restore.
            if (firstCarPosition != null) {
                addCarMark(firstCarPosition.getGdLatLng(), Float.parseFloat(firstCarPosition.getDirection()));
            }
            if (data == null || data.size() <= 0) {
                return;
            }
            // Only the first response in the list is drawn.
            CarHistoryResponse historyResponse = data.get(0);
            if (historyResponse == null || historyResponse.getHistorys() == null) {
                return;
            }
            trackListResponses = historyResponse.getHistorys();
            addLineToMap();
        });

        // This draws the whole usage's track only when carUseBasicInfo was injected; otherwise it
        // returns without a request and the first usage history requests it.
        getCarTrackHistory(null);
        mapView.getMap().setMapType(AMap.MAP_TYPE_SATELLITE);

        // The camera starts at this fixed point at the maximum zoom of 18, until a track is
        // fitted.
        CameraPosition position = new CameraPosition(new LatLng(31.140839, 121.814167), fMaxMapZoom, 0, 0);
        mapView.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(position));

        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);

        tvNewTaskForCar.setOnClickListener(v -> {
            // The new task is tied to this record's organisation and usage id, with gotoDetails
            // set to false.
            ARouter.getInstance().build("/ui/car/new/task").withString("orgId", carUseBasicInfo.getOrgId()).withString("carUseId", carUseBasicInfo.getId()).withBoolean("gotoDetails", false).navigation();
        });


        // ivSuoxiao lowers the zoom by one level around the current camera target, and ivFangfa
        // below raises it by one.
        ivSuoxiao.setOnClickListener(view -> {
            CameraPosition cameraPosition = mapView.getMap().getCameraPosition();
            float fNowZoom = cameraPosition.zoom;
            LatLng nowLocation = cameraPosition.target;
            scaleLargeMap(nowLocation, fNowZoom - 1);
        });

        ivFangfa.setOnClickListener(view -> {
            CameraPosition cameraPosition = mapView.getMap().getCameraPosition();
            float fNowZoom = cameraPosition.zoom;
            LatLng nowLocation = cameraPosition.target;
            scaleLargeMap(nowLocation, fNowZoom + 1);
        });

        // The first call uses the starting zoom of 18, so zoom-in begins disabled.
        updateZoomButtons(mapView.getMap().getCameraPosition().zoom);

        tvEndTaskForCar.setOnClickListener(v -> {
            ARouter.getInstance().build("/ui/car/task/process")
                    .withString("taskId", carUseBasicInfo.getProcessingWorkOrderId())
                    .withString("carId", carUseBasicInfo.getCarId())
                    .withString("orgId", carUseBasicInfo.getOrgId())
                    .withInt("pageFlag", 1)
                    .navigation();
        });

        ((CarViewModel) viewModel).giveBackCar.observe(this, data -> {
            // Success and failure both close the screen. A failure shows the server message when
            // there is one, otherwise a default text.
            if (data == null || !data.isState()) {
                ToastUtil.show(data != null && data.getMessage() != null ? data.getMessage() : "还车失败");
            } else {
                ToastUtil.show("已还车");
            }
            finish();
        });

        tvGiveBack.setOnClickListener(v -> {
            // The record carries out the return through the view model, and the reply arrives in
            // giveBackCar above.
            carUseBasicInfo.doGiveBack(this, (CarViewModel) viewModel);
        });
    }

    /**
     * The buttons are updated with the requested zoom rather than the zoom the camera reaches
     * after animating.
     */
    public void scaleLargeMap(LatLng nowLocation, float fEndZoom) {
        mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(nowLocation, fEndZoom));
        updateZoomButtons(fEndZoom);
    }

    private static final float fMaxMapZoom = 18.00f;
    private static final float fMinMapZoom = 12.00f;

    // Greys out the zoom buttons once the zoom limits are reached
    private void updateZoomButtons(float fEndZoom) {
        // Example: at 17 both buttons are enabled; at 18 zoom-in is disabled; at 12 zoom-out is
        // disabled. The first colour marks a disabled button.
        if (fEndZoom >= fMaxMapZoom) {
            ivFangfa.setEnabled(false);
            ivFangfa.setBackgroundColor(Color.parseColor("#40ffffff"));

        } else {
            ivFangfa.setEnabled(true);
            ivFangfa.setBackgroundColor(Color.parseColor("#eeffffff"));
        }

        if (fEndZoom <= fMinMapZoom) {
            ivSuoxiao.setEnabled(false);
            ivSuoxiao.setBackgroundColor(Color.parseColor("#40ffffff"));
        } else {
            ivSuoxiao.setEnabled(true);
            ivSuoxiao.setBackgroundColor(Color.parseColor("#eeffffff"));
        }
    }

    /**
     * A null order asks for the whole usage's time range, and a clicked order asks for its create
     * time up to its end time. Without a record nothing is requested, and the result arrives in
     * the carHistory observer.
     */
    private void getCarTrackHistory(CarUseHistoryResponse.CarUseOrderInfo orderInfoClicked) {
        if (carUseBasicInfo == null) {
            return;
        }
        String startTime;
        String endTime;
        if (orderInfoClicked != null) {
            startTime = orderInfoClicked.getCreateTime();
            endTime = orderInfoClicked.getEndTime();
        } else {
            startTime = carUseBasicInfo.getStartTime();
            endTime = carUseBasicInfo.getEndTime();
        }

        // An unfinished use or task runs until now
        if (endTime == null || endTime.length() == 0) {
            // Example: an unfinished order with an empty end time asks for its track up to the
            // current time, formatted with the ALL_TIME pattern.
            endTime = DateUtil.getNowDate(DateUtil.DatePattern.ALL_TIME);
        }
        ((CarViewModel) viewModel).GetCarHistory(carUseBasicInfo.getCarId(), startTime, endTime);
    }

    /**
     * Asks for the position by car number with display type "1"; the reply arrives in
     * getCarPosition's observer.
     */
    private void getCarPosition() {
        if (carUseBasicInfo != null) {
            CarPositionRequest positionRequest = new CarPositionRequest();
            positionRequest.setCarNo(carUseBasicInfo.getCarNo());
            positionRequest.setDispType("1");

            ((CarViewModel) viewModel).getCarPosition(positionRequest);

        }
    }

    /**
     * The bounds start at 1000 for the minimums and 0 for the maximums, and each point with
     * coordinates narrows them. Points with null coordinates are skipped. Example: points (31.1,
     * 121.8) and (31.2, 121.9) give a south-west corner of (31.1, 121.8) and a north-east corner
     * of (31.2, 121.9).
     */
    private void addLineToMap() {
        double latitudeMin = 1000;
        double latitudeMax = 0;
        double longitudeMin = 1000;
        double longitudeMax = 0;
        if (trackListResponses != null) {
            List<LatLng> latLngLineList = new ArrayList<>();
            for (CarHistoryResponse.HistorysBean trackPoint : trackListResponses) {
                if (trackPoint.getGdLatLng() == null) {
                    continue;
                }
                latLngLineList.add(trackPoint.getGdLatLng());

                if (latitudeMin > trackPoint.getGdLatLng().latitude) {
                    latitudeMin = trackPoint.getGdLatLng().latitude;
                }

                if (longitudeMin > trackPoint.getGdLatLng().longitude) {
                    longitudeMin = trackPoint.getGdLatLng().longitude;
                }

                if (latitudeMax < trackPoint.getGdLatLng().latitude) {
                    latitudeMax = trackPoint.getGdLatLng().latitude;
                }

                if (longitudeMax < trackPoint.getGdLatLng().longitude) {
                    longitudeMax = trackPoint.getGdLatLng().longitude;
                }
            }

            // A line needs at least two points, so a single point gets markers only.
            if (latLngLineList.size() > 1) {
                mapView.getMap().addPolyline(new PolylineOptions().
                        addAll(latLngLineList).width(4).color(Color.argb(255, 255, 1, 1)));

                // Any exception from building the bounds or moving the camera is caught and
                // ignored, so the line and markers are still drawn.
                try {
                    LatLng minAll = new LatLng(latitudeMin, longitudeMin);
                    LatLng maxAll = new LatLng(latitudeMax, longitudeMax);
                    LatLngBounds bounds = new LatLngBounds(minAll, maxAll);
                    // The camera first fits the track's bounds with padding.
                    mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50, 0, 0, -72));
                    LatLng nowLocation = mapView.getMap().getCameraPosition().target;
                    // It then zooms to 18 around the fitted centre, which replaces the fitted zoom
                    // level, and updates the zoom buttons.
                    scaleLargeMap(nowLocation, fMaxMapZoom);
                } catch (Exception e) {
                }
            }

            // With one point, the start and end markers sit at the same position.
            if (latLngLineList.size() > 0) {
                addMarkToMap(latLngLineList.get(0), "起点", R.drawable.start_point);
                addMarkToMap(latLngLineList.get(latLngLineList.size() - 1), "终点", R.drawable.end_point);
            }
        }
    }

    /**
     * Adds a marker whose title is the given name and whose snippet is built from that name, using
     * a drawable resource as the icon.
     */
    private void addMarkToMap(LatLng latlng, String sMarkName, int resId) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latlng);
        markerOption.title(sMarkName).snippet("车辆使用的" + sMarkName);

        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), resId)));
        mapView.getMap().addMarker(markerOption);
    }

    /**
     * The single car marker. Null means it is not on the map, for example right after clear().
     */
    private Marker carMarker;
    private LatLng lastCarPosition;
    private CarPositionResponse firstCarPosition;

    /**
     * The marker is created once with its title and icon; every call then updates its rotation and
     * position.
     */
    private void addCarMark(LatLng latLng, float fDirAngle) {
        if (carMarker == null) {
            MarkerOptions carMarkerOption = new MarkerOptions();
            carMarkerOption.title("我在这里");
            carMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.map_car)));
            carMarker = mapView.getMap().addMarker(carMarkerOption);
        }

        carMarker.setRotateAngle(fDirAngle);
        carMarker.setPosition(latLng);
    }

    private Timer timerRefresh;

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Cancelling the timer stops the 5-second position requests.
        timerRefresh.cancel();
    }

    /**
     * Each resume reloads the usage record, so coming back from a task screen refreshes the
     * buttons and task list. The position and track are only requested again from that observer
     * when no record was held yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        ((CarViewModel) viewModel).GetCarUseHistoryById(idValue);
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

    private void initMap(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    /**
     * MapView needs the activity's lifecycle calls passed on to it: onCreate with the saved state
     * here, and onResume, onPause, onSaveInstanceState and onDestroy above. The views are bound
     * before mapView is used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initMap(savedInstanceState);

    }

    @Override
    protected Class getViewModelClass() {
        return CarViewModel.class;
    }

}
