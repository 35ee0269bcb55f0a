/*
 * Shows a fixed label in the mine_tv text view of academic_bottom_layout; it loads no data and
 * holds no state beyond its view.
 */
package com.org.nongke.ui.mine.fragment

import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.base.SimpleFragment

class TeamFragment : SimpleFragment() {

    override fun initEventAndData() {
        val mine_tv = requireView().findViewById<TextView>(R.id.mine_tv)
        mine_tv.text = "团队"
    }

    override fun getLayoutId(): Int {
        return R.layout.academic_bottom_layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
