package com.org.nongke.widgit.channelnew.listener;

import com.org.nongke.widgit.channelnew.entity.MenuEntity;

/**
 * The delete icon of a subscribed cell was tapped in edit mode.
 */
public interface OnMenuItemClickListener {
    void onMenuItemClick(MenuEntity entity, int position);
}
