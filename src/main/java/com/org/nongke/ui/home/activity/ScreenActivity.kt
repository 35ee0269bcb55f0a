package com.org.nongke.ui.home.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.org.nongke.R
import com.org.nongke.base.SimpleActivity
import com.org.nongke.model.bean.ScreenBean
import com.org.nongke.ui.home.adapter.ScreenAdapter
import com.org.nongke.util.JsonUtils
import com.org.nongke.util.SharedPreferenceUtil
import java.io.Serializable

class ScreenActivity : SimpleActivity() {


    var mList: MutableList<ScreenBean> = mutableListOf()
    /**
     * Copies of the ScreenBean objects from the "list" extra, taken before saved selections are
     * applied, so a reset brings back the unfiltered state.
     */
    var ResetList: MutableList<ScreenBean> = mutableListOf()
    var screenAdapter: ScreenAdapter? = null

    var sharedPreferenceUtil: SharedPreferenceUtil? = null
    var SELECT_CODE = 9999
    /**
     * Row last sent to ScreenSelectActivity; stays -1 until a row is clicked.
     */
    var isposition = -1
    override val layout: Int = R.layout.screen_layout

    override fun initEventAndData() {

    }

    /** A deep copy, so changes to the shown rows never reach the list it was made from. */
    private fun copyOf(list: List<ScreenBean>) = JsonUtils.fromJson<List<ScreenBean>>(JsonUtils.toJson(list), object : TypeToken<List<ScreenBean>>() {}.type)

    override fun onViewCreated() {
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(this)

        var list: List<ScreenBean> = intent.getSerializableExtra("list") as List<ScreenBean>
        mList.addAll(list)
        ResetList.addAll(copyOf(list))

        // Restore the filter selections saved by the last completed screening
        if (null != sharedPreferenceUtil?.sxList && "" != sharedPreferenceUtil?.sxList) {
            var type = object : TypeToken<List<ScreenBean>>() {

            }.type

            var savedList = JsonUtils.fromJson<List<ScreenBean>>(sharedPreferenceUtil?.sxList, type)
            // Saved selections are matched by index, so they are applied only when the saved list
            // has the same groups. Checks are restored for the conditions both lists have.
            if (mList.map { it.title } == savedList.map { it.title }) {
                for (i in 0..savedList.size - 1) {
                    mList[i].content = savedList[i].content
                    mList[i].facetField = savedList[i].facetField
                    mList[i].facetValue = savedList[i].facetValue
                    for (j in 0..minOf(savedList[i].condition.size, mList[i].condition.size) - 1) {
                        mList[i].condition[j].ischeck = savedList[i].condition[j].ischeck

                    }

                }
            }

        }


        findViewById<TextView>(R.id.tv_title).text = "筛选"
        findViewById<TextView>(R.id.tv_title_right_reset).visibility = View.VISIBLE

        findViewById<RecyclerView>(R.id.screen_rcv).layoutManager = LinearLayoutManager(this)
        screenAdapter = ScreenAdapter(R.layout.screen_item_layout, mList)
        findViewById<RecyclerView>(R.id.screen_rcv).adapter = screenAdapter

        screenAdapter!!.setOnItemClickListener { adapter, view, position ->

            isposition=position
            startActivityForResult(Intent(this, ScreenSelectActivity::class.java)
                    .putExtra("title", mList[position].title)
                    .putExtra("clist", mList[position].condition as Serializable), SELECT_CODE)
        }


        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title_right_reset).setOnClickListener {
            mList.clear()
            mList.addAll(copyOf(ResetList))
            screenAdapter!!.setNewData(mList)
        }

        findViewById<Button>(R.id.screen_btncomplete).setOnClickListener {
            // Saved here so the next opening of this screen restores these selections.
            sharedPreferenceUtil?.sxList = JsonUtils.toJson(mList)
            setResult(RESULT_OK, Intent().putExtra("flist",mList as Serializable))
            finish()

        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Leaving the select screen by its back button sets no result, so nothing here changes.
        if (resultCode == RESULT_OK && requestCode == SELECT_CODE) {
           var ipo=data?.getIntExtra("ispo",-1)
            var name = data?.getStringExtra("name")
            var field = data?.getStringExtra("field")
            var value = data?.getStringExtra("value")
            mList[isposition].facetField = field
            mList[isposition].facetValue = value
            mList[isposition].content = name

            // "ispo" defaults to -1 when absent. Otherwise it is the index of the chosen entry in
            // this row's condition list, which replaces the row's earlier choice.
            mList[isposition].condition.forEach { it.ischeck = false }
            if (ipo != null && ipo != -1) {
                mList[isposition].condition[ipo].ischeck = true
            }
            screenAdapter?.notifyItemChanged(isposition)
        }
    }


}
