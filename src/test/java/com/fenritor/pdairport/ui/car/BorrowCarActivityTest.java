/*
 * Tests borrowing a vehicle from the borrow list as the seeded user that CarTest logs in.
 * borrowScreen routes to the list and waits for its adapter to fill. The tests then tap a car row,
 * confirm the dialog, and check the toast, the screen's state and the backend's car-use table. The
 * last test checks that a CarListView unregisters from EventBus when its host activity is
 * destroyed.
 */
package com.fenritor.pdairport.ui.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.wedgit.CarListView;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class BorrowCarActivityTest extends CarTest {

    private BorrowCarActivity borrowScreen() {
        BorrowCarActivity screen = go(ARouter.getInstance().build("/ui/car/borrow"), BorrowCarActivity.class);
        RecyclerView cars = screen.findViewById(R.id.rv_cars);
        await(() -> cars.getAdapter().getItemCount() > 0);
        return screen;
    }

    @Test
    public void borrowingAFreeCarRecordsTheUseAndOpensIt() {
        BorrowCarActivity screen = borrowScreen();
        RecyclerView cars = screen.findViewById(R.id.rv_cars);
        // A car another user holds shows that user and an in-use note after its number, which is
        // why rows are matched by contained text.
        assertEquals("沪A·T0002(李娜 使用中)", text(row(cars, R.id.tv_name, "沪A·T0002"), R.id.tv_name));
        row(cars, R.id.tv_name, "沪A·T0001").performClick();
        confirm("是否确定借用此车辆？").findViewById(R.id.tv_sure).performClick();

        // A confirmed borrow adds a car-use record, closes the list and opens the details screen,
        // whose idValue is the new record's id.
        CarDetailsActivity details = openDetails();
        assertEquals("已登记借用车辆", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        await(() -> text(details.getWindow().getDecorView(), R.id.car_code).length() > 0);
        assertEquals("沪A·T0001 牵引车", text(details.getWindow().getDecorView(), R.id.car_code));
        List<JsonObject> uses = backend.state().table("carUses");
        JsonObject use = uses.get(uses.size() - 1);
        assertEquals("car-t01", use.get("carId").getAsString());
        assertEquals("10001", use.get("userId").getAsString());
        assertEquals(use.get("id").getAsString(), details.idValue);
    }

    @Test
    public void aCarInUseIsWarnedAboutAndARefusedBorrowKeepsTheList() {
        BorrowCarActivity screen = borrowScreen();
        // The use count taken before the attempt proves afterwards that the refused borrow wrote
        // no record.
        int uses = backend.state().table("carUses").size();
        row(screen.findViewById(R.id.rv_cars), R.id.tv_name, "沪A·T0004").performClick();
        confirm("车辆正被张伟使用，确定继续借用？").findViewById(R.id.tv_sure).performClick();

        await(() -> "您已在使用该车辆".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(uses, backend.state().table("carUses").size());
    }

    @Test
    public void noCarsToBorrowToastsAndCloses() {
        // Clearing the cars table leaves nothing to list, so the screen finishes after its toast
        // without any tap.
        backend.state().table("cars").clear();
        BorrowCarActivity screen = go(ARouter.getInstance().build("/ui/car/borrow"), BorrowCarActivity.class);
        await(screen::isFinishing);
        assertEquals("无法获取可用车辆", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCarListLeavesTheEventBusWhenItsScreenCloses() {
        // A plain activity hosts the view, so only the view's own lifecycle handling is exercised.
        // Destroying the host must leave the view unregistered.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        CarListView cars = new CarListView(screen.get(), null);
        screen.get().setContentView(cars);
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(cars));
    }
}
