/*
 * Binds each ServiceProductsBean as a titled section that holds a five-column grid of its
 * ContentList entries, and hides the section when the list is null or empty. The constructor
 * copies uid, token and presenter into nullable fields. convert hands each row to bindItem, which
 * builds a new AllServiceProductItemAdapter for that row's grid. A tap on a grid cell starts
 * WebViewActivity with the entry's link under Constants.INTENT_URL. A child-view click sets a
 * listener on the cell's home_tool_ivtype image, so a later tap on that image sends the entry
 * through RxBus.
 */
package com.org.nongke.ui.home.adapter

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.SimpleClickListener
import com.michaelflisar.rxbus2.RxBus
import com.org.nongke.R
import com.org.nongke.app.Constants
import com.org.nongke.home.contract.ServiceProductContract
import com.org.nongke.model.bean.ContentList
import com.org.nongke.model.bean.ServiceProductsBean
import com.org.nongke.presenter.home.ServiceProductPresenter
import com.org.nongke.ui.webview.WebViewActivity

class AllServiceProductAdapter (uid :String,  layoutResId :Int, presenter: ServiceProductPresenter,data :MutableList<ServiceProductsBean>?, token :String): BaseQuickAdapter<ServiceProductsBean, BaseViewHolder>(layoutResId,data) {

    /**
     * Set only in init from the constructor arguments; the empty-string defaults are replaced
     * before any bind runs.
     */
    var muid : String ?= ""
    var mtoken : String ?= ""
    var mpresenter  : ServiceProductContract.Presenter?= null
    var allServiceProductItemAdapter :AllServiceProductItemAdapter? = null

    init {
        this.muid = uid
        this.mtoken = token
        this.mpresenter = presenter
    }

    override fun convert(helper: BaseViewHolder?, item: ServiceProductsBean?) {
        bindItem(helper,item)
    }

    protected fun bindItem(helper: BaseViewHolder?, item: ServiceProductsBean?){
        // The holder is asserted non-null, so a null holder throws here before any view is
        // touched.
        val home_top_ctitle = helper!!.getView<TextView>(R.id.home_top_ctitle)
        val home_top_crcv = helper.getView<RecyclerView>(R.id.home_top_crcv)

        // Both views use GONE, so an empty section takes no space; the else branch sets VISIBLE
        // again because a recycled row may have been hidden for an earlier bean.
        if (item?.list == null || item?.list!!.isEmpty()){
            home_top_ctitle?.visibility = View.GONE
            home_top_crcv?.visibility = View.GONE
        }else{
            home_top_ctitle?.visibility = View.VISIBLE
            home_top_crcv?.visibility = View.VISIBLE
            //标题设置
            home_top_ctitle?.text = item?.title
            //列表设置
            // setLayoutManager : 设置布局管理器
            home_top_crcv?.layoutManager = GridLayoutManager(mContext,5)
            // A fresh item adapter is built on every bind, so this field only ever holds the
            // adapter of the last row bound.
            // The grid gets its tap listener on the row view's first bind only; the listener reads
            // the list of the adapter the grid shows, so a recycled row opens its own items.
            val firstBind = home_top_crcv?.adapter == null
            // The cast hands over the bean's own list object, so the grid shows and changes that
            // same list.
            allServiceProductItemAdapter = AllServiceProductItemAdapter(R.layout.home_tool_layout,item?.list as MutableList<ContentList>)
            home_top_crcv?.adapter = allServiceProductItemAdapter
            if (firstBind) home_top_crcv?.addOnItemTouchListener(object : SimpleClickListener() {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    val home_tool_ivtype = view?.findViewById<ImageView>(R.id.home_tool_ivtype)
                    home_tool_ivtype?.setOnClickListener {
                        // The entry is read at the moment of the image tap, using the position
                        // that was passed to the child click.
                        RxBus.get().send(adapter?.data!!.get(position) as ContentList)
                    }
                }

                override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                }

                override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                }

                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // For a tap on the cell at position 2, the third entry's link is opened, with
                    // the fixed "智能工具" string as the title extra.
                    mContext.startActivity(Intent(mContext, WebViewActivity::class.java).putExtra(
                            Constants.INTENT_URL, (adapter?.data!!.get(position) as ContentList).link).putExtra(
                            "title", "智能工具"
                    ))

                }
            })
        }

    }
}
