/*
 * Shows the cars returned by CarRepository.usefullCarList for the organisation id stored under
 * "ORG_ID", ticking those already passed in through mChoosedCars. Row taps toggle Car.checked on
 * the shown objects, and the confirm button posts the ticked ones with EVENT_MSG_CHOOSECARS and
 * finishes. The list lives in mCars, shared by the adapter and the confirm handler.
 */
package com.fenritor.pdairport.ui.Repair;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.entities.Car;
import com.fenritor.pdairport.http.HttpCallBack;
import com.fenritor.pdairport.repository.CarRepository;
import com.fenritor.pdairport.utils.MessageEvent;
import com.fenritor.pdairport.utils.SPUtil;
import com.fenritor.pdairport.utils.ToastUtil;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/ui/repair/carChoose")
public class ChooseCarActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    private CommonAdapter<Car, ChooseCarHolder> adapter;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * The adapter shows these same Car objects, so the checked flags set by row taps are read back
     * from here on confirm.
     */
    private List<Car> mCars = new ArrayList<>();
    /**
     * Set by the ARouter injector from a JSON extra; may be null or empty, meaning nothing is
     * preselected.
     */
    @Autowired
    List<Car> mChoosedCars;

    @Override
    protected int setContentId() {
        return R.layout.activity_choose_car;
    }


    @Override
    protected void initViews() {
        setTv_title("选择车辆");
        adapter = new CommonAdapter<Car, ChooseCarActivity.ChooseCarHolder>(this, ChooseCarHolder.class);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // The organisation id defaults to an empty string when none is stored.
        new CarRepository().usefullCarList( SPUtil.getString("ORG_ID", ""), new HttpCallBack<List<Car>>() {
            @Override
            public void onSuccess(List<Car> data) {
                //将已选择数据改为已选择
                if (null != mChoosedCars && mChoosedCars.size() > 0) {
                    // Cars are matched by id, not by object identity; car.getId() is dereferenced,
                    // so each returned car needs a non-null id when there is a preselection.
                    for (Car car : data) {
                        for (Car choosedCar : mChoosedCars) {
                            if (car.getId().equals(choosedCar.getId())) {
                                car.setChecked(true);
                            }
                        }
                    }
                }
                // Appended, not replaced, and the adapter is then refilled from the whole list.
                mCars.addAll(data);
                adapter.clear();
                adapter.addAll(mCars);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFaild(Throwable throwable) {
                ToastUtil.show("获取车辆失败");
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the ticked cars; with none ticked an empty list is still posted.
                List<Car> cars = new ArrayList<>();
                for (Car car : mCars) {
                    if (car.isChecked()) {
                        cars.add(car);
                    }
                }
                EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_MSG_CHOOSECARS, cars));
                ChooseCarActivity.this.finish();
            }
        });
    }

    @Override
    protected Class getViewModelClass() {
        // Returns null because this screen uses no view model.
        return null;
    }

    /**
     * Rows use the item_orgs layout, with a checkbox, a name and a clickable container.
     */
    @LayoutId(R.layout.item_orgs)
    public static class ChooseCarHolder extends CommonHolder<Car> {

        @ViewId(R.id.cb)
        CheckBox checkBox;
        @ViewId(R.id.tv_name)
        TextView textView;
        @ViewId(R.id.ll)
        RelativeLayout ll;

        @Override
        public void bindData(Car car) {
            textView.setText(car.getCarNo());
            // Both states are set because holders are reused between rows, and a recycled checkbox
            // would otherwise keep the last car's state.
            if (car.isChecked()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // Tapping the row flips the checkbox and the model together, keeping Car.checked in
            // line with the display.
            ll.setOnClickListener(v -> {
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    car.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                    car.setChecked(true);
                }
            });

        }
    }
}
