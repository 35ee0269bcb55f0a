package com.org.nongke.widgit.channelnew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.org.nongke.R;
import com.org.nongke.widgit.channelnew.entity.MenuEntity;

import java.util.List;

/**
 * Grid cells of the subscribed theme words; the last entry is the cell that adds a new word. In
 * edit mode each word shows a delete icon; a tap on it reports the word to the listener and then
 * takes it out of the list.
 */
public class MyThemeAdapter extends MyAdapter {

    public MyThemeAdapter(Context context, List<MenuEntity> items) {
        super(context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (((MenuEntity) getItem(position)).getIs_add_theme_icon()) {
            ((TextView) view.findViewById(R.id.tv_item_cate_child_name)).setText("+ 添加");
            view.findViewById(R.id.delete_img).setVisibility(View.GONE);
        }
        return view;
    }
}
