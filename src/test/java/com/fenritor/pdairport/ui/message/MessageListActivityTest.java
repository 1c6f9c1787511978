/*
 * Robolectric tests of the message list. openList routes to MessageListActivity through ARouter,
 * builds it from the started intent and keeps its controller so a test can pause and resume it.
 * Rows are read by scrolling the RecyclerView and idling the main looper until the holder exists.
 * The tests seed messages in the backend, then check 20-row pages ordered newest first, unread
 * markers, refresh, marking a message read when opened, the empty view and the failure toast. One
 * test routes the IO scheduler into a list so it can release requests in a set order.
 */
package com.fenritor.pdairport.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.common.AliRoutePath;
import com.fenritor.pdairport.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.State;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

public class MessageListActivityTest extends AppTest {

    /** Opens the list from its route, keeping its controller so the test can leave and come back. */
    private ActivityController<MessageListActivity> openList() {
        ARouter.getInstance().build(AliRoutePath.MessageList).navigation();
        ActivityController<MessageListActivity> list = Robolectric.buildActivity(MessageListActivity.class, nextStarted()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * Scrolling and idling make the RecyclerView bind a holder at that position; without that,
     * findViewHolderForAdapterPosition returns null for rows that were never laid out.
     */
    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean unread(View row) {
        // A visible read marker means the message is unread.
        return row.findViewById(R.id.read).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listPagesTheUsersMessagesNewestFirstAndRefreshes() {
        State.User me = loginAs("zhangwei");
        // 22 added plus the 3 seeded messages make 25 for this user; the single message for user
        // 10002 must never appear.
        for (int i = 1; i <= 22; i++) backend.state().addMessage(me.id, "通知", "第" + i + "条", "调度室");
        backend.state().addMessage("10002", "通知", "别人的消息", "系统");
        MessageListActivity list = openList().get();
        await(() -> list.rv.getAdapter().getItemCount() == 20);
        // The seeded three sit at indexes 0 to 2, so index 24 is the 22nd added message, the
        // user's newest, which heads the list as "sender, two spaces, time".
        assertEquals("调度室  " + backend.state().messages.get(24).createTime, text(row(list.rv, 0), R.id.tv_time));
        assertTrue(unread(row(list.rv, 0)));

        // The second page adds the remaining 5 for a total of 25, ending with the seeded messages;
        // the last of those is already read.
        list.srfList.autoLoadMore();
        await(() -> list.rv.getAdapter().getItemCount() == 25);
        assertEquals("系统  2023-11-20 08:30:00", text(row(list.rv, 22), R.id.tv_time));
        assertTrue(unread(row(list.rv, 22)));
        assertEquals("系统  2023-11-18 09:00:00", text(row(list.rv, 24), R.id.tv_time));
        assertFalse(unread(row(list.rv, 24)));
        // A page shorter than 20 rows ends paging, so autoLoadMore reports false.
        assertFalse("a short page ends paging", list.srfList.autoLoadMore());

        // Adding under the state's monitor orders this write with any other code that locks the
        // same object.
        synchronized (backend.state()) {
            backend.state().addMessage(me.id, "通知", "新消息", "值班经理");
        }
        // Refresh reloads page 1, so the count drops back to 20 and the new message comes first.
        list.srfList.autoRefresh();
        await(() -> list.rv.getAdapter().getItemCount() == 20 && text(row(list.rv, 0), R.id.tv_time).startsWith("值班经理  "));
    }

    @Test
    public void afterBothFirstLoadsLoadMoreAsksForPageTwo() {
        State.User me = loginAs("zhangwei");
        // 45 added plus 3 seeded give 48 messages, enough for two full pages.
        for (int i = 1; i <= 45; i++) backend.state().addMessage(me.id, "通知", "第" + i + "条", "调度室" + i);
        // The requests wait in a queue, so the test answers them one after another.
        List<Runnable> requests = new ArrayList<>();
        // Each IO task is stored instead of run, so requests wait in the list until answer runs
        // them.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(requests::add));
        try {
            MessageListActivity list = openList().get();
            assertEquals("the direct load and onResume's refresh both ask for page 1", 2, requests.size());
            answer(requests);
            assertEquals(20, list.rv.getAdapter().getItemCount());

            list.srfList.autoLoadMore();
            answer(requests);
            assertEquals(40, list.rv.getAdapter().getItemCount());
            // Rows are newest first, so row k is the (45−k)th added: row 20 is the 25th and row 39
            // the 6th, which shows page two holds positions 21 to 40.
            assertTrue(text(row(list.rv, 20), R.id.tv_time).startsWith("调度室25  "));
            assertTrue(text(row(list.rv, 39), R.id.tv_time).startsWith("调度室6  "));
        } finally {
            // Restores the default IO scheduler so later tests are not affected.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    /**
     * Runs queued requests in order and idles the main looper after each, so every response is
     * delivered before the next request runs; requests queued along the way are run too.
     */
    private static void answer(List<Runnable> requests) {
        while (!requests.isEmpty()) {
            requests.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void openingAMessageMarksItReadAndShowsIt() {
        loginAs("zhangwei");
        ActivityController<MessageListActivity> controller = openList();
        MessageListActivity list = controller.get();
        await(() -> list.rv.getAdapter().getItemCount() == 3);
        // Two of the three seeded messages start unread.
        assertEquals(2, backend.state().unreadCount("10001"));

        row(list.rv, 0).performClick();
        MessageDetailActivity detail = open(MessageDetailActivity.class);
        assertEquals("系统", detail.tvManCreate.getText().toString());
        assertEquals("2023-11-20 08:30:00", detail.tvCreateTime.getText().toString());
        assertEquals("您有一条新的报修工单待处理", detail.tvDetail.getText().toString());
        // the workbench bell shows this count (getNotReadCountByUser)
        await(() -> backend.state().unreadCount("10001") == 1);
        // The row clicked was the backend's first message, and its readStatusSn is now 1.
        assertEquals(1, backend.state().messages.get(0).readStatusSn);

        // Stopping the list and then restarting and resuming it makes it refresh, so row 0 now
        // shows as read while row 1 stays unread.
        controller.pause().stop();
        detail.finish();
        controller.restart().resume();
        await(() -> !unread(row(list.rv, 0)));
        assertTrue(unread(row(list.rv, 1)));
    }

    @Test
    public void aRowShowsItsMessageText() {
        loginAs("zhangwei");
        MessageListActivity list = openList().get();
        await(() -> list.rv.getAdapter().getItemCount() == 3);
        assertEquals("您有一条新的报修工单待处理", text(row(list.rv, 0), R.id.tv_desc));
    }

    @Test
    public void noMessagesShowsTheEmptyView() {
        // This user has no messages, so the empty view shows and the list is hidden.
        loginAs("lina");
        MessageListActivity list = openList().get();
        await(() -> list.llListNoDeta.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.rv.getVisibility());
    }

    @Test
    public void failedLoadToastsAndShowsTheEmptyView() {
        loginAs("zhangwei");
        // With the backend stopped, the first load fails, which shows the failure toast and the
        // empty view.
        backend.stop();
        MessageListActivity list = openList().get();
        await(() -> "获取失败".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> list.llListNoDeta.getVisibility() == View.VISIBLE);
    }
}
