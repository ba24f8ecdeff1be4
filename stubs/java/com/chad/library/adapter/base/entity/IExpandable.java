/* Stand-in for BaseRecyclerViewAdapterHelper 2.x's IExpandable (not served by any registry): a list item with sub-items that the adapter can expand and collapse. */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
