/*
 * Binds one article row of academic search results. It shows the title, a citation line built from
 * source, year, volume and issue, the view count, the abstract and the author names, plus like and
 * collect icons that follow the article's flags. convert hands every row to fillArticle. The like,
 * article and more views are only registered with addOnClickListener, so their taps reach whatever
 * child-click listener the base adapter holds rather than being handled here.
 */
package com.org.nongke.ui.home.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.ArticleContent
import com.org.nongke.widgit.DrawableCenterTextView

/***
 *
 *    描述:    学术搜索——>搜索
 */
class AcademicSearchFgAdapter(layoutResId: Int, data: MutableList<ArticleContent>?) :
    BaseQuickAdapter<ArticleContent, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: ArticleContent?) {
        fillArticle(helper, item)
    }
    /**
     * 填充文章数据
     */
    protected fun fillArticle(
        holder: BaseViewHolder?,
        content: ArticleContent?
    ) {
        //来源
        val source = if (content?.source == null) "" else "《" + content?.source + "》"
        //收录年份
        val collectdate = if (content?.publish_year == null)
            ""
        else
            "," + content?.publish_year + "年"
        //卷号
        val juanhao = if (content?.volume == null) "" else ",第" + content?.volume + "卷"
        //期号
        val qihao = if (content?.issue == null) "" else "(第" + content?.issue + "期)"
        // Each missing citation part becomes an empty string. For example, source X, year 2019,
        // volume 5 and no issue give 《X》,2019年,第5卷.
        holder!!.setText(R.id.academicsearch_text_tvtitle, content?.title)
            .setText(R.id.academicsearch_text_tvtime, source + collectdate + juanhao + qihao)
            .setText(R.id.tv_academic_linknum, "" + content?.browse_count + "次")
            .addOnClickListener(R.id.tv_academic_like)
            .addOnClickListener(R.id.tv_academic_article)
            .addOnClickListener(R.id.tv_academic_more)
        val tvContent = holder!!.getView<TextView>(R.id.academicsearch_text_tvcontent)
        // The abstract view is hidden for null or empty text, so rows without an abstract show no
        // blank gap.
        if (content?.abstracts == null || "" == content?.abstracts) {
            tvContent.visibility = View.GONE
        } else {
            tvContent.visibility = View.VISIBLE
            tvContent.text = content?.abstracts
        }

        val tvName = holder!!.getView<TextView>(R.id.academicsearch_text_tvname)
        // The empty check guarantees that size - 1 below is at least 0.
        if (content?.author == null || content.author.isEmpty()) {
            tvName.visibility = View.GONE
        } else {
            tvName.visibility = View.VISIBLE
            var author = ""
            // Every author but the last is followed by a full-width comma, and the last is
            // appended alone. For example, [A, B, C] gives A，B，C, and a single author skips the
            // loop.
            for (i in 0 until content!!.author.size - 1) {
                author += content!!.author.get(i) + "，"
            }
            author += content!!.author.get(content!!.author.size - 1)
            tvName.text = author
        }
        val leftLike = holder.getView<DrawableCenterTextView>(R.id.tv_academic_like)
        // is_up_voted picks the filled or the empty like icon. setBounds uses the drawable's
        // minimum size because setCompoundDrawables draws with the drawable's own bounds.
        if (content?.is_up_voted!!) {
            val drawableLeft = mContext?.resources?.getDrawable(R.mipmap.icon_list_dzyes)
            drawableLeft?.setBounds(0, 0, drawableLeft.minimumWidth, drawableLeft.minimumHeight)
            leftLike?.setCompoundDrawables(drawableLeft, null, null, null)
        } else {
            val drawableLeft = mContext?.resources?.getDrawable(R.mipmap.icon_list_dzno)
            drawableLeft?.setBounds(0, 0, drawableLeft.minimumWidth, drawableLeft.minimumHeight)
            leftLike?.setCompoundDrawables(drawableLeft, null, null, null)
        }
        val moreLike = holder.getView<DrawableCenterTextView>(R.id.tv_academic_more)
        // is_collected chooses the collect icon in the same way, sizing it before it is attached
        // to the left of the more view.
        if (content!!.is_collected) {
            val drawableLeft = mContext?.resources?.getDrawable(R.mipmap.icon_list_scyes)
            drawableLeft?.setBounds(0, 0, drawableLeft.minimumWidth, drawableLeft.minimumHeight)
            moreLike?.setCompoundDrawables(drawableLeft, null, null, null)
        } else {
            val drawableLeft = mContext?.resources?.getDrawable(R.mipmap.icon_list_scno)
            drawableLeft?.setBounds(0, 0, drawableLeft.minimumWidth, drawableLeft.minimumHeight)
            moreLike?.setCompoundDrawables(drawableLeft, null, null, null)
        }
    }
}
