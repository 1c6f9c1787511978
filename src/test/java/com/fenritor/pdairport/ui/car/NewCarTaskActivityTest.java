/*
 * Tests the new-car-task screen end to end. The first case starts a task from a car use row in the
 * history screen, picks a type in the picker dialog, edits the remark and adds a photo, then
 * commits. It then checks the toast, the task list on the details screen and the newest stored
 * work order. The second case opens the screen by its route and shows that commit stops first on a
 * missing type, then on a missing remark, and stores nothing. pickType is static, so it needs no
 * test instance.
 */
package com.fenritor.pdairport.ui.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.viewmodel.CarViewModel;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class NewCarTaskActivityTest extends CarTest {

    /** Picks a task type in the picker that the type row opens. */
    static void pickType(NewCarTaskActivity screen, String name) {
        // The picker is opened only after the view model holds the loaded task types that it
        // lists.
        await(() -> ((CarViewModel) screen.viewModel).carTaskTypes.getValue() != null);
        screen.findViewById(R.id.car_task_type_parent).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(picker).getItems();
        // Pins all three entries and their order, so a renamed or reordered type fails here before
        // any click.
        assertEquals("航班保障,巡场检查,物资运送", String.join(",", items));
        // Clicks each item whose text equals the name. A name not in the list clicks nothing, the
        // picker stays open and the next assertion fails.
        for (int i = 0; i < items.length; i++) if (items[i].toString().equals(name)) shadowOf(picker).clickOnItem(i);
        assertFalse(picker.isShowing());
    }

    @Test
    public void aNewTaskWithTypeRemarkAndPhotoIsSavedAndShownUnderItsUse() throws Exception {
        CarsTaskActivity history = CarsTaskActivityTest.history();
        // The new-task button on the row for that plate is what starts NewCarTaskActivity, which
        // open then picks up.
        CarsTaskActivityTest.useRow(history, "沪A·T0005").findViewById(R.id.new_task_for_car).performClick();
        NewCarTaskActivity screen = open(NewCarTaskActivity.class);

        pickType(screen, "物资运送");
        assertEquals("物资运送", screen.tvCarTaskType.getText().toString());
        // Picking a type fills the remark with that type's default text, which the test then
        // overwrites.
        assertEquals("运送物资至指定机位", screen.etRemark.getText().toString());
        screen.etRemark.setText("运送轮挡至218机位");
        // The counter shows length over a 500 limit: 运送轮挡至 is 5 characters, 218 is 3 and 机位 is 2,
        // so the total is 10.
        assertEquals("10/500", screen.tvRemarkLength.getText().toString());
        addPhoto(screen, R.id.imgs_create);
        screen.btnCommit.performClick();

        // The toast and the finishing state are checked only once the details screen has opened.
        CarDetailsActivity details = openDetails();
        assertEquals("任务创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // The details screen shows the car use the task was created under, cu-z3.
        assertEquals("cu-z3", details.idValue);
        LinearLayout tasks = details.findViewById(R.id.tasks_list_parent);
        await(() -> tasks.getChildCount() == 1);
        CarTaskView task = (CarTaskView) tasks.getChildAt(0);
        assertEquals("物资运送", task.tvTitle.getText().toString());
        assertEquals("运送轮挡至218机位", task.tvContent.getText().toString());
        // A running task shows its process button, and the details screen shows an end-task
        // button.
        assertEquals(View.VISIBLE, task.tvProcess.getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.end_task_for_car).getVisibility());

        // Rows are appended, so the last work order is the one this commit saved. It must point at
        // the car use and carry the category and type codes stored for 物资运送.
        List<JsonObject> orders = backend.state().table("workOrders");
        JsonObject saved = orders.get(orders.size() - 1);
        assertEquals("cu-z3", saved.get("carUseId").getAsString());
        assertEquals("clgd", saved.get("orderCatagory").getAsString());
        assertEquals("wzys", saved.get("orderType").getAsString());
        // picBefore must pass assertUploaded, which ties the saved order to the added photo.
        assertUploaded(saved.get("picBefore").getAsString());
    }

    @Test
    public void typeAndRemarkAreRequired() {
        // Opens the screen straight through its route with orgId and carUseId extras, skipping the
        // history screen.
        NewCarTaskActivity screen = go(ARouter.getInstance().build("/ui/car/new/task")
                .withString("orgId", "org-ops").withString("carUseId", "cu-z3"), NewCarTaskActivity.class);
        // The row count is taken first, so the last assertion proves that neither refused commit
        // stored anything.
        int orders = backend.state().table("workOrders").size();
        screen.btnCommit.performClick();
        // The type is checked before the remark, so with both empty the type message shows.
        assertEquals("请选择事件类型", ShadowToast.getTextOfLatestToast());

        pickType(screen, "巡场检查");
        // Unlike 物资运送, this type leaves the remark empty, so the second commit reaches the remark
        // check.
        assertEquals("", screen.etRemark.getText().toString());
        screen.btnCommit.performClick();
        assertEquals("请输入描述", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(orders, backend.state().table("workOrders").size());
    }
}
