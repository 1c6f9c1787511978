/*
 * Tests the user's car-use history screen. It covers the list of uses with their tasks and
 * actions, search by car number with refresh and paging, and returning a car. history routes to
 * the screen, and settle waits for its refresh layout to go idle before rows are read. useRow
 * finds a row by car number through CarTest.row, and rows counts adapter items.
 * CarDetailsActivityTest reuses history and useRow to reach the details screen.
 */
package com.fenritor.pdairport.ui.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CarsTaskActivityTest extends CarTest {

    static CarsTaskActivity history() {
        CarsTaskActivity screen = go(ARouter.getInstance().build("/ui/car/tasks"), CarsTaskActivity.class);
        settle(screen);
        return screen;
    }

    /** Waits until the list has loaded (no refresh or load-more running). */
    static void settle(CarsTaskActivity screen) {
        SmartRefreshLayout refresh = screen.findViewById(R.id.srf_list);
        await(() -> refresh.getState() == RefreshState.None);
    }

    /**
     * Matches by contained text, because the car_code view holds the number followed by the car
     * type.
     */
    static View useRow(CarsTaskActivity screen, String car) {
        return row(screen.findViewById(R.id.tasks_list), R.id.car_code, car);
    }

    /**
     * Counts adapter items, so it reports every loaded row, including rows that are not laid out.
     */
    static int rows(CarsTaskActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.tasks_list)).getAdapter().getItemCount();
    }

    @Test
    public void showsTheUsersUsesNewestFirstWithTheirTasksAndActions() {
        CarsTaskActivity screen = history();
        assertEquals(3, rows(screen));
        RecyclerView list = screen.findViewById(R.id.tasks_list);
        // Every text contains the empty string, so this call only lays the list out, letting
        // getChildAt(0) below return the top row.
        row(list, R.id.car_code, "");
        assertEquals("沪A·T0005 巡场车", text(list.getChildAt(0), R.id.car_code));

        // A use with a running task offers ending that task and returning the car, but not
        // starting a new task.
        View running = useRow(screen, "沪A·T0004");
        assertEquals(View.GONE, running.findViewById(R.id.new_task_for_car).getVisibility());
        assertEquals(View.VISIBLE, running.findViewById(R.id.end_task_for_car).getVisibility());
        assertEquals(View.VISIBLE, running.findViewById(R.id.give_back).getVisibility());
        CarTaskView task = (CarTaskView) ((LinearLayout) running.findViewById(R.id.tasks_parent)).getChildAt(0);
        assertEquals("巡场检查", task.tvTitle.getText().toString());
        assertEquals("西跑道巡场", task.tvContent.getText().toString());
        assertEquals(View.VISIBLE, task.tvProcess.getVisibility());

        // A use without a running task offers a new task instead of ending one.
        View free = useRow(screen, "沪A·T0005");
        assertEquals(View.VISIBLE, free.findViewById(R.id.new_task_for_car).getVisibility());
        assertEquals(View.GONE, free.findViewById(R.id.end_task_for_car).getVisibility());

        // A returned use shows start and end as month-day times on two lines and offers neither
        // return nor new task. It also lists its finished tasks, each with its result text and an
        // hour-minute time.
        View returned = useRow(screen, "沪A·T0003");
        assertEquals("开始:05-06 08:00:00\n结束:05-06 11:30:00", text(returned, R.id.borrow_date));
        assertEquals(View.GONE, returned.findViewById(R.id.give_back).getVisibility());
        assertEquals(View.GONE, returned.findViewById(R.id.new_task_for_car).getVisibility());
        LinearLayout tasks = returned.findViewById(R.id.tasks_parent);
        assertEquals(2, tasks.getChildCount());
        CarTaskView done = (CarTaskView) tasks.getChildAt(0);
        assertEquals(View.GONE, done.tvProcess.getVisibility());
        assertEquals("已推出至滑行道", text(done.llProcessResults.getChildAt(0), R.id.process_content));
        assertEquals("08:50", text(done.llProcessResults.getChildAt(0), R.id.process_date));
    }

    @Test
    public void searchesByCarNumberRefreshesAndLoadsMorePages() {
        // Adds 25 finished uses of one car for the logged-in user, more than one page of 20.
        for (int day = 1; day <= 25; day++) {
            JsonObject use = new JsonObject();
            use.addProperty("id", "cu-a" + day);
            use.addProperty("carId", "car-t01");
            use.addProperty("userId", "10001");
            use.addProperty("startTime", String.format("2024-04-%02d 09:00:00", day));
            use.addProperty("endTime", String.format("2024-04-%02d 17:00:00", day));
            backend.state().table("carUses").add(use);
        }
        CarsTaskActivity screen = history();
        assertEquals(20, rows(screen));
        SmartRefreshLayout refresh = screen.findViewById(R.id.srf_list);

        // Searching a number that has a single use shows one row. Searching the other car's number
        // then reloads from page one.
        screen.etCarNo.setText("沪A·T0005");
        screen.btnSearch.performClick();
        settle(screen);
        assertEquals(1, rows(screen));
        assertNotNull(useRow(screen, "沪A·T0005"));

        screen.etCarNo.setText("沪A·T0001");
        screen.btnSearch.performClick();
        settle(screen);
        assertEquals(20, rows(screen));
        // Page two brings the 5 remaining uses. That short page ends paging, so the next load-more
        // returns false.
        assertTrue(refresh.autoLoadMore());
        settle(screen);
        assertEquals(25, rows(screen));
        assertFalse(refresh.autoLoadMore());

        // Refresh drops the loaded pages and goes back to the first page of 20.
        assertTrue(refresh.autoRefresh());
        settle(screen);
        assertEquals(20, rows(screen));
    }

    @Test
    public void returningACarWithoutARunningTaskEndsTheUseAndFreesTheCar() {
        CarsTaskActivity screen = history();
        // Returning a use that has no running task needs only the confirm dialog.
        useRow(screen, "沪A·T0005").findViewById(R.id.give_back).performClick();
        confirm("是否归还此车辆？").findViewById(R.id.tv_sure).performClick();

        await(() -> "已还车".equals(ShadowToast.getTextOfLatestToast()));
        settle(screen);
        View returned = useRow(screen, "沪A·T0005");
        // After the reload the row carries an end line and no longer offers a return.
        assertTrue(text(returned, R.id.borrow_date).contains("\n结束:"));
        assertEquals(View.GONE, returned.findViewById(R.id.give_back).getVisibility());
        assertFalse(record("carUses", "cu-z3").get("endTime").isJsonNull());

        BorrowCarActivity borrow = go(ARouter.getInstance().build("/ui/car/borrow"), BorrowCarActivity.class);
        RecyclerView cars = borrow.findViewById(R.id.rv_cars);
        await(() -> cars.getAdapter().getItemCount() > 0);
        // The exact match on the bare number shows the car is listed again as borrowable, without
        // any in-use note.
        assertEquals("沪A·T0005", text(row(cars, R.id.tv_name, "沪A·T0005"), R.id.tv_name));
    }
}
