/*
 * Shows a fixed about screen: the base class inflates the layout, and once the views exist the
 * title is set and the left header area closes the activity.
 */
package com.org.nongke.ui.mine.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.base.SimpleActivity

class AboutActivity : SimpleActivity() {
    override val layout: Int
        get() = R.layout.about_layout

    override fun initEventAndData() {
    }

    override fun onViewCreated() {
        var tv_title = this.findViewById<View>(R.id.tv_title) as TextView
        tv_title.setText("关于我们")
        val ll_back = this.findViewById<View>(R.id.ll_left) as LinearLayout
        ll_back.setOnClickListener { finish() }
    }
}
