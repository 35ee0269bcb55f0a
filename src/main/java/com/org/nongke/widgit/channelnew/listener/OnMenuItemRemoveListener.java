package com.org.nongke.widgit.channelnew.listener;

import com.org.nongke.widgit.channelnew.entity.MenuEntity;

/**
 * A subscribed journal was removed in edit mode.
 */
public interface OnMenuItemRemoveListener {
    void onItemRemove(MenuEntity entity, int position);
}
