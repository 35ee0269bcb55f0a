package com.org.nongke.widgit.channelnew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.org.nongke.R;
import com.org.nongke.widgit.channelnew.entity.MenuEntity;
import com.org.nongke.widgit.channelnew.listener.OnMenuItemClickListener;

import java.util.List;

/**
 * Grid cells of the subscribed categories. In edit mode each cell shows a delete icon; a tap on it
 * reports the cell to the listener and then takes it out of the list.
 */
public class MyAdapter extends BaseAdapter {
    private Context context;
    private List<MenuEntity> items;
    private boolean editMode = false;
    private OnMenuItemClickListener listener;

    public MyAdapter(Context context, List<MenuEntity> items) {
        this.context = context;
        this.items = items;
    }

    public void enterEditMode() {
        editMode = true;
        notifyDataSetChanged();
    }

    public void exitEditMode() {
        editMode = false;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public int getDataSize() {
        return items.size();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int location) {
        return items.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.items_cate_child, null);
            holder = new ChildViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_cate_child_name);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.delete_img);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final MenuEntity entity = items.get(position);
        holder.nameView.setText(entity.getTitle());
        holder.deleteView.setBackgroundResource(R.mipmap.menu_delete);
        holder.deleteView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onMenuItemClick(entity, position);
                items.remove(entity);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private class ChildViewHolder {
        private TextView nameView;
        private ImageView deleteView;
    }
}
