/*
 * Checks the notice list and detail screens against the fake backend's notice data. Each test logs
 * in, optionally edits `backend.state().notices`, navigates through ARouter, and then grabs the
 * opened activity. The `row` and `text` helpers read single list items after the RecyclerView has
 * been laid out on the main looper. The first test checks newest-first order, untitled rows and
 * the opening of a detail screen; the second checks the empty view.
 */
package com.fenritor.pdairport.ui.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.common.AliRoutePath;
import com.fenritor.pdairport.testing.AppTest;

import org.junit.Test;

import backend.State;

public class NoticeListActivityTest extends AppTest {

    /**
     * Scrolling only queues a layout pass; idling the main looper runs it, so a view holder exists
     * for `position` before it is looked up.
     */
    private static View row(NoticeListActivity list, int position) {
        list.rvNotice.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.rvNotice.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void noticesListNewestFirstAndOpenTheirDetail() {
        loginAs("lina");
        // This notice has no title but the newest publish time, so it is expected at position 0.
        State.Notice untitled = new State.Notice();
        untitled.id = "n9";
        untitled.noticeContent = "本周五下午开展消防演练。";
        untitled.publicUserName = "安全质量部";
        untitled.publicTime = "2023-11-21 14:00:00";
        backend.state().notices.add(untitled);
        ARouter.getInstance().build(AliRoutePath.NoticeList).navigation();
        NoticeListActivity list = open(NoticeListActivity.class);
        // The added notice plus the two that the backend already holds make three rows; waiting on
        // the count also waits for the asynchronous load.
        await(() -> list.rvNotice.getAdapter().getItemCount() == 3);
        // With rows present, the no-data layout stays hidden.
        assertEquals(View.GONE, list.llListNoDeta.getVisibility());
        // A notice with no title shows the placeholder "无标题" in the title field.
        assertEquals("无标题", text(row(list, 0), R.id.tv_org_name));
        // The row's time line joins the publisher name and the publish time with two spaces.
        assertEquals("安全质量部  2023-11-21 14:00:00", text(row(list, 0), R.id.tv_time));
        assertEquals("冬季运行保障工作部署", text(row(list, 2), R.id.tv_org_name));

        // Position 1 is the second-newest notice, whose detail fields are checked below.
        row(list, 1).performClick();
        NoticeDetailActivity detail = open(NoticeDetailActivity.class);
        assertEquals("跑道维护期间航班调整", detail.tvNoticeTitle.getText().toString());
        assertEquals("运行指挥中心", detail.tvManCreate.getText().toString());
        assertEquals("2023-11-20 10:00:00", detail.tvCreateTime.getText().toString());
        assertEquals("11月25日夜间跑道维护。", detail.tvDetail.getText().toString());
    }

    @Test
    public void noNoticesShowsTheEmptyView() {
        loginAs("zhangwei");
        // Clearing the backend's notices makes the list load return nothing, which should reveal
        // the empty layout.
        backend.state().notices.clear();
        ARouter.getInstance().build(AliRoutePath.NoticeList).navigation();
        NoticeListActivity list = open(NoticeListActivity.class);
        await(() -> list.llListNoDeta.getVisibility() == View.VISIBLE);
    }
}
