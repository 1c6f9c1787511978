/*
 * Screen that collects a remark and photos and submits them for a car work order, in one of three
 * modes chosen by pageFlag. The injected extras (pageFlag, taskId, carId, orgId) fill the request,
 * and commitTask hands it, with the pictures and pageFlag, to CarViewModel.ProcessCarTask.
 * initViews observes three LiveData results from that view model. A result whose state is true
 * shows a toast and closes the screen; a false state shows the server message and leaves the form
 * open for another try.
 */
package com.fenritor.pdairport.ui.car;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.net.request.CarProcessTaskRequest;
import com.fenritor.pdairport.net.request.GiveBackCarRequest;
import com.fenritor.pdairport.utils.ToastUtil;
import com.fenritor.pdairport.viewmodel.CarViewModel;
import com.fenritor.pdairport.wedgit.ImageListView;

@Route(path = "/ui/car/task/process")
public class ProcessCarTaskActivity extends BaseActivity  {
    /**
     * Stays 0 when the launching intent has no pageFlag extra. initViews and commitTask both read
     * it, so it must hold its final value before initViews runs.
     */
    public int pageFlag = 0;
    // flag
    // 0 处理任务
    // 1 结束任务
    // 2 归还车辆
    public String taskId;
    public String carId;
    public String orgId;
    @BindView(R.id.imgs_create)
    ImageListView imgsCreate;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_remark_length)
    TextView tvRemarkLength;


    @Override
    protected int setContentId() {
        return R.layout.activity_process_car_task;
    }

    @Override
    protected void initViews() {
        // Values other than 1 and 2, including unexpected ones such as 5, get the same label as 0.
        // The button makes the same choice.
        setTv_title(pageFlag == 1 ? "结束任务" : (pageFlag == 2 ? "归还车辆" : "处理任务"));
        btnCommit.setText(pageFlag == 1 ? "结束任务" : (pageFlag == 2 ? "归还车辆" : "处理任务"));
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 500; for example, typing "abc" gives 3/500.
                tvRemarkLength.setText(editable.toString().length() + "/500");
            }
        });
        btnCommit.setOnClickListener(click -> {
            commitTask();
        });
        // 处理任务
        ((CarViewModel) viewModel).carProcessTask.observe(this, carProcessTaskResponse -> {
            // A null emission is skipped without any toast.
            if (carProcessTaskResponse != null) {
                if (carProcessTaskResponse.isState()) {
                    ToastUtil.show("已处理");
                    finish();
                } else {
                    ToastUtil.show(carProcessTaskResponse.getMessage());
                }
            }
        });
        // 结束任务
        ((CarViewModel) viewModel).carEndTask.observe(this, carProcessTaskResponse -> {
            if (carProcessTaskResponse != null) {
                if (carProcessTaskResponse.isState()) {
                    ToastUtil.show("已结束任务");
                    finish();
                } else {
                    ToastUtil.show(carProcessTaskResponse.getMessage());
                }
            }
        });
        // 归还车辆
        ((CarViewModel) viewModel).giveBackCar.observe(this, carProcessTaskResponse -> {
            if (carProcessTaskResponse != null) {
                if (carProcessTaskResponse.isState()) {
                    ToastUtil.show("已归还车辆");
                    finish();
                } else {
                    ToastUtil.show(carProcessTaskResponse.getMessage());
                }
            }
        });
    }


    private void commitTask() {
        String remark = etRemark.getText().toString();
        // An empty remark stops here with a toast and sends no request. Whitespace-only text
        // passes this check.
        if (remark.length() == 0) {
            ToastUtil.show("请输入描述");
            return;
        }
        CarProcessTaskRequest request = new CarProcessTaskRequest();
        request.setCarId(carId);
        request.setOrgId(orgId);
        request.setProcessResult(remark);
        request.setWorkorderId(taskId);
        // Returning a car sends a wrapper whose id is the task id and whose processResult is the
        // full request built above. The other modes send that request itself.
        if (pageFlag == 2){
            GiveBackCarRequest giveBackRequest = new GiveBackCarRequest();
            giveBackRequest.setId(taskId);
            giveBackRequest.setCarId(carId);
            giveBackRequest.setProcessResult(request);
            ((CarViewModel) viewModel).ProcessCarTask(imgsCreate.getPictures(), giveBackRequest, pageFlag);
        }
        else {
            ((CarViewModel) viewModel).ProcessCarTask(imgsCreate.getPictures(), request, pageFlag);
        }
    }

    @Override
    protected Class getViewModelClass() {
        return CarViewModel.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each activity result is passed on to the image list's onRequest. The activity does no
        // requestCode filtering of its own.
        imgsCreate.onRequest(requestCode, resultCode, data);
    }
}
