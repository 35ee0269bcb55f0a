/*
 * Binds MenuEntity entries into grid cells showing title, ISSN, impact factor and an icon loaded
 * through Glide. Two taps post the entity on the RxBus with tab type 3: the marker, for entities
 * not yet selected, and the subscribe view, for entities not yet subscribed. The subscribe tap
 * also drops the entry from this adapter's list first. The edit-mode flag is fixed at
 * construction.
 */
package com.org.nongke.widgit.channelnew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.michaelflisar.rxbus2.RxBus;
import com.org.nongke.R;
import com.org.nongke.widgit.channelnew.entity.MenuEntity;

import java.util.List;

public class JournalChildAdapter extends BaseAdapter {
    private Context context;
    private List<MenuEntity> items;
    private boolean editMode = false;
    public JournalChildAdapter(Context context, List<MenuEntity> items, boolean editMode) {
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

    /**
     * position is final so the subscribe listener below can use it for the removal.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        JournalViewHolder holder = null;
        // Recycled cells carry their holder in the view tag, so the six child views are looked up
        // once per cell.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.items_cate_journal_child, null);
            holder = new JournalViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_item_cate_child_name);
            holder.issnView = (TextView) convertView.findViewById(R.id.tv_name_issn);
            holder.impactFactorView = (TextView) convertView.findViewById(R.id.tv_name_impact_factor);
            holder.subscribeView = (TextView)convertView.findViewById(R.id.tv_add_subscribe);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.delete_img);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon_journal_img);
            convertView.setTag(holder);
        } else {
            holder = (JournalViewHolder) convertView.getTag();
        }
        final MenuEntity entity = items.get(position);
        if(editMode){
            // In edit mode the marker is INVISIBLE in both branches and keeps its space in the
            // layout; selected entries get a gray title background, and others have the title
            // background cleared with resource 0.
            if (entity.isSelect()) {
                holder.deleteView.setBackgroundResource(R.mipmap.menu_select);
                holder.deleteView.setVisibility(View.INVISIBLE);
                holder.titleView.setBackgroundColor(context.getResources().getColor(R.color.gray3));
            }else {
                holder.deleteView.setVisibility(View.INVISIBLE);
                holder.deleteView.setBackgroundResource(R.mipmap.menu_add);
                holder.titleView.setBackgroundResource(0);
            }
        }else {
            // Outside edit mode GONE removes the marker from layout entirely.
            holder.deleteView.setVisibility(View.GONE);
        }
        // Reattached on every bind so a recycled cell acts on its current entity; it posts only
        // entities not yet selected.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!entity.isSelect()) {
                    entity.setTabType(3);
                    RxBus.get().send(entity);
                }
            }
        });

        holder.subscribeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only when not yet subscribed: the entry is taken out of this adapter's list at
                // the position captured when the view was bound, the grid is redrawn so later taps
                // read fresh positions, then it is passed on with tab type 3.
                if(!entity.getIs_subsrcibed()) {
                    items.remove(position);
                    notifyDataSetChanged();
                    entity.setTabType(3);
                    RxBus.get().send(entity);
                }
            }
        });
        // Text fields are set on every bind, overwriting whatever a recycled cell showed.
        holder.titleView.setText(entity.getTitle());
        holder.issnView.setText(entity.getIssn());
        holder.impactFactorView.setText(entity.getImpact_factor());
        // Loads the icon from entity.getIco() through Glide, with corners rounded by 5 pixels.
        Glide.with(context).load(entity.getIco()).apply(new RequestOptions().transforms(new RoundedCorners(5))).into(holder.iconView);
        return convertView;
    }

    /**
     * Mixes private and public fields; since this is a private inner class, all of them are
     * reachable from the adapter either way.
     */
    private class JournalViewHolder {
        private TextView titleView;
        public TextView issnView;
        public TextView impactFactorView;
        public TextView subscribeView;
        private ImageView deleteView;
        private ImageView iconView;
    }

}
