/*
 * Binds FruitsContent items for several kinds of result, and the type string given at construction
 * decides which fields are shown and which view ids are filled. Each kind expects its own row
 * layout, so the layoutResId passed in must contain the ids its branch reads. Most branches join
 * list fields into one labelled line and load a cover with Glide, with an image of their own shown
 * on error. Any unmatched type falls through to a journal-style citation.
 */
package com.org.nongke.ui.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.AwardInstitution
import com.org.nongke.model.bean.FruitsContent

/**
 * type is a public var read on every bind, so changing it later makes later binds follow another
 * branch against the same layout.
 */
class ProjectCgAdapter(layoutResId:Int,var type:String,data:MutableList<FruitsContent>?) :BaseQuickAdapter<FruitsContent, BaseViewHolder>(layoutResId,data) {
    override fun convert(helper: BaseViewHolder?, item: FruitsContent?) {
     bindContent(helper,item)
    }
    protected fun bindContent(helper: BaseViewHolder?, item:FruitsContent?) {
        var cont=item
        // Matches the exact Chinese labels; any other value goes to the citation branch in else.
        when(type){
            "获奖"->{
                helper!!.setText(R.id.monograph_tvtitle,cont?.title)
                var inventor=helper!!.getView<TextView>(R.id.monograph_tvauthor)
                // Authors are joined with a space after each one, so [A, B] gives "A B ". An empty
                // or absent list clears the text instead of hiding the view, so the line keeps its
                // space.
                if(cont?.author!=null&&cont!!.author.size>0){
                    var str=""
                    for (i in 0..cont!!.author.size-1){
                        str+=cont!!.author.get(i)+" "
                    }
                    inventor.text="获奖个人："+str
                }else{
                    inventor.text=""
                }
                var applicant=helper!!.getView<TextView>(R.id.monograph_tvcbs)
                if(cont?.nominate_institution!=null&&cont!!.nominate_institution.size>0){
                    var str=""
                    for (i in 0..cont!!.nominate_institution.size-1){
                        // Entries are cast to AwardInstitution and only their title is used, so
                        // nominate_institution must hold AwardInstitution objects.
                        str+=(cont!!.nominate_institution.get(i) as AwardInstitution).title+" "
                    }
                    applicant.text="提名单位："+str
                }else{
                    applicant.text=""
                }
                var year=helper!!.getView<TextView>(R.id.monograph_tvyear)
                // The award-granting institutions use the same cast and space-joined titles.
                if(cont?.award_grant_institution!=null&&cont!!.award_grant_institution.size>0){
                    var str=""
                    for (i in 0..cont!!.award_grant_institution.size-1){
                        str+=(cont!!.award_grant_institution.get(i) as AwardInstitution).title+" "
                    }
                    year.text="颁奖单位："+str
                }else{
                    year.text=""
                }
                // Glide shows icon_huojiang when the cover cannot be loaded; each branch that
                // loads a cover sets its own error image.
                Glide.with(mContext)
                        .load(cont?.cover)
                        .error(R.mipmap.icon_huojiang)
                        .into(helper!!.getView<ImageView>(R.id.monograph_iv))
            }
            "软件著作权"->{
                helper!!.setText(R.id.monograph_tvtitle,cont?.title)
                var inventor=helper!!.getView<TextView>(R.id.monograph_tvauthor)
                if(cont?.author!=null&&cont!!.author.size>0){
                    var str=""
                    for (i in 0..cont!!.author.size-1){
                        str+=cont!!.author.get(i)+" "
                    }
                    inventor.text="作者："+str
                }else{
                    inventor.text=""
                }
                var applicant=helper!!.getView<TextView>(R.id.monograph_tvcbs)
                // The certificate and first-publication dates are appended as they are, with no
                // formatting.
                applicant.text="发证时间："+cont?.date
                helper!!.setText(R.id.monograph_tvyear,"首次发表时间："+cont?.publish_date)

                Glide.with(mContext)
                        .load(cont?.cover)
                        .error(R.mipmap.icon_ruanzhu)
                        .into(helper!!.getView<ImageView>(R.id.monograph_iv))
            }
            "专著"->{
                helper!!.setText(R.id.monograph_tvtitle,cont?.title)
                var inventor=helper!!.getView<TextView>(R.id.monograph_tvauthor)
                if(cont?.author!=null&&cont!!.author.size>0){
                    var str=""
                    for (i in 0..cont!!.author.size-1){
                        str+=cont!!.author.get(i)+" "
                    }
                    inventor.text="作者："+str
                }else{
                    inventor.text=""
                }
                var applicant=helper!!.getView<TextView>(R.id.monograph_tvcbs)
                // Publishers are read from institution as plain strings, unlike the cast entries
                // in the award branch.
                if(cont?.institution!=null&&cont!!.institution.size>0){
                    var str=""
                    for (i in 0..cont!!.institution.size-1){
                        str+=cont!!.institution.get(i)+" "
                    }
                    applicant.text="出版社："+str
                }else{
                    applicant.text=""
                }
                helper!!.setText(R.id.monograph_tvyear,"出版年："+cont?.date)
                Glide.with(mContext)
                        .load(cont?.cover)
                        .error(R.mipmap.icon_monograph)
                        .into(helper!!.getView<ImageView>(R.id.monograph_iv))
            }
            "专利"->{
                helper!!.setText(R.id.relaion_zl_title,cont?.title)
                        .setText(R.id.relaion_zl_tvtime,"公开日："+cont?.date)
                var inventor=helper!!.getView<TextView>(R.id.relaion_zl_tvzlqr)
                // Visibility is reset before the check because a recycled row may have hidden this
                // view.
                inventor.visibility=View.VISIBLE
                if(cont?.inventor!=null&&cont!!.inventor.size>0){
                    inventor.visibility=View.VISIBLE
                    var str=""
                    for (i in 0..cont!!.inventor.size-1){
                        str+=cont!!.inventor.get(i)+" "
                    }
                    inventor.text="专利权人："+str
                }else{
                    inventor.visibility=View.GONE
                }

                var applicant=helper!!.getView<TextView>(R.id.relaion_zl_tvfmr)
                // applicant_expert follows the same rule: it is shown with space-joined names, or
                // set to GONE when absent or empty.
                if(cont?.applicant_expert!=null&&cont!!.applicant_expert.size>0){
                    applicant.visibility=View.VISIBLE
                    var str=""
                    for (i in 0..cont!!.applicant_expert.size-1){
                        str+=cont!!.applicant_expert.get(i)+" "
                    }
                    applicant.text="发明人："+str
                }else{
                    applicant.visibility=View.GONE
                }
            }
            "参与机构"->{
                // fruits and scholars are passed straight to setText with no label added.
                helper!!.setText(R.id.relation_jg_tvtitle,cont?.title)
                .setText(R.id.relation_jg_tvxznum,cont?.fruits)
                .setText(R.id.relation_jg_tvcgnum,cont?.scholars)
                // Placeholder and error use the same institution icon, so a missing cover looks
                // the same while loading and after a failure.
                Glide.with(mContext)
                        .load(cont?.cover)
                        .placeholder(R.mipmap.icon_relation_jg)
                        .error(R.mipmap.icon_relation_jg)
                        .into(helper!!.getView<ImageView>(R.id.relation_jg_iv))
            }
            "参与人员"->{
                helper!!.setText(R.id.relation_xz_tvname,cont?.title)
                        .setText(R.id.relation_xz_tvnum,cont?.fruits)
                var court=helper!!.getView<TextView>(R.id.relation_xz_tvcourt)
                if(cont?.institution!=null&&cont!!.institution.size>0){
                    var str=""
                    for (i in 0..cont!!.institution.size-1){
                        // Institutions are concatenated with no separator, so [X, Y] shows as
                        // "XY".
                        str+=cont!!.institution.get(i)
                    }
                    court.text=str
                }else{
                    court.text=""
                }
                Glide.with(mContext)
                        .load(cont?.cover)
                        .placeholder(R.mipmap.icon_reoprt_tou)
                        .error(R.mipmap.icon_reoprt_tou)
                        .into(helper!!.getView<ImageView>(R.id.relation_xz_iv))
            }
            else->{
                // Builds a citation from optional parts, each dropped when null. Journal J, year
                // Y, volume 3 and issue 2 give 《J》,Y年,第3卷(第2期), while a lone volume gives ",第3卷".
                var djxx:String = if (cont?.journal_title != null) "《" +
                        cont!!.journal_title + "》" else ""
                var djxxnd:String = if (cont?.publish_year != null) "," + cont!!.publish_year + "年" else ""
                var jl:String = if (cont?.volume != null) ",第" + cont!!.volume + "卷" else ""
                var qk:String = if (cont?.issue != null) "(第" + cont!!.issue + "期)" else ""
                helper!!.setText(R.id.relation_txt_tvname,cont?.title)
                        .setText(R.id.relation_txt_tvcontent,djxx+djxxnd+jl+qk)
                var applicant=helper!!.getView<TextView>(R.id.relation_txt_tvauthor)
                // Authors use a full-width comma with none after the last, as in the patent list,
                // so [A, B] gives "A，B". An absent or empty list hides the view.
                if(cont?.author!=null&&cont!!.author.size>0){
                    applicant.visibility=View.VISIBLE
                    var str=""
                    var lengths=cont!!.author.size-1
                    for (i in 0..lengths-1){
                        str+=cont!!.author.get(i)+"，"
                    }
                    str+=cont!!.author.get(cont!!.author.size-1)
                    applicant.text=str
                }else{
                    applicant.visibility=View.GONE
                }
            }
        }
    }
}
