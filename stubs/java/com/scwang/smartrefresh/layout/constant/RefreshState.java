/* Stand-in for SmartRefreshLayout 1.x (not served by any registry here): only the members pdairport calls. */
package com.scwang.smartrefresh.layout.constant;

/** The states the stand-in layout passes through (the library has more, for drag and animation phases). */
public enum RefreshState {
    None,
    Refreshing,
    Loading
}
