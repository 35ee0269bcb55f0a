/*
 * Fills one knowledge search result row, picking the views to fill from the item's type string.
 * For each row the adapter hands the item to bindContent. It sets titles, abstracts, view counts
 * and metadata lines, hides views whose fields are missing, and registers child click listeners so
 * the hosting screen's child click handler receives taps. After the type branch, the like and
 * collect icons are swapped from the item's is_up_voted and is_collected flags. Each branch reads
 * its own view ids, so the layout given to the constructor must hold the ids of the branches its
 * items reach.
 */
package com.org.nongke.ui.knowledge.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.KnowledgeServiceData

/**
 * One layout resource serves every row whatever its type, and the data list goes straight to
 * BaseQuickAdapter, which owns it.
 */
class KnowledgeSubChildContentAdapter(layoutResId: Int, data: List<KnowledgeServiceData>) : BaseQuickAdapter<KnowledgeServiceData, BaseViewHolder>(layoutResId, data) {

    /**
     * BaseQuickAdapter calls this for each row it binds; the work is done in bindContent so
     * subclasses in the same package tree can reuse it.
     */
    override fun convert(helper: BaseViewHolder?, item: KnowledgeServiceData?) {
        bindContent(helper, item)
    }

    /**
     * Holder and item may both be null, so most branches use safe calls. The closing icon step
     * forces is_up_voted and is_collected with !!, so the item and both flags must be non-null by
     * then.
     */
    protected fun bindContent(holder: BaseViewHolder?, data: KnowledgeServiceData?) {
        // A null item or an unknown type falls to the else branch, which binds like report but
        // lists authors instead of publisher institutions.
        when (data?.type) {
            "patent" -> {
                if (holder != null) {
                    // Patent rows use their own patent_text_* ids, while the view count and click
                    // targets share ids with the other branches.
                    holder.setText(R.id.patent_text_tvtitle, data?.title)
                    holder.setText(R.id.patent_text_tvcontent, data?.abstracts)
                        .setText(R.id.patent_text_tvtime, " 公开日(公告)：" + data?.issue_date)
                        .setText(R.id.tv_scan_count, "" + data?.browse_count + "次")
                        .addOnClickListener(R.id.tv_like)
                        .addOnClickListener(R.id.tv_scan_count)
                        .addOnClickListener(R.id.tv_original_article)
                        .addOnClickListener(R.id.tv_detail)
                        .addOnClickListener(R.id.tv_more)
                }

                //专利权人
                val zltv = holder?.getView<TextView>(R.id.patent_text_tvzlname)
                // Applicants are joined with a full-width comma. For ["A","B"] the loop builds
                // "A，B，".
                if (data?.applicant != null && data.applicant!!.size > 0) {
                    zltv?.visibility = View.VISIBLE
                    var interPeople = ""
                    for (i in data.applicant!!.indices) {
                        interPeople += data.applicant!![i] + "，"
                    }
                    // The list is non-empty here, so at least one separator exists and dropping
                    // the last character is in range: "A，B，" becomes "A，B".
                    interPeople = interPeople.substring(0, interPeople.length - 1)

                    zltv?.text = "专利权人：$interPeople"
                } else {
                    // Hidden for a null or empty applicant list, so a recycled row never shows an
                    // earlier item's holders.
                    zltv?.visibility = View.GONE
                }

                //  发明人
                val fltv = holder?.getView<TextView>(R.id.patent_text_tvfmr)
                // Inventors use the same join-and-trim pattern as applicants. For ["X"] the result
                // is "发明人：X".
                if (data?.inventor != null && !data.inventor!!.isEmpty()) {
                    fltv?.visibility = View.VISIBLE
                    var inventorStr = ""
                    val str1 = data.inventor!!.size
                    for (i in 0 until str1) {
                        inventorStr += data.inventor!![i] + "，"
                    }
                    inventorStr = inventorStr.substring(0, inventorStr.length - 1)
                    if (fltv != null) fltv.text = "发明人：$inventorStr"
                } else {
                    if (fltv != null) fltv.visibility = View.GONE
                }
            }
            "report" -> if (holder != null) {
                // The report branch shares the tv_knowledge_* ids with the standard, article and
                // else branches.
                holder.setText(R.id.tv_knowledge_result_title, data?.title)
                holder.setText(R.id.tv_knowledge_content, data?.abstracts)
                    .setText(R.id.tv_scan_count, (if (data?.browse_count != null) data?.browse_count.toString() else null) + "次")
                    .setText(R.id.tv_knowledge_content_time, "《" + data?.source + "》," + data?.publish_year + "(" + data?.issue + "):" + data?.first_page + "-" + data?.last_page) //发布年份(期次): 首篇页码-末篇页码
                    .addOnClickListener(R.id.tv_like)
                    .addOnClickListener(R.id.tv_scan_count)
                    .addOnClickListener(R.id.tv_original_article)
                    .addOnClickListener(R.id.tv_detail)
                    .addOnClickListener(R.id.tv_more)
                // The citation is shown only when source, publish_year and issue are all
                // non-empty. first_page and last_page are not part of this test.
                if (!TextUtils.isEmpty(data?.source) && !TextUtils.isEmpty(data?.publish_year) && !TextUtils.isEmpty(data?.issue)) {
                    val timetv = holder.getView<TextView>(R.id.tv_knowledge_content_time)
                    timetv?.visibility = View.VISIBLE
                } else {
                    val timetv = holder.getView<TextView>(R.id.tv_knowledge_content_time)
                    timetv?.visibility = View.GONE
                }
                // Publisher institutions are joined by each element's title plus a space. For
                // titles P and Q the text is "P Q ", with a trailing space.
                val authtv = holder.getView<TextView>(R.id.tv_knowledge_name)
                var authorBuilder = ""
                if (data?.publisher_institution != null && !data.publisher_institution!!.isEmpty()) {
                    val str = data.publisher_institution!!.size
                    for (i in 0 until str) {
                        authorBuilder += data.publisher_institution!![i].title + " "
                    }
                    authtv?.visibility = View.VISIBLE
                    if (holder != null) holder.setText(R.id.tv_knowledge_name, authorBuilder)
                } else {
                    authtv?.visibility = View.GONE //如果作者模块的显示为空 则隐藏
                }
            }
            "standard" -> {
                // Holder is forced non-null here, unlike the patent and project branches.
                holder!!.setText(R.id.tv_knowledge_result_title, data?.title) //标题
                    .setText(R.id.tv_scan_count, "" + data?.browse_count + "次") //浏览量
                    .addOnClickListener(R.id.tv_like) //点赞控件
                    .addOnClickListener(R.id.tv_scan_count)
                    .addOnClickListener(R.id.tv_original_article)
                    .addOnClickListener(R.id.tv_detail)
                    .addOnClickListener(R.id.tv_more)
                // Standards reuse the time view for article_date, prefixed with 发布于.
                val timetv: TextView = holder.getView(R.id.tv_knowledge_content_time)
                //-------------时间显示
                if (data?.article_date != null && "" != data.article_date) {
                    timetv.visibility = View.VISIBLE
                    timetv.text = "发布于:" + data?.article_date
                } else {
                    timetv.visibility = View.GONE
                }
                val abstracttv = holder.getView<TextView>(R.id.tv_knowledge_content)
                // The content view holds the publisher line rather than an abstract, and is hidden
                // when publisher is null or empty.
                if (data?.publisher != null && "" != data.publisher) {
                    abstracttv?.visibility = View.VISIBLE
                    holder.setText(R.id.tv_knowledge_content, "发布单位：" + data?.publisher)
                } else {
                    abstracttv?.visibility = View.GONE
                }
                //-----标准号
                val standardNumtv = holder.getView<TextView>(R.id.tv_knowledge_name)
                //如果标准类型和标准号同时为空，则这个地方也会为空
                if (data?.standard_type == null && data?.standard_number == null) {
                    // This view is hidden only when both fields are null. If either is an empty
                    // string the else branch runs, and the view can end up visible with empty
                    // text.
                    standardNumtv?.visibility = View.GONE
                } else {
                    standardNumtv.visibility = View.VISIBLE
                    // Each part is added only if non-null and non-empty, with the comma only
                    // between two present parts. Type GB and number 123 give "GB,标准号：123"; type
                    // alone gives "GB"; number alone gives "标准号：123".
                    var showtext = ""
                    //标准类型
                    if ("" != data?.standard_type && data?.standard_type != null) {
                        showtext = data?.standard_type.toString()
                    }
                    //显示逗号
                    if ("" != data?.standard_type && data?.standard_type != null && "" != data?.standard_number && data?.standard_number != null) {
                        showtext += ","
                    }
                    //标准号
                    if ("" != data?.standard_number && data?.standard_number != null) {
                        showtext += "标准号：" + data?.standard_number
                    }
                    standardNumtv.text = showtext
                    // Removes any drawables on the standard-number view, so only the composed text
                    // shows.
                    standardNumtv.setCompoundDrawables(null, null, null, null)
                }
            }
            "project" -> {
                // Project rows use projectsearch_* ids, and each optional line is hidden
                // independently when its field is null or empty.
                if (holder != null) {
                    holder.setText(R.id.projectsearch_text_tvtitle, data?.title)
                        .setText(R.id.tv_scan_count, "" + data?.browse_count + "次")
                        .addOnClickListener(R.id.tv_like)
                        .addOnClickListener(R.id.tv_scan_count)
                        .addOnClickListener(R.id.tv_original_article)
                        .addOnClickListener(R.id.tv_detail)
                        .addOnClickListener(R.id.tv_more) //项目标题设置
                }
                val timetv = holder?.getView<TextView>(R.id.projectsearch_text_tvtime)
                if (data?.start_date != null && "" != data.start_date) {
                    timetv?.visibility = View.VISIBLE
                    // The start date is shown as given, with only a label prefixed; it is not
                    // parsed.
                    timetv?.text = "项目开始于：" + data.start_date
                } else {
                    timetv?.visibility = View.GONE
                }
                val abstracttv = holder?.getView<TextView>(R.id.projectsearch_text_tvcontent)
                if (data?.abstracts != null && "" != data.abstracts) {
                    abstracttv?.visibility = View.VISIBLE
                    abstracttv?.text = data.abstracts
                } else {
                    abstracttv?.visibility = View.GONE
                }
                //-----------------承担机构-------
                val clortv = holder?.getView<TextView>(R.id.projectsearch_text_tvcdcourt)
                // undertaking_institution is handled as a single string here, unlike the
                // institution list in the report branch.
                if (data?.undertaking_institution != null && "" != data.undertaking_institution) {
                    clortv?.visibility = View.VISIBLE
                    clortv?.text = "承担机构：" + data?.undertaking_institution
                } else {
                    clortv?.visibility = View.GONE
                }
                //-----------------资助机构-------
                val zilortv = holder?.getView<TextView>(R.id.projectsearch_text_tvzcourt)
                if (data?.funding_institution != null && "" != data.funding_institution) {
                    zilortv?.visibility = View.VISIBLE
                    zilortv?.text = "资助机构：" + data?.funding_institution
                } else {
                    zilortv?.visibility = View.GONE
                }
                val authtv = holder?.getView<TextView>(R.id.projectsearch_text_tvname)
                val firstAuthor = data?.author?.getOrNull(0)

                // The author line shows only when the list exists and its first entry is
                // non-empty. Later entries may be empty and are joined anyway: ["A",""] gives "A
                // ".
                if (data?.author != null && data.author!!.size > 0 && !TextUtils.isEmpty(data.author?.get(0))) {
                    val str = data.author!!.size
                    var authStr = ""
                    // Names are joined with a trailing space. ["A","B"] yields "A B ".
                    for (i in 0 until str) {
                        authStr += data.author!![i] + " "
                    }
                    authtv?.visibility = View.VISIBLE
                    authtv?.text = authStr //设置作者名称
                } else {
                    authtv?.visibility = View.GONE //如果作者模块的显示为空 则隐藏
                }
            }
            "journal" -> {
                // Journal rows show up to four article titles and a cover image. The image view is
                // forced non-null when handed to Glide, so this branch needs a holder whose layout
                // has iv_academicimg_left. Glide shows the default journal icon while loading, on
                // error, and when cover is null.
                if (holder != null) {
                    holder.setText(R.id.tv_knowledge_my_journal_title, data?.title)
                    // Slots 0 to 3 show the first four articles; a missing article leaves its
                    // title empty.
                    holder.setText(R.id.tv_academicimg_title1, data?.articles?.getOrNull(0)?.title)
                        .setText(R.id.tv_academicimg_title2, data?.articles?.getOrNull(1)?.title)
                        .setText(R.id.tv_academicimg_title3, data?.articles?.getOrNull(2)?.title)
                        .setText(R.id.tv_academicimg_title4, data?.articles?.getOrNull(3)?.title)
                        .setText(R.id.tv_academicimg_linknum, "" + data?.browse_count + "次")
                        .addOnClickListener(R.id.tv_like)
                        .addOnClickListener(R.id.tv_original_article)
                        .addOnClickListener(R.id.tv_more)
                        .addOnClickListener(R.id.tv_academicimg_title1)
                        .addOnClickListener(R.id.tv_academicimg_title2)
                        .addOnClickListener(R.id.tv_academicimg_title3)
                        .addOnClickListener(R.id.tv_academicimg_title4)
                        .addOnClickListener(R.id.iv_academicimg_left)
                        .addOnClickListener(R.id.tv_detail)
                }
                //----------图片显示
                Glide.with(mContext).load(data?.cover)
                        .apply(RequestOptions().transforms(RoundedCorners(5)))
                        .placeholder(R.mipmap.icon_qk_default)
                        .error(R.mipmap.icon_qk_default)
                        .fallback(R.mipmap.icon_qk_default)
                        .into(holder?.getView<ImageView>(R.id.iv_academicimg_left)!!)
            }
            "news" -> {
                // The news branch forces the holder non-null and writes article_date as the time
                // text unchanged.
                holder!!.setText(R.id.newssearch_text_tvtitle, data?.title)
                        .setText(R.id.newssearch_text_tvcontent, data?.abstracts) //description
                        .setText(R.id.newssearch_text_tvtime, data?.article_date)
                        .setText(R.id.tv_scan_count, "" + data?.browse_count + "次")
                        .addOnClickListener(R.id.tv_like)
                        .addOnClickListener(R.id.tv_scan_count)
                        .addOnClickListener(R.id.tv_original_article)
                        .addOnClickListener(R.id.tv_detail)
                        .addOnClickListener(R.id.tv_more)
                //来源
                val jgVi: TextView = holder.getView(R.id.newssearch_text_tvjg)
                // Source sits in its own view and is hidden when null or empty.
                if (data?.source != null && "" != data.source) {
                    jgVi.visibility = View.VISIBLE
                    jgVi.text = data.source
                } else {
                    jgVi.visibility = View.GONE
                }
            }
            "article" -> {
                val sourceStr = if (data?.source == null) "" else "《" + data?.source.toString() + "》"
                val publishyearStr = if (data?.publish_year == null) "" else "," + data?.publish_year.toString() + "年"
                val volumeStr = if (data?.volume == null) "" else ",第" + data?.volume.toString() + "卷"
                val issueStr = if (data?.issue == null) "" else "(第" + data?.issue.toString() + "期)"
                if (holder != null) holder.setText(R.id.tv_knowledge_result_title, data?.title)
                val authorTv = holder?.getView<TextView>(R.id.tv_knowledge_name)
                //如果作者存在，且不为空
                //元数据拼接
                if (data?.author != null && !data?.author!!.isEmpty()) {
                    authorTv?.visibility = View.VISIBLE
                    var str = ""
                    // All but the last author get a full-width comma, then the last is added
                    // alone, so there is no trailing separator. ["A","B","C"] gives "A，B，C"; a
                    // single author skips the loop.
                    for (i in 0 until (data?.author!!.size - 1)) {
                        str += "${data?.author!![i]}，"
                    }
                    str += "${data?.author!![data?.author!!.size - 1]}"
                    authorTv?.text = str //设置作者显示
                } else {
                    authorTv?.visibility = View.GONE
                }
                //------------抽象显示
                val abstracttv = holder?.getView<TextView>(R.id.tv_knowledge_content)
                // The abstract view is hidden for a null or empty abstract.
                if (data?.abstracts != null && "" != data?.abstracts) {
                    abstracttv?.visibility = View.VISIBLE
                    abstracttv?.text = data?.abstracts
                } else {    //如果摘要为空，则隐藏
                    abstracttv?.visibility = View.GONE
                }
                // Safe calls keep this chain from running when holder is null. A null browse_count
                // renders as "null次", because null?.toString() + "次" concatenates the null.
                holder?.setText(R.id.tv_scan_count, data?.browse_count?.toString() + "次")
                        ?.setText(R.id.tv_knowledge_content_time, sourceStr + publishyearStr + volumeStr + issueStr) //期刊民称,发布年
                        ?.addOnClickListener(R.id.tv_like)
                        ?.addOnClickListener(R.id.tv_scan_count)
                        ?.addOnClickListener(R.id.tv_original_article)
                        ?.addOnClickListener(R.id.tv_detail)
                        ?.addOnClickListener(R.id.tv_more)
            }
            else -> if (holder != null) {
                // The fallback mirrors the report layout and citation format, so its item must fit
                // the tv_knowledge_* ids.
                holder.setText(R.id.tv_knowledge_result_title, data?.title)
                holder.setText(R.id.tv_knowledge_content, data?.abstracts)
                    .setText(R.id.tv_scan_count, data?.browse_count?.toString() + "次")
                    .setText(R.id.tv_knowledge_content_time, "《" + data?.source + "》," + data?.publish_year + "(" + data?.issue + "):" + data?.first_page + "-" + data?.last_page).addOnClickListener(R.id.tv_like)
                    .addOnClickListener(R.id.tv_scan_count)
                    .addOnClickListener(R.id.tv_original_article)
                    .addOnClickListener(R.id.tv_detail)
                    .addOnClickListener(R.id.tv_more)
                // The citation view stays visible only when source, publish_year and issue are all
                // non-empty, as in the report branch.
                if (!TextUtils.isEmpty(data?.source) && !TextUtils.isEmpty(data?.publish_year) && !TextUtils.isEmpty(data?.issue)) {
                    val timetv = holder.getView<TextView>(R.id.tv_knowledge_content_time)
                    timetv?.visibility = View.VISIBLE
                } else {
                    val timetv = holder.getView<TextView>(R.id.tv_knowledge_content_time)
                    timetv?.visibility = View.GONE
                }
                val authtv = holder.getView<TextView>(R.id.tv_knowledge_name)
                // Authors are joined with a trailing space, as in the project branch, but without
                // the first-entry emptiness test.
                if (data?.author != null && !data!!.author!!.isEmpty()) {
                    val str = data.author!!.size
                    var authStr = ""
                    for (i in 0 until str) {
                        authStr += data.author!![i] + " "
                    }
                    authtv?.visibility = View.VISIBLE
                    holder.setText(R.id.tv_knowledge_name, authStr)
                } else {
                    authtv?.visibility = View.GONE //如果作者模块的显示为空 则隐藏
                }
            }
        }

        // These views are looked up on itemView, so every branch's layout is expected to have
        // tv_like and tv_more. A layout without them just skips the icon update.
        val likeIv: TextView? = holder?.itemView?.findViewById(R.id.tv_like)
        val collectIv: TextView? = holder?.itemView?.findViewById(R.id.tv_more)
        // Forcing the flag throws a NullPointerException when the item or is_up_voted is null.
        if (data?.is_up_voted!!) {
            val drawableLike = mContext?.getResources()?.getDrawable(R.mipmap.icon_list_dzyes)
            // setCompoundDrawables draws with the drawable's current bounds. Setting them to the
            // minimum size makes the icon render at its natural size instead of zero.
            drawableLike?.setBounds(0, 0, drawableLike.getMinimumWidth(), drawableLike.getMinimumHeight())
            if (likeIv != null) {
                likeIv.setCompoundDrawables(drawableLike, null, null, null)
            }
        } else {
            // The not-liked icon is set explicitly, so a recycled row never keeps a liked icon
            // from an earlier item.
            val drawableLike = mContext?.getResources()?.getDrawable(R.mipmap.icon_list_dzno)
            drawableLike?.setBounds(0, 0, drawableLike.getMinimumWidth(), drawableLike.getMinimumHeight())
            if (likeIv != null) {
                likeIv.setCompoundDrawables(drawableLike, null, null, null)
            }
        }
        // The collect icon follows the same pattern with its own pair of images; the flag is again
        // forced non-null.
        if (data?.is_collected!!) {
            val drawableCollect = mContext?.getResources()?.getDrawable(R.mipmap.icon_list_scyes)
            drawableCollect?.setBounds(0, 0, drawableCollect.getMinimumWidth(), drawableCollect.getMinimumHeight())
            // Returning here is the method's last action, so it only skips setting the drawable
            // when the collect view is absent.
            if (collectIv == null) return
            collectIv.setCompoundDrawables(drawableCollect, null, null, null)
        } else {
            // The not-collected icon replaces whatever a recycled row showed before.
            val drawableCollect = mContext?.getResources()?.getDrawable(R.mipmap.icon_list_scno)
            drawableCollect?.setBounds(0, 0, drawableCollect.getMinimumWidth(), drawableCollect.getMinimumHeight())
            if (collectIv == null) return
            collectIv.setCompoundDrawables(drawableCollect, null, null, null)
        }
    }

}
