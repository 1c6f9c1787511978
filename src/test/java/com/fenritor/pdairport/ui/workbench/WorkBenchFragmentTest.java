/*
 * Drives the workbench tab of HomeActivity under Robolectric against the backend that AppTest
 * provides. Each Home test logs in, routes to Home and polls with await until WorkBenchFragment
 * has built its tiles, then checks tile order, the texts its fetches fill in, and which web page
 * each click starts. Data is put into backend.state() before opening or refreshing, so the fetched
 * results include it. Two tests build single tiles in a bare activity to check their empty state,
 * and the last calls CommonServiceApi directly.
 */
package com.fenritor.pdairport.ui.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.http.HttpService;
import com.fenritor.pdairport.net.api.CommonServiceApi;
import com.fenritor.pdairport.testing.AppTest;
import com.fenritor.pdairport.ui.home.HomeActivity;
import com.fenritor.pdairport.ui.web.WebActivity;
import com.fenritor.pdairport.utils.SPUtil;
import com.fenritor.pdairport.viewmodel.WorkBenchModel;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.State;

/** The workbench tab of Home: tiles, header, menu and pull to refresh (issue 5, jobs a-d). */
public class WorkBenchFragmentTest extends AppTest {

    /**
     * Set by openWorkbench and read by workbench(), so workbench() only works after openWorkbench
     * has run.
     */
    private HomeActivity home;

    /** Logs in, opens Home by its route and waits for the workbench (the first tab) to show its tiles. */
    private WorkBenchFragment openWorkbench(String account) {
        loginAs(account);
        ARouter.getInstance().build("/ui/home/hoemActivity").navigation();
        home = open(HomeActivity.class);
        // A one-element array lets the lambda given to await keep the fragment it found, because a
        // lambda cannot assign a local variable.
        WorkBenchFragment[] wb = new WorkBenchFragment[1];
        // The tab counts as ready only once the fragment is attached with a view and its content
        // container holds at least one tile.
        await(() -> (wb[0] = workbench()) != null && wb[0].llContentParent.getChildCount() > 0);
        return wb[0];
    }

    private WorkBenchFragment workbench() {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Only a fragment that is added and has a view counts; otherwise null is returned and
            // the awaits that call this keep polling.
            if (f instanceof WorkBenchFragment && f.isAdded() && f.getView() != null) return (WorkBenchFragment) f;
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String page(String name) {
        // The token is read when this is called, so expected urls must be built after loginAs,
        // e.g. page("tasks") is base + "standin/page/tasks?token=" + the stored USER_TOKEN.
        return backend.base() + "standin/page/" + name + "?token=" + SPUtil.getString("USER_TOKEN", "");
    }

    /** Clicks the view and returns the url of the web page the app opened. */
    private static String webPageOpenedBy(View view) {
        view.performClick();
        // The intent from nextStarted must target WebActivity; its "url" extra is what the tests
        // compare.
        Intent intent = nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    @Test
    public void tilesFollowTheResourceConfigAndShowWhatTheirApisAnswer() {
        // The task is added before Home opens so the to-do tile's first fetch returns it; the list
        // then holds three rows and the title shows a count of 3.
        State.Task task = new State.Task();
        task.userId = "10001";
        task.taskTitle = "验收工单";
        task.subTaskTitle = "廊桥空调";
        task.dataList = Arrays.asList("验收部门：运行保障部");
        backend.state().tasks.add(task);

        LinearLayout tiles = openWorkbench("zhangwei").llContentParent;
        // Tiles follow the resource configuration: weather, menu, image tile, real-time info, my
        // tasks.
        assertEquals(5, tiles.getChildCount());
        View weather = tiles.getChildAt(0), realTime = tiles.getChildAt(3), myTask = tiles.getChildAt(4);
        assertTrue(weather instanceof WorkBenchView_PVG);
        assertTrue(tiles.getChildAt(1) instanceof WorkBenchView_Menu);
        assertTrue(tiles.getChildAt(2) instanceof WorkBenchView_YptgMenu);
        assertTrue(realTime instanceof WorkBenchView_RealTimeInfo);
        assertTrue(myTask instanceof WorkBenchView_MyTask);

        RecyclerView tasks = myTask.findViewById(R.id.rv_todo);
        // Tile texts and rows are filled by fetches that finish after the tiles exist, so every
        // value read below is waited for first.
        await(() -> text(weather, R.id.dc_value).length() > 0 && text(realTime, R.id.left_title).length() > 0
                && tasks.getChildCount() == 3);
        assertEquals("26℃", text(weather, R.id.dc_value));
        LinearLayout weatherRows = weather.findViewById(R.id.content_parent);
        assertEquals(3, weatherRows.getChildCount());
        assertEquals("东南风 3级", text(weatherRows.getChildAt(1), R.id.tv_left));
        assertEquals("气压 1012hPa", text(weatherRows.getChildAt(2), R.id.tv_left));
        // The third weather row shows text on the left only, and its right column is empty.
        assertEquals("", text(weatherRows.getChildAt(2), R.id.tv_right));

        // Four TextViews are joined with spaces so one assertion checks both title and value
        // pairs.
        assertEquals("今日航班 612 已执行 418", text(realTime, R.id.left_title) + " " + text(realTime, R.id.left_value)
                + " " + text(realTime, R.id.right_title) + " " + text(realTime, R.id.right_value));
        LinearLayout area2 = realTime.findViewById(R.id.area2_parent);
        assertEquals(2, area2.getChildCount());
        LinearLayout firstRow = (LinearLayout) area2.getChildAt(0), secondRow = (LinearLayout) area2.getChildAt(1);
        assertEquals("进港 305", text(firstRow.getChildAt(0), R.id.tv_title) + " " + text(firstRow.getChildAt(0), R.id.tv_value));
        assertEquals("机位占用 86%", text(secondRow.getChildAt(1), R.id.tv_title) + " " + text(secondRow.getChildAt(1), R.id.tv_value));

        assertEquals("我的待办(3)", text(myTask, R.id.mine_task_title));
        assertEquals("验收工单", text(tasks.getChildAt(2), R.id.todo_title));
        // The first task row holds two content lines.
        assertEquals(2, ((LinearLayout) tasks.getChildAt(0).findViewById(R.id.content_parent)).getChildCount());
        // a row opens its own page, a row without one the tile's page; the image tile opens its page
        assertEquals(page("tasks"), webPageOpenedBy(tasks.getChildAt(0)));
        assertEquals(page("tasks"), webPageOpenedBy(tasks.getChildAt(1)));
        assertEquals(page("yptg"), webPageOpenedBy(tiles.getChildAt(2).findViewById(R.id.background)));
    }

    @Test
    public void headerOpensSearchAndMessagesShowsTheUnreadDotAndTheNotices() {
        WorkBenchFragment wb = openWorkbench("zhangwei");
        // The unread dot and the notice bar only appear after their fetches answer.
        await(() -> wb.tvMessageCount.getVisibility() == View.VISIBLE && wb.rlNoticeParent.getVisibility() == View.VISIBLE);
        // The notice line is each title followed by a run of spaces, all joined into one string.
        assertEquals("跑道维护期间航班调整          冬季运行保障工作部署          ", wb.tvWBNotice.getText().toString());

        assertEquals(page("search"), webPageOpenedBy(wb.rlSearchParent));
        assertEquals(page("messages"), webPageOpenedBy(wb.rlMessageParent));
        assertEquals(page("notices"), webPageOpenedBy(wb.tvWBNotice));
        // Closing the notice hides its whole bar with GONE, not just the text.
        wb.ivCloseNotice.performClick();
        assertEquals(View.GONE, wb.rlNoticeParent.getVisibility());
    }

    @Test
    public void menuRepairItemOpensTheRepairListAndOtherItemsTheirPage() {
        View menuTile = openWorkbench("zhangwei").llContentParent.getChildAt(1);
        RecyclerView menu = menuTile.findViewById(R.id.rv_home_menu);
        // The menu grid holds three items once its data has loaded.
        await(() -> menu.getChildCount() == 3);
        assertEquals("报修工单", text(menu.getChildAt(0), R.id.tv_title));
        assertEquals(page("contacts"), webPageOpenedBy(menu.getChildAt(2)));

        // The toast record is cleared so an earlier toast cannot satisfy the check that follows.
        ShadowToast.reset();
        menu.getChildAt(0).performClick();
        assertRepairListRequested();
    }

    /**
     * The app asked ARouter for /ui/repair/list: the repair list starts once its screen is in the
     * build (issue 6); until then ARouter (in debug mode, as the app sets it) reports the missing
     * route with a toast naming the path.
     */
    public static void assertRepairListRequested() {
        // seen keeps the first outcome across polls; a started activity wins, because the toast
        // branch runs only while seen is still null.
        String[] seen = new String[1];
        await(() -> {
            // getNextStartedActivity consumes the intent, so its class name is kept in seen rather
            // than read again.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) seen[0] = next.getComponent().getClassName();
            String toast = ShadowToast.getTextOfLatestToast();
            if (seen[0] == null && toast != null && toast.contains("Path = [/ui/repair/list]")) seen[0] = "no route /ui/repair/list";
            return seen[0] != null;
        });
        // seen[0] is the failure message, so a failing run shows what was actually started or
        // shown.
        assertTrue(seen[0], seen[0].equals("com.fenritor.pdairport.ui.Repair.RepairWorkListActivity")
                || seen[0].equals("no route /ui/repair/list"));
    }

    @Test
    public void pullToRefreshRereadsTheUnreadCountAndTheResourcesAndEnds() {
        // This account starts with no unread messages, so the dot starts hidden.
        WorkBenchFragment wb = openWorkbench("lina");
        WorkBenchModel model = (WorkBenchModel) wb.viewModel;
        await(() -> Integer.valueOf(0).equals(model.mUnReadMessage.getValue()));
        assertEquals(View.GONE, wb.tvMessageCount.getVisibility());
        // Both changes are made after the first load, so only a reload can make them visible.
        backend.state().addMessage("10002", "工单提醒", "新的报修工单", "系统");
        backend.state().resources.removeIf(r -> r.resourceCode.equals("app_resource.homepage.realtimeinfo"));

        // autoRefresh returns true only when it actually starts a refresh.
        assertTrue(wb.refreshLayout.autoRefresh());
        WorkBenchFragment[] now = new WorkBenchFragment[1];
        // A refresh builds a new fragment: the wait ends on an instance other than wb with four
        // tiles and the unread dot now visible.
        await(() -> (now[0] = workbench()) != null && now[0] != wb && now[0].llContentParent.getChildCount() == 4
                && now[0].tvMessageCount.getVisibility() == View.VISIBLE);
        // The removed resource code was the real-time tile, so none of the four remaining tiles
        // may be one.
        for (int i = 0; i < 4; i++) assertFalse(now[0].llContentParent.getChildAt(i) instanceof WorkBenchView_RealTimeInfo);
        // The old fragment's refresh layout must return to None, which shows the refresh was ended
        // and not left spinning.
        await(() -> wb.refreshLayout.getState() == RefreshState.None);
    }

    @Test
    public void aMenuTileBuiltWithoutAResourceIsAnEmptyGrid() {
        // A bare activity with no login and no resource shows what a tile does when it is built
        // directly.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView menu = new WorkBenchView_Menu(host).findViewById(R.id.rv_home_menu);
        assertEquals(0, menu.getAdapter().getItemCount());
    }

    @Test
    public void aToDoTileBuiltWithoutAResourceShowsNoTasksAndEndsItsRefresh() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WorkBenchView_MyTask tasks = new WorkBenchView_MyTask(host);
        // A count of 0 in the title and a refresh state of None mean the tile neither lists tasks
        // nor leaves its refresh running.
        assertEquals("我的待办(0)", text(tasks, R.id.mine_task_title));
        assertEquals(RefreshState.None, tasks.srfList.getState());
    }

    @Test
    public void theCommonGetSendsItsParametersToTheCallersRoute() {
        loginAs("zhangwei");
        // commonGet takes a full url plus a query map; blockingFirst waits for the first answer.
        Object answer = HttpService.getInstance().getServiceApi(CommonServiceApi.class).commonGet(
                backend.base() + "sys/dataDict/v1/getByTypeKey", Collections.singletonMap("typeKey", "car_type")).blockingFirst();
        // The answer arrives as a list of maps, and the first entry's name is checked.
        assertEquals("牵引车", ((Map<?, ?>) ((List<?>) answer).get(0)).get("name"));
    }
}
