package com.fenritor.pdairport.ui.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseFragment;
import com.fenritor.pdairport.base.BaseViewModel;
import com.fenritor.pdairport.net.response.CarUseHistoryResponse;
import com.fenritor.pdairport.net.response.GetOrderNumResponse;
import com.fenritor.pdairport.ui.car.CarTaskView;
import com.fenritor.pdairport.utils.DateUtil;
import com.fenritor.pdairport.utils.SPUtil;
import com.fenritor.pdairport.utils.ToastUtil;
import com.fenritor.pdairport.utils.webview.WebActivity;
import com.fenritor.pdairport.viewmodel.HomeViewModel;
import com.google.android.material.card.MaterialCardView;

import java.util.Date;
import java.util.List;

public class WorkBenchFragment_old extends BaseFragment {
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.mcv_repair_order)
    MaterialCardView mcvRepairOrder;
    @BindView(R.id.mcv_Create_order)
    MaterialCardView mcvCreateOrder;
    @BindView(R.id.mcv_Patrol_order)
    MaterialCardView mcvPatrolOrder;
    @BindView(R.id.mcv_flight_layout)
    MaterialCardView mcvFlightLayout;
    @BindView(R.id.mcv_notice)
    MaterialCardView mcvNotice;
    @BindView(R.id.head_view)
    RelativeLayout headView;
    @BindView(R.id.tv_xc_number)
    TextView tvXcNumber;
    @BindView(R.id.tv_bx_number)
    TextView tvBxNumber;
    @BindView(R.id.tv_work_satus)
    TextView tvWorkSatus;
    @BindView(R.id.tv_notice1)
    TextView tvNotice1;
    @BindView(R.id.tv_notice2)
    TextView tvNotice2;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_bg_duty)
    ImageView ivBgDuty;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.tv_title)
    TextView tv_title;

    //小车在使用中所属的views
    @BindView(R.id.using_car_parent)
    LinearLayout llUsingCarParent;

    @BindView(R.id.car_code)
    TextView tvCarCode;
    @BindView(R.id.borrow_date)
    TextView tvBorrowDate;
    @BindView(R.id.borrow_car)
    TextView tvBorrowCar;

    @BindView(R.id.rl_backparent)
    RelativeLayout rl_backparent;

    @BindView(R.id.im_map)
    ImageView im_map;

    //小车在使用中所属的views

    //欢迎使用的views
    @BindView(R.id.welcome_use_parent)
    LinearLayout llWelcomeUseParent;
    //欢迎使用的views

    //用车本次任务的views
    @BindView(R.id.tasks_list_parent)
    LinearLayout llTasksListParent;
    @BindView(R.id.cars_tasks_parent)
    RelativeLayout rlCarsTasksParent;

    @BindView(R.id.end_task_for_car)
    ImageView tvEndTaskForCar;
    @BindView(R.id.give_back)
    TextView tvGiveBack;
    @BindView(R.id.new_task_for_car)
    ImageView tvNewTaskForCar;

    //用车本次任务的views


    private CarUseHistoryResponse.CarUseBasicInfo usingCarInfo;//当前正在使用的车辆信息


    @Override
    protected int setContentId() {
        return R.layout.fragment_workbench;
    }

    String token = "";

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getActivity().startActivity(intent);
    }

    @Override
    protected void initViews(View view) {
        rl_backparent.setVisibility(View.GONE);
        token = SPUtil.getString("USER_TOKEN", "");

        tvTime.setText(DateUtil.dateToString(new Date(), DateUtil.DatePattern.ONLY_DAY_) + "  " + DateUtil.getWeekOfDate(new Date()));

        ((HomeViewModel) viewModel).getMyDuty(DateUtil.getNowDate(DateUtil.DatePattern.ONLY_DAY), DateUtil.getNowDate(DateUtil.DatePattern.ONLY_DAY));

        ((HomeViewModel) viewModel).mDays.observe(this, days -> {
            if (days.size() > 0) {
                tvWorkSatus.setText("今日  " + days.get(0).getScheduleName());
                if (days.get(0).getPhoneBgImg().equals("work_day_bg")) {
                    ivBgDuty.setImageResource(R.drawable.baiban);
                } else if (days.get(0).getPhoneBgImg().equals("work_night_bg")) {
                    ivBgDuty.setImageResource(R.drawable.yeban);
                } else {
                    ivBgDuty.setImageResource(R.drawable.xiuban);
                }
            } else {
                tvWorkSatus.setText("今日  休班");
                ivBgDuty.setImageResource(R.drawable.xiuban);
            }
        });

        ((HomeViewModel) viewModel).getUserOrg().observe(this, orgs -> {
            ((HomeViewModel) viewModel).getmWorkNum();

        });

        ((HomeViewModel) viewModel).mWorkNum.observe(this, new Observer<List<GetOrderNumResponse>>() {
            @Override
            public void onChanged(List<GetOrderNumResponse> getOrderNumResponses) {
                tvXcNumber.setText("0");
                tvBxNumber.setText("0");
                if (getOrderNumResponses != null && getOrderNumResponses.size() != 0) {
                    for (GetOrderNumResponse getOrderNumResponse : getOrderNumResponses) {
                        if (getOrderNumResponse.getOrderCatagory().equals("bxgd")) {
                            tvBxNumber.setText(String.valueOf(getOrderNumResponse.getOrderNums()));
                        }
                        if (getOrderNumResponse.getOrderCatagory().equals("jhgd")) {
                            tvXcNumber.setText(String.valueOf(getOrderNumResponse.getOrderNums()));
                        }

                    }
                }
            }
        });

        ((HomeViewModel) viewModel).noticeList().observe(this, notices -> {
            tvNotice1.setText("");
            tvNotice2.setText("");
            if (notices != null) {
                if (notices.size() == 1) {
                    tvNotice1.setText(notices.get(0).getNoticeTitle());
                }
                if (notices.size() > 1) {
                    tvNotice1.setText(notices.get(0).getNoticeTitle());
                    tvNotice2.setText(notices.get(1).getNoticeTitle());
                }
            }
        });

        ((HomeViewModel) viewModel).getMessageCount().observe(this, s -> {
            if (s != null) {
                tvMessageCount.setText(s);
            } else {
                tvMessageCount.setText("0");

            }

            if (s == null || s.equals("0")) {
                tvMessageCount.setVisibility(View.GONE);

            } else {
                tvMessageCount.setVisibility(View.VISIBLE);
            }
        });

        mcvRepairOrder.setOnClickListener(view1 -> {
            ARouter.getInstance().build("/ui/repair/list").navigation();
        });
        mcvCreateOrder.setOnClickListener(view1 -> ARouter.getInstance().build("/ui/repair/create").navigation());
        mcvPatrolOrder.setOnClickListener(v -> ARouter.getInstance().build("/ui/patrol/list").navigation());
        mcvFlightLayout.setOnClickListener(view12 -> {
            Bundle bundle = new Bundle();
            bundle.putString("webUrl", "file:///android_asset/index.html#/placement?token=" + token);
            bundle.putString("title", "机位申请");
            readyGo(WebActivity.class, bundle);
        });

        mcvNotice.setOnClickListener(v -> ARouter.getInstance().build("/ui/notice/list").navigation());
        rlMessage.setOnClickListener(v -> ARouter.getInstance().build("/ui/message/list").navigation());

        //用车
        tvBorrowCar.setOnClickListener(v -> ARouter.getInstance().build("/ui/car/borrow").navigation());
        llWelcomeUseParent.setVisibility(View.GONE);
        ((HomeViewModel) viewModel).useHistoryCar.observe(this, carUseHistoryResponse -> {
            usingCarInfo = null;

            if (carUseHistoryResponse == null) {
                llWelcomeUseParent.setVisibility(View.GONE);
                llUsingCarParent.setVisibility(View.GONE);
                return;
            }

            if (carUseHistoryResponse != null && carUseHistoryResponse.getRows() != null && carUseHistoryResponse.getRows().size() > 0)
                usingCarInfo = carUseHistoryResponse.getRows().get(0);

            UpdateCarUsingState();
        });

        tvNewTaskForCar.setOnClickListener(click -> ARouter.getInstance().build("/ui/car/new/task").withString("orgId", usingCarInfo.getOrgId()).withString("carUseId", usingCarInfo.getId()).withBoolean("gotoDetails", true).navigation());
        tvEndTaskForCar.setOnClickListener(click -> ARouter.getInstance().build("/ui/car/task/process").withString("taskId", usingCarInfo.getProcessingWorkOrderId()).withString("carId", usingCarInfo.getCarId()).withString("orgId", usingCarInfo.getOrgId()).withInt("pageFlag", 1).navigation());
        ((HomeViewModel) viewModel).giveBackCar.observe(this, result -> {
            if (result.isState()) {
                ToastUtil.show("已还车");
            } else {
                ToastUtil.show(result.getMessage() != null ? result.getMessage() : "还车失败");
            }

            ((HomeViewModel) viewModel).GetCarUseHistory(1, 1);
        });

        tvGiveBack.setOnClickListener(click -> usingCarInfo.doGiveBack(getActivity(), (BaseViewModel) viewModel));

        rlCarsTasksParent.setOnClickListener(click -> ARouter.getInstance().build("/ui/car/tasks").navigation());
        llUsingCarParent.setOnClickListener(click -> ARouter.getInstance().build("/ui/car/details").withString("idValue", usingCarInfo.getId()).withObject("carUseBasicInfo", usingCarInfo).navigation());
        //用车

        im_map.setOnClickListener(click -> ARouter.getInstance().build("/ui/car/map").navigation());
    }

    private void UpdateCarUsingState() {
        tvNewTaskForCar.setVisibility(View.GONE);
        tvEndTaskForCar.setVisibility(View.GONE);
        llWelcomeUseParent.setVisibility(usingCarInfo == null ? View.VISIBLE : View.GONE);
        llUsingCarParent.setVisibility(usingCarInfo == null ? View.GONE : View.VISIBLE);
        if (usingCarInfo == null) return;
        boolean isUsing = usingCarInfo.isUsing();

        tvCarCode.setText(usingCarInfo.getCarDispName());
        tvBorrowDate.setText("开始:" + usingCarInfo.getMonthTimeStartTime() + (isUsing ? "" : ("\n结束:" + usingCarInfo.getMonthTimeEndTime())));

        CarTaskView.addCarViews(llTasksListParent, usingCarInfo, orderSelected -> {
            ARouter.getInstance().build("/ui/car/details").withString("idValue", usingCarInfo.getId()).withObject("carUseBasicInfo", usingCarInfo).navigation();
        });

        boolean hasProcessingTask = false;
        for (CarUseHistoryResponse.CarUseOrderInfo orderInfo : usingCarInfo.getCarWorkOrderList()) {
            boolean processing = orderInfo.getOrderStatus().equalsIgnoreCase("processing");
            if (processing) {
                hasProcessingTask = true;
                break;
            }
        }

        tvNewTaskForCar.setVisibility(hasProcessingTask ? View.GONE : View.VISIBLE);
        tvEndTaskForCar.setVisibility(hasProcessingTask ? View.VISIBLE : View.GONE);
    }


    @Override
    protected Class getViewModelClass() {
        return HomeViewModel.class;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (((HomeViewModel) viewModel).mOrgs.getValue() != null) {
            ((HomeViewModel) viewModel).getmWorkNum();

        }
        ((HomeViewModel) viewModel).getMessageCount();
        ((HomeViewModel) viewModel).noticeList();

        ((HomeViewModel) viewModel).GetCarUseHistory(1, 1);
    }
}
