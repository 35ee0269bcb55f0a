/*
 * Shows a paged list of research results of one category for a project or a conference, fed by
 * CgPresenter through the CgContract.View callback. newInstance packs the category bean, an id and
 * a type into arguments. initEventAndData reads them back, picks an adapter layout from the bean's
 * title, wires item clicks and the refresh and load-more handlers, then sends the first request.
 * setCgListData asks for the current page, and getCgListSuccess appends each response to mlist,
 * the list the adapter shares. Pull-to-refresh resets page and clears mlist before asking again.
 */
package com.org.nongke.ui.home.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.org.nongke.R
import com.org.nongke.base.RootFragment
import com.org.nongke.home.contract.CgContract
import com.org.nongke.model.bean.CgBean
import com.org.nongke.model.bean.FruitsBean
import com.org.nongke.model.bean.FruitsContent
import com.org.nongke.presenter.home.CgPresenter
import com.org.nongke.ui.home.activity.ArticleDeActivity
import com.org.nongke.ui.home.activity.AwardsDeActivity
import com.org.nongke.ui.home.activity.MonographDeActivity
import com.org.nongke.ui.home.activity.PatentDeActivity
import com.org.nongke.ui.home.activity.ReportSearchDeActivity
import com.org.nongke.ui.home.activity.SoftwareDeActivity
import com.org.nongke.ui.home.adapter.ProjectCgAdapter
import com.org.nongke.util.SharedPreferenceUtil
import kotlinx.android.synthetic.main.project_relationfg_layout.*

class ProjectCgFragment : RootFragment<CgPresenter>(),
        CgContract.View {
    // Stays null until initEventAndData reads the arguments; adapter creation and setCgListData
    // dereference it with !!, so they need the "bean" argument to have been set.
    var bean: FruitsBean? = null
    var articleAdapter: ProjectCgAdapter? = null
    var id: String = "";
    var type: String = "";
    // One-based page number sent with each request; load-more raises it before asking and refresh
    // sets it back to 1.
    var page = 1
    // Read once, when the fragment object is built; if the lookup yields null, toString gives the
    // text "null" rather than throwing.
    var uid = SharedPreferenceUtil.getInstance(mContext)?.mUserId.toString()
    // The adapter is built over this same list object, so it must be changed in place and never
    // reassigned, or the adapter would keep showing the old list.
    var mlist: MutableList<FruitsContent> = ArrayList()

    // Called on an existing instance, it returns a new fragment whose arguments carry the three
    // values under the keys "bean", "id" and "type" that initEventAndData reads back.
    fun newInstance(bean: FruitsBean, id: String, type: String): ProjectCgFragment {
        var frag = ProjectCgFragment()
        var bundle = Bundle();
        bundle.putSerializable("bean", bean)
        bundle.putString("id", id)
        bundle.putString("type", type)
        frag.arguments = bundle
        return frag;
    }

    // A null bean leaves the refresh and load-more spinners running and the screen state
    // unchanged. For example, a page-2 response with 0 items turns load-more off, while one with
    // 15 items keeps it on.
    override fun getCgListSuccess(bean: CgBean?) {
        if (bean != null) {
            stateMain()
            refresh_cg.finishLoadMore()
            refresh_cg.finishRefresh()
            // On page 1, setEnableLoadMore always gets true, even for an empty result. Only a later page can pass
            // false.
            if (page == 1) {
                refresh_cg.setEnableLoadMore(true)
                mlist.addAll(bean.content)
                if (mlist.size > 0) {
                    empty_iv.visibility = View.GONE
                    fg_relation_rcv.visibility = View.VISIBLE
                } else {
                    empty_iv.visibility = View.VISIBLE
                    fg_relation_rcv.visibility = View.GONE
                }
            } else {
                if (!bean.content.isEmpty()) {
                    refresh_cg.setEnableLoadMore(true)
                } else {
                    refresh_cg.setEnableLoadMore(false)
                }
                mlist.addAll(bean.content)
            }
            // The !! relies on initEventAndData having created the adapter before any response
            // arrives.
            articleAdapter!!.notifyDataSetChanged()
        }


    }

    // Injection has to come first so that mPresenter exists when the view is attached.
    override fun initInject() {
        fragmentComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        if (arguments != null) {
            bean = arguments!!.getSerializable("bean") as FruitsBean
            id = arguments!!.getString("id", "").toString()
            type = arguments!!.getString("type", "")
        }
        fg_relation_rcv.layoutManager = LinearLayoutManager(mContext)
        fg_relation_rcv.addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL))
        // On view recreation the existing adapter and its mlist are reused and only refreshed, so
        // rows already loaded survive.
        if (articleAdapter == null) {
            // The item layout depends on the result category
            articleAdapter = when {
                "专利" == bean?.title -> ProjectCgAdapter(R.layout.articlerelation_zl_layout, bean!!.title, mlist)
                "专著" == bean?.title -> ProjectCgAdapter(R.layout.project_monograph_layout, bean!!.title, mlist)
                "获奖" == bean?.title -> ProjectCgAdapter(R.layout.project_monograph_layout, bean!!.title, mlist)
                "软件著作权" == bean?.title -> ProjectCgAdapter(R.layout.project_monograph_layout, bean!!.title, mlist)
                "参与人员" == bean?.title -> ProjectCgAdapter(R.layout.articlerelation_xz_layout, bean!!.title, mlist)
                "参与机构" == bean?.title -> ProjectCgAdapter(R.layout.articlerelation_jg_layout, bean!!.title, mlist)
                else -> ProjectCgAdapter(R.layout.articlerelation_lw_layout, bean!!.title, mlist)
            }
        } else {
            articleAdapter!!.notifyDataSetChanged()
        }
        fg_relation_rcv.adapter = articleAdapter
        // Position indexes mlist directly, which matches the adapter because both hold the same
        // list. Titles with no branch here, such as "参与人员" or "参与机构", open nothing.
        articleAdapter!!.setOnItemClickListener { adapter, view, position ->
            run {
                when (bean?.title) {
                    "论文" -> {
                        startActivity(Intent(mContext, ArticleDeActivity::class.java)
                                .putExtra("id", mlist[position].id))
                    }
                    "专利" -> {
                        startActivity(Intent(mContext, PatentDeActivity::class.java).putExtra("id", mlist[position].id))
                    }
                    "报告" -> {
                        startActivity(Intent(mContext, ReportSearchDeActivity::class.java).putExtra("id", mlist[position].id))
                    }
                    "专著" -> {
                        startActivity(Intent(mContext, MonographDeActivity::class.java).putExtra("id", mlist[position].id))
                    }
                    "软件著作权" -> {
                        startActivity(Intent(mContext, SoftwareDeActivity::class.java).putExtra("id", mlist[position].id))
                    }
                    "获奖" -> {
                        startActivity(Intent(mContext, AwardsDeActivity::class.java).putExtra("id", mlist[position].id))
                    }
                }
            }
        }
        refresh_cg.setOnRefreshListener {
            page = 1
            // The list is cleared before the request because a page-1 response appends to mlist
            // rather than replacing it; the adapter is told, so no stale row stays on screen.
            mlist.clear()
            articleAdapter?.notifyDataSetChanged()
            setCgListData()
        }
        refresh_cg.setOnLoadMoreListener {
            ++page
            setCgListData()
        }
        // The loading state shows until the first successful response calls stateMain.
        stateLoading()
        setCgListData()
    }

    override fun getLayoutId(): Int {
        return R.layout.project_relationfg_layout
    }

    // Both branches send the same parameters: the bean's anchor as type, the current page, a fixed
    // count of "15", and uid. Only the first argument to getCgList differs: "project" when type is
    // "xm", otherwise "conference".
    fun setCgListData() {
        var map: HashMap<String, Any>
        if ("xm" == type) {
            map = hashMapOf("type" to bean!!.anchor,
                    "page" to page,
                    "count" to "15", "uid" to uid)
            mPresenter.getCgList("project", id, map)
        } else {
            map = hashMapOf("type" to bean!!.anchor,
                    "page" to page,
                    "count" to "15", "uid" to uid)
            mPresenter.getCgList("conference", id, map)
        }
    }

    // Adds nothing to the base teardown; the adapter, mlist and page stay on the fragment
    // instance.
    override fun onDestroyView() {
        super.onDestroyView()
    }


}
