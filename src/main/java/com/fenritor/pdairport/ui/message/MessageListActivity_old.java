/*
 * Message list with the same paging, row click and read-marking flow as MessageListActivity:
 * PageHelper asks the view model for pages, and the mMessages observer hands results back. It
 * carries no route annotation. Its row holder puts the content in an org-name field and shows a
 * styled read or unread status label.
 */
package com.fenritor.pdairport.ui.message;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class MessageListActivity_old extends BaseActivity {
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
        // PageHelper supplies page and pageSize to this data source, which forwards them to the
        // view model.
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
            // One observer serves both refresh and load-more, so both spinners are stopped before
            // the rows are handed over.
            srfList.finishRefresh();
            srfList.finishLoadMore();
            // The page number comes from the view model, so PageHelper can tell whether to replace
            // the list or append to it.
            pageHelper.handleResult(((MessageListViewModel) viewModel).page, messages);
        });
        ((MessageListViewModel) viewModel).messageList(1, 20);
        adapter.setOnItemClickListener((position, message) ->{
            // The message object travels to the detail screen through withObject, and the read
            // report follows navigation. The isRead result is observed below with no action taken.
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
        @ViewId(R.id.tv_org_name)
        TextView tvOrgName;
        @ViewId(R.id.tv_time)
        TextView tvTime;
        @ViewId(R.id.tv_statu)
        TextView tvStatu;
        @Override
        public void bindData(MessageResponse.Message message) {
            // Null content becomes an empty string rather than being passed to setText.
            tvOrgName.setText(message.getMessageContent() == null ? "" : message.getMessageContent());
            // Same line as the new list: sender plus two spaces, then the time, with either part
            // dropped when null.
            StringBuilder sb = new StringBuilder();
            if (message.getPublicUserName() != null) {
                sb.append(message.getPublicUserName() + "  ");
            }
            if (message.getCreateTime() != null) {
                sb.append(message.getCreateTime());
            }
            tvTime.setText(sb.toString());
            // Status 0 gets the unread background, text and colour, and every other value gets the
            // read style. The colours are hex ARGB strings parsed each time a row is bound.
            if (message.getReadStatusSn() == 0) {
                tvStatu.setBackgroundResource(R.drawable.shape_red_bg_weidudu);
                tvStatu.setText(R.string.noRead);
                tvStatu.setTextColor(Color.parseColor("#fffefefe"));
            } else {
                tvStatu.setBackgroundResource(R.drawable.shape_red_bg_yidu);
                tvStatu.setText(R.string.isRead);
                tvStatu.setTextColor(Color.parseColor("#ff999999"));
            }

        }
    }


}
