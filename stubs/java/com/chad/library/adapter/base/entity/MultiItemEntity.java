/* Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (not served by any registry): the item type a multi-type adapter picks the layout by. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
