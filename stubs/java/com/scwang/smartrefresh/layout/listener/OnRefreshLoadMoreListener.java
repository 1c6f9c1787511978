/* Stand-in for SmartRefreshLayout 1.x (not served by any registry here): only the members pdairport calls. */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
