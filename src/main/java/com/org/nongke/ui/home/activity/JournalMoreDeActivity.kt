/*
 * Shows the details of one journal record taken from the launching intent under the key "bean".
 * initEventAndData fills the title, code and classification text views, joins the manager and
 * sponsor lists into single lines, and shows the abstract or hides its view. The back control
 * closes the screen.
 */
package com.org.nongke.ui.home.activity

import android.text.Html
import android.view.View
import com.org.nongke.R
import com.org.nongke.base.SimpleActivity
import com.org.nongke.model.bean.JournalContent
import kotlinx.android.synthetic.main.journalmore_layout.*

class JournalMoreDeActivity : SimpleActivity() {
    var  jbean: JournalContent?=null
    override fun initEventAndData() {
        jbean = intent.getSerializableExtra("bean") as JournalContent
        tv_title.text = "期刊详情"
        ll_left.setOnClickListener { finish() }
        journalmore_tvtitle.text = jbean?.title
        journalmor_tvcn.text = jbean?.cn
        journalmor_tvdh.text = jbean?.issue_code
        journalmor_tvkttype.text = jbean?.lasc
        journalmor_tvzttype.text = jbean?.clc
          // The unit view is filled only when the manager list is non-null and non-empty;
          // otherwise it keeps the layout's own text. Each entry is followed by one space, so
          // ["A","B"] gives "A B ".
          if (jbean?.manager != null) {
              if (jbean?.manager!!.isNotEmpty()) {
                  val size = jbean?.manager!!.size
                  var s = ""
                  for (i in 0..size-1) {
                      s = s + jbean?.manager!![i] + " "
                  }
                  journalmor_tvdw.text = s
              }
          }
            if (jbean?.sponsor != null) {
                if (jbean?.sponsor!!.isNotEmpty()) {
                    val size = jbean?.sponsor!!.size
                    var s = ""
                    for (i in 0..size-1) {
                        s = s + jbean?.sponsor!![i] + " "
                    }
                    journalmor_tvzbdw.text = s
                }
        }
            // A null or empty abstract collapses the view with GONE so that it takes no space. Any
            // other text is shown after a bold dark label.
            if (jbean?.abstracts == null || jbean?.abstracts == "") {
                journalmor_tvcontent.visibility = View.GONE
            } else {
                journalmor_tvcontent.visibility = View.VISIBLE
                journalmor_tvcontent.text = Html.fromHtml("<b><font color='#1e1e1e'>简介：</font></b>${jbean?.abstracts}")
            }
    }

    override fun onViewCreated() {
    }

    override val layout: Int = R.layout.journalmore_layout
}
