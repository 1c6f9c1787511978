/*
 * Shows a patrol work order and either collects a processing result or displays one already
 * recorded. Routing injection fills the order and two mode flags. initViews builds the procedure
 * adapter and listeners in initClick, then waits for the view model's initFix data before initData
 * fills the views. initData needs lookup data held by the view model: status names, car status and
 * types, and all cars. ShowFixArea enables editing, while ShowFixReadArea makes the page read-only
 * and loads the stored result. Upload checks the pictures and the remark, builds a
 * FixPatrolResponse and hands it to the view model, which reports back through isUploadSuccess.
 */
package com.fenritor.pdairport.ui.patrol;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.entities.OrderProcedure;
import com.fenritor.pdairport.entities.WorkOrder;
import com.fenritor.pdairport.net.request.FixPatrolResponse;
import com.fenritor.pdairport.utils.DataHelper;
import com.fenritor.pdairport.utils.DateUtil;
import com.fenritor.pdairport.utils.SPUtil;
import com.fenritor.pdairport.utils.ToastUtil;
import com.fenritor.pdairport.viewmodel.PatrolFixViewModel;
import com.fenritor.pdairport.wedgit.CarListView;
import com.fenritor.pdairport.wedgit.ImageListView;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

/**
 * 巡查未处理中回单详情
 */
@Route(path = "/ui/patrol/fix")
public class PatrolFixActivity extends BaseActivity {
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.tv_plan_name)
    TextView tvPlanName;
    @BindView(R.id.tv_time_create)
    TextView tvTimeCreate;
    @BindView(R.id.tv_time_over)
    TextView tvTimeOver;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_fix_time)
    TextView tvFixTime;
    @BindView(R.id.tv_is_over_time)
    TextView tvIsOverTime;
    @BindView(R.id.tv_add_car)
    TextView tvAddCar;
    @BindView(R.id.car_list_fix)
    CarListView carListFix;
    @BindView(R.id.ll_fix_parent_2)
    LinearLayout llFixParent2;
    @BindView(R.id.imgs_fix)
    ImageListView imgsFix;
    @BindView(R.id.et_fix_remark)
    EditText etFixRemark;
    @BindView(R.id.tv_fix_name)
    TextView tvFixName;
    @BindView(R.id.ll_fix_parent)
    LinearLayout llFixParent;
    @BindView(R.id.rv_node)
    RecyclerView rvNode;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.ll_fixbutton)
    LinearLayout llFixbutton;
    @BindView(R.id.tv_fix_man)
    TextView tvFixMan;
    @BindView(R.id.tv_remark_length)
    TextView tvRemarkLength;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_fix_time1)
    TextView tvFixTime1;


    /**
     * The procedure list inside this order is both shown by the adapter and sent in the upload
     * payload. Pass/fail toggles that change the items are therefore what gets submitted.
     */
    WorkOrder mWorkOrder;
    boolean ShowFixArea = false;  //是否显示要回复的区域
    boolean ShowFixReadArea = false;  //是否显示回复后的区域
    /**
     * Sent as orgId in the upload payload. It is null when the extra was not passed.
     */
    String mOrgId;

    private PatrolFixViewModel patrolFixViewModel;
    /**
     * Created in initClick, which runs before initData, so it exists by the time initData adds
     * rows and bind listeners.
     */
    private CommonAdapter<OrderProcedure, ProcedureHolder> adapterProcedure;

    @Override
    protected int setContentId() {
        return R.layout.activity_patrol_fix;
    }

    @Override
    protected void initViews() {
        setTv_title("巡查工单");

        // The base class creates viewModel from the class returned by getViewModelClass, so this
        // cast holds.
        patrolFixViewModel = (PatrolFixViewModel) viewModel;

        initClick();

        // initData runs on every emission, once the view model's lookup data is ready.
        patrolFixViewModel.initFix().observe(this, loaded ->
                initData());

    }

    @Override
    protected Class getViewModelClass() {
        return PatrolFixViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //填充数据
    private void initData() {

        // With no order there is nothing to show. Views keep their layout defaults and no bind
        // listener is installed.
        if (mWorkOrder == null) return;

        setTextViewText(tvOrderNo, mWorkOrder.getOrderNo());
        setTextViewText(tvOrgName, mWorkOrder.getOrgNames());
        setTextViewText(tvPlanName, mWorkOrder.getPlanName());
        setTextViewText(tvTimeCreate, mWorkOrder.getCreateTime());
        setTextViewText(tvTimeOver, mWorkOrder.getDeadlineTime());
        // The raw status key is turned into a display name through the view model's mOrderStatus
        // lookup.
        setTextViewText(tvOrderType, DataHelper.typeKeyToString(mWorkOrder.getOrderStatus(), patrolFixViewModel.mOrderStatus));
        // Each known status gets its own colour. Any other status keeps the colour set in the
        // layout.
        if (mWorkOrder.getOrderStatus().equals("wait_process")) {
            tvOrderType.setTextColor(getResources().getColor(R.color.wait_resp));
        }
        if (mWorkOrder.getOrderStatus().equals("processing")) {
            tvOrderType.setTextColor(getResources().getColor(R.color.wait_chuli));
        }
        if (mWorkOrder.getOrderStatus().equals("wait_check")) {
            tvOrderType.setTextColor(getResources().getColor(R.color.daiyanshou));
        }
        if (mWorkOrder.getOrderStatus().equals("closed")) {
            tvOrderType.setTextColor(getResources().getColor(R.color.yiguanbi));
        }

        // Shows the current time as the processing time. In read mode it is replaced by the stored
        // processTime when a record exists.
        setTextViewText(tvFixTime, DateUtil.getNowDate(DateUtil.DatePattern.ALL_TIME));
        // "0" shows 否 (no); any other value shows 是 (yes).
        setTextViewText(tvIsOverTime, mWorkOrder.getIsTimeOut().equals("0") ? "否" : "是");


        adapterProcedure.addAll(mWorkOrder.getOrderProcedures());
        adapterProcedure.notifyDataSetChanged();

        carListFix.setStatusAndType(patrolFixViewModel.mCarStatus, patrolFixViewModel.mCarTypes);

        // Edit mode: shows the reply area, fills the current user's name from preferences and
        // makes each procedure row toggleable.
        if (ShowFixArea) {  //待处理
            llFixParent.setVisibility(View.VISIBLE);
            //初始化点检数据
            setTextViewText(tvFixMan, SPUtil.getString("USER_NAME", ""));
            adapterProcedure.setOnBindListener(new CommonAdapter.OnBindListener<OrderProcedure, ProcedureHolder>() {
                @Override
                public void onBind(int position, OrderProcedure item, ProcedureHolder holder) {
                    holder.tvNo.setText(String.valueOf(item.getSort()));
                    holder.tvWorkDetail.setText(item.getWorkDetail() == null ? "" : item.getWorkDetail());
                    // An unset result (0) is changed to pass (1) on first bind, so untouched
                    // procedures are submitted as passed.
                    if (item.getCheckResult() == 0) item.setCheckResult(1);
                    if (item.getCheckResult() == 2) {
                        holder.cb.setChecked(false);
                        holder.tvPass.setText("不通过");
                    } else {
                        holder.cb.setChecked(true);
                        holder.tvPass.setText("通过");
                    }

                    // Tapping the row flips the result between 2 and 1. For example, 1 becomes 2
                    // and the row shows 不通过. Each bind replaces the previous listener on the
                    // reused holder.
                    holder.rlPass.setOnClickListener(view -> {
                        if (item.getCheckResult() == 2) {
                            item.setCheckResult(1);
                            holder.cb.setChecked(true);
                            holder.tvPass.setText("通过");
                        } else {
                            item.setCheckResult(2);
                            holder.cb.setChecked(false);
                            holder.tvPass.setText("不通过");
                        }
                    });
                }
            });
        }

        // Read mode: hides the remark input, button and counter, stops the car picker and relabels
        // the time field.
        if (ShowFixReadArea) {     //已处理  已回访  已接收
            llFixParent.setVisibility(View.VISIBLE);
            imgsFix.setReadOnly(true);
            etFixRemark.setVisibility(View.GONE);
            tvAddCar.setClickable(false);
            llFixbutton.setVisibility(View.GONE);
            tvRemarkLength.setVisibility(View.GONE);
            setTextViewText(tvFixTime1, "实际完成时间");
            // Set after the edit-mode listener, so if both flags are true this read-only binding
            // is the one that stays.
            adapterProcedure.setOnBindListener(new CommonAdapter.OnBindListener<OrderProcedure, ProcedureHolder>() {
                @Override
                public void onBind(int position, OrderProcedure item, ProcedureHolder holder) {
                    holder.rlPass.setEnabled(false);
                    holder.tvNo.setText(String.valueOf(item.getSort()));
                    holder.tvWorkDetail.setText(item.getWorkDetail() == null ? "" : item.getWorkDetail());
                    // The checkbox is hidden here, so pass state is shown only through tvPass
                    // text.
                    holder.cb.setVisibility(View.GONE);

                    // Three cases: 2 shows fail, 1 shows pass, and any other value (such as 0)
                    // shows 待检查 (pending check).
                    if (item.getCheckResult() == 2) {
                        holder.cb.setChecked(false);
                        holder.tvPass.setText("不通过");
                    } else if (item.getCheckResult() == 1) {
                        holder.cb.setChecked(true);
                        holder.tvPass.setText("通过");
                    } else {
                        holder.cb.setChecked(false);
                        holder.tvPass.setText("待检查");
                    }

                    holder.rlPass.setOnClickListener(view -> {
                        if (item.getCheckResult() == 2) {
                            item.setCheckResult(1);
                            holder.cb.setChecked(true);
                            holder.tvPass.setText("通过");
                        } else {
                            item.setCheckResult(2);
                            holder.cb.setChecked(false);
                            holder.tvPass.setText("不通过");
                        }
                    });
                }
            });
            //初始化回复数据
            patrolFixViewModel.getFixResults(mWorkOrder).observe(this, repairFixes -> {
                // Only the first stored result is shown, even when several are returned.
                if (repairFixes.size() > 0) {
                    //初始化显示图片
                    imgsFix.bindImages(DataHelper.StringToPicList(repairFixes.get(0).getProcessPic()));
                    //初始化显示车辆信息
                    setTextViewText(tvAddCar, DataHelper.CarIdsToList(repairFixes.get(0).getCarId(), patrolFixViewModel.mAllCars).size() + "辆");
                    // Car ids in the record are matched against mAllCars. The count label above
                    // uses the same matching, so both show the same cars.
                    carListFix.bindCar(DataHelper.CarIdsToList(repairFixes.get(0).getCarId(), patrolFixViewModel.mAllCars));
                    setTextViewText(tvResult, repairFixes.get(0).getProcessResult());
                    //初始化处理人和时间
                    setTextViewText(tvFixTime, repairFixes.get(0).getProcessTime());
                    setTextViewText(tvFixMan, repairFixes.get(0).getProcessUserName());
                } else {
                    // No stored result: the car count reads 0 and the other fields keep what
                    // initData set.
                    tvAddCar.setText("0辆");
                }

                // Applied in both branches, so the car label gets this grey whether or not a
                // record was found.
                tvAddCar.setTextColor(Color.parseColor("#ff606266"));

            });
        }
    }

    private void initClick() {

        adapterProcedure = new CommonAdapter<>(PatrolFixActivity.this, ProcedureHolder.class);
        rvNode.setLayoutManager(new LinearLayoutManager(this));
        rvNode.setAdapter(adapterProcedure);

        // Opens the car chooser with the cars currently listed, passed as an object extra.
        tvAddCar.setOnClickListener(view -> {   //添加车辆
            ARouter.getInstance()
                    .build("/ui/repair/carChoose")
                    .withObject("mChoosedCars", carListFix.getCars())
                    .navigation();
        });


        btnUpload.setOnClickListener(view -> { //提交处理结果
            // Checks run in order, pictures then remark. The first failure shows a toast and
            // nothing is sent.
            if (imgsFix.getPictures().size() == 0) {
                ToastUtil.show("请添加图片");
                return;
            }

            // Only an empty remark is rejected; text made only of spaces passes.
            if (etFixRemark.getText().toString().length() == 0) {
                ToastUtil.show("请填写处理结果");
                return;
            }

            FixPatrolResponse fixPatrolResponse = new FixPatrolResponse();
            fixPatrolResponse.setWorkorderId(mWorkOrder.getId());
            fixPatrolResponse.setProcessOrgId(mWorkOrder.getProcessOrgId());
            fixPatrolResponse.setOrgId(mOrgId);
            // Selected car ids are joined into one comma-separated string.
            fixPatrolResponse.setCarId(DataHelper.CarsToCarIDs(carListFix.getCars(), ","));
            fixPatrolResponse.setProcessResult(etFixRemark.getText().toString());
            // Carries each procedure's checkResult as set by the toggles, with unset ones already
            // changed to 1.
            fixPatrolResponse.setOrderProcedures(mWorkOrder.getOrderProcedures());

            patrolFixViewModel.upload(fixPatrolResponse, imgsFix.getPictures());
        });

        //上传结果
        patrolFixViewModel.isUploadSuccess.observe(this, uploadResponse -> {
            // On success the screen closes. Otherwise the server message is shown and the form
            // stays open for a retry.
            if (uploadResponse.isState()) {
                ToastUtil.show("处理成功");
                finish();
            } else {
                ToastUtil.show(uploadResponse.getMessage());
            }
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
                // Shows the current length over 500, for example "12/500". The limit itself is not
                // enforced here.
                setTextViewText(tvRemarkLength, s.toString().length() + "/500");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the image list along with its request code.
        imgsFix.onRequest(requestCode, resultCode, data);
    }

    /**
     * Row views for item_plan. bindData does nothing; all row filling happens in the
     * OnBindListener that initData installs.
     */
    @LayoutId(R.layout.item_plan)
    public static class ProcedureHolder extends CommonHolder<OrderProcedure> {
        @ViewId(R.id.rl_pass)
        RelativeLayout rlPass;

        @ViewId(R.id.tv_no)
        TextView tvNo;
        @ViewId(R.id.tv_work_detail)
        TextView tvWorkDetail;
        @ViewId(R.id.tv_pass)
        TextView tvPass;
        @ViewId(R.id.cb)
        CheckBox cb;

        @Override
        public void bindData(OrderProcedure item) {

        }
    }
}
