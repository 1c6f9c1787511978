/*
 * Tests the car-use details screen. It covers the use's track drawn as start and end markers, the
 * current-position marker, per-task tracks, zoom buttons, position polling, an unknown use, and
 * returning the car. detailsFromHistory opens the details from a row of the user's use history. It
 * then waits until the use info is loaded and one task view exists per work order. Markers are
 * read through marker, which zooms fully out first. openDetails records each screen so CarTest
 * cancels its polling timer after the test.
 */
package com.fenritor.pdairport.ui.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.fenritor.pdairport.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.State;

public class CarDetailsActivityTest extends CarTest {

    private CarDetailsActivity detailsFromHistory(String car) {
        CarsTaskActivity history = CarsTaskActivityTest.history();
        CarsTaskActivityTest.useRow(history, car).performClick();
        CarDetailsActivity details = openDetails();
        LinearLayout tasks = details.findViewById(R.id.tasks_list_parent);
        await(() -> details.carUseBasicInfo != null && tasks.getChildCount() == details.carUseBasicInfo.getCarWorkOrderList().size());
        return details;
    }

    @Test
    public void showsTheUseItsTracksAndTheCarPolledEveryFiveSeconds() {
        CarDetailsActivity details = detailsFromHistory("沪A·T0003");
        View screen = details.getWindow().getDecorView();
        assertEquals("沪A·T0003 牵引车", text(screen, R.id.car_code));
        assertEquals(View.GONE, screen.findViewById(R.id.give_back).getVisibility());
        assertEquals(AMap.MAP_TYPE_SATELLITE, ((MapView) screen.findViewById(R.id.map_view)).getMap().getMapType());
        // the whole use's track, and the car where it was seen last
        await(() -> at(31.1410, 121.8060).equals(marker(details, "起点")));
        assertEquals(at(31.1402, 121.8071), marker(details, "终点"));
        assertEquals(at(31.1402, 121.8071), marker(details, "我在这里"));
        // marker has already zoomed fully out, so zoom-out is disabled, and one zoom-in enables it
        // again.
        assertFalse(screen.findViewById(R.id.suoxiao).isEnabled());
        screen.findViewById(R.id.fangda).performClick();
        assertTrue(screen.findViewById(R.id.suoxiao).isEnabled());

        LinearLayout tasks = screen.findViewById(R.id.tasks_list_parent);
        CarTaskView first = (CarTaskView) tasks.getChildAt(0);
        // Tapping a task redraws start and end for that task's span only, while the current
        // position stays at the car's last report. The tapped task turns blue and the others stay
        // grey.
        first.tvContent.performClick();
        await(() -> at(31.1418, 121.8095).equals(marker(details, "起点")));
        assertEquals(at(31.1439, 121.8152), marker(details, "终点"));
        assertEquals(at(31.1402, 121.8071), marker(details, "我在这里"));
        assertEquals(Color.parseColor("#0076F0"), first.tvContent.getCurrentTextColor());
        assertEquals(Color.parseColor("#8B8B8B"), ((CarTaskView) tasks.getChildAt(1)).tvContent.getCurrentTextColor());

        // A fresh position report for the same car, stamped with the backend clock's current time.
        JsonObject moved = new JsonObject();
        moved.addProperty("carId", "car-t03");
        moved.addProperty("time", State.now());
        moved.addProperty("latGd", "31.1300");
        moved.addProperty("lonGd", "121.8300");
        moved.addProperty("direction", "200");
        synchronized (backend.state()) {
            backend.state().table("carPositions").add(moved);
        }
        // The marker moves only once the five-second poll fetches the new report, so the test
        // waits rather than asserting at once.
        await(() -> at(31.1300, 121.8300).equals(marker(details, "我在这里")));
    }

    @Test
    public void openedWithTheIdAloneDrawsTheWholeUsesTrack() {
        // Routing with just the use id, with no history row, still loads the use and draws the
        // whole track from the same start.
        ARouter.getInstance().build("/ui/car/details").withString("idValue", "cu-z1").navigation();
        CarDetailsActivity details = openDetails();
        await(() -> at(31.1410, 121.8060).equals(marker(details, "起点")));
    }

    @Test
    public void anUnknownUseToastsAndCloses() {
        CarDetailsActivity details = go(ARouter.getInstance().build("/ui/car/details").withString("idValue", "cu-none"), CarDetailsActivity.class);
        await(details::isFinishing);
        assertEquals("获取车辆使用情况失败", ShadowToast.getTextOfLatestToast());
        // The use info stays null when the backend knows no such use.
        assertNull(details.carUseBasicInfo);
    }

    @Test
    public void returningTheCarFromItsDetailsEndsTheUseAndCloses() {
        CarDetailsActivity details = detailsFromHistory("沪A·T0005");
        details.findViewById(R.id.give_back).performClick();
        confirm("是否归还此车辆？").findViewById(R.id.tv_sure).performClick();
        await(details::isFinishing);
        assertEquals("已还车", ShadowToast.getTextOfLatestToast());
        // The return also sets the record's end time in the backend, not only closing the screen.
        assertFalse(record("carUses", "cu-z3").get("endTime").isJsonNull());
    }
}
