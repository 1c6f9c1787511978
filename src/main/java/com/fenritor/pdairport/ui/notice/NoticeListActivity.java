/*
 * Lists notices from NoticeListViewModel in a RecyclerView and shows a placeholder when the list
 * is empty. Each emission of the live data replaces the adapter's contents outright rather than
 * merging. Tapping a row routes to "/ui/notice/detail" and passes the Notice as the "mNotice"
 * object extra, which the detail screen's injector decodes. NoticeHolder turns each Notice into a
 * title line and a publisher/time line.
 */
package com.fenritor.pdairport.ui.notice;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.entities.Notice;
import com.fenritor.pdairport.viewmodel.NoticeListViewModel;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

@Route(path = "/ui/notice/list")
public class NoticeListActivity extends BaseActivity {

    @BindView(R.id.rv_notice)
    RecyclerView rvNotice;
    @BindView(R.id.ll_list_no_deta)
    LinearLayout llListNoDeta;

    /**
     * Built from NoticeHolder, so row layout and binding are taken from that class's annotations.
     */
    private CommonAdapter<Notice, NoticeHolder> adapter;

    @Override
    protected Class getViewModelClass() {
        return NoticeListViewModel.class;
    }

    @Override
    protected int setContentId() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void initViews() {
        setTv_title("公告");
        adapter = new CommonAdapter<>(this, NoticeHolder.class);
        rvNotice.setLayoutManager(new LinearLayoutManager(this));
        rvNotice.setAdapter(adapter);
        ((NoticeListViewModel) viewModel).noticeList().observe(this, notices -> {
            // Clearing first keeps rows from an earlier emission from piling up with the new ones.
            adapter.clear();
            adapter.addAll(notices);
            adapter.notifyDataSetChanged();
            // A null or zero-size list shows the no-data view; anything else hides it, so the
            // placeholder always reflects the latest emission.
            if (notices == null || notices.size() == 0) {
                llListNoDeta.setVisibility(View.VISIBLE);
            } else {
                llListNoDeta.setVisibility(View.GONE);
            }
        });
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<Notice>() {
            @Override
            public void onClick(int position, Notice notice) {
                // The key "mNotice" must match the field name the detail activity's injector
                // reads, or the detail screen opens with no notice.
                ARouter.getInstance().build("/ui/notice/detail")
                        .withObject("mNotice", notice)
                        .navigation();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @LayoutId(R.layout.item_notice)
    public static class NoticeHolder extends CommonHolder<Notice> {

        @ViewId(R.id.tv_org_name)
        TextView tvOrgName;
        @ViewId(R.id.tv_time)
        TextView tvTime;



        @Override
        public void bindData(Notice data) {
            // A missing title shows "无标题" instead of an empty line.
            tvOrgName.setText(data.getNoticeTitle()==null?"无标题":data.getNoticeTitle());
            // Each missing part is dropped rather than printed as null. For example, name "A" with
            // time "T" gives "A  T". Name only gives "A  " with its two trailing spaces, and both
            // missing gives an empty line.
            StringBuilder stringBuilder=new StringBuilder();
            if(data.getPublicUserName()!=null)
                stringBuilder.append(data.getPublicUserName()+"  ");
            if(data.getPublicTime()!=null)
                stringBuilder.append(data.getPublicTime());
            tvTime.setText(stringBuilder.toString());
        }
    }

}
