/*
 * Drives page-by-page loading of a RecyclerView with a SmartRefreshLayout. Pull-to-refresh and
 * load-more both call the DataSource with the next page number. The caller must pass each answer
 * back through handleResult, which finishes the refresh animations, fills or clears the adapter
 * and advances the page. Switching between the empty view and the list also happens in
 * handleResult.
 */
package com.fenritor.pdairport.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;

import java.util.List;

public class PageHelper<RowData> {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    private CommonAdapter<RowData, ?> adapter;

    /**
     * Next page to request, counted from 1. Only handleResult advances it, and only when the
     * returned page has rows: a page-1 answer makes it 2, whichever load asked for page 1.
     */
    private int page = 1;
    /**
     * This is both the size requested and the threshold in handleResult: a page shorter than this
     * ends loading.
     */
    private int pageSize = 20;

    public PageHelper(DataSource dataSource, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, View emptyView, CommonAdapter<RowData, ?> adapter) {
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
        this.adapter = adapter;

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        this.recyclerView.setAdapter(adapter);
        this.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page field as it stands, so load-more depends on handleResult
                // having advanced it.
                dataSource.load(page, pageSize);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and re-enables load-more that an earlier short page
                // turned off.
                page = 1;
                refreshLayout.resetNoMoreData();
                dataSource.load(page, pageSize);
            }
        });
    }

    public void refresh() {
        refreshLayout.autoRefresh();
    }

    /**
     * dataPage must be the page the rows belong to; page 1 replaces the list, while any other
     * value appends to it.
     */
    public void handleResult(int dataPage, List<RowData> bean) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        if (dataPage == 1) {
            adapter.clear();
            // An empty first page shows the empty view, hides the list and leaves page unchanged.
            if (bean.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                page = 2;
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.addAll(bean);
            }

            adapter.notifyDataSetChanged();
        } else {
            // An empty later page appends nothing and keeps page, so the next load-more asks for
            // the same page again.
            if (bean.size() != 0) {
                page++;
                adapter.addAll(bean);
            }

            adapter.notifyDataSetChanged();
        }

        // With pageSize 20, a full 20-row page keeps load-more enabled, while a 13-row page or an
        // empty first page marks no more data.
        if (bean.size() < pageSize) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public void forceNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Implemented by the caller, who fetches the page and then calls handleResult with the same
     * page number.
     */
    public interface DataSource {
        void load(int page, int pageSize);
    }
}
