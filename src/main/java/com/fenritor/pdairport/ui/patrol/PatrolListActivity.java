/*
 * Shows a paged list of patrol work orders with two tabs, one for orders waiting to be handled and
 * one for finished orders, plus search by order number and an organisation and timeout filter
 * panel. A PageHelper owns the list, refresh and empty view, and it asks for each page through a
 * DataSource that calls getData. getData turns the current tab and filter fields into a
 * WorkOrderListRequest for the view model. The view model's mWorkOrderList LiveData feeds results
 * back into the PageHelper. The filter panel is built only after the view model's initList
 * LiveData emits, since it needs the loaded organisation list.
 */
package com.fenritor.pdairport.ui.patrol;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.entities.WorkOrder;
import com.fenritor.pdairport.net.request.WorkOrderListRequest;
import com.fenritor.pdairport.net.response.DataDictResponse;
import com.fenritor.pdairport.net.response.GetUsersOrgResponse;
import com.fenritor.pdairport.utils.PageHelper;
import com.fenritor.pdairport.utils.PageHelperBuilder;
import com.fenritor.pdairport.utils.SPUtil;
import com.fenritor.pdairport.viewmodel.PatrolListViewModel;
import com.fenritor.pdairport.wedgit.filterview.MyFilterBean;
import com.fenritor.pdairport.wedgit.filterview.MyFilterHelpter;
import com.fenritor.pdairport.wedgit.filterview.MyFilterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/ui/patrol/list")
public class PatrolListActivity extends BaseActivity {

    @BindView(R.id.rv_workorder)
    RecyclerView rvWorkorder;
    @BindView(R.id.ll_list_no_deta)
    LinearLayout llListNoDeta;//没有数据
    @BindView(R.id.srf_list)
    SmartRefreshLayout srfList;//下拉加载更多
    @BindView(R.id.filter_view)
    MyFilterView filterView;
    @BindView(R.id.ll_show_filter)
    LinearLayout llShowFilter;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.et_no)
    EditText etNo;
    @BindView(R.id.rl_backparent)
    RelativeLayout rlBackparent;
    @BindView(R.id.tv_table_1)
    TextView tvTableWait;
    @BindView(R.id.tv_table_2)
    TextView tvTableDone;
    @BindView(R.id.v_table_1)
    View vTableWait;
    @BindView(R.id.v_table_2)
    View vTableDone;

    /**
     * Created in initAdapter, so initAdapter must run before any refresh() call, including those
     * in initFilter and onResume.
     */
    public PageHelper pageHelper;
    private CommonAdapter<WorkOrder, WorkOrderHolder> adapter;

    /**
     * Display name matched to m_org from the view model's mOrgs; it stays "" when m_org is empty
     * or no org id matches.
     */
    private String mOrgName = "";
    /**
     * Organisation id used as a query condition and passed to the fix screen; initViews seeds it
     * from the saved "ORG_ID" preference and the filter callback overwrites it, with an empty
     * string meaning no organisation condition.
     */
    private String m_org = "";
    /**
     * Timeout filter value taken from the filter map; empty means getData adds no isTimeOut
     * condition.
     */
    private String mIsTimeOut = "";
    /**
     * Selected tab: 0 loads getWaitList and shows the row action button, 1 loads getDoneList and
     * hides it.
     */
    private int m_table = 0;
    @Override
    protected int setContentId() {
        return R.layout.activity_repair_work_list;
    }

    @Override
    protected void initViews() {
        setTv_title("巡查工单");
        initAdapter();
        initClick();
        // Read after initAdapter and initClick have only registered listeners, so no request has
        // used it yet.
        m_org = SPUtil.getString("ORG_ID", "");

        ((PatrolListViewModel)viewModel).initList().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                initFilter();
            }
        });
    }

    @Override
    protected Class getViewModelClass() {
        return PatrolListViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }





    @LayoutId(R.layout.item_patrol)
    public static class WorkOrderHolder extends CommonHolder<WorkOrder> {
        @ViewId(R.id.ll_3)
        LinearLayout ll3;
        @ViewId(R.id.tv_order_type)
        TextView tvOrderType;
        @ViewId(R.id.tv_discribe)
        TextView tvDiscribe;
        @ViewId(R.id.tv_status)
        TextView tvStatus;
        @ViewId(R.id.tv_order_no)
        TextView tvOrderNo;
        @ViewId(R.id.tv_org_name)
        TextView tvOrgName;
        @ViewId(R.id.tv_create_time)
        TextView tvCreateTime;
        @ViewId(R.id.rl_do)
        RelativeLayout rlDo;
        @ViewId(R.id.iv_icon)
        ImageView ivIcon;
        @ViewId(R.id.tv_lin2)
        TextView tvLine2;

        /**
         * Row content is filled by the adapter's OnBindListener in initAdapter, not here.
         */
        @Override
        public void bindData(WorkOrder data) {

        }
    }

    /**
     * Only non-empty fields become conditions, each an EQUAL match joined with AND and given the
     * literal group string "null". Example: order number "A1", m_org "", mIsTimeOut "1" yields two
     * conditions, orderNo = A1 and isTimeOut = 1; with m_table 0 the request goes to getWaitList.
     */
    private void getData(int page, int pageSize) {
        WorkOrderListRequest request = new WorkOrderListRequest();

        WorkOrderListRequest.PageBean pageBean = new WorkOrderListRequest.PageBean();
        pageBean.setPage(page);
        pageBean.setPageSize(pageSize);
        // The total count is requested along with the page.
        pageBean.setShowTotal(true);
        request.setPageBean(pageBean);

        List<WorkOrderListRequest.Querys> list = new ArrayList<>();
        if (etNo.getText().toString() != null && !etNo.getText().toString().equals("")){
            WorkOrderListRequest.Querys querys = new WorkOrderListRequest.Querys();
            querys.setOperation("EQUAL");
            querys.setProperty("orderNo");
            querys.setValue(etNo.getText().toString());
            querys.setRelation("AND");
            querys.setGroup("null");
            list.add(querys);
        }
        if (m_org != null && !m_org.equals("")){
            WorkOrderListRequest.Querys querys = new WorkOrderListRequest.Querys();
            querys.setOperation("EQUAL");
            querys.setProperty("orgId");
            querys.setValue(m_org);
            querys.setRelation("AND");
            querys.setGroup("null");
            list.add(querys);
        }
        if (mIsTimeOut != null && !mIsTimeOut.equals("")){
            WorkOrderListRequest.Querys querys = new WorkOrderListRequest.Querys();
            querys.setOperation("EQUAL");
            querys.setProperty("isTimeOut");
            querys.setValue(mIsTimeOut);
            querys.setRelation("AND");
            querys.setGroup("null");
            list.add(querys);
        }
        request.setQuerys(list);
        // Any value other than 0 loads the done list.
        if (m_table == 0 ){
            ((PatrolListViewModel) viewModel).getWaitList(request);
        }else{
            ((PatrolListViewModel) viewModel).getDoneList(request);
        }
    }

    private void initAdapter() {
        adapter = new CommonAdapter<>(this, WorkOrderHolder.class);
        // The DataSource is the only path from the PageHelper to the network request: each page it
        // asks for is forwarded to getData with its page number and size.
        pageHelper = new PageHelperBuilder<WorkOrder>(
        ).setDataSource(new PageHelper.DataSource() {
            @Override
            public void load(int page, int pageSize) {
                getData(page,pageSize);
            }
        }).setRecyclerView(rvWorkorder).setRefreshLayout(srfList).setEmptyView(llListNoDeta).setAdapter(adapter).create();
        adapter.setOnBindListener(new CommonAdapter.OnBindListener<WorkOrder, WorkOrderHolder>() {
            @Override
            public void onBind(int position, WorkOrder workOrder, WorkOrderHolder holder) {
                // The normal icon is set on every bind so a reused row that showed the red overdue
                // icon gets it back.
                holder.ivIcon.setImageResource(R.drawable.xunchagongdan);
                holder.tvOrgName.setText(workOrder.getUserOrgName()!= null?workOrder.getUserOrgName():"");
                holder.tvCreateTime.setText(workOrder.getCreateTime()!= null?workOrder.getCreateTime():"");
                holder.tvOrderNo.setText(workOrder.getOrderNo()!= null?workOrder.getOrderNo():"");
                holder.tvOrderType.setText(workOrder.getPlanName()!= null?workOrder.getPlanName():"");
                holder.tvDiscribe.setText(workOrder.getDiscribe()!= null?workOrder.getDiscribe():"");
                holder.tvLine2.setText("计划名称");

                // Status text comes from the view model's mworkorder_status dictionary; if several
                // entries share the key, the last match wins.
                for (DataDictResponse statusDict : ((PatrolListViewModel)viewModel).mworkorder_status ){
                    if (workOrder.getOrderStatus().equals(statusDict.getKey())){
                        holder.tvStatus.setText(statusDict.getName());
                    }
                }

                // Each branch sets both text colours and the status background, so reused rows
                // never keep styling from an earlier order; statuses not listed keep whatever the
                // row last showed.
                switch (workOrder.getOrderStatus()) {
                    case "processing":
                        // A processing order whose isTimeOut is "1" gets a fixed overdue label
                        // that replaces the dictionary text, plus red text and a red icon.
                        if (workOrder.getIsTimeOut()!= null && workOrder.getIsTimeOut().equals("1")) {
                            holder.tvStatus.setBackgroundResource(R.drawable.bg_statu_yichaoshi);
                            holder.tvStatus.setText("已超期");

                            holder.tvOrgName.setTextColor(getResources().getColor(R.color.color_red));
                            holder.tvCreateTime.setTextColor(getResources().getColor(R.color.color_red));
                            holder.ivIcon.setImageResource(R.drawable.xunchagongdan_red);
                        }else {
                            holder.tvOrgName.setTextColor(getResources().getColor(R.color.color_ff00));
                            holder.tvCreateTime.setTextColor(getResources().getColor(R.color.color_ff90));
                            holder.tvStatus.setBackgroundResource(R.drawable.bg_statu_chulizhong);
                        }
                        break;
                    case "wait_process":
                        holder.tvOrgName.setTextColor(getResources().getColor(R.color.color_ff00));
                        holder.tvCreateTime.setTextColor(getResources().getColor(R.color.color_ff90));
                        holder.tvStatus.setBackgroundResource(R.drawable.bg_statu_daixiangying);
                        break;
                    case "wait_check":
                        holder.tvOrgName.setTextColor(getResources().getColor(R.color.color_ff00));
                        holder.tvCreateTime.setTextColor(getResources().getColor(R.color.color_ff90));
                        holder.tvStatus.setBackgroundResource(R.drawable.bg_statu_daiyanshou);
                        break;
                    case "closed":
                        holder.tvOrgName.setTextColor(getResources().getColor(R.color.color_ff00));
                        holder.tvCreateTime.setTextColor(getResources().getColor(R.color.color_ff90));
                        holder.tvStatus.setBackgroundResource(R.drawable.bg_statu_yiguanbi);
                        break;
                }

                // The action button is only offered on the waiting tab.
                if (m_table == 0 ){
                    holder.rlDo.setVisibility(View.VISIBLE);
                }else{
                    holder.rlDo.setVisibility(View.GONE);
                }

                // ShowFixArea true and ShowFixReadArea false open the fix screen for editing, the
                // reverse of a plain item tap.
                holder.rlDo.setOnClickListener(v -> {
                    ((PatrolListViewModel)viewModel).getRepairById(workOrder).observe(PatrolListActivity.this, new Observer<WorkOrder>() {
                        @Override
                        public void onChanged(@Nullable WorkOrder workOrderTemp) {
                            ARouter.getInstance().build("/ui/patrol/fix")
                                    .withObject("mWorkOrder", workOrderTemp)
                                    .withBoolean("ShowFixArea", true)
                                    .withBoolean("ShowFixReadArea", false)
                                    .withString("mOrgId", m_org)
                                    .withString("mOrgName", mOrgName)
                                    .navigation();
                        }
                    });
                });
            }
        });

        // A plain tap opens the same screen read-only, passing the current org id and name.
        adapter.setOnItemClickListener(((position, data) -> {
            ((PatrolListViewModel)viewModel).getRepairById(data).observe(this, new Observer<WorkOrder>() {
                @Override
                public void onChanged(@Nullable WorkOrder workOrderTemp) {
                    ARouter.getInstance().build("/ui/patrol/fix")
                            .withObject("mWorkOrder", workOrderTemp)
                            .withBoolean("ShowFixArea", false)
                            .withBoolean("ShowFixReadArea", true)
                            .withString("mOrgId", m_org)
                            .withString("mOrgName", mOrgName)
                            .navigation();
                }
            });
            }));

        ((PatrolListViewModel)viewModel).mWorkOrderList.observe(this, workOrders -> {
            // Both spinners are stopped because the same result stream serves pull-to-refresh and
            // load-more.
            srfList.finishRefresh();
            srfList.finishLoadMore();
            // The page number comes from the view model, not from the request, so the PageHelper
            // places rows by the page the view model reports.
            pageHelper.handleResult(((PatrolListViewModel)viewModel).page,workOrders);
        });
    }
/**
 * 初始化数据过滤
 */
private void initFilter(){

    // Runs before mOrgName is resolved; getData reads only m_org, so the request does not depend
    // on that order.
    pageHelper.refresh();

    if (m_org != null && !m_org.equals("")) {
        for (GetUsersOrgResponse.Org tempOrg: ((PatrolListViewModel)viewModel).mOrgs) {
            if (tempOrg.getId().equals(m_org)){
                mOrgName= tempOrg.getName();
            }
        }
    }

    List<MyFilterBean> filters = new ArrayList<>();
    // A placeholder org filter built from an empty list keeps the org entry at index 0 until the
    // loaded list replaces it.
    filters.add(MyFilterHelpter.addOrgs(new ArrayList<>(), ""));
    filters.add(MyFilterHelpter.addTimeOut());

    filterView.setCallback(new MyFilterView.SMFilterViewInterface() {
        @Override
        public void onFilter(Map<String, Object> map) {

            // Filter values are read by map key: key "0" sets the org and key "3" sets the timeout
            // flag, and a missing key clears that filter to "".
            m_org = map.containsKey("0")?map.get("0").toString():"";
            mIsTimeOut = map.containsKey("3")?map.get("3").toString():"";
            // The list reloads before mOrgName is updated, because only the navigation to the fix
            // screen uses the name.
            pageHelper.refresh();

            if (m_org!= null && !m_org.equals("")) {
                for (GetUsersOrgResponse.Org tempOrg: ((PatrolListViewModel)viewModel).mOrgs) {
                    if (tempOrg.getId().equals(m_org)){
                        mOrgName= tempOrg.getName();
                    }
                }
            }
        }

        @Override
        public void onItemClicked(MyFilterBean myFilterBean) {
        }
    });

    // Index 0 now receives the real organisation list, and updateData pushes both filters to the
    // view.
    filters.set(0, MyFilterHelpter.addOrgs(((PatrolListViewModel) viewModel).mOrgs, ""));
    filterView.updateData(filters);
}


    /**
     * 初始化按钮事件
     */
    private void initClick() {
        llShowFilter.setOnClickListener(v -> showFilterView());
        // The search button and the keyboard search action both just reload from the first page
        // with the current order-number text.
        btnSearch.setOnClickListener(view -> pageHelper.refresh());

        // Changing m_table before refresh makes getData pick the matching list call and the binder
        // show or hide the row action button.
        tvTableWait.setOnClickListener(v -> {
            m_table = 0;
            // The selected tab gets the highlight colour and its underline; the other goes opaque
            // black with its underline INVISIBLE, so layout space is kept.
            tvTableWait.setTextColor(Color.parseColor("#ff0076f0"));
            vTableWait.setVisibility(View.VISIBLE);
            tvTableDone.setTextColor(Color.parseColor("#ff000000"));
            vTableDone.setVisibility(View.INVISIBLE);

            pageHelper.refresh();
        });

        tvTableDone.setOnClickListener(v -> {
            m_table = 1;
            tvTableDone.setTextColor(Color.parseColor("#ff0076f0"));
            vTableDone.setVisibility(View.VISIBLE);
            tvTableWait.setTextColor(Color.parseColor("#ff000000"));
            vTableWait.setVisibility(View.INVISIBLE);

            pageHelper.refresh();
        });
        etNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageHelper.refresh();
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * 显示隐藏filterview
     */
    public void showFilterView() {
        // isShown() decides the toggle, so a tap opens a hidden panel and closes an open one.
        if (!filterView.isShown()) {
            filterView.animationShowout();
        } else {
            filterView.animationHide(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter panel and only leaves the screen when the panel is
        // hidden.
        if (filterView.isShown()) {
            filterView.animationHide(true);
            return;
        }
        super.onBackPressed();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back, for example after returning from the fix
        // screen.
        pageHelper.refresh();
    }
}
