package com.org.nongke.ui.home.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.Copyrighters
import com.org.nongke.model.bean.SoftWareMulitBean

class SoftwareMutilAdapter (data:MutableList<SoftWareMulitBean>?) :
        BaseMultiItemQuickAdapter<SoftWareMulitBean, BaseViewHolder>(data) {

    /**
     * The type-to-layout mapping is registered at construction, so it exists before the adapter
     * creates any view holder.
     */
    init {
        addItemType(SoftWareMulitBean.ZCR,R.layout.project_jg_layout)
        addItemType(SoftWareMulitBean.CSR,R.layout.dateils_jginfo_layout)
    }

    override fun convert(helper: BaseViewHolder?, item: SoftWareMulitBean?) {
        when(helper?.itemViewType){
            SoftWareMulitBean.ZCR->{
                if(item?.copyrighters != null && !item.copyrighters!!.isEmpty()){
                    helper.getView <TextView>(R.id.project_jg_tvtitle).visibility = View.GONE
                    helper.setText(R.id.project_jg_tvonetitle,"著作权人")
                    helper.setText(R.id.standard_msg_tvtitle,item.copyrighters!![0].name)
                    helper.setText(R.id.standard_msg_tvxz,item.copyrighters!![0].scholar_count.toString())
                    helper.setText(R.id.standard_msg_tvcg,item.copyrighters!![0].fruit_count)
                    Glide.with(mContext).load(item.copyrighters!![0].avatar).error(R.mipmap.icon_jg_defalut).into(helper.getView<ImageView>(R.id.standard_msg_iv))
                    val jgView = helper.getView<RecyclerView>(R.id.project_jg_rcv)
                    val jgManager = LinearLayoutManager(mContext)
                    jgManager.orientation = LinearLayoutManager.HORIZONTAL
                    jgView.layoutManager = jgManager
                    // the first copyrighter is shown above, the rest go into the list
                    val subList: MutableList<Copyrighters> = ArrayList<Copyrighters>()
                    if (item.copyrighters!!.size > 1) {
                        for (i in 1..item.copyrighters!!.size-1) {
                            subList.add(item.copyrighters!![i])
                        }
                    }
                    val jgAdapter = SoftwareJgAdapter(R.layout.project_cy_layout, subList)
                    jgView.adapter = jgAdapter
                }
            }
            SoftWareMulitBean.CSR->{
                helper.setText(R.id.details_jginfo_tvtitle,"创作人")
                val projectZzView = helper.getView<RecyclerView>(R.id.details_jginfo_rcv)
                val projectZzManager = LinearLayoutManager(mContext)
                projectZzManager.orientation = LinearLayoutManager.HORIZONTAL
                projectZzView.layoutManager = projectZzManager
                // A null item gives a null list through the safe call, and casting null to the
                // nullable type succeeds.
                val zzAdapter = DetailsBgInfoAdapter(R.layout.details_hzq_layout,item?.authors as MutableList<String>?)
                projectZzView.adapter = zzAdapter
            }
        }
    }
}
