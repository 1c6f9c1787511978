package com.fenritor.pdairport.ui.workbench;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseFragment;
import com.fenritor.pdairport.net.response.HomeResourceResponse;
import com.fenritor.pdairport.ui.home.HomeActivity;
import com.fenritor.pdairport.ui.web.WebActivity;
import com.fenritor.pdairport.utils.GsonHelper;
import com.fenritor.pdairport.utils.ResourcesUtil;
import com.fenritor.pdairport.viewmodel.WorkBenchModel;
import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WorkBenchFragment extends BaseFragment {
    @BindView(R.id.content_parent)
    LinearLayout llContentParent;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessageParent;
    @BindView(R.id.search_parent)
    RelativeLayout rlSearchParent;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.wb_notice)
    TextView tvWBNotice;
    @BindView(R.id.notice_close)
    ImageView ivCloseNotice;
    @BindView(R.id.notice_parent)
    RelativeLayout rlNoticeParent;
    @BindView(R.id.srf_list)
    SmartRefreshLayout refreshLayout;

    public HomeActivity homeActivity;

    @Override
    protected int setContentId() {
        return R.layout.fragment_workbench;
    }


    @Override
    protected void initViews(View view) {
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setNoMoreData(false);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setFooterHeight(0);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
                ((WorkBenchModel) viewModel).getHasUnReadMessage();
                homeActivity.reloadData();
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        timer.cancel();
                    }
                }, 1000);
            }
        });

        rlNoticeParent.setVisibility(View.GONE);

        initMenus();

        tvMessageCount.setVisibility(View.GONE);
    }

    private void initMenus() {
        List<HomeResourceResponse> listMenus = ResourcesUtil.getResourcesUtil().GetMenusByName("HOME");
        for (HomeResourceResponse item : listMenus) {
            if (item.resourceCode.equalsIgnoreCase("app_resource.homepage.weather")) {
                WorkBenchView_PVG itemWB = new WorkBenchView_PVG(getActivity(), item);
                llContentParent.addView(itemWB);
            } else if (item.resourceCode.equalsIgnoreCase("app_resource.homepage.menu") && item.subResourceList != null && item.subResourceList.size() > 0) {
                WorkBenchView_Menu itemWB = new WorkBenchView_Menu(getActivity(), item);
                llContentParent.addView(itemWB);
            } else if (item.resourceCode.equalsIgnoreCase("app_resource.homepage.yptgmenu")) {
                WorkBenchView_YptgMenu itemWB = new WorkBenchView_YptgMenu(getActivity(), item);
                llContentParent.addView(itemWB);
            } else if (item.resourceCode.equalsIgnoreCase("app_resource.homepage.realtimeinfo")) {
                WorkBenchView_RealTimeInfo itemWB = new WorkBenchView_RealTimeInfo(getActivity(), item);
                llContentParent.addView(itemWB);
            } else if (item.resourceCode.equalsIgnoreCase("app_resource.homepage.mytask")) {
                WorkBenchView_MyTask itemWB = new WorkBenchView_MyTask(getActivity(), item);
                llContentParent.addView(itemWB);
            }
        }

        HomeResourceResponse searchItem = ResourcesUtil.getResourcesUtil().GetMenuByResourceCode("app_resource.homepage.search");
        if (searchItem == null) {
            rlSearchParent.setVisibility(View.GONE);
        } else {
            rlSearchParent.setVisibility(View.VISIBLE);
            rlSearchParent.setOnClickListener(click -> WebActivity.goTo(getActivity(), HomeResourceResponse.convertPageUrl(searchItem.defaultJumpUrl), "", ""));
        }

        HomeResourceResponse messageItem = ResourcesUtil.getResourcesUtil().GetMenuByResourceCode("app_resource.homepage.message");
        if (messageItem == null) {
            rlMessageParent.setVisibility(View.GONE);
        } else {
            rlMessageParent.setVisibility(View.VISIBLE);
            rlMessageParent.setOnClickListener(click -> WebActivity.goTo(getActivity(), HomeResourceResponse.convertPageUrl(messageItem.defaultJumpUrl), "", ""));

            ((WorkBenchModel) viewModel).mUnReadMessage.observe(this, data -> {
                tvMessageCount.setVisibility(data != null && data > 0 ? View.VISIBLE : View.GONE);
            });
            ((WorkBenchModel) viewModel).getHasUnReadMessage();
        }

        HomeResourceResponse noticeItem = ResourcesUtil.getResourcesUtil().GetMenuByResourceCode("app_resource.homepage.publicmessage");
        if (noticeItem == null) {
            rlNoticeParent.setVisibility(View.GONE);
        } else {
            ((WorkBenchModel) viewModel).mCommonRequest.observe(this, data -> {
                if (data != null && data instanceof List) {
                    List<LinkedTreeMap> arrayDatas = (List<LinkedTreeMap>) data;
                    if (arrayDatas.size() > 0) {
                        String notices = "";
                        for (LinkedTreeMap mapData : arrayDatas) {
                            notices += mapData.containsKey("noticeTitle") == true ? mapData.get("noticeTitle") : "";
                            notices += "          ";
                        }
                        rlNoticeParent.setVisibility(View.VISIBLE);
                        tvWBNotice.setText(notices);
                        tvWBNotice.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        tvWBNotice.setSingleLine(true);
                        tvWBNotice.setFocusable(true);
                        tvWBNotice.setFocusableInTouchMode(true);
                        tvWBNotice.setSelected(true);
                    }

                }
            });

            ((WorkBenchModel) viewModel).postCommonRequest(noticeItem.apiRequestUrl, GsonHelper.fromJson(noticeItem.apiRequestBody, Object.class));

            tvWBNotice.setOnClickListener(click -> WebActivity.goTo(getActivity(), HomeResourceResponse.convertPageUrl(noticeItem.defaultJumpUrl), "", ""));
        }

        ivCloseNotice.setOnClickListener(click -> rlNoticeParent.setVisibility(View.GONE));


    }


    @Override
    protected Class getViewModelClass() {
        return WorkBenchModel.class;
    }

    @Override
    public void onResume() {
        super.onResume();

        ((WorkBenchModel) viewModel).getHasUnReadMessage();
    }


}
