/*
 * Fills one news search result row from a NewsContent. It sets title, abstract, date and browse
 * count, shows or hides the source line, and chooses the like and collect icons from two flags.
 * convert passes the row to bindNewsItem, which registers the like, article and more views as
 * child clicks for the adapter's listener. Both flags are unwrapped with !!, so every item needs
 * non-null is_up_voted and is_collected.
 */
package com.org.nongke.ui.home.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.model.bean.NewsContent
import com.org.nongke.widgit.DrawableCenterTextView

class NewsSearchFgAdapter(layoutResId: Int, data: MutableList<NewsContent>?) : BaseQuickAdapter<NewsContent, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: NewsContent?) {
        bindNewsItem(helper, item)
    }

    protected fun bindNewsItem(holder: BaseViewHolder?, content: NewsContent?) {
        holder!!.setText(com.org.nongke.R.id.newssearch_text_tvtitle, content?.title)
                .setText(com.org.nongke.R.id.newssearch_text_tvcontent, content?.abstracts)
                .setText(com.org.nongke.R.id.newssearch_text_tvtime, content?.article_date)
                .setText(com.org.nongke.R.id.tv_news_linknum, (content?.browse_count).toString() +"次")
                .addOnClickListener(com.org.nongke.R.id.tv_news_like).addOnClickListener(com.org.nongke.R.id.tv_news_article).addOnClickListener(com.org.nongke.R.id.tv_news_more)
        val tvJg = holder.getView<TextView>(com.org.nongke.R.id.newssearch_text_tvjg)
        val source = content?.source
        // The source line is hidden for null or empty text and otherwise shows the raw source.
        if (source==null || source == "") {
            tvJg.visibility = View.GONE
        } else {
            tvJg.visibility = View.VISIBLE
            tvJg.text = source
        }

        // Bounds taken from the minimum size are needed before setCompoundDrawables will draw the
        // icon on the left.
        val tvNewsLike = holder.getView<DrawableCenterTextView>(com.org.nongke.R.id.tv_news_like)
        if (content?.is_up_voted!!){
            val drawableLeft1: Drawable? =  mContext?.resources?.getDrawable(com.org.nongke.R.mipmap.icon_list_dzyes)
            drawableLeft1?.setBounds(0, 0, drawableLeft1.minimumWidth, drawableLeft1.minimumHeight)
            tvNewsLike?.setCompoundDrawables(drawableLeft1, null, null, null)
        }else{
            val drawableLeft2: Drawable? =  mContext?.resources?.getDrawable(com.org.nongke.R.mipmap.icon_list_dzno)
            drawableLeft2?.setBounds(0, 0, drawableLeft2.minimumWidth, drawableLeft2.minimumHeight)
            tvNewsLike?.setCompoundDrawables(drawableLeft2, null, null, null)
        }

        val tvNewsColl = holder.getView<DrawableCenterTextView>(com.org.nongke.R.id.tv_news_more)
        // The drawable is assigned in either branch, so setBounds and setCompoundDrawables run
        // once after the choice. The like block above repeats them in each branch to the same
        // effect.
        val drawableLeft1: Drawable?
        if (content?.is_collected!!){
            drawableLeft1 =  mContext?.resources?.getDrawable(com.org.nongke.R.mipmap.icon_list_scyes)
        }else{
            drawableLeft1 =  mContext?.resources?.getDrawable(com.org.nongke.R.mipmap.icon_list_scno)
        }
        drawableLeft1?.setBounds(0, 0, drawableLeft1.minimumWidth, drawableLeft1.minimumHeight)
        tvNewsColl?.setCompoundDrawables(drawableLeft1, null, null, null)
    }
}
