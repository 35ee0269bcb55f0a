// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): a row that picks its own layout.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
