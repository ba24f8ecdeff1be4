/* Stand-in for SmartRefreshLayout 1.0.x's DefaultRefreshFooterCreater (not served by any registry): makes the footer of each layout that has none of its own. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

public interface DefaultRefreshFooterCreater {
    @NonNull
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
