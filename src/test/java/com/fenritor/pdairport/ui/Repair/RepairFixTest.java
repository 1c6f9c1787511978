/*
 * Drives the order screen RepairFixActivity as it is opened from the work list. The tests cover a
 * read-only view of a finished order, saving and then submitting a department's result, choosing
 * cars, passing or failing the check, and forwarding. Each test logs in a seeded user whose list
 * holds the order it needs, opens that order with openOrder, and acts through its views and
 * sub-screens. It then reads the backend records through order and resultOf to check what was
 * stored. One test builds the screen with a controller so that destroy can be checked.
 */
package com.fenritor.pdairport.ui.Repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.fenritor.pdairport.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Jobs b-f: viewing, processing, choosing cars, checking and forwarding an order. */
public class RepairFixTest extends RepairTestSupport {

    /** Opens the order screen from the list: the row itself (read-only) or its action area. */
    private RepairFixActivity openOrder(RepairWorkListActivity list, String orderNo, boolean action) {
        // The row is found by its order number. Tapping the row opens the order read-only, while
        // tapping its rl_do area opens it for action. The wait needs both the number shown and
        // loading over, so the screen's other requests have also ended.
        View row = row(list.findViewById(R.id.rv_workorder), R.id.tv_order_no, orderNo);
        RepairFixActivity fix = tapAndOpen(action ? row.findViewById(R.id.rl_do) : row, RepairFixActivity.class);
        await(() -> text(fix, R.id.tv_order_no).equals(orderNo) && !loading());
        return fix;
    }

    /**
     * The order sits on the second list tab. Its department results arrive after the order itself,
     * so the test waits for one result card before reading.
     */
    @Test
    public void tappingARowShowsTheOrderWithItsResultsAndCheck() {
        loginAs("lina");
        RepairWorkListActivity list = openList();
        list.findViewById(R.id.tv_table_2).performClick();
        await(() -> idle(list));
        RepairFixActivity fix = openOrder(list, "BX20250304004", false);
        ViewGroup results = fix.findViewById(R.id.ll_fix_results);
        await(() -> results.getChildCount() == 1);

        assertEquals("环境卫生", text(fix, R.id.tv_order_type));
        assertEquals("已关闭", text(fix, R.id.tv_order_status));
        assertEquals("机务维修部", text(fix, R.id.tv_org_name));
        assertEquals("停机坪12号机位油污", text(fix, R.id.tv_remark));
        assertEquals(1, pictures(fix.findViewById(R.id.imgs_create)));
        assertEquals(List.of("MU5403"), texts(fix.findViewById(R.id.flight_list), R.id.tv_flight_no));
        // In read-only mode the map section shows, but the processing section and the submit
        // button stay hidden.
        assertEquals(View.VISIBLE, fix.findViewById(R.id.rl_map_parent).getVisibility());
        assertEquals(View.GONE, fix.findViewById(R.id.ll_fix_parent).getVisibility());
        assertEquals(View.GONE, fix.findViewById(R.id.btn_upload).getVisibility());

        // The result card shows the department, the handler, the car count with its car list, one
        // photo and the result text. The check card below it shows the check result and its time.
        View card = results.getChildAt(0);
        assertEquals("机务维修部", text(card, R.id.tv_order_owner_org));
        assertEquals("处理人： 李娜", text(card, R.id.tv_man_fix));
        assertEquals("1辆", text(card, R.id.tv_add_car));
        assertEquals(List.of("沪A·D1002"), texts(card.findViewById(R.id.car_list_fix), R.id.tv_car));
        assertEquals(1, pictures(card.findViewById(R.id.imgs_list)));
        assertEquals("油污已清理", text(card, R.id.tv_fix_results));
        View check = ((ViewGroup) fix.findViewById(R.id.ll_check_results)).getChildAt(0);
        assertEquals("通过", text(check, R.id.tv_check_result));
        assertEquals("2025-03-04 17:00:00", text(check, R.id.tv_check_time));
    }

    /**
     * Submit is refused first without a photo and then without result text. The counter counts
     * characters, so the eight-character text shows 8/500.
     */
    @Test
    public void savingKeepsADraftAndCompletingSendsTheOrderToCheck() throws Exception {
        loginAs("lina");
        RepairWorkListActivity list = openList();
        RepairFixActivity fix = openOrder(list, "BX20250301001", true);
        fix.findViewById(R.id.btn_upload).performClick();
        assertEquals("请添加图片", toast());
        addPhoto(fix, fix.findViewById(R.id.imgs_fix));
        assertEquals(1, pictures(fix.findViewById(R.id.imgs_fix)));
        fix.findViewById(R.id.btn_upload).performClick();
        assertEquals("请填写处理结果", toast());
        ((EditText) fix.findViewById(R.id.et_fix_remark)).setText("已更换空调压缩机");
        assertEquals("8/500", text(fix, R.id.tv_remark_length));

        // Save finishes the screen but leaves the order processing and the department's result
        // with submitted false. The photo was uploaded and its path was stored in processPic.
        fix.findViewById(R.id.btn_save).performClick();
        await(fix::isFinishing);
        assertEquals("保存成功", toast());
        assertEquals("processing", str(order("rp-1001"), "orderStatus"));
        JsonObject draft = resultOf("po-1001-mro");
        assertFalse(draft.get("submitted").getAsBoolean());
        assertEquals("已更换空调压缩机", str(draft, "processResult"));
        String uploaded = JsonParser.parseString(str(draft, "processPic")).getAsJsonArray()
                .get(0).getAsJsonObject().get("path").getAsString();
        assertTrue(backend.state().files.containsKey(uploaded));

        // Reopening the same order loads the draft back into the text field and the photos.
        // Submitting then needs no new input: it moves the order to wait_check and marks the
        // result submitted.
        RepairFixActivity again = openOrder(list, "BX20250301001", true);
        await(() -> text(again, R.id.et_fix_remark).equals("已更换空调压缩机"));
        assertEquals(1, pictures(again.findViewById(R.id.imgs_fix)));
        again.findViewById(R.id.btn_upload).performClick();
        await(again::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals("wait_check", str(order("rp-1001"), "orderStatus"));
        assertTrue(resultOf("po-1001-mro").get("submitted").getAsBoolean());
    }

    @Test
    public void chosenCarsComeBackToTheOrderAndStayTicked() {
        loginAs("lina");
        RepairFixActivity fix = openOrder(openList(), "BX20250301001", true);
        RecyclerView cars = fix.findViewById(R.id.car_list_fix);

        ChooseCarActivity chooser = tapAndOpen(fix.findViewById(R.id.tv_add_car), ChooseCarActivity.class);
        RecyclerView choices = chooser.findViewById(R.id.rv);
        // the org's usable cars: the one under repair and the other org's are not offered
        await(() -> count(choices) > 0);
        assertEquals(List.of("沪A·D1001", "沪A·D1002"), texts(choices, R.id.tv_name));
        row(choices, R.id.tv_name, "沪A·D1001").performClick();
        chooser.findViewById(R.id.btn_sure).performClick();
        assertTrue(chooser.isFinishing());
        assertEquals(List.of("沪A·D1001"), texts(cars, R.id.tv_car));
        assertEquals("牵引车", text(rows(cars).get(0), R.id.tv_car_type));

        ChooseCarActivity again = tapAndOpen(fix.findViewById(R.id.tv_add_car), ChooseCarActivity.class);
        RecyclerView choices2 = again.findViewById(R.id.rv);
        // The chooser loads its list again, so the test waits for both rows before it reads their
        // ticks.
        await(() -> count(choices2) == 2);
        assertTrue(((CheckBox) row(choices2, R.id.tv_name, "沪A·D1001").findViewById(R.id.cb)).isChecked());
        assertFalse(((CheckBox) row(choices2, R.id.tv_name, "沪A·D1002").findViewById(R.id.cb)).isChecked());
        row(choices2, R.id.tv_name, "沪A·D1002").performClick();
        again.findViewById(R.id.btn_sure).performClick();
        assertEquals(List.of("沪A·D1001", "沪A·D1002"), texts(cars, R.id.tv_car));

        fix.findViewById(R.id.btn_save).performClick();
        await(fix::isFinishing);
        assertEquals("rc-car1,rc-car2", str(resultOf("po-1001-mro"), "carId"));
    }

    /**
     * zhangwei's list holds only the order waiting for check, and the check section is shown for
     * it. The check is refused until a result is picked, and option 0 passes it. Passing closes
     * the order with checkResult "1".
     */
    @Test
    public void passingTheCheckClosesTheOrder() {
        loginAs("zhangwei");
        RepairWorkListActivity list = openList();
        assertEquals(List.of("BX20250303003"), texts(list.findViewById(R.id.rv_workorder), R.id.tv_order_no));
        RepairFixActivity fix = openOrder(list, "BX20250303003", true);
        await(() -> ((ViewGroup) fix.findViewById(R.id.ll_fix_results)).getChildCount() == 1);
        assertEquals(View.VISIBLE, fix.findViewById(R.id.ll_check_parent).getVisibility());
        fix.findViewById(R.id.btn_check).performClick();
        assertEquals("请填写验收结果", toast());

        fix.findViewById(R.id.rl_check_result).performClick();
        pickOption(0);
        assertEquals("通过", text(fix, R.id.tv_check_result));
        fix.findViewById(R.id.btn_check).performClick();
        await(fix::isFinishing);
        assertEquals("验收通过，工单已关闭", toast());
        JsonObject closed = order("rp-1003");
        assertEquals("closed", str(closed, "orderStatus"));
        assertEquals("1", str(closed, "checkResult"));
    }

    /**
     * Option 1 fails the check, and a confirm dialog appears first. Its message is read through
     * the window's decor view.
     */
    @Test
    public void failingTheCheckAsksThenReportsTheOrderAgain() {
        loginAs("zhangwei");
        RepairFixActivity fix = openOrder(openList(), "BX20250303003", true);
        fix.findViewById(R.id.rl_check_result).performClick();
        pickOption(1);
        fix.findViewById(R.id.btn_check).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(text(confirm.getWindow().getDecorView(), R.id.tv_message).startsWith("验收不通过将创建新的工单"));
        confirm.findViewById(R.id.tv_sure).performClick();

        // Confirming closes the old order with checkResult "0" and opens a create screen prefilled
        // from it.
        RepairCreateActivity create = open(RepairCreateActivity.class);
        assertEquals("0", str(order("rp-1003"), "checkResult"));
        assertEquals("closed", str(order("rp-1003"), "orderStatus"));
        // The department and overtime labels fill only after the screen's lists load, so the test
        // waits on them before reading the other fields.
        await(() -> text(create, R.id.tv_choose_orgs).equals("机务维修部") && text(create, R.id.tv_choose_overtime_level).equals("一般"));
        assertEquals("设施故障", text(create, R.id.tv_choose_workorder_type));
        assertEquals("B区卫生间漏水", text(create, R.id.et_remark));
        assertEquals("航站楼管理部", text(create, R.id.et_report_org));
        assertEquals(1, pictures(create.findViewById(R.id.imgs_create)));

        // The new order is found by appending index, as in the create tests. It keeps the old
        // department and description, and its picBefore carries the old photo's path.
        int before = backend.state().table("workOrders").size();
        create.findViewById(R.id.btn_commit).performClick();
        await(create::isFinishing);
        assertEquals("报修工单创建成功", toast());
        JsonObject again = backend.state().table("workOrders").get(before);
        assertEquals("org-mro", str(again, "orgIds"));
        assertEquals("B区卫生间漏水", str(again, "discribe"));
        assertTrue("the old photos go with it", str(again, "picBefore").contains("repair/leak.png"));
    }

    /**
     * Forwarding is refused until a department is chosen. In this chooser, clicking a second
     * department unticks the first, so only one remains ticked.
     */
    @Test
    public void forwardingMovesTheOrderToTheOneChosenDepartment() {
        loginAs("lina");
        RepairFixActivity fix = openOrder(openList(), "BX20250301001", true);
        assertEquals(View.VISIBLE, fix.findViewById(R.id.tv_re_assign).getVisibility());
        ForWardRepairActivity forward = tapAndOpen(fix.findViewById(R.id.tv_re_assign), ForWardRepairActivity.class);
        forward.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择转派科室", toast());

        ChooseOrgsActivity orgs = tapAndOpen(forward.findViewById(R.id.rl_for_ward_org), ChooseOrgsActivity.class);
        RecyclerView choices = orgs.findViewById(R.id.rv);
        await(() -> count(choices) == 3);
        row(choices, R.id.tv_name, "运行保障部").performClick();
        row(choices, R.id.tv_name, "场务设施部").performClick();
        assertFalse(((CheckBox) row(choices, R.id.tv_name, "运行保障部").findViewById(R.id.cb)).isChecked());
        assertTrue(((CheckBox) row(choices, R.id.tv_name, "场务设施部").findViewById(R.id.cb)).isChecked());
        orgs.findViewById(R.id.btn_commit).performClick();
        assertEquals("场务设施部", text(forward, R.id.tv_org_names));

        ((EditText) forward.findViewById(R.id.et_remark)).setText("空调归场务设施部维护");
        // A successful forward finishes both the forward screen and the order screen. The order's
        // orgIds and orgNames, and its first processOrgs entry, take the new department along with
        // the forward remark.
        forward.findViewById(R.id.btn_commit).performClick();
        await(forward::isFinishing);
        assertEquals("转派成功", toast());
        assertTrue(fix.isFinishing());
        JsonObject moved = order("rp-1001");
        assertEquals("org-fac", str(moved, "orgIds"));
        assertEquals("场务设施部", str(moved, "orgNames"));
        JsonObject dept = moved.getAsJsonArray("processOrgs").get(0).getAsJsonObject();
        assertEquals("org-fac", str(dept, "orgId"));
        assertEquals("空调归场务设施部维护", str(dept, "forwardRemark"));
    }

    /**
     * The action area is clicked directly and the started intent is built with a controller so
     * destroy can be driven. The single marker must be cleared on destroy.
     */
    @Test
    public void closingTheOrderScreenReleasesItsMap() {
        loginAs("lina");
        row(openList().findViewById(R.id.rv_workorder), R.id.tv_order_no, "BX20250301001").findViewById(R.id.rl_do).performClick();
        ActivityController<RepairFixActivity> screen = Robolectric.buildActivity(RepairFixActivity.class, nextStarted()).setup();
        await(() -> text(screen.get(), R.id.tv_order_no).equals("BX20250301001") && !loading());
        AMap map = ((MapView) screen.get().findViewById(R.id.map)).getMap();
        assertEquals(1, map.getMapScreenMarkers().size());
        screen.pause().stop().destroy();
        assertEquals(0, map.getMapScreenMarkers().size());
    }
}
