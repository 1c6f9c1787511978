/*
 * Shows a paged and searchable list of car-use records. Each row lists the car's work orders
 * through CarTaskView and offers new-task, end-task and give-back actions. PageHelper drives
 * paging: its data source calls getData, which stores the page number and asks CarViewModel for
 * the history matching the typed car number, and the useHistoryCar observer hands the returned
 * rows back to handleResult with that stored page. The list reloads on start, on search, on each
 * resume and after every give-back result.
 */
package com.fenritor.pdairport.ui.car;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.net.response.CarUseHistoryResponse.CarUseBasicInfo;
import com.fenritor.pdairport.net.response.CarUseHistoryResponse.CarUseOrderInfo;
import com.fenritor.pdairport.utils.PageHelper;
import com.fenritor.pdairport.utils.PageHelperBuilder;
import com.fenritor.pdairport.utils.ToastUtil;
import com.fenritor.pdairport.viewmodel.CarViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.ArrayList;

/**
 * des 车辆使用历史列表
 */
@Route(path = "/ui/car/tasks")
public class CarsTaskActivity extends BaseActivity {
    @BindView(R.id.tasks_list)
    RecyclerView tvTasksList;
    @BindView(R.id.srf_list)
    SmartRefreshLayout srfList;
    @BindView(R.id.ll_list_no_deta)
    LinearLayout llListNoDeta;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.et_no)
    EditText etCarNo;

    private CommonAdapter<CarUseBasicInfo, CarUseHistoryHolder> adapter;
    public PageHelper pageHelper;
    /**
     * Page number of the latest request, written by getData and read when the view model delivers
     * rows.
     */
    private int currentPage;//当前页数

    @Override
    protected int setContentId() {
        return R.layout.activity_cars_task;
    }

    @Override
    protected void initViews() {
        setTv_title("车辆任务");

        adapter = new CommonAdapter<>(CarsTaskActivity.this, CarUseHistoryHolder.class);
        // A row click opens the details page with both the record id and the whole record.
        adapter.setOnItemClickListener((postition, object) -> {
            ARouter.getInstance().build("/ui/car/details").withString("idValue", object.getId()).withObject("carUseBasicInfo", object).navigation();
        });
        ((CarViewModel) viewModel).giveBackCar.observe(this, result -> {
            if (result != null && result.isState()) {
                ToastUtil.show("已还车");
            } else {
                ToastUtil.show(result != null && result.getMessage() != null ? result.getMessage() : "还车失败");
            }
            pageHelper.refresh();
        });

        // The give-back click is set again on each bind, so it always acts on the record currently
        // shown in that holder.
        adapter.setOnBindListener(new CommonAdapter.OnBindListener<CarUseBasicInfo, CarUseHistoryHolder>() {
            @Override
            public void onBind(int position, CarUseBasicInfo carUseBasicInfo, CarUseHistoryHolder holder) {
                holder.tvGiveBack.setOnClickListener(click -> {
                    carUseBasicInfo.doGiveBack(CarsTaskActivity.this, (CarViewModel) viewModel);
                });
            }
        });

        pageHelper = new PageHelperBuilder<>()
                .setDataSource(new PageHelper.DataSource() {
                    @Override
                    public void load(int page, int pageSize) {
                        getData(page, pageSize);
                    }
                })
                .setRecyclerView(tvTasksList)
                .setRefreshLayout(srfList)
                .setEmptyView(llListNoDeta)
                .setAdapter(adapter)
                .create();

        ((CarViewModel) viewModel).useHistoryCar
                .observe(this, historyList -> {
                    // Both spinners are stopped, because either a refresh or a load-more could
                    // have started this request.
                    srfList.finishRefresh();
                    srfList.finishLoadMore();
                    // A missing response or missing rows becomes an empty list, so handleResult
                    // always receives a non-null list.
                    pageHelper.handleResult(currentPage, historyList != null && historyList.getRows() != null ? historyList.getRows() : new ArrayList<>());
                });

        pageHelper.refresh();

        btnSearch.setOnClickListener(click -> {
            pageHelper.refresh();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the activity returns to the foreground, in addition to the load
        // started in initViews.
        pageHelper.refresh();
    }

    //获取数据
    private void getData(int page, int pageSize) {
        hideInputKeyboard(etCarNo);
        currentPage = page;
        // Page 1 starts a new query, so the no-more-data state left by an earlier query is cleared
        // to let load-more work again.
        if (page == 1) {
            srfList.resetNoMoreData();
        }
        // The filter is read on every page load, so text typed without pressing search still
        // applies to the next page that is loaded.
        String carNo = etCarNo.getText().toString();

        ((CarViewModel) viewModel).GetCarUseHistory(page, pageSize, carNo);
    }

    @Override
    protected Class getViewModelClass() {
        return CarViewModel.class;
    }

    @LayoutId(R.layout.item_car_history)
    public static class CarUseHistoryHolder extends CommonHolder<CarUseBasicInfo> {
        @ViewId(R.id.car_code)
        TextView tvCarCode;
        @ViewId(R.id.new_task_for_car)
        ImageView tvNewTaskForCar;
        @ViewId(R.id.end_task_for_car)
        ImageView tvEndTaskForCar;
        @ViewId(R.id.borrow_date)
        TextView tvBorrowDate;
        @ViewId(R.id.give_back)
        TextView tvGiveBack;
        @ViewId(R.id.tasks_parent)
        LinearLayout llTasksParent;

        @Override
        public void bindData(CarUseBasicInfo carUseBasicInfo) {
            // A click on any order opens the details of the whole car-use record, not of that
            // single order.
            CarTaskView.addCarViews(llTasksParent, carUseBasicInfo, orderSelected -> {
                ARouter.getInstance().build("/ui/car/details").withString("idValue", carUseBasicInfo.getId()).withObject("carUseBasicInfo", carUseBasicInfo).navigation();
            });
            tvCarCode.setText(carUseBasicInfo.getCarDispName());
            boolean isUsing = carUseBasicInfo.isUsing();
            boolean isProcessing = false;

            tvNewTaskForCar.setVisibility(isUsing ? View.VISIBLE : View.GONE);
            tvNewTaskForCar.setOnClickListener(click -> {
                ARouter.getInstance().build("/ui/car/new/task")
                        .withString("orgId", carUseBasicInfo.getOrgId())
                        .withString("carUseId", carUseBasicInfo.getId())
                        .withBoolean("gotoDetails", true)
                        .navigation();
            });
            tvEndTaskForCar.setOnClickListener(click -> {
                // Continues the record's processing work order on the process page with pageFlag
                // 1.
                ARouter.getInstance().build("/ui/car/task/process")
                        .withString("taskId", carUseBasicInfo.getProcessingWorkOrderId())
                        .withString("carId", carUseBasicInfo.getCarId())
                        .withString("orgId", carUseBasicInfo.getOrgId())
                        .withInt("pageFlag", 1)
                        .navigation();
            });

            tvGiveBack.setVisibility(isUsing ? View.VISIBLE : View.GONE); //非用车中就不用显示还车

            // A record still in use shows only the start time, while a finished record adds a
            // second line with the end time.
            tvBorrowDate.setText("开始:" + carUseBasicInfo.getMonthTimeStartTime() + (!isUsing ? ("\n结束:" + carUseBasicInfo.getMonthTimeEndTime()) : ""));

            // The scan stops at the first order whose status is "processing", ignoring case.
            for (CarUseOrderInfo orderInfo : carUseBasicInfo.getCarWorkOrderList()) {
                boolean isThisOrderProcessing = orderInfo.getOrderStatus().equalsIgnoreCase("processing");
                if (isThisOrderProcessing) {
                    isProcessing = true;
                    break;
                }
            }

            // The new-task button needs a car in use with no processing order, while the end-task
            // button shows whenever any order is processing. This overrides the visibility set
            // above.
            tvNewTaskForCar.setVisibility(!isProcessing && isUsing ? View.VISIBLE : View.GONE);
            tvEndTaskForCar.setVisibility(!isProcessing ? View.GONE : View.VISIBLE);
        }
    }
}
