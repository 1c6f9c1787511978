/*
 * Drives the repair order list screen through its tabs, number search, filter panel and paging,
 * logged in as a seeded user against the in-process backend. Each test opens the list with
 * openList, which waits until the status dictionary and the first rows are in. It then acts on
 * views and waits for idle, meaning the refresh layout is running no refresh, before reading rows
 * back. Rows are matched by their order number text. The helper waiting clones a seeded order, so
 * extra orders land in the same tab and department as the order they copy.
 */
package com.fenritor.pdairport.ui.Repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenritor.pdairport.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/** Job a: the repair order list with its tabs, search, filter panel and paging. */
public class RepairListTest extends RepairTestSupport {

    @Test
    public void tabsShowTheDepartmentsOrdersAndSearchFindsOneByNumber() {
        loginAs("lina");
        RepairWorkListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.rv_workorder);
        // The first tab opens with the two seeded orders of the user's department, newest first.
        assertEquals(List.of("BX20250302002", "BX20250301001"), texts(rv, R.id.tv_order_no));
        View late = row(rv, R.id.tv_order_no, "BX20250302002");
        assertEquals("设备故障", text(late, R.id.tv_order_type));
        assertEquals("已超期", text(late, R.id.tv_status));
        View waiting = row(rv, R.id.tv_order_no, "BX20250301001");
        assertEquals("待响应", text(waiting, R.id.tv_status));
        // An order still awaiting response shows its action area, while the closed order on the
        // second tab hides it.
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.rl_do).getVisibility());

        // Each tab switch or search starts a reload, so rows are read only after idle reports that
        // no refresh is running.
        list.findViewById(R.id.tv_table_2).performClick();
        await(() -> idle(list));
        assertEquals(List.of("BX20250305005", "BX20250304004", "BX20250303003"), texts(rv, R.id.tv_order_no));
        View closed = row(rv, R.id.tv_order_no, "BX20250304004");
        assertEquals("已关闭", text(closed, R.id.tv_status));
        assertEquals(View.GONE, closed.findViewById(R.id.rl_do).getVisibility());

        ((EditText) list.findViewById(R.id.et_no)).setText("BX20250303003");
        // Searching by a full order number narrows the second tab to that single order.
        list.findViewById(R.id.btn_search).performClick();
        await(() -> idle(list));
        assertEquals(List.of("BX20250303003"), texts(rv, R.id.tv_order_no));
    }

    @Test
    public void filterPanelNarrowsTheListByDepartmentTypeAndLevel() {
        loginAs("lina");
        RepairWorkListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.rv_workorder);
        View filter = list.findViewById(R.id.filter_view);
        RecyclerView choices = filter.findViewById(R.id.rv_filter);

        list.findViewById(R.id.ll_show_filter).performClick();
        assertEquals(View.VISIBLE, filter.getVisibility());
        // the user's department starts chosen; clearing it lists the orders waiting in any department
        View mine = row(choices, R.id.tv_title, "机务维修部");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_del).getVisibility());
        // Tapping the chosen option's container deselects it. The panel closes on confirm and the
        // list reloads with the wider result.
        mine.findViewById(R.id.rl_container).performClick();
        filter.findViewById(R.id.tv_filter_confirm).performClick();
        assertEquals(View.GONE, filter.getVisibility());
        await(() -> idle(list));
        assertEquals(List.of("BX20250305005", "BX20250303003", "BX20250302002", "BX20250301001"), texts(rv, R.id.tv_order_no));

        list.findViewById(R.id.ll_show_filter).performClick();
        // Choosing a type and a level together leaves only the one order that matches both.
        row(choices, R.id.tv_title, "设备故障").findViewById(R.id.rl_container).performClick();
        row(choices, R.id.tv_title, "紧急").findViewById(R.id.rl_container).performClick();
        filter.findViewById(R.id.tv_filter_confirm).performClick();
        await(() -> idle(list));
        assertEquals(List.of("BX20250302002"), texts(rv, R.id.tv_order_no));

        list.findViewById(R.id.ll_show_filter).performClick();
        // After this further level option is picked no order matches, so the empty-list view shows
        // instead of rows.
        row(choices, R.id.tv_title, "一般").findViewById(R.id.rl_container).performClick();
        filter.findViewById(R.id.tv_filter_confirm).performClick();
        await(() -> idle(list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_list_no_deta).getVisibility());
    }

    @Test
    public void refreshAndLoadMorePageThroughTheOrders() {
        // The backend state's monitor is held while rows are added, the same lock that order takes
        // when it reads the table.
        synchronized (backend.state()) {
            JsonObject template = order("rp-1001");
            for (int day = 1; day <= 23; day++) backend.state().table("workOrders").add(waiting(template, "rp-p" + day, String.format("2025-02-%02d 08:00:00", day)));
        }
        loginAs("lina");
        RepairWorkListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.rv_workorder);
        assertEquals(20, rows(rv).size());
        // The list is newest first, so the first page of 20 holds the two seeded orders and then
        // p23 down to p6. That makes index 19 p6, and p5 to p1 remain for page two.
        assertEquals("BX-rp-p6", texts(rv, R.id.tv_order_no).get(19));

        list.srfList.autoLoadMore();
        await(() -> idle(list));
        assertEquals(25, rows(rv).size());
        assertEquals("BX-rp-p1", texts(rv, R.id.tv_order_no).get(24));
        // Page two held 5 rows, fewer than a full page, so load-more reports that there is nothing
        // further to load.
        assertFalse("a short page ends paging", list.srfList.autoLoadMore());

        synchronized (backend.state()) {
            backend.state().table("workOrders").add(waiting(order("rp-1001"), "rp-new", "2025-03-09 08:00:00"));
        }
        // Refresh drops the loaded pages and reloads page one, where the new clone now leads. A
        // further load-more then brings the total to 26: 2 seeded orders plus 24 clones.
        list.srfList.autoRefresh();
        await(() -> idle(list));
        assertEquals(20, rows(rv).size());
        assertEquals("BX-rp-new", texts(rv, R.id.tv_order_no).get(0));
        list.srfList.autoLoadMore();
        await(() -> idle(list));
        assertEquals(26, rows(rv).size());
    }

    @Test
    public void anOrderWithoutAStatusListsAndOpens() {
        // A clone with its status field removed must still appear on the second tab and open the
        // fix screen showing its number.
        JsonObject bare = waiting(order("rp-1004"), "rp-bare", "2025-03-06 08:00:00");
        bare.remove("orderStatus");
        backend.state().table("workOrders").add(bare);
        loginAs("lina");
        RepairWorkListActivity list = openList();
        list.findViewById(R.id.tv_table_2).performClick();
        await(() -> idle(list));
        View row = row(list.findViewById(R.id.rv_workorder), R.id.tv_order_no, "BX-rp-bare");
        RepairFixActivity fix = tapAndOpen(row, RepairFixActivity.class);
        await(() -> text(fix, R.id.tv_order_no).equals("BX-rp-bare"));
    }

    /**
     * Deep-copies the template and sets a new id, an order number of BX- plus the id, a creation
     * time, and a first process organisation id of po- plus the id. Each clone therefore has its
     * own ids; for rp-p6 the row reads BX-rp-p6.
     */
    private static JsonObject waiting(JsonObject template, String id, String createTime) {
        JsonObject o = template.deepCopy();
        o.addProperty("id", id);
        o.addProperty("orderNo", "BX-" + id);
        o.addProperty("createTime", createTime);
        o.getAsJsonArray("processOrgs").get(0).getAsJsonObject().addProperty("id", "po-" + id);
        return o;
    }
}
