/*
 * Collects PageHelper's five collaborators through chainable setters and passes them to the
 * PageHelper constructor in create. Setters may be called in any order. Any setter left uncalled
 * stays null. The PageHelper constructor calls methods on the RecyclerView and the refresh layout,
 * so those two must be set before create.
 */
package com.fenritor.pdairport.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;

public class PageHelperBuilder<RowData> {

    private PageHelper.DataSource dataSource;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    private CommonAdapter<RowData, ?> adapter;

    public PageHelperBuilder setDataSource(PageHelper.DataSource dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    public PageHelperBuilder setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public PageHelperBuilder setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        return this;
    }

    public PageHelperBuilder setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        return this;
    }

    public PageHelperBuilder setAdapter(CommonAdapter<RowData, ?> adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * Each call builds a new PageHelper, which installs a layout manager, an adapter and a refresh
     * listener on the given views.
     */
    public PageHelper<RowData> create() {
        return new PageHelper<>(dataSource, recyclerView, refreshLayout, emptyView, adapter);
    }


}
