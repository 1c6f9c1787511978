/*
 * Shows a to-do list card, loaded from the request URL and body that a HomeResourceResponse
 * describes. initView inflates the card, sets up the list and its adapter, and registers an
 * observer on WorkBenchModel.mCommonRequest. It then builds a PageHelper whose data source posts
 * the request, and the final refresh call starts the first load. The observer receives each
 * response, reads its "rows" list, updates the count in the title and replaces the adapter's
 * contents. Tapping an item opens its own jumpUrl, or the resource's default, in WebActivity.
 */
package com.fenritor.pdairport.ui.workbench;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.net.response.HomeResourceResponse;
import com.fenritor.pdairport.ui.web.WebActivity;
import com.fenritor.pdairport.utils.GsonHelper;
import com.fenritor.pdairport.utils.PageHelper;
import com.fenritor.pdairport.utils.PageHelperBuilder;
import com.fenritor.pdairport.viewmodel.WorkBenchModel;
import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.List;
import java.util.jar.Attributes;

public class WorkBenchView_MyTask extends RelativeLayout {

    HomeResourceResponse _resourceResponse;

    public WorkBenchView_MyTask(Context context, HomeResourceResponse resourceResponse) {
        super(context);
        _resourceResponse = resourceResponse;
        initView(context);
    }

    public WorkBenchView_MyTask(Context context, Attributes attrs) {
        super(context);
        initView(context);
    }

    public WorkBenchView_MyTask(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Created inside initView, so each card has its own model and its own observer.
     */
    WorkBenchModel workBenchModel;

    RecyclerView rvMyTasks;

    LinearLayout llNoDatas;
    LinearLayout llNoMoreDatas;

    private CommonAdapter<LinkedTreeMap,MyTaskHolder> adapter;

    SmartRefreshLayout srfList;

    /**
     * Assigned at the end of initView. The observer below uses it, and this works because no
     * request is sent before it is assigned.
     */
    public PageHelper pageHelper;

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_home_my_task, this, true);
        srfList = findViewById(R.id.srf_list);
        rvMyTasks = findViewById(R.id.rv_todo);
        rvMyTasks.setLayoutManager(new LinearLayoutManager(context));


        llNoDatas = findViewById(R.id.ll_list_no_deta);
        llNoMoreDatas = findViewById(R.id.no_more_data);
        // The no-more-data footer starts hidden and appears only after a response with at least
        // one row.
        llNoMoreDatas.setVisibility(View.GONE);

        workBenchModel = new WorkBenchModel();

        TextView tvMineTitle = findViewById(R.id.mine_task_title);

        // The title count starts at 0 and is rewritten from the size of each response's rows list.
        tvMineTitle.setText("我的待办(0)");

        adapter = new CommonAdapter<>(context, MyTaskHolder.class);

        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<LinkedTreeMap>() {
            @Override
            public void onClick(int position, LinkedTreeMap linkedTreeMap) {
                // The card's resource is read on every tap. An item's own jumpUrl is used only
                // when it is a non-empty string; an empty value or a missing key falls back to
                // defaultJumpUrl.
                String jumpUrl = _resourceResponse.defaultJumpUrl;
                if(linkedTreeMap.containsKey("jumpUrl")){
                    String urlTemp = (String) linkedTreeMap.get("jumpUrl");
                    if(urlTemp!=null&& urlTemp.length()>0){
                        jumpUrl = urlTemp;
                    }
                }

                WebActivity.goTo(context,HomeResourceResponse.convertPageUrl(jumpUrl),"","");
            }
        });
        rvMyTasks.setAdapter(adapter);

        // Load-more and its footer are switched off. The list reloads only through
        // pull-to-refresh, and each response is shown as one full page.
        srfList.setEnableLoadMore(false);
        srfList.setEnableAutoLoadMore(false);
        srfList.setFooterHeight(0);
        llNoDatas.setVisibility(View.VISIBLE);

        // The context must be a LifecycleOwner. LiveData delivers to this observer only while that
        // owner is active and removes it when the owner is destroyed.
        workBenchModel.mCommonRequest.observe((LifecycleOwner)context,(data)->{
            this.srfList.finishRefresh();
            this.srfList.finishLoadMore();
            // Every response, usable or not, ends both refresh indicators and marks that no
            // further pages exist.
            pageHelper.forceNoMoreData();
            List<LinkedTreeMap> listDatas = null;
            if(data!=null && data instanceof LinkedTreeMap){
                LinkedTreeMap responseData = (LinkedTreeMap) data;
                if(responseData!=null && responseData.containsKey("rows")){
                    Object rows = responseData.get("rows");
                    // Only a "rows" value that is a List updates the card; otherwise the title,
                    // list and empty view keep their previous state. Example: 3 rows set the title
                    // count to 3, hide the empty view and show the footer. 0 rows empty the list
                    // and show the empty view.
                    if(rows!=null && rows instanceof List) {
                        listDatas = (List<LinkedTreeMap>) rows;
                        tvMineTitle.setText(String.format("我的待办(%d)",listDatas.size()));
                        // clear followed by addAll replaces the list instead of appending to it,
                        // so repeated refreshes do not duplicate entries.
                        adapter.clear();
                        adapter.addAll(listDatas);
                        adapter.notifyDataSetChanged();
                        llNoDatas.setVisibility(listDatas.size() > 0 ? View.GONE : View.VISIBLE);
                        llNoMoreDatas.setVisibility(listDatas.size() > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }


        });

        // The builder links the helper to this list, refresh layout, empty view and adapter, so
        // pull-to-refresh ends up calling load below.
        pageHelper = new PageHelperBuilder().setDataSource(new PageHelper.DataSource() {
            @Override
            public void load(int page, int pageSize) {
                // page and pageSize are ignored; every load posts the same body to the same URL. A
                // view built without a resource has nothing to ask for and ends the refresh.
                if (_resourceResponse == null) {
                    srfList.finishRefresh();
                    return;
                }
                workBenchModel.postCommonRequest(_resourceResponse.apiRequestUrl,
                        GsonHelper.fromJson(_resourceResponse.apiRequestBody,Object.class));
            }
        }).setRecyclerView(rvMyTasks)
                .setRefreshLayout(srfList)
                .setEmptyView(llNoDatas)
                .setAdapter(adapter)
                .create();
        // Starts the first load, now that both the observer and the helper are in place.
        pageHelper.refresh();
    }

    @LayoutId(R.layout.item_workbench_my_task)
    public static class MyTaskHolder extends CommonHolder<LinkedTreeMap> {

        @ViewId(R.id.date_time)
        TextView tvDateTime;

        @ViewId(R.id.todo_title)
        TextView tvTodoTitle;

        @ViewId(R.id.todo_value)
        TextView tvTodoValue;

        @ViewId(R.id.content_parent)
        LinearLayout llContents;

        /**
         * Values come from a Gson map. A key that is present with a null value shows empty text;
         * an absent key leaves the view's current text unchanged.
         */
        @Override
        public void bindData(final LinkedTreeMap mineTaskResponse) {
            if (mineTaskResponse.containsKey("time")) {
                String timeValue = (String) mineTaskResponse.get("time");
                tvDateTime.setText(timeValue==null?"":timeValue);
            }

            if (mineTaskResponse.containsKey("taskTitle")) {
                String taskTitle = (String) mineTaskResponse.get("taskTitle");
                tvTodoTitle.setText(taskTitle==null?"":taskTitle);
            }

            if(mineTaskResponse.containsKey("subTaskTitle")){
                String subTaskTitle = (String) mineTaskResponse.get("subTaskTitle");
                tvTodoValue.setText(subTaskTitle==null?"":subTaskTitle);
            }

            // Cleared before rows are added, so a recycled holder does not keep lines from the
            // item it showed before.
            llContents.removeAllViews();

            if(mineTaskResponse.containsKey("dataList")){
                List<String> dataList = (List<String>)mineTaskResponse.get("dataList");
                if(dataList!=null && dataList.size()>0){
                    for (String dataListTemp:dataList
                         ) {
                        // Inflated against llContents without attaching, so the row gets that
                        // parent's layout params; addView then attaches it once.
                        View view = LayoutInflater.from(llContents.getContext()).inflate(R.layout.item_workbench_my_task_item,llContents,false);

                        TextView tvTitle = view.findViewById(R.id.jh_title);
                        tvTitle.setText(dataListTemp);
                        llContents.addView(view);
                    }
                }
            }
        }
    }


}
