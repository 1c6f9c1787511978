/*
 * Lists cars that can be borrowed and lets the user borrow one after confirming. initViews wires a
 * list adapter, asks the CarViewModel for the car list and observes two results: the car list
 * fills the adapter, and the borrow reply either shows an error or opens the usage details screen.
 * A click on a car opens a confirmation dialog, and only the dialog's confirm button sends the
 * borrow request. Cars that already have a user are flagged in both the row text and the dialog
 * text.
 */
package com.fenritor.pdairport.ui.car;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.net.response.CarsResponse;
import com.fenritor.pdairport.utils.ToastUtil;
import com.fenritor.pdairport.viewmodel.CarViewModel;
import com.fenritor.pdairport.wedgit.CustomConfirmDialog;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached through ARouter by this path; the activity takes no route parameters.
 */
@Route(path = "/ui/car/borrow")
public class BorrowCarActivity extends BaseActivity {


    @Override
    protected int setContentId() {
        return R.layout.activity_borrow_car;
    }

    @BindView(R.id.rv_cars)
    RecyclerView rvCars;
    /**
     * The adapter builds one ChooseCarHolder for each CarInfo; rows come only from
     * carListForBorrow results.
     */
    private CommonAdapter<CarsResponse.CarInfo, ChooseCarHolder> adapter;
    private List<CarsResponse.CarInfo> carsList = new ArrayList<>();

    @Override
    protected void initViews() {
        setTv_title("借用车辆");

        // The adapter takes the holder class rather than an instance, so it can create holders
        // itself.
        adapter = new CommonAdapter<>(this, ChooseCarHolder.class);
        rvCars.setLayoutManager(new LinearLayoutManager(this));
        rvCars.setAdapter(adapter);

        // Either dialog branch calls the same BorrowCar on confirm and does nothing on cancel;
        // only the dialog text differs.
        adapter.setOnItemClickListener((position, carItem) -> {
            // Warn when the car is currently used by someone else
            if (carItem.getUserName().length() > 0) {
                CustomConfirmDialog.showLoading(this, new CustomConfirmDialog.CustomConfirmInterface() {
                    @Override
                    public void confirmSureButtonClick() {
                        ((CarViewModel) viewModel).BorrowCar(carItem);
                    }

                    @Override
                    public void confirmCancalButtonClick() {

                    }
                }, "车辆正被" + carItem.getUserName() + "使用，确定继续借用？");


            } else {
                CustomConfirmDialog.showLoading(this, new CustomConfirmDialog.CustomConfirmInterface() {
                    @Override
                    public void confirmSureButtonClick() {
                        ((CarViewModel) viewModel).BorrowCar(carItem);
                    }

                    @Override
                    public void confirmCancalButtonClick() {

                    }
                }, "是否确定借用此车辆？");
            }
        });

        ((CarViewModel) viewModel).carListForBorrow.observe(this, data -> {
            // A missing or empty list leaves nothing to choose from, so the screen shows a toast
            // and closes instead of showing an empty list.
            if (data == null || data.getRows() == null || data.getRows().size() == 0) {
                ToastUtil.show("无法获取可用车辆");
                finish();
                return;
            }
            // Rows are appended to what the adapter already holds.
            adapter.addAll(data.getRows());
            adapter.notifyDataSetChanged();
        });

        ((CarViewModel) viewModel).getCarsList();

        ((CarViewModel) viewModel).borrowCar.observe(this, data -> {
            if (data == null) {
                ToastUtil.show("借用车辆失败");
                return;
            }

            // A reply with state false shows the server's message, or a default failure text when
            // the message is null.
            if (!data.isState()) {
                ToastUtil.show(data.getMessage() != null ? data.getMessage() : "借用车辆失败");
            } else {
                ToastUtil.show("已登记借用车辆");
                // The new usage record's id goes to the details screen as idValue, and this screen
                // then closes, so Back skips the car list.
                ARouter.getInstance().build("/ui/car/details").withString("idValue", data.getValue().getId()).navigation();
                finish();
            }
        });
    }

    @Override
    protected Class getViewModelClass() {
        return CarViewModel.class;
    }

    @LayoutId(R.layout.item_car_for_borrow)
    public static class ChooseCarHolder extends CommonHolder<CarsResponse.CarInfo> {
        @ViewId(R.id.tv_name)
        TextView textView;

        @Override
        public void bindData(CarsResponse.CarInfo data) {
            // A non-empty user name marks the car as in use. For example, car number A1 with user
            // X shows "A1(X 使用中)", and an empty name shows only "A1".
            boolean usingCar = data.getUserName().length() > 0;
            textView.setText(data.getCarNo() + (usingCar ? "(" + data.getUserName() + " 使用中)" : ""));
        }
    }
}
