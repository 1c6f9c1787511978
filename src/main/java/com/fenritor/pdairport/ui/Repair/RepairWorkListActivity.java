/*
 * Shows a paged list of repair work orders in two tabs, narrowed by an order-number box and a
 * three-part filter panel (org, order type, delay level). getData turns the text box and the
 * m_org, m_orderType and m_delayLevel fields into a WorkOrderListRequest and hands it to the view
 * model's wait or done list call, picked by m_table. Results come back later through the view
 * model's mWorkOrderList LiveData, whose observer passes them to PageHelper. The filter panel is
 * built only after the view model's type-key LiveData emits, because it reads the org and
 * dictionary lists held by the view model. Tapping a row or its action area reloads the order by
 * id, then opens the same route with flags that choose which areas the next screen shows.
 */
package com.fenritor.pdairport.ui.Repair;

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
import com.fenritor.pdairport.viewmodel.RepairWorkViewModel;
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

/**
 * ARouter path that other screens use to open this list.
 */
@Route(path = "/ui/repair/list")
public class RepairWorkListActivity extends BaseActivity {

    @BindView(R.id.rv_workorder)
    RecyclerView rvWorkorder;
    @BindView(R.id.ll_list_no_deta)
    LinearLayout llListNoDeta;
    @BindView(R.id.srf_list)
    SmartRefreshLayout srfList;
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
    TextView tvTable0;
    @BindView(R.id.tv_table_2)
    TextView tvTable1;
    @BindView(R.id.v_table_1)
    View vTable0;
    @BindView(R.id.v_table_2)
    View vTable1;

    /**
     * Row adapter; PageHelper owns it and the view model's dictionaries turn its codes into
     * labels.
     */
    private CommonAdapter<WorkOrder, WorkOrderHolder> adapter;

    /**
     * Drives paging for the list: its data source calls getData, and each tab switch, search,
     * filter change and onResume calls refresh() on it.
     */
    public PageHelper pageHelper;

    /**
     * Org id used as a query condition and passed on when opening an order; it starts from the
     * stored ORG_ID preference and is replaced by the filter's selection. Empty means no org
     * condition.
     */
    private String m_org = "";
    /**
     * Filter selections held as plain strings; an empty string leaves that condition out of the
     * request.
     */
    private String m_orderType = "";
    private String m_delayLevel = "";
    /**
     * Display name found by matching m_org against the view model's org list; it is sent along
     * with m_org when opening an order.
     */
    private String mOrgName = "";

    /**
     * Selected tab: 0 queries the wait list and shows each row's action area, 1 queries the done
     * list and hides it.
     */
    private int m_table = 0;
    @Override
    protected int setContentId() {
        return R.layout.activity_repair_work_list;
    }

    @Override
    protected void initViews() {
        setTv_title("报修工单");
        initAdapter();
        initClick();
        // Read before the filter is built so that initFilter can resolve the org name and the
        // first load is limited to this org.
        m_org = SPUtil.getString("ORG_ID", "");
        ((RepairWorkViewModel) viewModel).getTypeKey().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Runs on every emission whatever the Boolean holds, so each emission rebuilds the
                // filter panel and reloads the list. initAdapter must already have run, because
                // initFilter calls pageHelper.refresh().
                initFilter();
            }
        });
    }

    @Override
    protected Class getViewModelClass() {
        return RepairWorkViewModel.class;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated views.
        ButterKnife.bind(this);
    }

    /**
     * Builds one list query from the current UI state. Each non-empty value adds an EQUAL
     * condition joined by AND, with the group set to the literal text "null". For example, order
     * number "A1" with only an order type "t" gives two conditions, orderNo=A1 and orderType=t.
     * Nothing is returned here; the rows arrive through mWorkOrderList.
     */
    private void getData(int page, int pagesize) {
        WorkOrderListRequest request = new WorkOrderListRequest();
        WorkOrderListRequest.PageBean pageBean = new WorkOrderListRequest.PageBean();
        pageBean.setPage(page);
        pageBean.setPageSize(pagesize);
        pageBean.setShowTotal(true);
        request.setPageBean(pageBean);

        List<WorkOrderListRequest.Querys> querys = new ArrayList<>();
        // The order number must match exactly, since the operation is EQUAL and not a partial
        // match.
        if (etNo.getText().toString() != null && !etNo.getText().toString().equals("")) {
            WorkOrderListRequest.Querys q = new WorkOrderListRequest.Querys();
            q.setOperation("EQUAL");
            q.setProperty("orderNo");
            q.setValue(etNo.getText().toString());
            q.setRelation("AND");
            q.setGroup("null");
            querys.add(q);
        }

        if (m_org != null && !m_org.equals("")) {
            WorkOrderListRequest.Querys q = new WorkOrderListRequest.Querys();
            q.setOperation("EQUAL");
            q.setProperty("orgId");
            q.setValue(m_org);
            q.setRelation("AND");
            q.setGroup("null");
            querys.add(q);
        }

        if (m_orderType != null && !m_orderType.equals("")) {
            WorkOrderListRequest.Querys q = new WorkOrderListRequest.Querys();
            q.setOperation("EQUAL");
            q.setProperty("orderType");
            q.setValue(m_orderType);
            q.setRelation("AND");
            q.setGroup("null");
            querys.add(q);
        }

        if (m_delayLevel != null && !m_delayLevel.equals("")) {
            WorkOrderListRequest.Querys q = new WorkOrderListRequest.Querys();
            q.setOperation("EQUAL");
            q.setProperty("delayLevel");
            q.setValue(m_delayLevel);
            q.setRelation("AND");
            q.setGroup("null");
            querys.add(q);
        }


        request.setQuerys(querys);


        // The same request goes to a different view-model call depending on the selected tab.
        if (m_table == 0) {
            ((RepairWorkViewModel) viewModel).getWaitList(request);
        } else {
            ((RepairWorkViewModel) viewModel).getDoneList(request);
        }

    }

    private void initAdapter() {

        adapter = new CommonAdapter<>(this, WorkOrderHolder.class);
        // Hands PageHelper the recycler, the refresh layout, the empty-data view and the adapter,
        // so paging, pull-to-refresh and the empty state are managed in one place.
        pageHelper = new PageHelperBuilder<>()
                .setDataSource(new PageHelper.DataSource() {
                    @Override
                    public void load(int page, int pageSize) {
                        getData(page, pageSize);
                    }
                })
                .setRecyclerView(rvWorkorder)
                .setRefreshLayout(srfList)
                .setEmptyView(llListNoDeta)
                .setAdapter(adapter)
                .create();

        adapter.setOnBindListener(new CommonAdapter.OnBindListener<WorkOrder, WorkOrderHolder>() {

            @Override
            public void onBind(int i, WorkOrder item, WorkOrderHolder holder) {
                // Translates the order-type code to its dictionary name. The loop does not stop at
                // a match, so the last matching entry wins, and a code with no match keeps the
                // text it already had.
                for (DataDictResponse response : ((RepairWorkViewModel) viewModel).mworkorder_type) {
                    if (item.getOrderType() != null) {
                        if (item.getOrderType().equals(response.getKey())) {
                            holder.tvOrderType.setText(response.getName());
                        }
                    }
                }
                // Same lookup for the status label, against the status dictionary.
                for (DataDictResponse response : ((RepairWorkViewModel) viewModel).mworkorder_status) {
                    if (item.getOrderStatus() != null) {
                        if (item.getOrderStatus().equals(response.getKey())) {
                            holder.tvStatus.setText(response.getName());
                        }
                    }
                }


                // String.valueOf turns a null status into "null", which avoids the
                // NullPointerException a switch on a null String would throw. Statuses not listed
                // here leave the row's styling as it was.
                switch (String.valueOf(item.getOrderStatus())) {
                    case "processing":
                        // A processing order flagged as timed out gets red colours, a red icon and
                        // a fixed label in place of the dictionary name. The break inside the if
                        // skips the normal processing styling below.
                        if (item.getIsTimeOut() != null && item.getIsTimeOut().equals("1")) {
                            holder.tvStatus.setBackgroundResource(R.drawable.bg_statu_yichaoshi);
                            holder.tvStatus.setText("已超期");
                            holder.tvOrgName.setTextColor(getResources().getColor(R.color.color_red));
                            holder.tvCreateTime.setTextColor(getResources().getColor(R.color.color_red));
                            holder.ivIcon.setImageResource(R.drawable.xunchagongdan_red);
                            break;
                        }
                        holder.ivIcon.setImageResource(R.drawable.baoxiugongdan);
                        holder.tvOrgName.setTextColor(getResources().getColor(R.color.color_ff00));
                        holder.tvCreateTime.setTextColor(getResources().getColor(R.color.color_ff90));
                        holder.tvStatus.setBackgroundResource(R.drawable.bg_statu_chulizhong);
                        break;
                    case "wait_process":
                        holder.ivIcon.setImageResource(R.drawable.baoxiugongdan);
                        holder.tvOrgName.setTextColor(getResources().getColor(R.color.color_ff00));
                        holder.tvCreateTime.setTextColor(getResources().getColor(R.color.color_ff90));
                        holder.tvStatus.setBackgroundResource(R.drawable.bg_statu_daixiangying);
                        break;
                    case "closed":
                        holder.ivIcon.setImageResource(R.drawable.baoxiugongdan);
                        holder.tvOrgName.setTextColor(getResources().getColor(R.color.color_ff00));
                        holder.tvCreateTime.setTextColor(getResources().getColor(R.color.color_ff90));
                        holder.tvStatus.setBackgroundResource(R.drawable.bg_statu_yiguanbi);
                        break;

                    case "wait_check":
                        holder.ivIcon.setImageResource(R.drawable.baoxiugongdan);
                        holder.tvOrgName.setTextColor(getResources().getColor(R.color.color_ff00));
                        holder.tvCreateTime.setTextColor(getResources().getColor(R.color.color_ff90));
                        holder.tvStatus.setBackgroundResource(R.drawable.bg_statu_daiyanshou);
                        break;

                }

                // Visibility is set on every bind because holders are reused between rows and
                // between tabs.
                if (m_table == 0) {
                    holder.rlDo.setVisibility(View.VISIBLE);
                } else {
                    holder.rlDo.setVisibility(View.GONE);
                }
                // Each click fetches a fresh copy by id, and that copy's status decides the flags,
                // not the status shown in the row.
                holder.rlDo.setOnClickListener(v -> {
                    ((RepairWorkViewModel) viewModel).getRepairById(item).observe(RepairWorkListActivity.this, new Observer<WorkOrder>() {
                        @Override
                        public void onChanged(WorkOrder workOrder) {
                            // An order that is waiting or processing opens with the handling area
                            // editable. Any other status opens with handling read-only and the
                            // check area editable.
                            if ("wait_process".equals(workOrder.getOrderStatus()) || "processing".equals(workOrder.getOrderStatus())) {
                                ARouter.getInstance().build("/ui/repair/fix").withObject("mWorkOrder", workOrder)
                                        .withBoolean("ShowFixArea", true)
                                        .withBoolean("ShowFixReadArea", false)
                                        .withBoolean("ShowCheckArea", false)
                                        .withBoolean("ShowCheckReadArea", false).withString("mOrgId", m_org)
                                        .withString("mOrgName", mOrgName)
                                        .navigation();
                            } else {
                                ARouter.getInstance().build("/ui/repair/fix").withObject("mWorkOrder", workOrder)
                                        .withBoolean("ShowFixArea", false)
                                        .withBoolean("ShowFixReadArea", true)
                                        .withBoolean("ShowCheckArea", true)
                                        .withBoolean("ShowCheckReadArea", false).withString("mOrgId", m_org)
                                        .withString("mOrgName", mOrgName)
                                        .navigation();
                            }
                        }
                    });
                });

            }
        });

        // A plain row tap always opens both the handling and check areas read-only, whatever the
        // status.
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<WorkOrder>() {
            @Override
            public void onClick(int index, WorkOrder item) {
                ((RepairWorkViewModel) viewModel).getRepairById(item).observe(RepairWorkListActivity.this, new Observer<WorkOrder>() {
                    @Override
                    public void onChanged(WorkOrder workOrder) {
                        ARouter.getInstance().build("/ui/repair/fix").withObject("mWorkOrder", workOrder)
                                .withBoolean("ShowFixArea", false)
                                .withBoolean("ShowFixReadArea", true)
                                .withBoolean("ShowCheckArea", false)
                                .withBoolean("ShowCheckReadArea", true).withString("mOrgId", m_org)
                                .withString("mOrgName", mOrgName)
                                .navigation();
                    }
                });
            }
        });

        ((RepairWorkViewModel) viewModel).mWorkOrderList.observe(this, new Observer<List<WorkOrder>>() {
            @Override
            public void onChanged(List<WorkOrder> workOrders) {


                // Both the refresh and load-more spinners are stopped, since either may have
                // started this load. The view model's page tells PageHelper which page these rows
                // belong to, so it can replace or append them.
                srfList.finishRefresh();
                srfList.finishLoadMore();
                pageHelper.handleResult(((RepairWorkViewModel) viewModel).page, workOrders);

            }
        });

    }

    /**
     * Reloads the list, then rebuilds the filter panel from the view model's current lists. The
     * position of each entry in typeList (0 org, 1 work type, 2 time type) matches the keys "0",
     * "1" and "2" read back in onFilter.
     */
    private void initFilter() {
        pageHelper.refresh();

        // Finds the name for the starting org id; with an empty id the name stays as it was.
        if (m_org != null && !m_org.equals("")) {
            for (GetUsersOrgResponse.Org response : ((RepairWorkViewModel) viewModel).mOrgs) {
                if (response.getId().equals(m_org)) {
                    mOrgName = response.getName();
                }
            }
        }

        List<MyFilterBean> typeList = new ArrayList<>();
        // Placeholders built from empty lists keep the three positions in place until they are
        // replaced with the filled versions below.
        typeList.add(MyFilterHelpter.addOrgs(new ArrayList<>(), ""));
        typeList.add(MyFilterHelpter.addWorkType(new ArrayList<>(), ""));
        typeList.add(MyFilterHelpter.addTimeType(new ArrayList<>(), ""));


        filterView.setCallback(new MyFilterView.SMFilterViewInterface() {
            @Override
            public void onFilter(Map<String, Object> filtedItems) {

                // A key missing from the selection clears that filter to "", which drops its
                // condition from the next request.
                m_org = filtedItems.containsKey("0") ? filtedItems.get("0").toString() : "";

                m_orderType = filtedItems.containsKey("1") ? filtedItems.get("1").toString() : "";

                m_delayLevel = filtedItems.containsKey("2") ? filtedItems.get("2").toString() : "";

                // The list reloads before the org name is looked up; getData does not use the
                // name.
                pageHelper.refresh();

                // When the org is cleared, mOrgName keeps the previous name, because it is only
                // reassigned on a match.
                if (m_org != null && !m_org.equals("")) {
                    for (GetUsersOrgResponse.Org response : ((RepairWorkViewModel) viewModel).mOrgs) {
                        if (response.getId().equals(m_org)) {
                            mOrgName = response.getName();
                        }
                    }
                }

            }

            @Override
            public void onItemClicked(MyFilterBean item) {

            }
        });

        // Same positions as the placeholders, now filled from the view model's org, work-type and
        // overtime-level lists.
        typeList.set(0, MyFilterHelpter.addOrgs(((RepairWorkViewModel) viewModel).mOrgs, ""));
        typeList.set(1, MyFilterHelpter.addWorkType(((RepairWorkViewModel) viewModel).mworkorder_type, ""));
        typeList.set(2, MyFilterHelpter.addTimeType(((RepairWorkViewModel) viewModel).movertime_level, ""));

        filterView.updateData(typeList);

    }

    /**
     * Wires the filter toggle, the search button, the two tabs and the keyboard search action;
     * each of them except the filter toggle reloads from the first page through
     * pageHelper.refresh().
     */
    private void initClick() {
        llShowFilter.setOnClickListener((view) -> {
            showFilterView();
        });
        btnSearch.setOnClickListener((view) -> {
            pageHelper.refresh();
        });

        // Switching tabs highlights the chosen tab, shows only its underline and reloads, so
        // getData queries the matching list.
        tvTable0.setOnClickListener((view -> {
            m_table = 0;

            tvTable0.setTextColor(Color.parseColor("#ff0076f0"));
            vTable0.setVisibility(View.VISIBLE);

            tvTable1.setTextColor(Color.parseColor("#ff000000"));
            vTable1.setVisibility(View.INVISIBLE);

            pageHelper.refresh();
        }));

        tvTable1.setOnClickListener((view -> {
            m_table = 1;

            tvTable1.setTextColor(Color.parseColor("#ff0076f0"));
            vTable1.setVisibility(View.VISIBLE);

            tvTable0.setTextColor(Color.parseColor("#ff000000"));
            vTable0.setVisibility(View.INVISIBLE);

            pageHelper.refresh();
        }));
        etNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads; returning true consumes it, while
                // other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageHelper.refresh();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Toggles the filter panel with an animation, based on whether it is currently shown.
     */
    public void showFilterView() {

        if (!filterView.isShown()) {

            filterView.animationShowout();
        } else {
            filterView.animationHide(true);
        }
    }

    /**
     * Back closes an open filter panel first and leaves the screen only when the panel is hidden.
     */
    @Override
    public void onBackPressed() {
        if (filterView.isShown()) {
            filterView.animationHide(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reloads every time the screen comes to the front, including the first start and returning
     * from an opened order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageHelper.refresh();
    }

    @LayoutId(R.layout.item_repair_work)
    public static class WorkOrderHolder extends CommonHolder<WorkOrder> {
        @ViewId(R.id.tv_order_no)
        TextView tvOrderNo;
        @ViewId(R.id.tv_order_type)
        TextView tvOrderType;
        @ViewId(R.id.tv_status)
        TextView tvStatus;
        @ViewId(R.id.tv_discribe)
        TextView tvDiscribe;
        @ViewId(R.id.tv_org_name)
        TextView tvOrgName;
        @ViewId(R.id.tv_create_time)
        TextView tvCreateTime;
        @ViewId(R.id.iv_icon)
        ImageView ivIcon;
        @ViewId(R.id.rl_do)
        RelativeLayout rlDo;

        @Override
        public void bindData(WorkOrder data) {
            // Null fields are shown as empty text. The order type shows its raw code here, which
            // the adapter's bind listener may replace with a dictionary name.
            tvOrgName.setText(data.getUserOrgName() != null ? data.getUserOrgName() : "");
            tvCreateTime.setText(data.getCreateTime() != null ? data.getCreateTime() : "");
            tvOrderNo.setText(data.getOrderNo() != null ? data.getOrderNo() : "");
            tvOrderType.setText(data.getOrderType() != null ? data.getOrderType() : "");
            tvDiscribe.setText(data.getDiscribe() != null ? data.getDiscribe() : "");
        }

    }

}
