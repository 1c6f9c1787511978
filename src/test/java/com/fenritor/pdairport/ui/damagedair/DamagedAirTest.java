/*
 * Tests the damaged-aircraft move list and detail screens against the seeded emergencyMoveInfos
 * rows. The cases cover list content and search filters, paging through refresh and load-more, the
 * four-tab detail and a detail that survives being rebuilt. openList signs in, sets the launch
 * flag, routes to the list and waits for the first load to end. row lays out a RecyclerView so
 * that a holder exists for the position. page selects a tab and waits for its fragment's view.
 */
package com.fenritor.pdairport.ui.damagedair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.testing.AppTest;
import com.fenritor.pdairport.utils.SPUtil;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class DamagedAirTest extends AppTest {

    private DamagedAirListActivity openList() {
        loginAs("zhangwei");
        // The list screen clears this flag, and the first test checks that it is now false.
        SPUtil.putBoolean("APP_RUNFROM", true); // as after a pdapp:// launch
        ARouter.getInstance().build("/ui/damagedair/list").navigation();
        DamagedAirListActivity list = open(DamagedAirListActivity.class);
        // Waits for the refresh to end and for at least one item, so the first page is fully
        // loaded.
        await(() -> list.srfList.getState() == RefreshState.None && list.rvAirPlanes.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The view of one item, scrolled to and laid out. */
    private static View row(RecyclerView rv, int position) {
        // Scrolls, then measures and lays out at a fixed 1080 by 2000. Without layout,
        // findViewHolderForAdapterPosition has no holder to return.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> regs(DamagedAirListActivity list) {
        // Waits for any search or load to finish before reading the items.
        await(() -> list.srfList.getState() == RefreshState.None);
        List<String> out = new ArrayList<>();
        // Collects the plane number text of each item in adapter order.
        for (int i = 0; i < list.rvAirPlanes.getAdapter().getItemCount(); i++) out.add(text(row(list.rvAirPlanes, i), R.id.tv_plane_no));
        return out;
    }

    @Test
    public void listShowsTheMovesAndSearchesByFlightNumberAndAircraftType() {
        DamagedAirListActivity list = openList();
        assertEquals("残损航空器搬移", text(list.getWindow().getDecorView(), R.id.tv_title));
        assertFalse(SPUtil.getBoolean("APP_RUNFROM", true));
        // The three seeded moves in their list order.
        assertEquals(List.of("机号：B-9012", "机号：B-5678", "机号：B-1234"), regs(list));
        View first = row(list.rvAirPlanes, 0);
        assertEquals("A330", text(first, R.id.tv_plane_type));
        assertEquals("客机", text(first, R.id.tv_plane_class));
        assertEquals("东方航空地面服务", text(first, R.id.tv_plane_company));
        assertEquals("偏出滑行道", text(first, R.id.tv_plane_event));

        // The lowercase term matches B-1234, whose flight is MU5101, so the flight filter ignores
        // case.
        list.etPlaneNo.setText("mu");
        list.findViewById(R.id.btn_search).performClick();
        assertEquals(List.of("机号：B-9012", "机号：B-1234"), regs(list));
        // The flight term is still set, so the type filter narrows the two results to one.
        list.etPlaneType.setText("A32");
        list.findViewById(R.id.btn_search).performClick();
        assertEquals(List.of("机号：B-1234"), regs(list));
    }

    @Test
    public void refreshAndLoadMorePageThroughTheList() {
        // Adds 22 moves numbered 10 to 31, giving 25 rows together with the 3 seeded ones. The
        // minutes 10 to 31 give each move a distinct time.
        for (int i = 10; i < 32; i++) {
            JsonObject move = new JsonObject();
            move.addProperty("id", "t-" + i);
            move.addProperty("flightNo", "FM9" + i);
            move.addProperty("airNo", "B-70" + i);
            move.addProperty("airType", "B737");
            move.addProperty("createTime", "2023-05-01 10:" + i + ":00");
            backend.state().table("emergencyMoveInfos").add(move);
        }
        DamagedAirListActivity list = openList();
        RecyclerView rv = list.rvAirPlanes;
        // The first load shows one page of 20.
        assertEquals(20, rv.getAdapter().getItemCount());
        list.srfList.autoLoadMore();
        await(() -> list.srfList.getState() == RefreshState.None);
        // Load-more appends the remaining 5: 20 plus 5 is 25.
        assertEquals(25, rv.getAdapter().getItemCount());
        // Position 24, the last, is the first move the loop added.
        assertEquals("机号：B-7010", text(row(rv, 24), R.id.tv_plane_no));

        // Deletes the table's first row and refreshes. The count drops back to 20, so a refresh
        // replaces the list instead of appending.
        backend.state().table("emergencyMoveInfos").remove(0);
        list.srfList.autoRefresh();
        await(() -> list.srfList.getState() == RefreshState.None);
        assertEquals("机号：B-5678", text(row(rv, 1), R.id.tv_plane_no));
        assertEquals(20, rv.getAdapter().getItemCount());
    }

    @Test
    public void tappingAMoveShowsItsSectionsInTabs() {
        DamagedAirListActivity list = openList();
        // Position 2 is B-1234, whose detail the assertions below read.
        row(list.rvAirPlanes, 2).performClick();
        DamagedAirDetailActivity detail = open(DamagedAirDetailActivity.class);
        await(() -> detail.vpDamagedAir.getAdapter() != null);
        assertEquals(4, detail.tblDamagedAir.getTabCount());
        assertEquals("事件信息", detail.tblDamagedAir.getTabAt(0).getText().toString());

        // Tab 0 holds the event fields, each prefixed with its label.
        View event = page(detail, 0);
        assertEquals("航班号：MU5101", text(event, R.id.tv_plane_no));
        assertEquals("机号：B-1234", text(event, R.id.tv_plane_kind));
        assertEquals("航空公司：东方航空", text(event, R.id.tv_air_company));
        assertEquals("着陆后前起落架折断，停于滑行道", text(event, R.id.tv_sud_event));
        assertEquals("纬度: 31.1443", text(event, R.id.tv_latitude));

        View message = page(detail, 1);
        assertEquals("货物重量", text(message.findViewById(R.id.vdm_hwzl), R.id.tv_title));
        // Each field is an included view with its own tv_title and tv_value, so the lookup goes
        // through the include id first.
        assertEquals("3.50 吨", text(message.findViewById(R.id.vdm_hwzl), R.id.tv_value));
        assertEquals("1200L", text(message.findViewById(R.id.vdm_syyl), R.id.tv_value));
        assertEquals("锂电池2件", text(message.findViewById(R.id.vdm_wxwp), R.id.tv_value));
        assertEquals("拖车牵引至215机位", text(message, R.id.tv_solution_3));

        RecyclerView cards = page(detail, 2).findViewById(R.id.rv_inform);
        // The cards on tab 2 and the notices on tab 3 use the same rv_inform id, each inside its
        // own page.
        assertEquals(3, cards.getAdapter().getItemCount());
        assertEquals("气囊顶升机头", text(row(cards, 2), R.id.tv_contact));

        RecyclerView informs = page(detail, 3).findViewById(R.id.rv_inform);
        assertEquals(3, informs.getAdapter().getItemCount());
        assertEquals("联系方式", text(row(informs, 0), R.id.tv_contact));
        assertEquals("通知航空公司现场代表", text(row(informs, 2), R.id.tv_inform));
        assertEquals("021-60000002", text(row(informs, 2), R.id.tv_contact));
    }

    @Test
    public void theDetailKeepsItsTabsWhenTheScreenIsRebuilt() {
        DamagedAirListActivity list = openList();
        row(list.rvAirPlanes, 2).performClick();
        // Built through a controller from the started intent, because recreate needs the
        // controller.
        ActivityController<DamagedAirDetailActivity> screen = Robolectric.buildActivity(DamagedAirDetailActivity.class, nextStarted()).setup();
        await(() -> screen.get().vpDamagedAir.getAdapter() != null);
        // recreate destroys and rebuilds the activity, so the views read before are gone.
        screen.recreate(); // as on a rotation
        View rebuilt = screen.get().getWindow().getDecorView();
        // Reads from the rebuilt decor view and waits until the restored first tab shows its
        // flight.
        await(() -> rebuilt.findViewById(R.id.tv_plane_no) != null && text(rebuilt, R.id.tv_plane_no).equals("航班号：MU5101"));
    }

    /** Selects that tab and returns its page's view. */
    private static View page(DamagedAirDetailActivity detail, int index) {
        detail.tblDamagedAir.getTabAt(index).select();
        // A one-element array lets the lambda read the fragment. The wait requires it to be
        // resumed with a view and the pager to be on that index.
        Fragment[] shown = {((FragmentStatePagerAdapter) detail.vpDamagedAir.getAdapter()).getItem(index)};
        await(() -> shown[0].isResumed() && shown[0].getView() != null && detail.vpDamagedAir.getCurrentItem() == index);
        return shown[0].getView();
    }
}
