/*
 * Shows one car work order as a row: its type name, description, creation time, a list of process
 * results and, for orders still processing, a process button. addCarViews inflates one view per
 * order into a parent layout and calls initViews before updateDatas, because updateDatas writes to
 * the fields that initViews fills. updateDatas tags each view with its order id, and
 * updateCarViewSelectionStatus later walks the parent and colours each view by comparing that tag
 * with the selected order. Clicks on the date, content or results area go to the caller's
 * listener, while the process button opens a routed page.
 */
package com.fenritor.pdairport.ui.car;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.PdApplication;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.http.HttpService;
import com.fenritor.pdairport.http.RxSchedulers;
import com.fenritor.pdairport.net.api.CommonServiceApi;
import com.fenritor.pdairport.net.response.CarUseHistoryResponse.CarUseBasicInfo;
import com.fenritor.pdairport.net.response.CarUseHistoryResponse.CarUseOrderInfo;
import com.fenritor.pdairport.net.response.CarUseHistoryResponse.CarUseOrderProcessInfo;
import com.fenritor.pdairport.utils.ToastUtil;

public class CarTaskView extends LinearLayout {
    /**
     * These stay null until initViews finds them among this view's own inflated children.
     */
    public TextView tvTitle, tvContentDate, tvContent, tvProcess;
    public LinearLayout llProcessResults;

    public CarTaskView(Context context) {
        super(context);
        init();
    }

    public CarTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        init();
    }

    private void init() {

    }

    /**
     * Must run after the layout's children exist and before updateDatas or updateSelectionStatus,
     * which would otherwise fail on null fields.
     */
    public void initViews() {
        tvTitle = findViewById(R.id.title);
        tvContentDate = findViewById(R.id.content_date);
        tvContent = findViewById(R.id.content);
        llProcessResults = findViewById(R.id.process_results_parent);
        tvProcess = findViewById(R.id.process);
    }

    public void updateSelectionStatus(boolean isSelectedOrder) {
        // A selected order gets blue text and any other order gets gray text, and the same colour
        // is applied to every result row below.
        tvContent.setTextColor(Color.parseColor(isSelectedOrder ? "#0076F0" : "#8B8B8B"));

        // Only LinearLayout children are recoloured, which are the result rows added in
        // updateDatas, and each one is expected to contain a process_content text view.
        for (int i = 0; i < llProcessResults.getChildCount(); i++) {
            View viewChild = llProcessResults.getChildAt(i);
            if (viewChild instanceof LinearLayout) {
                TextView tvProcessContent = viewChild.findViewById(R.id.process_content);
                tvProcessContent.setTextColor(Color.parseColor(isSelectedOrder ? "#0076F0" : "#8B8B8B"));
            }
        }
    }

    public void updateDatas(CarUseOrderInfo orderInfo, String carId, String orgId, CarTaskViewInterface orderClickListender) {
        // The order id stored as the tag is what updateCarViewSelectionStatus compares against the
        // selected order.
        setTag(orderInfo.getId());
        // The status is compared case-insensitively, so "PROCESSING" also shows the button; a null
        // status would throw here.
        boolean showProcess = orderInfo.getOrderStatus().equalsIgnoreCase("processing");
        tvProcess.setVisibility(showProcess ? VISIBLE : GONE);

        tvTitle.setText(orderInfo.getOrderTypeName());
        tvContent.setText(orderInfo.getDiscribe());
        tvContentDate.setText(orderInfo.getTimeOnlyCreateTime());
        tvProcess.setOnClickListener(click -> {
            // Orders of category "bxgd" are fetched again by id before the repair page opens, and
            // that page shows the fix and check areas read-only; a failed request only shows a
            // toast with the error message.
            if (orderInfo.getOrderCatagory().equalsIgnoreCase("bxgd")) {
                //如果是报修工单，需要重新获取一次
                CommonServiceApi serviceApi = HttpService.getInstance().getServiceApi(CommonServiceApi.class);
                serviceApi.getRepair(orderInfo.getId()).compose(RxSchedulers.inIoMain())
                        .subscribe(resp -> {
                            ARouter.getInstance().build("/ui/repair/fix")
                                    .withObject("mWorkOrder", resp)
                                    .withBoolean("ShowFixArea", false)
                                    .withBoolean("ShowFixReadArea", true)
                                    .withBoolean("ShowCheckArea", false)
                                    .withBoolean("ShowCheckReadArea", true)
                                    .withString("mOrgId", resp.getUserOrgId())
                                    .withString("mOrgName", resp.getUserOrgName())
                                    .navigation();
                        }, error -> ToastUtil.show(error.getMessage()));
            } else {
                // Every other category opens the generic process page with pageFlag 0, while the
                // end-task button in CarsTaskActivity opens the same page with pageFlag 1.
                ARouter.getInstance().build("/ui/car/task/process").withString("taskId", orderInfo.getId()).withString("carId", carId).withString("orgId", orgId).withInt("pageFlag", 0).navigation();
            }
        });

        // Old rows are removed first so that calling updateDatas again on the same view does not
        // stack duplicate results.
        llProcessResults.removeAllViews();
        if (orderInfo.getProcessResultList() != null && orderInfo.getProcessResultList().size() > 0) {
            for (CarUseOrderProcessInfo processInfo : orderInfo.getProcessResultList()) {
                // Each result row is inflated without a parent and then added, and its date and
                // text come from the matching process entry.
                LinearLayout taskProcessView = (LinearLayout) View.inflate(PdApplication.getInstance(), R.layout.include_car_order_process, null);
                llProcessResults.addView(taskProcessView);
                TextView tvProcessDate = taskProcessView.findViewById(R.id.process_date);
                TextView tvProcessContent = taskProcessView.findViewById(R.id.process_content);
                tvProcessDate.setText(processInfo.getTimeOnlyProcessTime());
                tvProcessContent.setText(processInfo.getProcessResult());
            }
        }
        // The date, content and results area all report the same order, and a null listener turns
        // these clicks into no-ops.
        tvContentDate.setOnClickListener(click -> {

            if (orderClickListender != null) {
                orderClickListender.onOrderClick(orderInfo);
            }
        });
        //直接点击内容，也可以去查看详情
        tvContent.setOnClickListener(click -> {
            if (orderClickListender != null) {
                orderClickListender.onOrderClick(orderInfo);
            }
        });

        llProcessResults.setOnClickListener(click -> {
            if (orderClickListender != null) {
                orderClickListender.onOrderClick(orderInfo);
            }
        });
    }

    /**
     * Rebuilds the parent from scratch with one view per work order, in list order. The inflated
     * layout's root must be a CarTaskView for the cast to succeed.
     */
    public static void addCarViews(LinearLayout parentLayout, CarUseBasicInfo carBasicInfo
            , CarTaskViewInterface orderClickListender) {
        parentLayout.removeAllViews();
        for (CarUseOrderInfo orderInfo : carBasicInfo.getCarWorkOrderList()) {
            CarTaskView taskView = (CarTaskView) View.inflate(PdApplication.getInstance(), R.layout.include_car_use_order, null);
            taskView.initViews();

            parentLayout.addView(taskView);

            taskView.updateDatas(orderInfo, carBasicInfo.getCarId(), carBasicInfo.getOrgId(), orderClickListender);
        }
    }

    /**
     * For example, if the selected order id is "42", only the child tagged "42" turns blue and
     * every other CarTaskView turns gray. Children that are not CarTaskView are skipped, and each
     * tag must already be set by updateDatas.
     */
    public static void updateCarViewSelectionStatus(LinearLayout parentLayout, CarUseOrderInfo selectedOrderInfo) {
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            View viewChild = parentLayout.getChildAt(i);
            if (viewChild instanceof CarTaskView) {
                CarTaskView carTaskView = (CarTaskView) viewChild;
                carTaskView.updateSelectionStatus(carTaskView.getTag().equals(selectedOrderInfo.getId()));
            }
        }
    }

    public interface CarTaskViewInterface {
        void onOrderClick(CarUseOrderInfo orderInfo);
    }
}
