/*
 * A RecyclerView that shows cars, one item_car row each. The list is filled directly through
 * bindCar or addCar, or by EventBus messages of type EVENT_MSG_CHOOSECARS, which replace the whole
 * list. The view keeps its own list in mCars alongside the adapter's contents, and getCars returns
 * that list. Status and type text come from dictionaries passed to setStatusAndType. Only the
 * two-argument constructor, the one used for XML inflation, builds the adapter and registers for
 * events, so the list methods need a view built that way.
 */
package com.fenritor.pdairport.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.entities.Car;
import com.fenritor.pdairport.net.response.DataDictResponse;
import com.fenritor.pdairport.utils.MessageEvent;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarListView extends RecyclerView {
    /**
     * bindCar stores the caller's list here, not a copy, so later addCar calls also grow the list
     * the caller passed in.
     */
    private List<Car> mCars = new ArrayList<>();  //选择的车辆列表

    /**
     * These dictionaries are read only when a row binds. Setting them after rows are shown does
     * not refresh those rows until they bind again.
     */
    private List<DataDictResponse> mCarStatus = new ArrayList<>();
    private List<DataDictResponse> mCarType = new ArrayList<>();

    public CarListView(@NonNull Context context) {
        super(context);
    }

    public CarListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAadper();
        if (!EventBus.getDefault().isRegistered(this)) {
            // Events are delivered on the main thread. The view stays registered with the default
            // EventBus until it is detached from its window.
            EventBus.getDefault().register(this);
        }
    }

    public CarListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view the two-argument constructor registered is registered again when attached anew.
        if (adapter != null && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register calls, so the default EventBus keeps no reference to a detached
        // view, and car selections posted while detached are not received.
        EventBus.getDefault().unregister(this);
    }

    private CommonAdapter<Car, CartHolder> adapter;
    private void initAadper(){

        // The adapter builds CartHolder rows from its @LayoutId. bindData fills the plain text
        // fields and the listener below fills status and type.
        setAdapter(adapter = new CommonAdapter<Car, CartHolder>(getContext(),CartHolder.class));

        setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnBindListener(new CommonAdapter.OnBindListener<Car, CartHolder>() {
            @Override
            public void onBind(int position, Car item, CartHolder holder) {
                // Status and type labels are looked up by key in the dictionaries from
                // setStatusAndType. The car's status and type must be non-null. If several entries
                // share a key, the last one wins. If no key matches, the text stays empty.
                holder.tvCarStatus.setText("");
                holder.tvCarType.setText("");
                for (DataDictResponse dataDictResponse : mCarStatus) {
                    if (item.getCarStatus().equals(dataDictResponse.getKey())) {
                        holder.tvCarStatus.setText(dataDictResponse.getText());
                    }
                }
                for (DataDictResponse dataDictResponse : mCarType) {
                    if (item.getCarType().equals(dataDictResponse.getKey())) {
                        holder.tvCarType.setText(dataDictResponse.getText());
                    }
                }
            }
        });
    }

    /**
     * Clears the adapter, refills it from the given list, and keeps that list as mCars.
     */
    public void bindCar(List<Car> cars){
        this.mCars = cars;
        adapter.clear();
        adapter.addAll(mCars);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends to both mCars and the adapter so the two stay in step.
     */
    public void addCar(Car car){
        this.mCars.add(car);
        adapter.add(car);
        adapter.notifyDataSetChanged();
    }


    // 传递车辆状态和类型的字典
    public void setStatusAndType(List<DataDictResponse>  status,List<DataDictResponse> types){
        this.mCarStatus = status;
        this.mCarType = types;
    }


    //获取车辆列表
    public List<Car> getCars() {
        return this.mCars;
    }

    @LayoutId(R.layout.item_car)
    public static class CartHolder extends CommonHolder<Car> {
        @ViewId(R.id.tv_car)
        TextView tvCar;

        @ViewId(R.id.tv_org_name)
        TextView tvOrgName;

        @ViewId(R.id.tv_car_brand)
        TextView tvCarBrand;

        @ViewId(R.id.tv_year_check)
        TextView tvYearCheck;

        @ViewId(R.id.tv_car_type)
        TextView tvCarType;

        @ViewId(R.id.tv_car_status)
        TextView tvCarStatus;

        @ViewId(R.id.tv_car_no)
        TextView tvCarNo;
        @Override
        public void bindData(Car car) {
            // tvCar shows the car number and tvCarNo shows the device code. Status and type are
            // left to the bind listener.
            setTvTxt(tvCar, car.getCarNo());

            setTvTxt(tvYearCheck,car.getYearCheckDate());


            setTvTxt(tvOrgName,car.getOrgName());
            setTvTxt(tvCarBrand,car.getCarBrand());
            setTvTxt(tvCarNo,car.getDeviceCode());
        }

        /**
         * Maps null to an empty string before setting the text.
         */
        private void setTvTxt(TextView tv,String  txt){
            tv.setText(txt == null? "":txt );
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only car-selection events with a non-null payload are handled. The payload is cast
        // unchecked to List<Car> and replaces the whole list instead of adding to it.
        if (messageEvent.msgType == MessageEvent.EVENT_MSG_CHOOSECARS&&messageEvent.object!=null) {
            // 在这里处理接收返回的车辆信息
            List<Car> mChoosedCars = (List<Car>) messageEvent.object;
            bindCar(mChoosedCars);
        }
    }
}
