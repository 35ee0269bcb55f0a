package com.org.nongke.widgit.channelnew.listener;

import com.org.nongke.widgit.channelnew.entity.MenuEntity;

/**
 * A cell of a group's grid was tapped.
 */
public interface OnMenuParentClickListener {
    void onMenuParentClick(MenuEntity entity);
}
