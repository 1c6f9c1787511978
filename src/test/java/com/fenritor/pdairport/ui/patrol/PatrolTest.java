/*
 * Drives the patrol work-order list and its fix screen against the fake backend's "workOrders"
 * table. `openList` logs in and routes to the list, then waits for both the filter panel rows and
 * the first page. The `rows`, `items`, `row` and `text` helpers force RecyclerView layouts so item
 * views can be read by position. `openFix` and `pickPhoto` carry a test from a list row into
 * `PatrolFixActivity` and attach a gallery picture, and `order` reads back what the fix screen
 * submitted. `deviceStorage` gives every test a fresh external-storage root, so pictures written
 * by one test do not show up in another.
 */
package com.fenritor.pdairport.ui.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.entities.Car;
import com.fenritor.pdairport.entities.Picture;
import com.fenritor.pdairport.testing.AppTest;
import com.fenritor.pdairport.utils.DataHelper;
import com.fenritor.pdairport.utils.MessageEvent;
import com.fenritor.pdairport.viewmodel.PatrolFixViewModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class PatrolTest extends AppTest {

    /** Opens the list as the app does and waits until its first page (and the filter panel) are in. */
    PatrolListActivity openList(String account) {
        loginAs(account);
        ARouter.getInstance().build("/ui/patrol/list").navigation();
        PatrolListActivity list = open(PatrolListActivity.class);
        RecyclerView filterRows = list.filterView.findViewById(R.id.rv_filter);
        // The filter panel fills in separately from the list, so both must be ready;
        // `RefreshState.None` means no refresh or load-more is still running.
        await(() -> filterRows.getAdapter().getItemCount() > 0 && list.srfList.getState() == RefreshState.None);
        return list;
    }

    /** Waits for the list's load to finish, then returns its rows. */
    static List<View> rows(PatrolListActivity list) {
        await(() -> list.srfList.getState() == RefreshState.None);
        return items(list.rvWorkorder);
    }

    /** Lays every item of the list out (tall enough for all) and returns their views. */
    static List<View> items(RecyclerView rv) {
        // A 40000-pixel-tall exact measure lets every adapter item get a bound view holder, so
        // `findViewHolderForAdapterPosition` returns non-null for all of them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) rows.add(rv.findViewHolderForAdapterPosition(i).itemView);
        return rows;
    }

    /** The view of one item, scrolled to and laid out. */
    static View row(RecyclerView rv, int position) {
        // Unlike `items`, only a 1000-pixel window is laid out after scrolling, which is enough to
        // bind the one item at `position`.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static List<String> orderNos(PatrolListActivity list) {
        List<String> nos = new ArrayList<>();
        for (View row : rows(list)) nos.add(text(row, R.id.tv_order_no));
        return nos;
    }

    @Test
    public void toDoAndDoneTabsShowTheOrgsPlanOrders() {
        PatrolListActivity list = openList("zhangwei");
        List<View> rows = rows(list);
        // The to-do tab lists the account's organisation's orders, newest create time first;
        // XC20240303001 is not among them until the organisation filter is removed below.
        assertEquals(List.of("XC20240304001", "XC20240302001", "XC20240301001"), orderNos(list));
        View first = rows.get(0);
        assertEquals("机坪设备巡查", text(first, R.id.tv_order_type));
        assertEquals("检查近机位廊桥与地面电源", text(first, R.id.tv_discribe));
        assertEquals("待处理", text(first, R.id.tv_status));
        assertEquals("运行保障部", text(first, R.id.tv_org_name));
        assertEquals("2024-03-04 08:00:00", text(first, R.id.tv_create_time));
        // `rl_do` is the action area for handling an order; it is visible only on to-do rows and
        // hidden on the done row checked further down.
        assertEquals(View.VISIBLE, first.findViewById(R.id.rl_do).getVisibility());
        assertEquals("已超期", text(rows.get(1), R.id.tv_status));

        list.tvTableDone.performClick();
        assertEquals(List.of("XC20240228001"), orderNos(list));
        View done = rows(list).get(0);
        assertEquals("已完成", text(done, R.id.tv_status));
        assertEquals(View.GONE, done.findViewById(R.id.rl_do).getVisibility());
    }

    @Test
    public void aWaitingOrderShownInAnOverdueOrdersRowLosesItsRed() {
        PatrolListActivity list = openList("zhangwei");
        View waiting = rows(list).get(0);
        RecyclerView.ViewHolder overdue = list.rvWorkorder.findViewHolderForAdapterPosition(1);
        // Binding position 0's data into the holder created for overdue position 1 mimics view
        // recycling; the assertions then require that the overdue text colours were reset, not
        // left over.
        list.rvWorkorder.getAdapter().bindViewHolder(overdue, 0); // the overdue row's view reused on scrolling
        for (int id : new int[]{R.id.tv_org_name, R.id.tv_create_time})
            assertEquals(((TextView) waiting.findViewById(id)).getCurrentTextColor(), ((TextView) overdue.itemView.findViewById(id)).getCurrentTextColor());
        // The status background must come from the waiting order's drawable resource, not the
        // overdue one.
        assertEquals(R.drawable.bg_statu_daixiangying, shadowOf(overdue.itemView.findViewById(R.id.tv_status).getBackground()).getCreatedFromResId());
    }

    @Test
    public void orderNumberSearchAndFilterPanelNarrowTheList() {
        PatrolListActivity list = openList("zhangwei");
        // Searching by an exact order number narrows the to-do list to that single order.
        list.etNo.setText("XC20240301001");
        list.btnSearch.performClick();
        assertEquals(List.of("XC20240301001"), orderNos(list));

        list.etNo.setText("");
        list.llShowFilter.performClick();
        assertTrue(list.filterView.isShown());
        // Choosing "超时" in the filter panel keeps only the timed-out order XC20240302001.
        tapFilter(list, "超时");
        list.filterView.findViewById(R.id.tv_filter_confirm).performClick();
        assertEquals(List.of("XC20240302001"), orderNos(list));

        // the own org starts chosen; taking it out (and the overdue choice) shows every org's orders
        list.llShowFilter.performClick();
        tapFilter(list, "运行保障部");
        tapFilter(list, "超时");
        list.filterView.findViewById(R.id.tv_filter_confirm).performClick();
        assertEquals(List.of("XC20240304001", "XC20240303001", "XC20240302001", "XC20240301001"), orderNos(list));
    }

    private static void tapFilter(PatrolListActivity list, String name) {
        RecyclerView rv = list.filterView.findViewById(R.id.rv_filter);
        List<View> rows = items(rv);
        for (int i = 0; i < rows.size(); i++) {
            // Items of view type 1 are skipped, and only the other items are matched by the text
            // of their `tv_title`; the click goes to their `rl_container`.
            if (rv.getAdapter().getItemViewType(i) != 1 && name.equals(text(rows.get(i), R.id.tv_title))) {
                rows.get(i).findViewById(R.id.rl_container).performClick();
                return;
            }
        }
        throw new AssertionError("no filter choice " + name);
    }

    @Test
    public void refreshAndLoadMorePageThroughTheToDoList() {
        // The 22 extra orders have create times 08:11 to 08:32 on a 2023 day, older than every
        // fixture order, so they sort after the three fixture rows.
        for (int i = 1; i <= 22; i++) backend.state().table("workOrders").add(planOrder("XC2023" + (100 + i), "2023-01-01 08:" + (10 + i) + ":00"));
        PatrolListActivity list = openList("zhangwei");
        RecyclerView rv = list.rvWorkorder;
        // The first page holds 20 rows: the 3 fixture orders and the 17 newest added ones.
        assertEquals(20, rv.getAdapter().getItemCount());
        list.srfList.autoLoadMore();
        await(() -> list.srfList.getState() == RefreshState.None);
        // Loading more appends the remaining 5 added orders, giving 25 in total; the last one,
        // XC2023101 at 08:11, is the oldest.
        assertEquals(25, rv.getAdapter().getItemCount());
        assertEquals("XC2023101", text(row(rv, 24), R.id.tv_order_no));

        backend.state().table("workOrders").add(planOrder("XC20240401001", "2024-04-01 08:00:00"));
        // A refresh reloads only the first page, so the count drops back to 20, with the newly
        // added 2024 order on top.
        list.srfList.autoRefresh();
        await(() -> list.srfList.getState() == RefreshState.None);
        assertEquals(20, rv.getAdapter().getItemCount());
        assertEquals("XC20240401001", text(row(rv, 0), R.id.tv_order_no));
    }

    /**
     * Builds a to-do ("wait_process") order that is not timed out and belongs to org-ops, so it
     * appears in the test account's to-do list.
     */
    private static JsonObject planOrder(String no, String createTime) {
        JsonObject o = new JsonObject();
        o.addProperty("id", "t-" + no);
        o.addProperty("orderNo", no);
        o.addProperty("orderCatagory", "xcgd");
        o.addProperty("planName", "例行巡查");
        o.addProperty("orderStatus", "wait_process");
        o.addProperty("orgId", "org-ops");
        o.addProperty("processOrgId", "org-ops");
        o.addProperty("userOrgName", "运行保障部");
        o.addProperty("createTime", createTime);
        o.addProperty("isTimeOut", "0");
        return o;
    }

    /** Taps 处理 (edit) or the row itself (read-only) of that order and opens the fix screen once its data is in. */
    static PatrolFixActivity openFix(PatrolListActivity list, String orderNo, boolean edit) {
        for (View row : rows(list)) {
            if (!orderNo.equals(text(row, R.id.tv_order_no))) continue;
            (edit ? row.findViewById(R.id.rl_do) : row).performClick();
            PatrolFixActivity fix = open(PatrolFixActivity.class);
            // In edit mode, a filled order number is enough; read-only mode also waits for the car
            // count text, which ends in "辆" once the cars are loaded.
            await(() -> fix.tvOrderNo.getText().length() > 0 && (edit || fix.tvAddCar.getText().toString().endsWith("辆")));
            return fix;
        }
        throw new AssertionError("no row " + orderNo);
    }

    /** Puts a photo in the device's pictures and picks it through the add button (the gallery takes the newest). */
    static void pickPhoto(PatrolFixActivity fix) throws IOException {
        // The PNG written here is the newest file in Pictures, so the picker returns it.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "site.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LinearLayout strip = fix.imgsFix.findViewById(R.id.imageContainer);
        // The last child of the image strip is the add button, which starts the picture selector.
        strip.getChildAt(strip.getChildCount() - 1).performClick();
        Intent pick = nextStarted();
        // The selector is run with the intent it was started with, and its result code and intent
        // are fed back to the fix screen as the activity result.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        shadowOf(fix).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private JsonObject order(String id) {
        for (JsonObject o : backend.state().table("workOrders")) if (id.equals(o.get("id").getAsString())) return o;
        throw new AssertionError("no order " + id);
    }

    @Before
    public void deviceStorage() throws IOException {
        // Each test gets a new temp directory shaped like emulated storage, so pictures written
        // earlier are not picked again.
        ShadowEnvironment.setExternalStorageDirectory(Files.createDirectories(Paths.get(Files.createTempDirectory("pd").toString(), "storage", "emulated", "0")));
    }

    @Test
    public void fixSubmitsStepsCarsPhotoAndResultAndTheOrderLeavesToDo() throws Exception {
        PatrolListActivity list = openList("zhangwei");
        PatrolFixActivity fix = openFix(list, "XC20240301001", true);
        assertEquals("航站楼消防设施巡查", fix.tvPlanName.getText().toString());
        assertEquals("否", fix.tvIsOverTime.getText().toString());
        assertEquals("张伟", fix.tvFixMan.getText().toString());
        List<View> steps = items(fix.rvNode);
        // The procedure has three steps; tapping `rl_pass` on step 1 flips its label from "通过" to
        // "不通过".
        assertEquals(3, steps.size());
        assertEquals("检查灭火器有效期", text(steps.get(1), R.id.tv_work_detail));
        assertEquals("通过", text(steps.get(1), R.id.tv_pass));
        steps.get(1).findViewById(R.id.rl_pass).performClick();
        assertEquals("不通过", text(steps.get(1), R.id.tv_pass));

        // what the car chooser (/ui/repair/carChoose) sends back
        List<Car> chosen = new ArrayList<>();
        // Takes car-2 from the view model's car list and posts the same event that the car chooser
        // sends back.
        for (Car car : ((PatrolFixViewModel) fix.viewModel).mAllCars) if (car.getId().equals("car-2")) chosen.add(car);
        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_MSG_CHOOSECARS, chosen));
        assertEquals("沪A·J1002", text(items(fix.carListFix).get(0), R.id.tv_car));
        pickPhoto(fix);
        fix.etFixRemark.setText("2号灭火器过期，已更换");
        fix.btnUpload.performClick();
        // A successful upload finishes the screen, and waiting on this covers the asynchronous
        // submit.
        await(fix::isFinishing);
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());

        // "xc-1" is the backend id of order XC20240301001.
        JsonObject order = order("xc-1");
        assertEquals("closed", order.get("orderStatus").getAsString());
        JsonObject result = order.getAsJsonArray("processResultList").get(0).getAsJsonObject();
        assertEquals("car-2", result.get("carId").getAsString());
        assertEquals("2号灭火器过期，已更换", result.get("processResult").getAsString());
        assertEquals("张伟", result.get("processUserName").getAsString());
        List<Picture> pics = DataHelper.StringToPicList(result.get("processPic").getAsString());
        assertEquals(1, pics.size());
        // The picture path saved in the result must match a file that the backend actually stored
        // from the upload.
        assertTrue(backend.state().files.containsKey(pics.get(0).getPath()));
        List<Integer> checks = new ArrayList<>();
        for (JsonElement step : order.getAsJsonArray("orderProcedures")) checks.add(step.getAsJsonObject().get("checkResult").getAsInt());
        // The stored check results show 1 for passed and 2 for failed, so only the toggled middle
        // step reads 2.
        assertEquals(List.of(1, 2, 1), checks);

        // After a refresh, the closed order has left the to-do tab, leaving the other two fixture
        // orders.
        list.pageHelper.refresh(); // as on coming back to the list
        assertEquals(List.of("XC20240304001", "XC20240302001"), orderNos(list));
    }

    @Test
    public void submitWithoutPhotoOrResultOrOnAnOrderDoneMeanwhileIsRefused() throws Exception {
        PatrolFixActivity fix = openFix(openList("zhangwei"), "XC20240301001", true);
        fix.etFixRemark.setText("已检查");
        fix.btnUpload.performClick();
        // Checks are made in order: a missing photo is reported before the result text is looked
        // at.
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());

        pickPhoto(fix);
        fix.etFixRemark.setText("");
        fix.btnUpload.performClick();
        assertEquals("请填写处理结果", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt wrote any process result to the order.
        assertFalse(order("xc-1").has("processResultList"));

        // Closing the order on the backend side simulates it being handled elsewhere while this
        // screen is open.
        order("xc-1").addProperty("orderStatus", "closed");
        fix.etFixRemark.setText("已检查");
        fix.btnUpload.performClick();
        await(() -> "工单已处理".equals(ShadowToast.getTextOfLatestToast()));
        // The backend's refusal is shown as a toast, and the screen stays open.
        assertFalse(fix.isFinishing());
    }

    @Test
    public void tappingADoneOrderShowsItsResultReadOnly() {
        PatrolListActivity list = openList("zhangwei");
        // The done tab lists the closed order XC20240228001, which opens read-only through a tap
        // on its row.
        list.tvTableDone.performClick();
        PatrolFixActivity fix = openFix(list, "XC20240228001", false);
        assertEquals("围界巡查", fix.tvPlanName.getText().toString());
        assertEquals("1辆", fix.tvAddCar.getText().toString());
        assertEquals("沪A·J1001", text(items(fix.carListFix).get(0), R.id.tv_car));
        assertEquals("围界完好，3号监控画面模糊已报修", fix.tvResult.getText().toString());
        assertEquals("2024-02-28 15:20:00", fix.tvFixTime.getText().toString());
        assertEquals("张伟", fix.tvFixMan.getText().toString());
        // The read-only screen shows the order's saved picture path as-is.
        assertEquals("static/icon.png", fix.imgsFix.getPictures().get(0).getPath());
        assertEquals(View.GONE, fix.llFixbutton.getVisibility());
        assertEquals(View.GONE, fix.etFixRemark.getVisibility());
        List<View> steps = items(fix.rvNode);
        assertEquals("通过", text(steps.get(0), R.id.tv_pass));
        assertEquals("不通过", text(steps.get(1), R.id.tv_pass));
        // In read-only mode, step results are shown but their pass toggles are disabled.
        assertFalse(steps.get(1).findViewById(R.id.rl_pass).isEnabled());
    }
}
