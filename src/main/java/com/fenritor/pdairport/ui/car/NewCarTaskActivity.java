/*
 * Lets the user create a vehicle task by picking a task type, writing a description, and attaching
 * flights and pictures. Task types load through CarViewModel.GetCarTaskTypes(orgId) into
 * carTaskTypes and into the name list switchTypes that the picker shows, and the picked entry is
 * kept in selectedCarTaskType. commitTask checks the input, builds a CarCreateTaskRequest, and
 * sends it with the pictures through CreateCarTask. The carCreateTask observer then shows a toast,
 * may open the details page, and closes the screen.
 */
package com.fenritor.pdairport.ui.car;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.net.request.CarCreateTaskRequest;
import com.fenritor.pdairport.net.response.CarTaskTypesResponse;
import com.fenritor.pdairport.utils.ToastUtil;
import com.fenritor.pdairport.viewmodel.CarViewModel;
import com.fenritor.pdairport.wedgit.FlightListView;
import com.fenritor.pdairport.wedgit.ImageListView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/car/new/task")
public class NewCarTaskActivity extends BaseActivity {
    public String orgId;

    public String carUseId;

    public boolean gotoDetails;

    @BindView(R.id.imgs_create)
    ImageListView imgsCreate;

    @BindView(R.id.car_task_type_parent)
    RelativeLayout rlCarTaskTypes;

    @BindView(R.id.tv_flight_add)
    TextView tvAddFlight;

    @BindView(R.id.task_type)
    TextView tvCarTaskType;

    @BindView(R.id.flight_create)
    FlightListView flightViewCreate;

    @BindView(R.id.btn_commit)
    Button btnCommit;

    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.tv_remark_length)
    TextView tvRemarkLength;

    private List<CarTaskTypesResponse.CarTaskType> carTaskTypes;

    /**
     * Holds the names in the same order as carTaskTypes, so the picker index options1 selects the
     * matching entry in carTaskTypes.
     */
    private List<String> switchTypes = new ArrayList<>();

    private CarTaskTypesResponse.CarTaskType selectedCarTaskType;

    @Override
    protected int setContentId() {
        return R.layout.activity_new_car_task;
    }

    @Override
    protected void initViews() {
        setTv_title("新建任务");

        flightViewCreate.setReadOnly(false);

        ((CarViewModel)viewModel).carTaskTypes.observe(this, response -> {
            // A failed or empty response keeps any earlier carTaskTypes, and switchTypes is
            // rebuilt from whichever list is held.
            if(response != null && response.isState()) {
                if(response.getValue() != null) {
                    carTaskTypes = response.getValue();
                }
            }
            switchTypes.clear();
            if(carTaskTypes != null) {
                for(CarTaskTypesResponse.CarTaskType carTaskType : carTaskTypes) {
                    switchTypes.add(carTaskType.getName());
                }
            }
        });
        ((CarViewModel)viewModel).GetCarTaskTypes(orgId);

        rlCarTaskTypes.setOnClickListener(click -> {
            // Hides the keyboard of the remark field before the picker opens.
            hideInputKeyboard(etRemark);
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    tvCarTaskType.setText(carTaskTypes.get(options1).getName());
                    // Picking a type fills the remark with that type's description when it has
                    // one. A type with an empty description leaves the text the user typed.
                    selectedCarTaskType = carTaskTypes.get(options1);
                    CharSequence remark = selectedCarTaskType.getDiscribe();
                    if(remark.length() > 0) {
                        etRemark.setText(remark);
                    }
                }
            }).build();
            pvOptions.setPicker(switchTypes);
            pvOptions.show();
        });

        tvAddFlight.setOnClickListener(click -> {
            ARouter.getInstance().build("/ui/repair/addFlight").navigation();
        });

        btnCommit.setOnClickListener(click -> {
            commitTask();
        });

        ((CarViewModel)viewModel).carCreateTask.observe(this, response -> {
            if(response != null && response.isState()) {
                ToastUtil.show("任务创建成功");
                // With gotoDetails true, the details page for the same carUseId opens before this
                // screen closes. A response whose state is false leaves the screen open and shows
                // nothing.
                if(gotoDetails) {
                    ARouter.getInstance().build("/ui/car/details").withString("idValue", carUseId).navigation();
                }
                finish();
            }
        });

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the character count against 500, for example "12/500" after twelve
                // characters. The count is only displayed here.
                tvRemarkLength.setText(s.toString().length() + "/500");
            }
        });
    }

    @Override
    protected Class getViewModelClass() {
        return CarViewModel.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result, whatever its request code, to imgsCreate.onRequest.
        imgsCreate.onRequest(requestCode, resultCode, data);
    }

    private void resetContent() {
        etRemark.setText("");
        flightViewCreate.resetFlight();
        imgsCreate.bindImages(new ArrayList<>());
    }

    private void commitTask() {

        // Type and description are both required, and the type is checked first. Each missing one
        // shows a toast and returns before any request is built.
        if(selectedCarTaskType == null) {
            ToastUtil.show("请选择事件类型");
            return;
        }

        CharSequence remark = etRemark.getText().toString();
        if(remark.length() == 0) {
            ToastUtil.show("请输入描述");
            return;
        }

        CarCreateTaskRequest request = new CarCreateTaskRequest();
        request.setCarUseId(carUseId);
        request.setDiscribe(remark.toString());
        request.setFlights(flightViewCreate.getFlights());

        // Every task is sent with the fixed category code "clgd", and its order type is the code
        // of the picked task type.
        request.setOrderCatagory("clgd");
        request.setOrderType(selectedCarTaskType.getCode());

        ((CarViewModel)viewModel).CreateCarTask(imgsCreate.getPictures(), request);
    }
}
