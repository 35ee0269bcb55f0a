/*
 * Fills one row of a BaseQuickAdapter list with a MuseumCollectionResult. convert passes each row
 * to bindCollectionItem, which sets the title, three optional detail lines, like and collect
 * icons, and a cover image loaded with Glide. Each optional line is hidden when its value is null
 * or empty, so a recycled row never shows the previous item's value. The like, original-article
 * and more views are registered as child clicks, so the adapter's item-child-click listener
 * receives taps on them and tells them apart by view id.
 */
package com.org.nongke.ui.home.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.MuseumCollectionResult

class MuseumCollectionInfoListAdapter(layoutRes: Int, data: List<MuseumCollectionResult>?) :
    BaseQuickAdapter<MuseumCollectionResult, BaseViewHolder>(layoutRes, data) {
    override fun convert(helper: BaseViewHolder?, item: MuseumCollectionResult?) {
        bindCollectionItem(helper,item)
    }
    protected fun bindCollectionItem(holder:BaseViewHolder?, result: MuseumCollectionResult?){
        // Registration runs on every bind; BaseQuickAdapter routes these three ids to the listener
        // set on the adapter.
        holder?.setText(com.org.nongke.R.id.tv_title, result?.source_title)?.addOnClickListener(com.org.nongke.R.id.tv_museum_collect_like)?.addOnClickListener(
			com.org.nongke.R.id.tv_museum_collect_original_article)?.addOnClickListener(com.org.nongke.R.id.tv_museum_collect_more)
        // One TextView variable is reused for tv_info, then tv_edu, then tv_publish_year, so each
        // block must finish before the variable is reassigned.
        var textView :TextView ?= holder?.getView<TextView>(com.org.nongke.R.id.tv_info)
        val publisher = result?.publisher
        if (publisher == null || publisher.isEmpty()) {
            textView?.visibility = View.GONE
        } else {
            textView?.visibility = View.VISIBLE
			// Only the first publisher is shown; a list of two publishers displays just
			// publisher[0].
			textView?.text = ("出版社：" +publisher[0])
        }
        textView=holder?.getView<TextView>(com.org.nongke.R.id.tv_edu)

        val isbn = result?.isbn
        if (isbn==null || isbn == "") {
            textView?.visibility = View.GONE
        } else {
            textView?.visibility = View.VISIBLE
            textView?.text = ("ISBN："+isbn)
        }
        textView=holder?.getView<TextView>(com.org.nongke.R.id.tv_publish_year)

        val year = result?.year
        if (year==null || year == "") {
            textView?.visibility = View.GONE
        } else {
            textView?.visibility = View.VISIBLE
            textView?.text = ("出版年："+year)
        }

		val tvMuseumCollectLike = holder?.itemView?.findViewById<TextView>(com.org.nongke.R.id.tv_museum_collect_like)
        // The !! throws NullPointerException if the item or its isThumbsUp flag is null. Bounds
        // come from the drawable's minimum size because setCompoundDrawables draws only drawables
        // that already have bounds.
        if (result?.isThumbsUp!!){
            val drawableLeft1: Drawable? = mContext?.resources?.getDrawable(com.org.nongke.R.mipmap.icon_list_dzyes)
            drawableLeft1?.setBounds(0, 0, drawableLeft1.minimumWidth, drawableLeft1.minimumHeight)
            tvMuseumCollectLike?.setCompoundDrawables(drawableLeft1, null, null, null)
        }else{
            val drawableLeft1: Drawable? = mContext?.resources?.getDrawable(com.org.nongke.R.mipmap.icon_list_dzno)
            drawableLeft1?.setBounds(0, 0, drawableLeft1.minimumWidth, drawableLeft1.minimumHeight)
            tvMuseumCollectLike?.setCompoundDrawables(drawableLeft1, null, null, null)
        }

		val tvMuseumCollectMore = holder?.itemView?.findViewById<TextView>(com.org.nongke.R.id.tv_museum_collect_more)
        // This follows the same pattern for the collect state on tv_museum_collect_more, and
        // isCollect must also be non-null.
        if (result?.isCollect!!){
			val drawableLeft1: Drawable? =
				mContext?.resources?.getDrawable(R.mipmap.icon_list_scyes)
			drawableLeft1?.setBounds(
				0,
				0,
				drawableLeft1.minimumWidth,
				drawableLeft1.minimumHeight
			)
			tvMuseumCollectMore?.setCompoundDrawables(drawableLeft1, null, null, null)
        }else{
			val drawableLeft1: Drawable? = mContext?.resources?.getDrawable(R.mipmap.icon_list_scno)
			drawableLeft1?.setBounds(0, 0, drawableLeft1.minimumWidth, drawableLeft1.minimumHeight)
			tvMuseumCollectMore?.setCompoundDrawables(drawableLeft1, null, null, null)
        }

        // The app icon shows as a placeholder until the image loads; the !! throws if holder is
        // null or the layout has no iv_left.
        Glide.with(mContext).load(result?.imgUrl).placeholder(com.org.nongke.R.mipmap.icon_app)
                .into(holder?.getView<ImageView>(com.org.nongke.R.id.iv_left)!!)
		}
}
