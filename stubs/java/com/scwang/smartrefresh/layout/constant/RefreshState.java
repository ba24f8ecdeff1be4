/* Stand-in for SmartRefreshLayout 1.0.x's RefreshState (not served by any registry): the layout's pull, refresh and load-more states that headers and footers show. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullToUpLoad, ReleaseToLoad, Loading
}
