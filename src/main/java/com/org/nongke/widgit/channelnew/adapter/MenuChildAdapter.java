/*
 * Binds MenuEntity titles into grid cells with an edit-mode marker image. Tapping the marker of an
 * entity not yet selected sets its tab type to 1 and posts the entity on the RxBus. The edit-mode
 * flag is fixed at construction, so a new adapter is needed to change it.
 */
package com.org.nongke.widgit.channelnew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.michaelflisar.rxbus2.RxBus;
import com.org.nongke.R;
import com.org.nongke.widgit.channelnew.entity.MenuEntity;

import java.util.List;

public class MenuChildAdapter extends BaseAdapter {
    private Context context;
    private List<MenuEntity> items;
    private boolean editMode = false;
    public MenuChildAdapter(Context context, List<MenuEntity> items, boolean editMode) {
        this.context = context;
        this.items = items;
        this.editMode = editMode;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        // Recycled cells carry their holder in the view tag, so the child views are looked up once
        // per cell.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.items_cate_child, null);
            holder = new ChildViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_cate_child_name);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.delete_img);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Final so the click listener can capture it; the listener is reattached on every bind, so
        // a recycled cell reports its current entity.
        final MenuEntity entity = items.get(position);
        if(editMode){
            // Selected entities show the select marker on a gray title background; others show the
            // add marker on the cell background drawable.
            if (entity.isSelect()) {
                holder.deleteView.setBackgroundResource(R.mipmap.menu_select);
                holder.nameView.setBackgroundColor(context.getResources().getColor(R.color.gray3));
            }else {
                holder.deleteView.setVisibility(View.VISIBLE);
                holder.deleteView.setBackgroundResource(R.mipmap.menu_add);
                holder.nameView.setBackgroundResource(R.drawable.shape_cate_child_bg);
            }
        }else {
            // Outside edit mode the marker is removed from layout, so it cannot be tapped.
            holder.deleteView.setVisibility(View.GONE);
        }
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!entity.isSelect()) {
                    entity.setTabType(1);
                    RxBus.get().send(entity);
                }
            }
        });
        // The title is the only text bound here, and its size is not changed in code.
        holder.nameView.setText(entity.getTitle());
        return convertView;
    }

    private class ChildViewHolder {
        private TextView nameView;
        private ImageView deleteView;
    }

}
