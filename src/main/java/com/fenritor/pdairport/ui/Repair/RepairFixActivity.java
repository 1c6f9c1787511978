/*
 * Shows one repair work order and lets the user act on it. Depending on four boolean flags
 * injected from the intent, the screen records a processing result (pictures, cars and a remark,
 * then saved or submitted), lists earlier results read-only, or records a pass or fail check.
 * initViews waits for the view model's initFix signal before initData fills the views, because the
 * labels and car lists depend on lookup lists held by that view model. onCreate binds the views
 * and creates the map before anything reads aMap. Buttons send requests through RepairFixViewModel
 * and close the screen when the response reports success.
 */
package com.fenritor.pdairport.ui.Repair;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.fenritor.pdairport.entities.RepairFix;
import com.fenritor.pdairport.entities.WorkOrder;
import com.fenritor.pdairport.net.request.CheckRepairReqonse;
import com.fenritor.pdairport.net.request.FixRepairRequest;
import com.fenritor.pdairport.net.request.GetFIxReqonse;
import com.fenritor.pdairport.utils.DataHelper;
import com.fenritor.pdairport.utils.DateUtil;
import com.fenritor.pdairport.utils.SPUtil;
import com.fenritor.pdairport.utils.ToastUtil;
import com.fenritor.pdairport.viewmodel.RepairFixViewModel;
import com.fenritor.pdairport.wedgit.CarListView;
import com.fenritor.pdairport.wedgit.CustomConfirmDialog;
import com.fenritor.pdairport.wedgit.FlightListView;
import com.fenritor.pdairport.wedgit.ImageListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/repair/fix")
public class RepairFixActivity extends BaseActivity {
    /**
     * Set to the current instance in initViews, so it points at the most recently initialised
     * screen until that one is destroyed.
     */
    public static Activity activity;
    @BindView(R.id.car_list_fix)
    CarListView carListFix;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_overtime_level)
    TextView tvOvertimeLevel;
    @BindView(R.id.tv_createTime)
    TextView tvCreateTime;
    @BindView(R.id.tv_deadlineTime)
    TextView tvDeadlineTime;

    @BindView(R.id.rl_check_result)
    RelativeLayout rlCheckResult;
    @BindView(R.id.tv_re_assign)
    TextView tvReAssign;
    @BindView(R.id.tv_map_change)
    TextView tvMapChange;
    @BindView(R.id.rl_map_parent)
    RelativeLayout rlMapParent;
    @BindView(R.id.tv_fix_name)
    TextView tvFixName;
    @BindView(R.id.tv_man_assign)
    TextView tvManAssign;
    @BindView(R.id.tv_man_fix)
    TextView tvManFix;
    @BindView(R.id.tv_check_time)
    TextView tvCheckTime;
    @BindView(R.id.tv_remark_length)
    TextView tvRemarkLength;
    @BindView(R.id.ll_flight_parent)
    LinearLayout llFlightParent;
    @BindView(R.id.flight_list)
    FlightListView flightList;
    @BindView(R.id.tv_add_car)
    TextView tvAddCar;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.btn_check)
    Button btnCheck;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_report_org)
    TextView tvReportOrg;
    @BindView(R.id.imgs_create)
    ImageListView imgsCreate;
    @BindView(R.id.ll_fixbutton)
    LinearLayout llFixButton;
    @BindView(R.id.imgs_fix)
    ImageListView imgsFix;
    @BindView(R.id.et_fix_remark)
    EditText etFixRemark;
    @BindView(R.id.ll_check_results)
    LinearLayout llCheckResults;
    @BindView(R.id.ll_fix_results)
    LinearLayout llFixResults;
    @BindView(R.id.ll_fix_parent)
    LinearLayout llFixParent;
    @BindView(R.id.ll_fix_parent_2)
    LinearLayout llFixParent2;
    @BindView(R.id.ll_check_parent)
    LinearLayout llCheckParent;
    @BindView(R.id.tv_check_result)
    TextView tvCheckResult;
    @BindView(R.id.tv_check_man)
    TextView tvCheckMan;
    @BindView(R.id.tv_fix_time)
    TextView tvFixTime;
    @BindView(R.id.tv_order_owner_org)
    TextView tvOrderOwnerOrg;
    /**
     * Injected from a JSON extra and dereferenced in initViews without a null check, so the screen
     * cannot start without it. The four flags below start false and are only overwritten when the
     * matching extra is present.
     */
    WorkOrder mWorkOrder;
    //显示处理录入区域
    boolean ShowFixArea = false;

    //显示处理一条信息
    boolean ShowFixReadArea = false;

    //显示验收写入的信息
    boolean ShowCheckArea = false;

    //显示验收更新后的信息
    boolean ShowCheckReadArea = false;
    /**
     * Sent as orgId with every save or upload and forwarded to the reassign screen.
     */
    String mOrgId;

    /**
     * Shown as the owner organisation in the input section.
     */
    String mOrgName;
    /**
     * Obtained in initMap. initData uses it without a check, so initMap must have run before
     * initFix emits.
     */
    private AMap aMap;

    @BindView(R.id.map)
    MapView mMapView;

    @BindView(R.id.nsv)
    NestedScrollView nsv;
    /**
     * The base class's viewModel cast once to this screen's type. Several call sites still cast
     * viewModel directly, which yields the same object.
     */
    private RepairFixViewModel mViewModel;

    @Override
    protected int setContentId() {
        return R.layout.activity_repair_fix;
    }

    @Override
    protected void initViews() {
        activity = this;
        setTv_title("报修工单");
        mViewModel = (RepairFixViewModel) viewModel;

        GetFIxReqonse reqonse = new GetFIxReqonse();
        reqonse.setWorkorderId(mWorkOrder.getId());
        reqonse.setProcessOrgId(mWorkOrder.getProcessOrgId());

        // initData runs on each emission of initFix, whatever its Boolean value. This is because
        // initData reads the order types, delay levels, statuses, car types, car statuses and the
        // full car list from the view model.
        mViewModel.initFix().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                initData();
            }
        });
        initClick();
    }

    @Override
    protected Class getViewModelClass() {
        return RepairFixViewModel.class;
    }

    /**
     * Fills every section from mWorkOrder and the view-model lookups. It then switches sections on
     * or off according to ShowFixArea, ShowFixReadArea, ShowCheckArea and ShowCheckReadArea. These
     * flags are checked independently, so more than one section can be shown.
     */
    private void initData() {
        if (mWorkOrder != null) {

            //数据初始化
            if (mWorkOrder.getLatitude() != null && mWorkOrder.getLongitude() != null) {
                // The camera goes to a fixed position at zoom 12, not to the order's location. A
                // draggable marker is then placed at the order's latitude and longitude.
                // Double.valueOf throws if either string is not numeric.
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(31.143483,
                        121.805699), 12, 0, 0)));
                aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(Double.valueOf(mWorkOrder.getLatitude()),
                                Double.valueOf(mWorkOrder.getLongitude())))
                        .draggable(true));
            } else {
                // The whole map area is hidden when either coordinate is null.
                rlMapParent.setVisibility(View.GONE);
            }
            setTextViewText(tvOrderNo, mWorkOrder.getOrderNo());
            // typeKeyToString turns a stored key into its display label using the list passed in.
            // The same pattern is used for delay level and status below.
            setTextViewText(tvOrderType, DataHelper.typeKeyToString(mWorkOrder.getOrderType(), mViewModel.mOrderTypes));

            setTextViewText(tvOrgName, mWorkOrder.getOrgNames());
            setTextViewText(tvOvertimeLevel, DataHelper.typeKeyToString(mWorkOrder.getDelayLevel(), mViewModel.mOverTimeLevels));
            setTextViewText(tvRemark, mWorkOrder.getDiscribe());
            setTextViewText(tvCreateTime, mWorkOrder.getCreateTime());
            setTextViewText(tvDeadlineTime, mWorkOrder.getDeadlineTime());
            setTextViewText(tvReportOrg, mWorkOrder.getReportOrg());

            setTextViewText(tvOrderStatus, DataHelper.typeKeyToString(mWorkOrder.getOrderStatus(), mViewModel.mOrderStatus));

            // The status colour is chosen by exact key match. A status outside these four keeps
            // the layout's default colour.
            if ("wait_process".equals(mWorkOrder.getOrderStatus())) {
                tvOrderStatus.setTextColor(getResources().getColor(R.color.wait_resp));
            }
            if ("processing".equals(mWorkOrder.getOrderStatus())) {
                tvOrderStatus.setTextColor(getResources().getColor(R.color.wait_chuli));
            }
            if ("wait_check".equals(mWorkOrder.getOrderStatus())) {
                tvOrderStatus.setTextColor(getResources().getColor(R.color.daiyanshou));
            }
            if ("closed".equals(mWorkOrder.getOrderStatus())) {
                tvOrderStatus.setTextColor(getResources().getColor(R.color.yiguanbi));
            }


            // Both time labels show the current time in the ALL_TIME pattern when the screen is
            // filled, not a stored time.
            setTextViewText(tvFixTime, DateUtil.getNowDate(DateUtil.DatePattern.ALL_TIME));
            setTextViewText(tvCheckTime, DateUtil.getNowDate(DateUtil.DatePattern.ALL_TIME));
            // The user name comes from shared preferences under "USER_NAME" and is empty when not
            // stored.
            setTextViewText(tvCheckMan, SPUtil.getString("USER_NAME", ""));
            setTextViewText(tvManFix, "处理人： " + SPUtil.getString("USER_NAME", ""));
            setTextViewText(tvOrderOwnerOrg, mOrgName);

            // The reporter's pictures are stored as one string, converted to a picture list and
            // shown without editing.
            imgsCreate.bindImages(DataHelper.StringToPicList(mWorkOrder.getPicBefore()));
            imgsCreate.setReadOnly(true);
            flightList.bindFlight(mWorkOrder.getFlights());
            flightList.setReadOnly(true);

            // The flights section is hidden when the order has no flight list or an empty one.
            if (mWorkOrder.getFlights() == null || mWorkOrder.getFlights().size() == 0) {
                llFlightParent.setVisibility(View.GONE);
            }

            //设置选图请求码
            imgsFix.setChooseRequest(125);

            // The reassign link appears only when processStatus is exactly "no_process". A null
            // status hides it.
            if (mWorkOrder.getProcessStatus() != null && mWorkOrder.getProcessStatus().equals("no_process")) {
                tvReAssign.setVisibility(View.VISIBLE);
            } else {
                tvReAssign.setVisibility(View.GONE);
            }
            // Status and type lists must be set before bindCar so the list can label each car.
            carListFix.setStatusAndType(mViewModel.mCarStatus, mViewModel.mCarTypes);
            // In input mode, a previously saved draft is loaded back into the pictures, remark and
            // car list. A null result leaves the inputs empty.
            if (ShowFixArea) {
                ((RepairFixViewModel) viewModel).getSave(mWorkOrder).observe(RepairFixActivity.this, data -> {
                    if (data != null) {
                        //填写报修结果
                        imgsFix.bindImages(DataHelper.StringToPicList(data.getProcessPic()));
                        etFixRemark.setText(data.getProcessResult());
                        carListFix.bindCar(DataHelper.CarIdsToList(data.getCarId(), mViewModel.mAllCars));
                    }
                });
            }

            // Read-only mode hides both input areas and both buttons. It then inflates one result
            // card per RepairFix returned for the order.
            if (ShowFixReadArea) {
                //只看结果
                llFixParent.setVisibility(View.GONE);
                llFixParent2.setVisibility(View.GONE);
                btnSave.setVisibility(View.GONE);
                btnUpload.setVisibility(View.GONE);
                ((RepairFixViewModel) viewModel).getFixResults(mWorkOrder).observe(this, repairFixes -> {
                    if (repairFixes != null && repairFixes.size() > 0) {
                        for (int i = 0; i < repairFixes.size(); i++) {
                            RepairFix repairFix = repairFixes.get(i);
                            // The card is inflated without attaching and then added at index i.
                            // Results therefore appear in list order, for example three results
                            // land at positions 0, 1 and 2 ahead of any existing children.
                            View result = LayoutInflater.from(this).inflate(R.layout.layout_repair_fix_result, llFixResults, false);
                            TextView tv_order_owner_org = result.findViewById(R.id.tv_order_owner_org);
                            setTextViewText(tv_order_owner_org, repairFix.getOrgName());

                            TextView tv_man_fix = result.findViewById(R.id.tv_man_fix);
                            setTextViewText(tv_man_fix, "处理人： " + repairFix.getProcessUserName());

                            TextView tv_fix_time = result.findViewById(R.id.tv_fix_time);
                            setTextViewText(tv_fix_time, repairFix.getProcessTime());

                            TextView tv_add_car = result.findViewById(R.id.tv_add_car);

                            // The count label is the number of cars resolved from the comma-joined
                            // id string. For example, ids that match two known cars give "2"
                            // followed by the unit.
                            setTextViewText(tv_add_car, DataHelper.CarIdsToList(repairFix.getCarId(), mViewModel.mAllCars).size() + "辆");

                            CarListView car_list_fix = result.findViewById(R.id.car_list_fix);
                            car_list_fix.setStatusAndType(mViewModel.mCarStatus, mViewModel.mCarTypes);
                            car_list_fix.bindCar(DataHelper.CarIdsToList(repairFix.getCarId(), mViewModel.mAllCars));

                            ImageListView imgs_list = result.findViewById(R.id.imgs_list);
                            imgs_list.setReadOnly(true);
                            imgs_list.bindImages(DataHelper.StringToPicList(repairFix.getProcessPic()));

                            TextView tv_fix_results = result.findViewById(R.id.tv_fix_results);
                            setTextViewText(tv_fix_results, repairFix.getProcessResult());
                            llFixResults.addView(result, i);
                        }
                    }
                });
            }

            // Check mode hides the input areas and shows the check section together with btnCheck.
            if (ShowCheckArea) {
                llFixParent.setVisibility(View.GONE);
                llFixParent2.setVisibility(View.GONE);
                btnCheck.setVisibility(View.VISIBLE);
                llCheckParent.setVisibility(View.VISIBLE);
            }

            if (ShowCheckReadArea) {
                // A check card is added only when the order has a completion time. A null result
                // or "1" shows the pass text, and any other value, such as "0", shows the fail
                // text.
                if (mWorkOrder.getCheckCompletedTime() != null) {

                    View view = LayoutInflater.from(this).inflate(R.layout.layout_repair_check_result, llCheckResults, false);
                    TextView tv_check_result = view.findViewById(R.id.tv_check_result);
                    tv_check_result.setText((mWorkOrder.getCheckResult() == null || mWorkOrder.getCheckResult().equals("1")) ? "通过" : "不通过");
                    TextView tv_check_time = view.findViewById(R.id.tv_check_time);
                    setTextViewText(tv_check_time, mWorkOrder.getCheckCompletedTime());
                    llCheckResults.addView(view);
                }
            }

        }
    }

    /**
     * Builds one FixRepairRequest from the current inputs. workState is 0 for save and 1 for final
     * upload. Car ids are joined with commas and the pictures are serialised to JSON with Gson.
     */
    private void upLoadRepair(int workState) {
        FixRepairRequest reqonse = new FixRepairRequest();
        reqonse.setWorkorderId(mWorkOrder.getId());
        reqonse.setProcessOrgId(mWorkOrder.getProcessOrgId());
        reqonse.setCarId(DataHelper.CarsToCarIDs(carListFix.getCars(), ","));
        reqonse.setProcessPic(new Gson().toJson(imgsFix.getPictures()));
        reqonse.setProcessResult(etFixRemark.getText().toString());
        reqonse.setOrgId(mOrgId);
        // For an order already in "processing", the id of the record held in the view model's
        // repairFix is attached when present. Otherwise no id is set.
        if (mWorkOrder.getOrderStatus() != null && mWorkOrder.getOrderStatus().equals("processing")) {
            if (((RepairFixViewModel) viewModel).repairFix.getValue() != null) {
                reqonse.setId(((RepairFixViewModel) viewModel).repairFix.getValue().getId());
            }
        }
        ((RepairFixViewModel) viewModel).saveORupLoad(workState, imgsFix.getPictures(), reqonse).observe(this, uploadResponse -> {
            if (uploadResponse.isState()) {
                ToastUtil.show(uploadResponse.getMessage());
                finish();
            } else {
                ToastUtil.show(uploadResponse.getMessage());
            }
        });
    }

    private void initClick() {
        // Opens the car chooser and passes the currently listed cars as the "mChoosedCars" object
        // extra.
        tvAddCar.setOnClickListener(v -> ARouter.getInstance().build("/ui/repair/carChoose").withObject("mChoosedCars", carListFix.getCars()).navigation());
        //保存
        btnSave.setOnClickListener(v -> {
            // Saving sends the inputs as they are, with no checks.
            upLoadRepair(0);
        });
        //完成报修
        btnUpload.setOnClickListener(v -> {
            // A final upload requires at least one picture and a non-empty remark, checked in that
            // order. Only the first missing item is reported.
            if (imgsFix.getPictures().size() == 0) {
                ToastUtil.show(getString(R.string.add_pic));
                return;
            }
            if (etFixRemark.getText().toString().length() == 0) {
                ToastUtil.show(getString(R.string.please_add_result));
                return;
            }
            upLoadRepair(1);
        });

        tvReAssign.setOnClickListener(v -> {
            // The reassign screen receives the order id, the order's processOrgId under "id", and
            // this screen's mOrgId.
            ARouter.getInstance().build("/ui/repair/forWardRepair").withString("workorderId", mWorkOrder.getId()).withString("id", mWorkOrder.getProcessOrgId()).withString("mOrgId", mOrgId).navigation();
        });

        btnCheck.setOnClickListener(v -> {
            // The check result label must have been filled from the picker first.
            if (tvCheckResult.getText().toString().length() == 0) {
                ToastUtil.show("请填写验收结果");
                return;
            }
            CheckRepairReqonse checkRepairReqonse = new CheckRepairReqonse();
            // Failing needs confirmation. On confirm it sends result "0" with the order id and the
            // stored "ORG_ID", then on success opens the create route with the same work order and
            // closes. Cancel does nothing.
            if (tvCheckResult.getText().toString().equals("不通过")) {
                CustomConfirmDialog.showLoading(RepairFixActivity.this, new CustomConfirmDialog.CustomConfirmInterface() {
                    @Override
                    public void confirmSureButtonClick() {
                        checkRepairReqonse.setCheckResult("0");
                        checkRepairReqonse.setId(mWorkOrder.getId());
                        checkRepairReqonse.setUserOrgId(SPUtil.getString("ORG_ID", ""));
                        ((RepairFixViewModel) viewModel).checkRepair(checkRepairReqonse).observe(RepairFixActivity.this, uploadResponse -> {
                            if (uploadResponse.isState()) {
                                ToastUtil.show(uploadResponse.getMessage());
                                ARouter.getInstance().build("/ui/repair/create").withObject("mWorkOrder", mWorkOrder).navigation();
                                finish();
                            } else {
                                ToastUtil.show(uploadResponse.getMessage());
                            }
                        });
                    }

                    @Override
                    public void confirmCancalButtonClick() {

                    }
                }, "验收不通过将创建新的工单，\n是否确认验收不通过？", "取消", "确定");
            } else {
                // Any other label text is sent as result "1" without confirmation.
                checkRepairReqonse.setCheckResult("1");
                checkRepairReqonse.setId(mWorkOrder.getId());
                checkRepairReqonse.setUserOrgId(SPUtil.getString("ORG_ID", ""));
                ((RepairFixViewModel) viewModel).checkRepair(checkRepairReqonse).observe(RepairFixActivity.this, uploadResponse -> {
                    if (uploadResponse.isState()) {
                        ToastUtil.show(uploadResponse.getMessage());
                        finish();
                    } else {
                        ToastUtil.show(uploadResponse.getMessage());
                    }
                });
            }
        });

        rlCheckResult.setOnClickListener(v -> {
            // The order of the two options matters: onOptionsSelect maps the first picker index
            // straight into this list. The chosen text is then compared in btnCheck.
            List<String> strings = new ArrayList<>();
            strings.add("通过");
            strings.add("不通过");
            OptionsPickerView pvOptions;
            //条件选择器
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    tvCheckResult.setText(strings.get(options1));
                }
            }).build();
            pvOptions.setPicker(strings);
            pvOptions.show();
        });

        etFixRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the counter is updated, for example 12 characters show "12/500". The
                // watcher itself does not limit the length.
                setTextViewText(tvRemarkLength, s.toString().length() + "/500");
            }
        });
        tvMapChange.setOnClickListener(v -> {
            //2 为卫星地图，1 为标准地图
            if (tvMapChange.getText().toString().equals("切换卫星地图")) {
                aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                setTextViewText(tvMapChange, "切换标准地图");
            } else {
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                setTextViewText(tvMapChange, "切换卫星地图");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initMap, because initMap uses mMapView and nsv.
        ButterKnife.bind(this);
        initMap(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs each activity lifecycle call forwarded to it. Pause, save and destroy
        // follow the same pattern below.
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
        // The static reference is cleared only if it still points to this instance, so a newer
        // screen's reference survives.
        if (activity == this) activity = null;
    }

    private void initMap(Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before getMap returns a usable
        // AMap.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                //当手指离开屏幕时
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    nsv.requestDisallowInterceptTouchEvent(false);
                } else {
                    nsv.requestDisallowInterceptTouchEvent(true);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to both picture lists. imgsFix was given request code 125 in
        // initData.
        imgsCreate.onRequest(requestCode, resultCode, data);
        imgsFix.onRequest(requestCode, resultCode, data);
    }
}
