/* Stand-in for SmartRefreshLayout 1.0.x's DefaultRefreshHeaderCreater (not served by any registry): makes the header of each layout that has none of its own. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

public interface DefaultRefreshHeaderCreater {
    @NonNull
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
