/*
 * Renders AriticleBean results in one of five layouts, chosen by a type string fixed at
 * construction: institution, scholar, patent, project, and paper for any other value. convert
 * forwards to bindArticle, which switches on type and fills only the view ids of that layout, so
 * the layoutResId passed in must belong to the same kind. List fields are joined into display
 * strings. Missing optional fields hide their TextView with INVISIBLE, which keeps its space,
 * except paper authors, which use GONE. Logos load through Glide with a per-kind placeholder that
 * is also shown on error.
 */
package com.org.nongke.ui.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.AriticleBean

/*
* 最新文章，论文、机构、学者、专利
* */
class ArticleRelationAdapter(layoutResId :Int , type: String, list: MutableList<AriticleBean>?) : BaseQuickAdapter<AriticleBean, BaseViewHolder>(layoutResId,list) {

    /**
     * Read on every bind to pick the branch; each branch looks up ids that exist only in its own
     * layout.
     */
    var type : String

    init {
        this.type = type
    }

    override fun convert(helper: BaseViewHolder?, item: AriticleBean?) {
        bindArticle(helper,item)
    }

    protected fun bindArticle(helper: BaseViewHolder?, item: AriticleBean?) {
        when(type){
            "机构" -> {//机构
                helper!!.setText(R.id.relation_jg_tvtitle,item?.title)
                        ?.setText(R.id.relation_jg_tvxznum,item?.fruits)
                        ?.setText(R.id.relation_jg_tvcgnum,item?.scholars)
                val iv = helper.getView<ImageView>(R.id.relation_jg_iv)
                val imgurl = item?.logo
                Glide.with(mContext)
                        .load(imgurl)
                        .placeholder(R.mipmap.icon_relation_jg)
                        .error(R.mipmap.icon_relation_jg)
                        .into(iv)
            }
            "学者" -> {//学者
                helper!!.setText(R.id.relation_xz_tvname,item?.title)
                        ?.setText(R.id.relation_xz_tvnum,item?.fruits)
                val view = helper.getView<TextView>(R.id.relation_xz_tvcourt)
                // Institutions are joined with no separator, e.g. ["A","B"] gives "AB"; for a null
                // or empty list the text is left as it was.
                if (item?.institution != null && item?.institution.size > 0){
                    var str = ""
                    for (index in 0 until item?.institution.size){
                        str+=item?.institution[index]
                    }
                    view?.text = str
                }
                val iv = helper.getView<ImageView>(R.id.relation_xz_iv)
                val imgurl = item?.logo
                Glide.with(mContext)
                        .load(imgurl)
                        .placeholder(R.mipmap.icon_reoprt_tou)
                        .error(R.mipmap.icon_reoprt_tou)
                        .into(iv)
            }
            "专利" -> {//专利
                helper!!.setText(R.id.relaion_zl_title,item?.title)
                val time = helper.getView<TextView>(R.id.relaion_zl_tvtime)
                // A null or empty date hides the line with INVISIBLE, so the row height stays the
                // same.
                if (item?.date == null || "" == item?.date){
                    time?.visibility = View.INVISIBLE
                }else{
                    time?.visibility = View.VISIBLE
                    time?.text = "公开日："+item?.date
                }
                val zlqr = helper.getView<TextView>(R.id.relaion_zl_tvzlqr)
                // Set visible up front; both branches below then set the final state.
                zlqr?.visibility = View.VISIBLE
                if (item?.inventor != null && item?.inventor.size > 0){
                    zlqr?.visibility = View.VISIBLE
                    var str =""
                    for (index in 0 until item?.inventor.size){
                        // Each inventor is followed by a space, e.g. ["A","B"] gives "A B ",
                        // trailing space included.
                        str += item?.inventor.get(index)+" "
                    }
                    zlqr?.text = "发明人："+ str
                }else{
                    zlqr?.visibility = View.INVISIBLE
                }
                val fmr = helper.getView<TextView>(R.id.relaion_zl_tvfmr)
                if (item?.applicant != null && item?.applicant.size > 0){
                    fmr?.visibility = View.VISIBLE
                    var str =""
                    // Applicants are joined the same way as inventors, but into the
                    // relaion_zl_tvfmr view.
                    for (index in 0 until item?.applicant.size){
                        str += item?.applicant.get(index)+" "
                    }
                    fmr?.text = "申请(专利权)人："+ str
                }else{
                    fmr?.visibility = View.INVISIBLE
                }
            }
            "项目" -> {//项目
                helper!!.setText(R.id.relaion_xm_title,item?.title)
                val time = helper.getView<TextView>(R.id.relaion_xm_tvtime)
                if (item?.start_date == null || "" == item?.start_date){
                    time?.visibility = View.INVISIBLE
                }else{
                    time?.visibility = View.VISIBLE
                    time?.text = "项目开始于："+item?.start_date
                }
                val jg = helper.getView<TextView>(R.id.relaion_xm_jg)
                val zjg = helper.getView<TextView>(R.id.relaion_xm_zjg)
                // The undertaking and funding institution lines are hidden independently, each
                // when its own field is null or empty.
                if (item?.undertaking_institution == null || "" == item?.undertaking_institution){
                    jg?.visibility = View.INVISIBLE
                }else{
                    jg?.visibility = View.VISIBLE
                    jg?.text = "承担机构："+item?.undertaking_institution
                }
                if (item?.funding_institution == null || "" == item?.funding_institution){
                    zjg?.visibility = View.INVISIBLE
                }else{
                    zjg?.visibility = View.VISIBLE
                    zjg?.text = "资助机构："+item?.funding_institution
                }
                val fmr = helper.getView<TextView>(R.id.relaion_xm_tvfmr)
                // Authors are joined with a trailing space per name, as in the patent branch.
                if (item?.author != null && item?.author.size > 0){
                    fmr?.visibility = View.VISIBLE
                    var str =""
                    for (index in 0 until item?.author.size){
                        str += item?.author.get(index)+" "
                    }
                    fmr?.text = "作者："+ str
                }else{
                    fmr?.visibility = View.INVISIBLE
                }

            }
            else ->{//论文
                val journal = if (item?.journal_title == null) "" else "《"+item?.journal_title+"》"
                val nian = if (item?.publish_year == null) "" else ","+item?.publish_year+"年"
                val juan = if (item?.volume == null) "" else ",第"+item?.volume+"卷"
                val qi = if (item?.issue == null) "" else "(第"+item?.issue+"期)"
                val fisrt = if (item?.first_page == null)  "" else ","+item?.first_page
                val last = if (item?.last_page == null) "" else "-"+item?.last_page
                helper!!.setText(R.id.relation_txt_tvname,item?.title)
                        ?.setText(R.id.relation_txt_tvcontent,journal+nian+juan+qi+fisrt+last)

                val txt = helper.getView<TextView>(R.id.relation_txt_tvauthor)
                // Unlike the other branches, a missing author list uses GONE, so the line takes no
                // space.
                if (item?.author == null || item?.author.size <= 0){
                    txt?.visibility = View.GONE
                }else{
                    txt?.visibility = View.VISIBLE
                    var str = ""
                    // Every author except the last is followed by a full-width comma, and the last
                    // is appended bare. ["A","B","C"] gives "A，B，C". A single author makes the
                    // loop run zero times, leaving just "A".
                    for (index in 0 until item?.author.size - 1){
                        str+=item?.author[index]+"，"
                    }
                    str+=item?.author[item?.author.size - 1]
                    txt?.text = str
                }

            }
        }

    }
}
