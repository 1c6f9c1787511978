/* Stand-in for SmartRefreshLayout 1.x (not served by any registry here): only the members pdairport calls. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
