/*
 * Lists the condition entries passed under "clist", with the screen titled from "title", and
 * closes as soon as an entry is tapped. The result carries that entry's key as "name" and its
 * position as "ispo". SearchScreenActivity uses that position to check the matching condition in
 * its own list, so the order here must match the caller's. Pressing back closes the screen without
 * setting a result.
 */
package com.org.nongke.ui.home.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.base.SimpleActivity
import com.org.nongke.model.bean.SearchList
import com.org.nongke.ui.home.adapter.SearchScreenSelectAdapter
import kotlinx.android.synthetic.main.screen_select_layout.*

class SearchScreenSelectActivity : SimpleActivity() {
    var searchScreenSelectAdapter : SearchScreenSelectAdapter?=null
    // Filled from the intent and shared with the adapter, so a click position indexes both.
    var mCList : MutableList<SearchList> = arrayListOf()

    override val layout: Int
        get() = R.layout.screen_select_layout

    override fun onViewCreated() {

    }

    override fun initEventAndData() {
        var title = intent.getStringExtra("title")
        intent.getSerializableExtra("clist").run {
            mCList.addAll(this as List<SearchList>)
        }
        tv_title.text = title
        ll_left.setOnClickListener { finish() }
        screenselect_rcv.layoutManager = LinearLayoutManager(this)
        searchScreenSelectAdapter = SearchScreenSelectAdapter(R.layout.screenselect_item_layout, mCList)
        screenselect_rcv.adapter = searchScreenSelectAdapter
        searchScreenSelectAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // For example, tapping the third entry returns ispo 2 with that entry's key as
                // name.
                setResult(RESULT_OK,Intent().putExtra("name",mCList[position].key).putExtra("ispo",position))
                finish()
            }

        }
    }
}
