/*
 * Collects a repair work order and submits it through RepairCreateViewModel: an event type and an
 * overtime level picked from dictionary lists, departments picked on a separate chooser screen, a
 * description, photos, flights and an optional map point. onCreate binds the views, sets up the
 * map, wires listeners and LiveData observers, and then refills the form from mWorkOrder when one
 * was passed in. The dictionary lists and the selections are cached in fields that the pickers and
 * uploadRepair read later. Department choices come back as an EventBus message that replaces the
 * current selection. The map view follows the activity's lifecycle callbacks.
 */
package com.fenritor.pdairport.ui.Repair;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.entities.WorkOrder;
import com.fenritor.pdairport.net.response.DataDictResponse;
import com.fenritor.pdairport.net.response.GetUsersOrgResponse;
import com.fenritor.pdairport.utils.DataHelper;
import com.fenritor.pdairport.utils.MessageEvent;
import com.fenritor.pdairport.utils.RxCountDown;
import com.fenritor.pdairport.utils.SPUtil;
import com.fenritor.pdairport.utils.ToastUtil;
import com.fenritor.pdairport.utils.permission.PermissionUtil;
import com.fenritor.pdairport.utils.permission.RequestPermissions;
import com.fenritor.pdairport.viewmodel.RepairCreateViewModel;
import com.fenritor.pdairport.wedgit.FlightListView;
import com.fenritor.pdairport.wedgit.ImageListView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/ui/repair/create")
public class RepairCreateActivity extends BaseActivity {
    @BindView(R.id.head_view)
    RelativeLayout rlHeadView;
    @BindView(R.id.tv_choose_workorder_type)
    TextView tvChooseWorkorderType;
    @BindView(R.id.rl_choose_workorder_type)
    RelativeLayout rlChooseWorkorderType;
    @BindView(R.id.tv_choose_overtime_level)
    TextView tvChooseOvertimeLevel;
    @BindView(R.id.rl_choose_overtime_level)
    RelativeLayout rlChooseOvertimeLevel;
    @BindView(R.id.tv_choose_orgs)
    TextView tvChooseOrgs;
    @BindView(R.id.rl_choose_orgs)
    RelativeLayout rlChooseOrgs;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_remark_length)
    TextView tvRemarkLength;
    @BindView(R.id.imgs_create)
    ImageListView imgsCreate;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.sc_open)
    SwitchCompat scOpen;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.rl_latitude)
    RelativeLayout rlLatitude;
    @BindView(R.id.rl_longitude)
    RelativeLayout rlLongitude;
    @BindView(R.id.tv_latitude)
    TextView tvLatitude;
    @BindView(R.id.tv_longitude)
    TextView tvLongitude;
    @BindView(R.id.rl_map_parent)
    RelativeLayout rlMapParent;
    @BindView(R.id.flight_create)
    FlightListView flightViewCreate;
    @BindView(R.id.tv_flight_add)
    TextView tvFlightAdd;
    @BindView(R.id.tv_map_change)
    TextView tvMapChange;
    @BindView(R.id.et_report_org)
    EditText etReportOrg;
    @BindView(R.id.tv_hb)
    TextView tvHb;
    @BindView(R.id.nsv)
    NestedScrollView nsv;

    /**
     * Current department selection. It is handed to the chooser screen, replaced whole by
     * onMessageEvent, appended to by reInitData, and must be non-empty before uploadRepair
     * submits.
     */
    private List<GetUsersOrgResponse.Org> mChoosedOrgs = new ArrayList<>();
    /**
     * Starts empty and is replaced by the view model's list. The picker's chosen index is used
     * directly on this list, so its order must match the names the picker shows.
     */
    private List<DataDictResponse> m_workorder_types = new ArrayList<>();
    /**
     * Stays null until the user picks a type or reInitData restores one. uploadRepair refuses to
     * submit while it is null.
     */
    private DataDictResponse mChoosedWorkerOrderTypes;
    private List<DataDictResponse> m_overtime_level = new ArrayList<>();
    private DataDictResponse mChoosedOverTimeLevel;
    /**
     * Set in initMap. Both the location observer and reInitData use it, so initMap has to run
     * before them.
     */
    private AMap aMap;
    /**
     * Last chosen point, set by a map tap, by a location fix or from a restored order. It is sent
     * only while the location switch is checked.
     */
    private LatLng mLatLng;
    @Override
    protected int setContentId() {
        return R.layout.activity_repair_create;
    }
    @Override
    protected void initViews() {
        setTv_title("创建报修");
    }
    @Override
    protected Class getViewModelClass() {
        return RepairCreateViewModel.class;
    }

    /**
     * Package-private so the ARouter injector can assign it from the intent extra. When it is
     * non-null, reInitData prefills the form. It stays null if there is no extra or no
     * SerializationService.
     */
    WorkOrder mWorkOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come first, because every call below reads the bound views.
        ButterKnife.bind(this); //绑定ButterKnife

        // The guard avoids registering twice, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // Order matters: initMap creates aMap, which the observers in initClick and the marker
        // code in reInitData both use.
        initMap(savedInstanceState);
        initClick();
        reInitData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs each lifecycle event forwarded to it so it can start and stop
        // rendering and keep its state.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    private void initMap(Bundle savedInstanceState){
        // The map view must get onCreate with the saved state before getMap is called.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        // The map sits inside the NestedScrollView. Every action except ACTION_UP stops the scroll
        // view from taking over the gesture, so dragging pans the map. ACTION_UP hands scrolling
        // back to the page.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {

            @Override
            public void onTouch(MotionEvent motionEvent) {
                //根据不同的触摸事件进行处理
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        nsv.requestDisallowInterceptTouchEvent(true);//通知父控件只要我的，不许你参与！
                        break;
                    case MotionEvent.ACTION_SCROLL:
                        nsv.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        //当手指松开时，让父控件重新获取onTouch权限
                        nsv.requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        nsv.requestDisallowInterceptTouchEvent(true);
                }
            }
        });
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Clearing first leaves a single marker. A tap overwrites mLatLng even while the
                // switch is off, but uploadRepair ignores it in that case.
                aMap.clear();
                mLatLng = latLng;
                aMap.addMarker(new MarkerOptions()
                        .position(latLng));
                tvLatitude.setText(String.valueOf(mLatLng.latitude));
                tvLongitude.setText(String.valueOf(mLatLng.longitude));
            }
        });
    }

    private void initClick(){

        // The coordinate rows and the map stay hidden until the location switch is turned on.
        rlLatitude.setVisibility(View.GONE);
        rlLongitude.setVisibility(View.GONE);
        rlMapParent.setVisibility(View.GONE);

        ((RepairCreateViewModel)viewModel).mMapLocation.observe(this,location -> {
            // Each location fix from the view model's start replaces mLatLng. It moves the camera
            // to a fixed position at zoom 12 and redraws one draggable marker at the fix.
            mLatLng = new LatLng(location.getLatitude(), location.getLongitude());

            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(31.143483,121.805699), 12, 0, 0)));

            aMap.clear();
            aMap.addMarker(new MarkerOptions()
                    .position(mLatLng).draggable(true));

            tvLatitude.setText(String.valueOf(mLatLng.latitude));
            tvLongitude.setText(String.valueOf(mLatLng.longitude));
        });

        ((RepairCreateViewModel)viewModel).getworkorder_type().observe(this, new Observer<List<DataDictResponse>>() {
            @Override
            public void onChanged(List<DataDictResponse> dataDictResponses) {
                // The picker reads this field when it is opened, so it always uses the latest
                // list. Before the list arrives, the picker shows no options.
                m_workorder_types = dataDictResponses;
            }
        });

        ((RepairCreateViewModel)viewModel).getovertime_level().observe(this, new Observer<List<DataDictResponse>>() {
            @Override
            public void onChanged(List<DataDictResponse> dataDictResponses) {
                m_overtime_level = dataDictResponses;
            }
        });
       ((RepairCreateViewModel)viewModel). getAllOrgs();

        // The names are rebuilt on each click in the same order as m_workorder_types, so options1
        // indexes both lists. Picking the third entry gives options1 = 2 and stores
        // m_workorder_types.get(2).
        rlChooseWorkorderType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> s =  new ArrayList<>();
                for (DataDictResponse dataDictResponse:m_workorder_types
                     ) {
                    s.add(dataDictResponse.getName());
                }
                OptionsPickerView pvOptions = new OptionsPickerBuilder(RepairCreateActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tvChooseWorkorderType.setText(s.get(options1));
                        mChoosedWorkerOrderTypes = m_workorder_types.get(options1);
                    }
                }).build();
                pvOptions.setPicker(s);
                pvOptions.show();
            }
        });

        // Same index mapping as the work-order type picker, applied to m_overtime_level and
        // mChoosedOverTimeLevel.
        rlChooseOvertimeLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> s =  new ArrayList<>();
                for (DataDictResponse dataDictResponse:m_overtime_level
                ) {
                    s.add(dataDictResponse.getName());
                }
                OptionsPickerView pvOptions = new OptionsPickerBuilder(RepairCreateActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tvChooseOvertimeLevel.setText(s.get(options1));
                        mChoosedOverTimeLevel = m_overtime_level.get(options1);
                    }
                }).build();
                pvOptions.setPicker(s);
                pvOptions.show();
            }
        });

        rlChooseOrgs.setOnClickListener((view -> {
            // The current selection is passed along so the chooser can show it. The new selection
            // returns as an EVENT_MSG_CHOOSEORGS EventBus message handled in onMessageEvent, not
            // as an activity result.
            ARouter.getInstance().build("/ui/repair/orgChoose").withObject("mChoosed",mChoosedOrgs).navigation();
        }));

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All checks live in uploadRepair, so a tap with missing fields only shows a
                // toast.
                uploadRepair();
            }
        });
        tvFlightAdd.setOnClickListener((view -> {
            ARouter.getInstance().build("/ui/repair/addFlight").navigation();
        }));
        // Flights can be edited on this screen, and uploadRepair reads them back with getFlights.
        flightViewCreate.setReadOnly(false);

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length out of 500; for example, 12 characters shows "12/500".
                // This only displays the count and does not trim the text.
                tvRemarkLength.setText(s.toString().length()+"/500");
            }
        });

        // With GPS on, location permissions are requested. If requestPermissions returns true, the
        // view model starts at once; otherwise the start happens in onActivityResult on
        // ResultCode1. With GPS off, the system location settings open instead.
        scOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkGpsIsOpen()){
                    if(RequestPermissions.getInstance(). requestPermissions(RepairCreateActivity.this, new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    },
                            PermissionUtil.ResultCode1
                            )){
                        ((RepairCreateViewModel)viewModel).start(RepairCreateActivity.this);
                    }

                }
                else{
                    // Request code 110 is the value onActivityResult checks to ask for permissions
                    // again after the settings screen returns.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 110);
                }

                // The scroll position is read before the rows become visible, so it is the base
                // for the later scroll.
                int sy = nsv.getScrollY();
                if(scOpen.isChecked()){
                    rlLatitude.setVisibility(View.VISIBLE);
                    rlLongitude.setVisibility(View.VISIBLE);
                    rlMapParent.setVisibility(View.VISIBLE);
                    // The 100 ms wait lets the newly visible map be laid out before scrolling.
                    // NestedScrollView limits scrollTo to its scroll range, so the large offset
                    // ends at the bottom.
                    RxCountDown.countDownMillisecond(100, new RxCountDown.onCountDownListener() {
                        @Override
                        public void onCountDownStart(Disposable d) {

                        }

                        @Override
                        public void onCountDownNext(int result) {

                        }

                        @Override
                        public void onCountDownComplete() {
                            //滚动至指定位置
                            nsv.scrollTo(0, sy + 111111);
                        }
                    });

                }
                else{
                    // Hiding the rows keeps mLatLng, but uploadRepair sends no coordinates while
                    // the switch is unchecked.
                    rlLatitude.setVisibility(View.GONE);
                    rlLongitude.setVisibility(View.GONE);
                    rlMapParent.setVisibility(View.GONE);
                }
            }
        });

        tvMapChange.setOnClickListener((view -> {
            // The button's label holds the current map-type state. The literal must match the text
            // set by setTextViewText exactly, or every tap falls into the else branch.
            if(tvMapChange.getText().toString().equals("切换卫星地图")){
                aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                setTextViewText(tvMapChange,"切换标准地图");
            }
            else{
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                setTextViewText(tvMapChange,"切换卫星地图");
            }
        }));

    }

    /**
     * The checks run in order: type, overtime level, departments, description. The first failure
     * shows a toast and returns, so nothing is sent until all four pass.
     */
    private void uploadRepair() {
        if(mChoosedWorkerOrderTypes == null){
            ToastUtil.show("请选择事件类型");
            return;
        }

        if(mChoosedOverTimeLevel == null){
            ToastUtil.show("请选择超时级别");
            return;
        }

        if(mChoosedOrgs.size() == 0){
            ToastUtil.show("请选择科室");
            return;
        }

        if(etRemark.getText().toString().equals("")){
            ToastUtil.show("请输入问题描述");
            return;
        }

        WorkOrder workOrder = new WorkOrder();
        // The department ids are joined with ",", the same separator reInitData splits on when
        // restoring.
        workOrder.setOrgIds(DataHelper.OrgsToOrgIds(mChoosedOrgs,","));
        // The user's org id comes from preferences and is "" when it is not stored.
        workOrder.setUserOrgId(SPUtil.getString("ORG_ID","") );
        workOrder.setOrderType(mChoosedWorkerOrderTypes.getKey());
        workOrder.setDelayLevel(mChoosedOverTimeLevel.getKey());
        workOrder.setDiscribe(etRemark.getText().toString());
        workOrder.setFlights(flightViewCreate.getFlights());

        // Coordinates are added only when the switch is on and a point exists. Both are sent as
        // strings.
        if(scOpen.isChecked()&&mLatLng!=null){
            workOrder.setLatitude(String.valueOf(mLatLng.latitude));
            workOrder.setLongitude(String.valueOf(mLatLng.longitude));
        }

        workOrder.setReportOrg(etReportOrg.getText().toString());

        // Finds the user's org code by matching ORG_ID against the loaded org list. If the list is
        // null or empty, the code is not set. If no id matches, it is "". If several match, the
        // last one wins.
        if(((RepairCreateViewModel)viewModel).mOrgs.getValue()!=null&&((RepairCreateViewModel)viewModel).mOrgs.getValue().size()>0){
            String orgCode = "";

            for (GetUsersOrgResponse.Org org:((RepairCreateViewModel)viewModel).mOrgs.getValue()
                    ) {
                if(org.getId().equals(SPUtil.getString("ORG_ID",""))){
                    orgCode = org.getCode();
                }
            }
            workOrder.setUserOrgCode(orgCode);
        }

        ((RepairCreateViewModel)viewModel).upLoad(imgsCreate.getPictures(),workOrder).observe(this,data->{
            // Each upload observes its own LiveData result. On success the screen closes; on
            // failure the server message is shown and the form stays filled so the user can retry.
            if(data.isState()){
                ToastUtil.show("报修工单创建成功");
                finish();
            }
            else{
                ToastUtil.show(data.getMessage());
            }
        });


    }

    /**
     * Runs only when an order was passed in. Selections that depend on server lists are restored
     * when those lists arrive, while text, images and the map point are restored immediately.
     */
    private void reInitData(){
        if(mWorkOrder != null){
            ((RepairCreateViewModel)viewModel).mworkorder_type.observe(this, new Observer<List<DataDictResponse>>() {
                @Override
                public void onChanged(List<DataDictResponse> dataDictResponses) {
                    for (DataDictResponse dataDictResponse:dataDictResponses
                             ) {
                        // Matching is by key. If the order's key is not in the dictionary, the
                        // selection stays null and uploadRepair asks the user to choose.
                        if(dataDictResponse.getKey().equals(mWorkOrder.getOrderType())){
                            mChoosedWorkerOrderTypes = dataDictResponse;
                            setTextViewText(tvChooseWorkorderType,mChoosedWorkerOrderTypes.getName());
                        }
                    }
                }
            });

            ((RepairCreateViewModel)viewModel).movertime_level.observe(this, new Observer<List<DataDictResponse>>() {
                @Override
                public void onChanged(List<DataDictResponse> dataDictResponses) {
                    for (DataDictResponse dataDictResponse:dataDictResponses
                    ) {
                        if(dataDictResponse.getKey().equals(mWorkOrder.getDelayLevel())){
                            mChoosedOverTimeLevel = dataDictResponse;
                            setTextViewText(tvChooseOvertimeLevel,mChoosedOverTimeLevel.getName());
                        }
                    }
                }
            });
            ((RepairCreateViewModel)viewModel).mOrgs.observe(this, new Observer<List<GetUsersOrgResponse.Org>>() {
                @Override
                public void onChanged(List<GetUsersOrgResponse.Org> orgs) {
                    // Each org whose id appears in the split id string is added. For example,
                    // "3,7" with loaded orgs 3, 5 and 7 selects 3 and 7.
                    for (GetUsersOrgResponse.Org org:orgs
                    ) {
                        if(mWorkOrder.getOrgIds() != null){
                            // getOrgIds is a joined string, so it is split before each org id is
                            // looked up in it.
                            if(Arrays.asList(mWorkOrder.getOrgIds().split(",")).contains(org.getId())){
                                mChoosedOrgs.add(org);
                            }
                        }

                    }
                    // The label shows the restored department names joined with ",", the same
                    // format onMessageEvent uses.
                    setTextViewText(tvChooseOrgs, DataHelper.OrgsToOrgNames(mChoosedOrgs,","));
                }
            });

            etRemark.setText(mWorkOrder.getDiscribe());
            // The stored picture string is converted by DataHelper into the list the image view
            // shows.
            imgsCreate.bindImages(DataHelper.StringToPicList(mWorkOrder.getPicBefore()));

            // The point is restored only when both coordinates are present. Double.valueOf throws
            // on text that is not a number.
            if(mWorkOrder.getLongitude() != null && mWorkOrder.getLatitude() != null){
                mLatLng = new LatLng(Double.valueOf(mWorkOrder.getLatitude()), Double.valueOf(mWorkOrder.getLongitude()));
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        mLatLng, 17, 0, 0)));

                MarkerOptions markerOption = new MarkerOptions().position(mLatLng).draggable(true);
                aMap.addMarker(markerOption);
                rlLatitude.setVisibility(View.VISIBLE);
                rlLongitude.setVisibility(View.VISIBLE);
                rlMapParent.setVisibility(View.VISIBLE);
                // setChecked does not trigger the switch's OnClickListener, so restoring the point
                // does not start location.
                scOpen.setChecked(true);
            }
            etReportOrg.setText(mWorkOrder.getReportOrg());
        }

    }

    /**
     * Runs on the main thread because it updates views. Other message types and a null payload
     * leave the selection unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.msgType) {
            case MessageEvent.EVENT_MSG_CHOOSEORGS:
                if (messageEvent.object == null) {
                    return;
                }
                this.mChoosedOrgs = (List<GetUsersOrgResponse.Org>) messageEvent.object;
                tvChooseOrgs.setText(DataHelper.OrgsToOrgNames(mChoosedOrgs,","));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image list gets every result first so it can handle its own request codes.
        imgsCreate.onRequest(requestCode,resultCode,data);

        // A successful permission result on ResultCode1 starts location.
        if (resultCode == RESULT_OK&&requestCode ==PermissionUtil.ResultCode1) {
            ((RepairCreateViewModel)viewModel).start(this);
        }
        // After returning from the settings screen with RESULT_CANCELED, permissions are requested
        // again without checking GPS a second time.
        if(resultCode == RESULT_CANCELED&&requestCode == 110){
            if(RequestPermissions.getInstance().requestPermissions(RepairCreateActivity.this, new
                            String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    },
                    PermissionUtil.ResultCode1
            )){
                ((RepairCreateViewModel)viewModel).start(this);
            }
        }
    }

    /**
     * Only the GPS provider counts, so a device with only network location enabled is treated as
     * having location off.
     */
    private boolean checkGpsIsOpen() {
        LocationManager locationManager = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
