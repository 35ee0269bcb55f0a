/*
 * Shows a journal's profile. The "title" and "issn" extras are sent to the presenter, and the
 * answer fills subject labels at the top and a two-row list below. The list adapter wraps
 * mutilList and is created in initEventAndData before the request starts, so getJournalInfoSuccess
 * can push data into it. The success handler builds one bean holding the author and institution
 * buckets and adds two copies of it, tagged PERSON and INS, which the multi-type adapter shows as
 * different rows.
 */
package com.org.nongke.ui.home.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.TextView
import com.donkingliang.labels.LabelsView
import com.org.nongke.R
import com.org.nongke.R.id.info_de_rcvmsg
import com.org.nongke.R.id.journal_info_labels
import com.org.nongke.R.id.ll_left
import com.org.nongke.R.id.tv_title
import com.org.nongke.base.RootActivity
import com.org.nongke.home.contract.JournalInfoContract
import com.org.nongke.model.bean.JournalInfoBean
import com.org.nongke.model.bean.JournalInfoMulitBean
import com.org.nongke.presenter.home.JournalInfoPresenter
import com.org.nongke.ui.home.adapter.JournalInfoMutilAdapter

/**
 * 期刊画像页面
 */
class JournalInfoActivity : RootActivity<JournalInfoPresenter>(), JournalInfoContract.View {

    private var journalInfoMutilAdapter: JournalInfoMutilAdapter? = null
    private var title = ""
    private var issn = ""
    private val topicList = mutableListOf<String>()
    private val mutilList = mutableListOf<JournalInfoMulitBean>()

    override val layout: Int = R.layout.journal_info_layout

    /**
     * Each subject bucket's key becomes one label, in bucket order. A null or empty bucket list
     * leaves the labels unset.
     */
    override fun getJournalInfoSuccess(bean: JournalInfoBean?) {
        if (bean != null) {
            if (bean.subject_buckets != null && !bean.subject_buckets.isEmpty()) {
                for (i in 0..bean.subject_buckets.size - 1) {
                    topicList.add(bean.subject_buckets.get(i).key)
                }
                findViewById<LabelsView>(journal_info_labels).setLabels(topicList)
            }
            // The two copies differ only in itemType; a data-class copy is shallow, so both rows
            // share the same author and institution bucket lists.
            val bean = JournalInfoMulitBean(
                JournalInfoMulitBean.PERSON,
                bean.author_buckets,
                bean.institution_buckets
            )
            //人物
            mutilList.add(bean.copy(itemType = JournalInfoMulitBean.PERSON))
            //机构
            mutilList.add(bean.copy(itemType = JournalInfoMulitBean.INS))

            // The non-null assertion depends on the adapter having been created in
            // initEventAndData before setJournalInfo sends the request.
            journalInfoMutilAdapter!!.setNewData(mutilList)
        }
    }

    override fun initInject() {
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        title = intent.getStringExtra("title")
        issn = intent.getStringExtra("issn")
        findViewById<TextView>(tv_title).text = "期刊画像"
        findViewById<LinearLayout>(ll_left).setOnClickListener { finish() }
        findViewById<RecyclerView>(info_de_rcvmsg).layoutManager = LinearLayoutManager(this)
        journalInfoMutilAdapter = JournalInfoMutilAdapter(mutilList)
        findViewById<RecyclerView>(info_de_rcvmsg).adapter = journalInfoMutilAdapter

        stateLoading()
        setJournalInfo()
    }

    /**
     * Sends both intent extras under the keys "title" and "issn".
     */
    fun setJournalInfo() {
        val parmas = HashMap<String, Any>()
        parmas.put("title", title)
        parmas.put("issn", issn)
        mPresenter.getJournalInfo(parmas)
    }
}
