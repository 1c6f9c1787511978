package com.fenritor.pdairport.ui.Repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.entities.WorkOrder;
import com.fenritor.pdairport.ui.car.FlightsActivity;
import com.fenritor.pdairport.viewmodel.RepairCreateViewModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Jobs g-i: creating an order, choosing its departments and adding flights. */
public class RepairCreateTest extends RepairTestSupport {

    /**
     * Navigates by route and then opens the activity that the navigation started. It returns only
     * once the view model holds the order types, the overtime levels and the departments, so that
     * option picks and the department chooser have data to work on.
     */
    private RepairCreateActivity openCreate() {
        ARouter.getInstance().build("/ui/repair/create").navigation();
        RepairCreateActivity create = open(RepairCreateActivity.class);
        RepairCreateViewModel vm = (RepairCreateViewModel) create.viewModel;
        await(() -> vm.mworkorder_type.getValue() != null && vm.movertime_level.getValue() != null && vm.mOrgs.getValue() != null);
        return create;
    }

    /** Ticks the named departments in the chooser the screen opens from the view, then commits. */
    private void chooseOrgs(View from, String... names) {
        // tapAndOpen taps the view and opens the ChooseOrgsActivity it starts. The chooser loads
        // its rows asynchronously, so the test waits until all three departments are listed before
        // it clicks any row by name.
        ChooseOrgsActivity orgs = tapAndOpen(from, ChooseOrgsActivity.class);
        RecyclerView rv = orgs.findViewById(R.id.rv);
        await(() -> count(rv) == 3);
        // Each click on a named row toggles it. Commit must finish the chooser, because finishing
        // is what hands the choice back to the screen that opened it.
        for (String name : names) row(rv, R.id.tv_name, name).performClick();
        orgs.findViewById(R.id.btn_commit).performClick();
        assertTrue(orgs.isFinishing());
    }

    /**
     * Month is 1-based here, but DatePickerDialog.updateDate takes a 0-based month, so
     * pickDate(2025, 3, 1) sets month index 2 and the screens show 2025-03-01. Pressing the
     * positive button fires the date callback that the screen acts on.
     */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Commit is pressed with required fields still empty, one field at a time. Each press shows a
     * toast for the first missing field, in this order: order type, overtime level, department,
     * description. Only when all four are set does the commit go through.
     */
    @Test
    public void createChecksItsFieldsInOrderAndTheOrderReachesItsDepartment() throws Exception {
        loginAs("zhangwei");
        RepairCreateActivity create = openCreate();
        View commit = create.findViewById(R.id.btn_commit);
        commit.performClick();
        assertEquals("请选择事件类型", toast());
        create.findViewById(R.id.rl_choose_workorder_type).performClick();
        // pickOption(1) chooses the second entry of the picker that the tap opened, and the type
        // label then shows that entry.
        pickOption(1);
        assertEquals("设备故障", text(create, R.id.tv_choose_workorder_type));
        commit.performClick();
        assertEquals("请选择超时级别", toast());
        create.findViewById(R.id.rl_choose_overtime_level).performClick();
        pickOption(1);
        commit.performClick();
        assertEquals("请选择科室", toast());
        chooseOrgs(create.findViewById(R.id.rl_choose_orgs), "机务维修部");
        commit.performClick();
        assertEquals("请输入问题描述", toast());

        ((EditText) create.findViewById(R.id.et_remark)).setText("T2航站楼3号自动扶梯停运");
        ((EditText) create.findViewById(R.id.et_report_org)).setText("航站楼管理部");
        // A photo is added before commit so that the saved picBefore can later be matched against
        // the files the backend received.
        addPhoto(create, create.findViewById(R.id.imgs_create));
        create.findViewById(R.id.sc_open).performClick();
        assertEquals(View.VISIBLE, create.findViewById(R.id.rl_map_parent).getVisibility());
        // The table's size before commit is the index at which the new order lands, because the
        // backend appends. Reading get(before) therefore finds the new order without knowing its
        // id.
        int before = backend.state().table("workOrders").size();
        commit.performClick();
        // The create request runs off the main thread, and the screen finishes only after the
        // backend answers, so the wait ends once the order is stored.
        await(create::isFinishing);
        assertEquals("报修工单创建成功", toast());

        JsonObject saved = backend.state().table("workOrders").get(before);
        // The stored fields are the backend's codes, not the labels shown: the chosen department
        // becomes its id, and the second type and level become their codes. userOrgId and
        // userOrgCode come from zhangwei's login, not from the form.
        assertEquals("org-mro", str(saved, "orgIds"));
        assertEquals("equipment", str(saved, "orderType"));
        assertEquals("2", str(saved, "delayLevel"));
        assertEquals("org-ops", str(saved, "userOrgId"));
        assertEquals("OPS", str(saved, "userOrgCode"));
        assertEquals("航站楼管理部", str(saved, "reportOrg"));
        // picBefore is stored as a JSON array string. Its first path must be a key in the
        // backend's uploaded files, which shows the photo was uploaded before the order was saved.
        String photo = JsonParser.parseString(str(saved, "picBefore")).getAsJsonArray()
                .get(0).getAsJsonObject().get("path").getAsString();
        assertTrue("the photo was uploaded first", backend.state().files.containsKey(photo));

        // A different login then sees the new order as the first row of its list, with the status
        // and org name that the row is asserted to show.
        loginAs("lina");
        RecyclerView rv = openList().findViewById(R.id.rv_workorder);
        View row = rows(rv).get(0);
        assertEquals(str(saved, "orderNo"), text(row, R.id.tv_order_no));
        assertEquals("待响应", text(row, R.id.tv_status));
        assertEquals("运行保障部", text(row, R.id.tv_org_name));
    }

    /**
     * Two chosen departments show joined by a comma, in the order they were picked. Reopening the
     * chooser pre-ticks exactly those two. Clicking a ticked row unticks it, so committing leaves
     * only the other department.
     */
    @Test
    public void departmentChooserIsMultiSelectAndTicksTheChosenOnes() {
        loginAs("zhangwei");
        RepairCreateActivity create = openCreate();
        chooseOrgs(create.findViewById(R.id.rl_choose_orgs), "机务维修部", "场务设施部");
        assertEquals("机务维修部,场务设施部", text(create, R.id.tv_choose_orgs));

        ChooseOrgsActivity orgs = tapAndOpen(create.findViewById(R.id.rl_choose_orgs), ChooseOrgsActivity.class);
        RecyclerView rv = orgs.findViewById(R.id.rv);
        await(() -> count(rv) == 3);
        assertTrue(((CheckBox) row(rv, R.id.tv_name, "机务维修部").findViewById(R.id.cb)).isChecked());
        assertTrue(((CheckBox) row(rv, R.id.tv_name, "场务设施部").findViewById(R.id.cb)).isChecked());
        assertFalse(((CheckBox) row(rv, R.id.tv_name, "运行保障部").findViewById(R.id.cb)).isChecked());
        row(rv, R.id.tv_name, "机务维修部").performClick();
        orgs.findViewById(R.id.btn_commit).performClick();
        assertEquals("场务设施部", text(create, R.id.tv_choose_orgs));
    }

    @Test
    public void aFoundFlightFillsTheFormAndJoinsTheOrder() {
        loginAs("zhangwei");
        RepairCreateActivity create = openCreate();
        // An empty flight number is refused first. With a number but no date, the lookup finds
        // nothing and shows the not-found toast.
        AddFlightActivity add = tapAndOpen(create.findViewById(R.id.tv_flight_add), AddFlightActivity.class);
        add.findViewById(R.id.btn_sure).performClick();
        assertEquals("请填写航班号", toast());
        ((EditText) add.findViewById(R.id.et_flight_no)).setText("MU5101");
        add.findViewById(R.id.btn_sure).performClick();
        assertEquals("未查到此航班", toast());

        // Picking the date starts the lookup. The found flight fills the fields asynchronously, so
        // the test waits on the aircraft field before reading the others.
        add.findViewById(R.id.rl_choose_flight_date).performClick();
        pickDate(2025, 3, 1);
        await(() -> text(add, R.id.et_air_no).equals("A321"));
        assertEquals("上海虹桥", text(add, R.id.et_depart_city));
        assertEquals("北京首都", text(add, R.id.et_arrive_city));
        assertEquals("A12", text(add, R.id.et_seat_no));
        // Confirming finishes the add screen and adds the flight as the create screen's only
        // flight row, with the picked date in yyyy-MM-dd form.
        add.findViewById(R.id.btn_sure).performClick();
        assertTrue(add.isFinishing());
        RecyclerView flights = create.findViewById(R.id.flight_create);
        assertEquals(List.of("MU5101"), texts(flights, R.id.tv_flight_no));
        assertEquals("2025-03-01", text(rows(flights).get(0), R.id.tv_flight_date));
    }

    @Test
    public void severalFlightsAreChosenFromTheFlightListWhichStepsDays() {
        loginAs("zhangwei");
        RepairCreateActivity create = openCreate();
        AddFlightActivity add = tapAndOpen(create.findViewById(R.id.tv_flight_add), AddFlightActivity.class);
        ((EditText) add.findViewById(R.id.et_flight_no)).setText("MU5403");
        add.findViewById(R.id.rl_choose_flight_date).performClick();
        pickDate(2025, 3, 1);

        // the screen's own start from the create screen is on the same list: skip to the chooser
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // The loop drains the add screen's started-for-result intents until it meets one aimed at
        // FlightsActivity. The one-element array lets the lambda keep that entry for the lines
        // after the wait.
        await(() -> (request[0] = shadowOf(add).getNextStartedActivityForResult()) != null
                && FlightsActivity.class.getName().equals(request[0].intent.getComponent().getClassName()));
        assertEquals(100, request[0].requestCode);
        // The list screen is built straight from the captured intent with launch, because the
        // intent is already in hand.
        FlightsActivity list = launch(FlightsActivity.class, request[0].intent);
        RecyclerView rv = list.findViewById(R.id.flights_list);
        // For the picked day the list shows two flights and the day label matches the date picked
        // on the add screen.
        assertEquals(List.of("上海浦东", "成都双流"), texts(rv, R.id.flightCity));
        assertEquals("2025-03-01", text(list, R.id.current_day));

        // next_day updates the day label at once, but the rows reload asynchronously, so the test
        // waits for the single flight of the next day.
        list.findViewById(R.id.next_day).performClick();
        assertEquals("2025-03-02", text(list, R.id.current_day));
        await(() -> count(rv) == 1);
        rows(rv).get(0).performClick();
        assertTrue(list.isFinishing());
        // Clicking a row sets result code 100 and finishes the list. Robolectric does not pass
        // that result between activities itself, so receiveResult hands it to the add screen by
        // hand.
        assertEquals(100, shadowOf(list).getResultCode());

        shadowOf(add).receiveResult(request[0].intent, 100, shadowOf(list).getResultIntent());
        // The chosen flight replaces the picked date with its own day, 2025-03-02, and fills the
        // aircraft and seat fields. Confirming adds it to the create screen with that date.
        assertEquals("2025-03-02", text(add, R.id.tv_flight_date));
        assertEquals("A319", text(add, R.id.et_air_no));
        assertEquals("D7", text(add, R.id.et_seat_no));
        add.findViewById(R.id.btn_sure).performClick();
        assertEquals("2025-03-02", text(rows(create.findViewById(R.id.flight_create)).get(0), R.id.tv_flight_date));
    }

    /**
     * The screen is built with a controller so the test can drive it through destroy. After
     * destroy, the flight list view must no longer be registered with the default EventBus.
     */
    @Test
    public void aClosedCreateScreensFlightListStopsTakingFlights() {
        loginAs("zhangwei");
        ARouter.getInstance().build("/ui/repair/create").navigation();
        ActivityController<RepairCreateActivity> screen = Robolectric.buildActivity(RepairCreateActivity.class, nextStarted()).setup();
        View flights = screen.get().findViewById(R.id.flight_create);
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(flights));
    }

    /**
     * A read-only order is viewed first, on the second list tab, while the create screen is
     * already open. A flight added afterwards must still show its delete control.
     */
    @Test
    public void aFlightAddedAfterAReadOnlyOrderWasViewedCanBeDeleted() {
        loginAs("lina");
        RepairCreateActivity create = openCreate();
        RepairWorkListActivity list = openList();
        list.findViewById(R.id.tv_table_2).performClick();
        await(() -> idle(list));
        RepairFixActivity order = tapAndOpen(row(list.findViewById(R.id.rv_workorder), R.id.tv_order_no, "BX20250304004"), RepairFixActivity.class);
        await(() -> text(order, R.id.tv_order_no).equals("BX20250304004") && !loading());

        AddFlightActivity add = tapAndOpen(create.findViewById(R.id.tv_flight_add), AddFlightActivity.class);
        ((EditText) add.findViewById(R.id.et_flight_no)).setText("MU5101");
        add.findViewById(R.id.rl_choose_flight_date).performClick();
        pickDate(2025, 3, 1);
        await(() -> text(add, R.id.et_air_no).equals("A321"));
        add.findViewById(R.id.btn_sure).performClick();
        View flight = rows(create.findViewById(R.id.flight_create)).get(0);
        assertEquals(View.VISIBLE, flight.findViewById(R.id.tv_deleted).getVisibility());
    }

    /**
     * After a flight was found for one date, a second date where the flight does not exist must
     * drop it. Confirming then shows the not-found toast and adds no row. The test waits on
     * loading here because no field changes after that lookup.
     */
    @Test
    public void aDateWithoutTheFlightDropsTheFlightFoundBefore() {
        loginAs("zhangwei");
        RepairCreateActivity create = openCreate();
        AddFlightActivity add = tapAndOpen(create.findViewById(R.id.tv_flight_add), AddFlightActivity.class);
        ((EditText) add.findViewById(R.id.et_flight_no)).setText("MU5101");
        add.findViewById(R.id.rl_choose_flight_date).performClick();
        pickDate(2025, 3, 1);
        await(() -> text(add, R.id.et_air_no).equals("A321"));
        add.findViewById(R.id.rl_choose_flight_date).performClick();
        pickDate(2025, 3, 2);
        await(() -> !loading());
        add.findViewById(R.id.btn_sure).performClick();
        assertEquals("未查到此航班", toast());
        assertTrue(rows(create.findViewById(R.id.flight_create)).isEmpty());
    }

    /**
     * The department is added only to the backend's orgs table, and the order carries just its id.
     * The asserted name can therefore only come from the department list the screen loads, which
     * is why the test waits for mOrgs.
     */
    @Test
    public void aReportedAgainOrderChoosesOnlyItsOwnDepartments() {
        JsonObject org = new JsonObject();
        org.addProperty("id", "org-mro2");
        org.addProperty("name", "机务二部");
        backend.state().table("orgs").add(org);
        loginAs("zhangwei");
        WorkOrder order = new WorkOrder();
        order.setOrgIds("org-mro2");
        ARouter.getInstance().build("/ui/repair/create").withObject("mWorkOrder", order).navigation();
        RepairCreateActivity create = open(RepairCreateActivity.class);
        await(() -> ((RepairCreateViewModel) create.viewModel).mOrgs.getValue() != null);
        assertEquals("机务二部", text(create, R.id.tv_choose_orgs));
    }

    /**
     * An order with coordinates puts exactly one marker on the map. Destroying the screen through
     * the controller must leave the map with no markers.
     */
    @Test
    public void closingTheCreateScreenReleasesItsMap() {
        loginAs("zhangwei");
        WorkOrder order = new WorkOrder();
        order.setLatitude("31.1443");
        order.setLongitude("121.8083");
        ARouter.getInstance().build("/ui/repair/create").withObject("mWorkOrder", order).navigation();
        ActivityController<RepairCreateActivity> screen = Robolectric.buildActivity(RepairCreateActivity.class, nextStarted()).setup();
        AMap map = ((MapView) screen.get().findViewById(R.id.map)).getMap();
        assertEquals(1, map.getMapScreenMarkers().size());
        screen.pause().stop().destroy();
        assertEquals(0, map.getMapScreenMarkers().size());
    }
}
