/*
 * Feeds an ExpandableListView whose groups are MenuEntity objects. Each header shows the group's
 * title, and its one child row is a four-column MyGridView of the group's children bound by
 * MenuChildAdapter. The edit-mode flag is handed to each child adapter when its grid is built, so
 * enterEditMode and exitEditMode call notifyDataSetChanged to rebuild the grids. A tap on a grid
 * cell is passed to the OnMenuParentClickListener set through setItemClickListener.
 */
package com.org.nongke.widgit.channelnew.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.org.nongke.R;
import com.org.nongke.widgit.channelnew.MyGridView;
import com.org.nongke.widgit.channelnew.entity.MenuEntity;
import com.org.nongke.widgit.channelnew.listener.OnMenuParentClickListener;

import java.util.List;

public class FourColumnCateAdapter extends BaseExpandableListAdapter implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{

    private Context context;
    private OnMenuParentClickListener listener;
    private LayoutInflater inflater;
    private List<MenuEntity> groups;
    private MyGridView gridView;
    /**
     * Static, so it is shared by every instance of this class and holds only the adapter of the
     * grid built most recently by any of them.
     */
    public static MenuChildAdapter childAdapter;
    private boolean editMode;

    public FourColumnCateAdapter(Context context, List<MenuEntity> groups) {
        this.context = context;
        this.groups = groups;
        inflater = LayoutInflater.from(context);
    }

    public void enterEditMode() {
        editMode = true;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnMenuParentClickListener listener) {
        this.listener = listener;
    }

    public void exitEditMode(){
        editMode = false;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the whole children list whatever childPosition is, matching the single grid row
        // per group.
        return groups.get(groupPosition).getChilds();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and ignores convertView, so each bind builds a fresh
        // grid and MenuChildAdapter.
        View view = inflater.inflate(R.layout.items_cate_grid_child, null);
        gridView = (MyGridView) view.findViewById(R.id.gv_toolbar);
        // Column count is fixed at four whatever the screen width.
        gridView.setNumColumns(4);
        gridView.setGravity(Gravity.CENTER);
        childAdapter = new MenuChildAdapter(context, groups.get(groupPosition).getChilds(),editMode);
        gridView.setAdapter(childAdapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per group: that child is the grid holding all the group's entries.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        FourColumnGroupHolder holder = null;
        // The holder is stored as the view's tag on first inflate and read back on recycling, so
        // only the title is rebound.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.items_cate_parent, null);
            holder = new FourColumnGroupHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_item_cate_name);
            convertView.setTag(holder);
        } else {
            holder = (FourColumnGroupHolder) convertView.getTag();
        }
        holder.titleView.setText(groups.get(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The grid row itself is not selectable; taps reach the grid's item listeners set in
        // getChildView.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // getItemAtPosition returns the grid adapter's item, the tapped MenuEntity; a listener
        // must be set before the first tap, or a non-null entity here throws NullPointerException.
        MenuEntity entity = (MenuEntity) adapterView.getItemAtPosition(position);
        if (null != entity) listener.onMenuParentClick(entity);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    class FourColumnGroupHolder {
        TextView titleView;
    }

}
