/*
 * Covers the screen that records a result for a running car task. It is reached from three buttons
 * on the 沪A·T0004 car use row: process, end task and give back. Each case fills the remark, adds a
 * photo or not, commits and waits for the screen to finish. It then reads the backend tables:
 * carProcessResults for the newest result, workOrders for the task status and carUses for the
 * return time. submit and lastResult hold the steps the cases share.
 */
package com.fenritor.pdairport.ui.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.fenritor.pdairport.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ProcessCarTaskActivityTest extends CarTest {

    /**
     * Opens the screen the row's button started and checks that the title and the commit button
     * both name the expected action. It then fills in the form and commits, leaving the wait for
     * the outcome to the caller.
     */
    private ProcessCarTaskActivity submit(String title, String remark, boolean photo) throws Exception {
        ProcessCarTaskActivity screen = open(ProcessCarTaskActivity.class);
        assertEquals(title, text(screen.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(title, screen.btnCommit.getText().toString());
        screen.etRemark.setText(remark);
        // With photo false the photo list stays empty, so the stored result carries no upload.
        if (photo) addPhoto(screen, R.id.imgs_create);
        screen.btnCommit.performClick();
        return screen;
    }

    /**
     * Results are appended, so the last row is the one from the latest commit. On an empty table
     * get throws IndexOutOfBoundsException.
     */
    private JsonObject lastResult() {
        List<JsonObject> results = backend.state().table("carProcessResults");
        return results.get(results.size() - 1);
    }

    @Test
    public void processingARunningTaskRecordsTheRemarkAndUploadedPhotos() throws Exception {
        CarsTaskActivity history = CarsTaskActivityTest.history();
        LinearLayout tasks = CarsTaskActivityTest.useRow(history, "沪A·T0004").findViewById(R.id.tasks_parent);
        ((CarTaskView) tasks.getChildAt(0)).tvProcess.performClick();
        ProcessCarTaskActivity screen = open(ProcessCarTaskActivity.class);
        // An empty remark is refused with a toast before anything is sent.
        screen.btnCommit.performClick();
        assertEquals("请输入描述", ShadowToast.getTextOfLatestToast());
        screen.etRemark.setText("西跑道道面正常");
        addPhoto(screen, R.id.imgs_create);
        screen.btnCommit.performClick();

        // Commit completes asynchronously, so the toast and tables are read only after the screen
        // finishes.
        await(screen::isFinishing);
        assertEquals("已处理", ShadowToast.getTextOfLatestToast());
        JsonObject result = lastResult();
        assertEquals("cw-z21", result.get("workorderId").getAsString());
        assertEquals("西跑道道面正常", result.get("processResult").getAsString());
        assertUploaded(result.get("processPic").getAsString());
        // Processing stores a result but leaves the order in processing.
        assertEquals("processing", record("workOrders", "cw-z21").get("orderStatus").getAsString());
    }

    @Test
    public void endingTheRunningTaskClosesIt() throws Exception {
        CarsTaskActivity history = CarsTaskActivityTest.history();
        CarsTaskActivityTest.useRow(history, "沪A·T0004").findViewById(R.id.end_task_for_car).performClick();
        ProcessCarTaskActivity screen = submit("结束任务", "巡场完毕", false);

        await(screen::isFinishing);
        assertEquals("已结束任务", ShadowToast.getTextOfLatestToast());
        JsonObject order = record("workOrders", "cw-z21");
        assertEquals("closed", order.get("orderStatus").getAsString());
        assertEquals("巡场完毕", lastResult().get("processResult").getAsString());
        // Ending a task closes the order but leaves the car use open, since endTime stays JSON
        // null.
        assertTrue(record("carUses", "cu-z2").get("endTime").isJsonNull());
    }

    @Test
    public void returningACarWithARunningTaskSendsTheRemarkAndUploadedPhotos() throws Exception {
        CarsTaskActivity history = CarsTaskActivityTest.history();
        CarsTaskActivityTest.useRow(history, "沪A·T0004").findViewById(R.id.give_back).performClick();
        ProcessCarTaskActivity screen = submit("归还车辆", "巡场结束，车辆已停回车库", true);

        await(screen::isFinishing);
        assertEquals("已归还车辆", ShadowToast.getTextOfLatestToast());
        // Giving the car back sets endTime and also closes the running order. The stored result
        // carries the remark and the photo.
        assertFalse(record("carUses", "cu-z2").get("endTime").isJsonNull());
        assertEquals("closed", record("workOrders", "cw-z21").get("orderStatus").getAsString());
        JsonObject result = lastResult();
        assertEquals("巡场结束，车辆已停回车库", result.get("processResult").getAsString());
        assertUploaded(result.get("processPic").getAsString());
    }
}
