package com.org.nongke.widgit.channelnew.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.org.nongke.R;
import com.org.nongke.ui.knowledge.activity.JournalSubscribeActivity;
import com.org.nongke.widgit.channelnew.entity.MenuEntity;
import com.org.nongke.widgit.channelnew.listener.OnMenuItemRemoveListener;

import java.util.List;

/**
 * Two-column cells of the subscribed journals. The last entry is the add cell, whose icon opens the
 * journal search. In edit mode each journal shows a delete icon; a tap on it reports the journal
 * to the listener and then takes it out of the list.
 */
public class MyJournalAdapter extends BaseAdapter {
    private Context context;
    private List<MenuEntity> items;
    private boolean editMode = false;
    private OnMenuItemRemoveListener listener;

    public MyJournalAdapter(Context context, List<MenuEntity> items) {
        this.context = context;
        this.items = items;
    }

    public void startEditMode() {
        editMode = true;
        notifyDataSetChanged();
    }

    public void endEditMode() {
        editMode = false;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setOnMenuItemRemoveListener(OnMenuItemRemoveListener listener) {
        this.listener = listener;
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
        JournalViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.items_cate_journal_child, null);
            holder = new JournalViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_item_cate_child_name);
            holder.issnView = (TextView) convertView.findViewById(R.id.tv_name_issn);
            holder.impactFactorView = (TextView) convertView.findViewById(R.id.tv_name_impact_factor);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.delete_img);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon_journal_img);
            convertView.findViewById(R.id.tv_add_subscribe).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (JournalViewHolder) convertView.getTag();
        }
        final MenuEntity entity = items.get(position);
        boolean addCell = entity.getIs_add_subscribe_icon();
        holder.titleView.setText(addCell ? "添加期刊" : entity.getTitle());
        holder.issnView.setText(entity.getIssn());
        holder.impactFactorView.setText(entity.getImpact_factor());
        holder.deleteView.setBackgroundResource(R.mipmap.menu_delete);
        holder.deleteView.setVisibility(editMode && !addCell ? View.VISIBLE : View.GONE);
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onItemRemove(entity, position);
                items.remove(entity);
                notifyDataSetChanged();
            }
        });
        if (addCell) {
            Glide.with(context).clear(holder.iconView);
            holder.iconView.setImageResource(R.mipmap.menu_add);
            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, JournalSubscribeActivity.class));
                }
            });
        } else {
            holder.iconView.setOnClickListener(null);
            holder.iconView.setClickable(false);
            Glide.with(context).load(entity.getIco()).apply(new RequestOptions().transforms(new RoundedCorners(5))).into(holder.iconView);
        }
        return convertView;
    }

    private class JournalViewHolder {
        private TextView titleView;
        private TextView issnView;
        private TextView impactFactorView;
        private ImageView deleteView;
        private ImageView iconView;
    }
}
