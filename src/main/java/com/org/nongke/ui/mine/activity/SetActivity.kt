/*
 * Settings screen with a back button and a logout entry. The logout entry's visibility depends on
 * whether a token is stored. Logging out clears the stored token, finishes the activities
 * AppManager tracks and this one, and then opens the login screen.
 */
package com.org.nongke.ui.mine.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.org.nongke.R
import com.org.nongke.base.SimpleActivity
import com.org.nongke.ui.login.LoginActivity
import com.org.nongke.util.AppManager
import com.org.nongke.util.SharedPreferenceUtil

class SetActivity: SimpleActivity() {
    override val layout = R.layout.set_layout
    override fun onViewCreated() {
        // The logout button is only shown while a token is stored
        if(SharedPreferenceUtil.getInstance(getActivity())?.mToken?.isNullOrBlank()!!){
            findViewById<TextView>(R.id.set_tvtclogin).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.set_tvtclogin).visibility = View.VISIBLE
        }
    }
    override fun initEventAndData() {
        findViewById<LinearLayout>(R.id.ll_left).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
               finish()
            }
        })
        findViewById<TextView>(R.id.tv_title).text = "系统设置"

        findViewById<TextView>(R.id.set_tvtclogin).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // An empty string counts as blank for the check in onViewCreated, so the logout
                // entry stays hidden the next time this screen is built.
                SharedPreferenceUtil.getInstance(getActivity())?.mToken = ""
                AppManager().finishAllActivity()
                finish()
                // finish only schedules this activity to close, so startActivity called after it
                // still launches the login screen.
                startActivity(Intent(this@SetActivity,LoginActivity::class.java))
            }
        })
    }
}
