/*
 * Paged message list. PageHelper drives paging and calls the data source, which asks
 * MessageListViewModel for a page. The mMessages observer stops the refresh spinners and hands the
 * page number and rows back to PageHelper. Tapping a row opens the detail screen with the message
 * object and reports that message as read, and onResume asks PageHelper to refresh.
 */
package com.fenritor.pdairport.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.net.response.MessageResponse;
import com.fenritor.pdairport.utils.PageHelper;
import com.fenritor.pdairport.utils.PageHelperBuilder;
import com.fenritor.pdairport.viewmodel.MessageListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

@Route(path = "/ui/message/list")
public class MessageListActivity extends BaseActivity {
    @BindView(R.id.ll_list_no_deta)
    LinearLayout llListNoDeta;
    private CommonAdapter<MessageResponse.Message, MessageHolder> adapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srf_list)
    SmartRefreshLayout srfList;
    public PageHelper pageHelper;
    @Override
    protected int setContentId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {
        setTv_title("消息中心");
        adapter = new CommonAdapter<>(this, MessageHolder.class);
        // PageHelper supplies page and pageSize, and this data source is its only path to the view
        // model.
        pageHelper = new PageHelperBuilder()
                .setDataSource(new PageHelper.DataSource() {

                    @Override
                    public void load(int page, int pageSize) {
                        ((MessageListViewModel) viewModel).messageList(page, pageSize);
                    }
                }).setRecyclerView(rv).setRefreshLayout(srfList)
                .setEmptyView(llListNoDeta)
                .setAdapter(adapter)
                .create();
        ((MessageListViewModel) viewModel).mMessages.observe(this, messages -> {
            // Both spinners are stopped because the same observer handles pull-to-refresh and
            // load-more results.
            srfList.finishRefresh();
            srfList.finishLoadMore();
            // The view model's page field, not a local counter, tells PageHelper which page these
            // rows belong to.
            pageHelper.handleResult(((MessageListViewModel) viewModel).page, messages);
        });
        ((MessageListViewModel) viewModel).messageList(1, 20);
        adapter.setOnItemClickListener((position, message) ->{
            // withObject passes the whole message to the detail screen's injector. The read report
            // is sent after navigation, and its result is observed below with no action taken.
            ARouter.getInstance().build("/ui/message/detail").withObject("mMessage", message).navigation();
            ((MessageListViewModel)viewModel).setMessageRead(message.getId());
        });
        ((MessageListViewModel)viewModel).isRead.observe(this, resp -> {

        });
    }

    @Override
    protected Class getViewModelClass() {
        return MessageListViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageHelper.refresh();
    }

    @LayoutId(R.layout.item_message)
    public static class MessageHolder extends CommonHolder<MessageResponse.Message> {
        @ViewId(R.id.tv_time)
        TextView tvTime;
        @ViewId(R.id.tv_title)
        TextView tvTitle;
        @ViewId(R.id.tv_desc)
        TextView tvDesc;
        @ViewId(R.id.tv_type)
        TextView tvType;
        @ViewId(R.id.read)
        TextView tvRead;
        @Override
        public void bindData(MessageResponse.Message message) {
            // Builds the sender-and-time line. For example, sender A and time B give "A  B" with
            // two spaces. A null sender leaves just the time, and both null give an empty line.
            StringBuilder sb = new StringBuilder();
            if (message.getPublicUserName() != null) {
                sb.append(message.getPublicUserName() + "  ");
            }
            if (message.getCreateTime() != null) {
                sb.append(message.getCreateTime());
            }
            tvTime.setText(sb.toString());
            tvDesc.setText(message.getMessageContent());
            // A read status of 0 shows the unread marker; any other value hides it.
            if (message.getReadStatusSn() == 0) {
                tvRead.setVisibility(View.VISIBLE);
            } else {
                tvRead.setVisibility(View.GONE);
            }

        }
    }


}
