/*
 * Lists one filter group's conditions and returns the tapped one to the caller. Title and "clist"
 * conditions come from the launching intent; a tap sets RESULT_OK with the condition's field,
 * value, name and index as "ispo", then finishes. The back area finishes with no result.
 */
package com.org.nongke.ui.home.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.base.SimpleActivity
import com.org.nongke.model.bean.ConditionList
import com.org.nongke.ui.home.adapter.ScreenSelectAdapter

class ScreenSelectActivity : SimpleActivity() {


    var mCList: MutableList<ConditionList> = mutableListOf()
    var screenSelectAdapter: ScreenSelectAdapter? = null
    override val layout: Int = R.layout.screen_select_layout

    override fun initEventAndData() {

    }

    override fun onViewCreated() {
        var title = intent.getStringExtra("title")
        // A missing "clist" extra, or one that is not a list, makes this cast fail.
        var list = intent.getSerializableExtra("clist") as List<ConditionList>
        mCList.addAll(list)

        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }

        findViewById<RecyclerView>(R.id.screenselect_rcv).layoutManager = LinearLayoutManager(this)
        screenSelectAdapter = ScreenSelectAdapter(R.layout.screenselect_item_layout, mCList)
        findViewById<RecyclerView>(R.id.screenselect_rcv).adapter = screenSelectAdapter

        screenSelectAdapter!!.setOnItemClickListener { adapter, view, position ->
            setResult(RESULT_OK, Intent().putExtra("field", mCList[position].field).putExtra("value", mCList[position].value).putExtra("name", mCList[position].name).putExtra("ispo", position))
            finish()
        }

    }
}
