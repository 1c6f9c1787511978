/* Stand-in for SmartRefreshLayout 1.x (not served by any registry here): only the members pdairport calls. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {
    private static final String REFRESH_HEADER_PULLING = "下拉可以刷新";
    private static final String REFRESH_HEADER_REFRESHING = "正在刷新...";

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleText.setText(REFRESH_HEADER_PULLING);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only Refreshing changes the text and spinner in this stub, while the library's header
        // also shows a release text and the last update time.
        boolean refreshing = newState == RefreshState.Refreshing;
        mTitleText.setText(refreshing ? REFRESH_HEADER_REFRESHING : REFRESH_HEADER_PULLING);
        mProgressView.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }
}
