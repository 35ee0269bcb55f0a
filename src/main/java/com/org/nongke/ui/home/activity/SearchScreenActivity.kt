/*
 * Shows a list of filter rows passed in under "list" and lets the user open a second screen to
 * pick one condition for a row. It returns the edited list under "flist". Tapping a row stores its
 * index and name in isposition and key, then launches SearchScreenSelectActivity with SELECT_CODE.
 * onActivityResult relies on those two fields to know which row to update. Reset returns every row
 * to its default, and the complete button hands the whole list back with RESULT_OK.
 */
package com.org.nongke.ui.home.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.base.SimpleActivity
import com.org.nongke.model.bean.SearchScreenBean
import com.org.nongke.ui.home.adapter.SearchScreenAdapter
import kotlinx.android.synthetic.main.screen_layout.*

import java.io.Serializable

class SearchScreenActivity : SimpleActivity() {
    var searchScreenAdapter: SearchScreenAdapter? = null
    /**
     * Request code checked in onActivityResult; results with any other code are ignored.
     */
    var SELECT_CODE: Int = 6477
    /**
     * Index of the row last tapped, -1 until a tap; onActivityResult indexes mlist with it, so a
     * row must be tapped before a result arrives.
     */
    var isposition = -1
    var key = ""
    /**
     * The adapter is given this same list, so changes here appear after notifyItemChanged or
     * setNewData.
     */
    var mlist: MutableList<SearchScreenBean> = arrayListOf()
    override val layout: Int
        get() = R.layout.screen_layout

    override fun onViewCreated() {

    }

    override fun initEventAndData() {
        intent.getSerializableExtra("list").run {
            mlist.addAll(this as List<SearchScreenBean>)
        }
        tv_title.text = "筛选"
        tv_title_right_reset.visibility = View.VISIBLE
        screen_rcv.layoutManager = LinearLayoutManager(this)
        searchScreenAdapter = SearchScreenAdapter(R.layout.screen_item_layout, mlist)
        screen_rcv.adapter = searchScreenAdapter
        searchScreenAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                isposition = position
                // key is kept so that onActivityResult can copy the row's name into facetTitle.
                key = mlist[position].name!!
                // Sends the row's title and its condition list; the returned position refers to
                // this condition list, so its order must not change in between.
                startActivityForResult(Intent(this@SearchScreenActivity, SearchScreenSelectActivity::class.java).putExtra("title", mlist[position].title).putExtra("clist", mlist[position].condition as Serializable), SELECT_CODE)
            }

        }
        ll_left.setOnClickListener { finish() }

        tv_title_right_reset.setOnClickListener {
            // Reset sets each row's content to the default label, empties facetValue, restores
            // facetTitle to the row's name and unchecks every condition.
            for (i in 0 until mlist.size){
                mlist[i].content = "全部"
                mlist[i].facetValue = ""
                mlist[i].facetTitle = mlist[i].name
                for (j in 0 until mlist[i].condition.size){
                    mlist[i].condition[j].ischeck = false
                }
            }
            searchScreenAdapter!!.setNewData(mlist)
        }
        screen_btncomplete.setOnClickListener {
            // The whole of mlist is returned, including rows the user never changed.
            setResult(RESULT_OK, Intent().putExtra("flist", mlist as Serializable))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK ){
            if ( requestCode == SELECT_CODE){
                val name = data?.getStringExtra("name")
                // index of the chosen condition, -1 when none was returned
                val ispo = data?.getIntExtra("ispo",-1)
                // For example, after tapping row 2, a result with name "X" and ispo 3 sets row 2's
                // facetValue and content to "X" and leaves only condition 3 checked.
                mlist[isposition].facetTitle = key
                mlist[isposition].facetValue = name
                mlist[isposition].content = name
                // The new choice replaces the row's earlier one.
                mlist[isposition].condition.forEach { it.ischeck = false }
                if (ispo != null && ispo != -1){
                    mlist[isposition].condition[ispo].ischeck = true
                  }
                // Only the edited row is redrawn.
                searchScreenAdapter?.notifyItemChanged(isposition)
            }
        }

    }
}
