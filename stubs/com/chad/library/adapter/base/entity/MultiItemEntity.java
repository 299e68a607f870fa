// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad:BaseRecyclerViewAdapterHelper), which no Maven
// registry serves: the item interface of BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    /** View type of the item; BaseMultiItemQuickAdapter maps it to a row layout with addItemType. */
    int getItemType();
}
