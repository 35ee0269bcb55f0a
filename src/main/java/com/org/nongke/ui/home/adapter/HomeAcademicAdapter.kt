/*
 * Shows SortBean titles as tappable labels in a RecyclerView and highlights one chosen position.
 * The caller sets that position through setSelectData, which redraws every row. onBindViewHolder
 * then compares each row's position with it to choose white text on the highlight background or
 * gray styling. A listener registered through setOnItemClickListener is attached to each row as it
 * binds and receives the row's view and current layout position.
 */
package com.org.nongke.ui.home.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.model.bean.SortBean

class HomeAcademicAdapter(val mlist: List<SortBean>, var mContext: Context) : RecyclerView.Adapter<HomeAcademicAdapter.MyViewHolder>() {
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * A value of -1 matches no row, so every label keeps the gray style until setSelectData is
     * called.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.homeacademic_layout, viewGroup, false)
        return MyViewHolder(view)
    }

    fun setSelectData(pos: Int) {
        selectedPosition = pos
        // A full refresh rebinds the previously highlighted row back to gray as well as turning
        // the new row white.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        myViewHolder.tv_name.text = mlist.get(position).title
        // Rows bound before a listener is registered get no click handler until they are bound
        // again.
        if (onItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener { onItemClickListener!!.onItemClick(myViewHolder.itemView, myViewHolder.layoutPosition) }
        }
        if (selectedPosition == position) {
            myViewHolder.tv_name.setTextColor(mContext.resources.getColor(R.color.white))
            myViewHolder.tv_name.setBackgroundResource(R.drawable.shape_homeacademic_bg)
        } else {
            myViewHolder.tv_name.setTextColor(mContext.resources.getColor(R.color.font_3))
            myViewHolder.tv_name.setBackgroundResource(R.drawable.shape_homeacademic_gray_bg)
        }
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener) {
        onItemClickListener = mOnItemClickListener
    }

    override fun getItemCount(): Int {
        return if (mlist.size != 0) mlist.size else 0
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_name: TextView = itemView.findViewById(R.id.home_academic_tvname)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
