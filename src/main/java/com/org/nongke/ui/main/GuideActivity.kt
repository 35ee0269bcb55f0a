/*
 * Shows the first-launch guide pages in a `ViewPager` and leaves the guide when the user swipes
 * left past the last page. Each layout in `pics` is inflated into `pageViews` in order. The page
 * listener keeps `currentItem` in step with the visible page. The touch listener compares the
 * press and release x positions to decide whether to exit to the login screen or the main screen.
 */
package com.org.nongke.ui.main

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.org.nongke.R
import com.org.nongke.base.SimpleActivity
import com.org.nongke.ui.login.LoginActivity
import com.org.nongke.ui.main.adapter.GuideViewPagerAdapter
import com.org.nongke.util.SharedPreferenceUtil
import kotlinx.android.synthetic.main.guide_layout.*

class GuideActivity : SimpleActivity() {
    private var adapter: GuideViewPagerAdapter? = null
    override val layout: Int = R.layout.guide_layout


    // Index of the selected page. It is set in `onPageSelected` and read on touch release to
    // detect the last page.
    var currentItem = 0
    var startX: Float = 0.toFloat()
    var endX: Float = 0.toFloat()
    var pageViews: MutableList<View> = ArrayList()
    // Page order follows this array, so `pageViews.size - 1` is the index of `guid_view4`.
    private val pics = intArrayOf(R.layout.guid_view1, R.layout.guid_view3, R.layout.guid_view2, R.layout.guid_view4)


    override fun onViewCreated() {
        for (i in pics.indices) {
            val view = LayoutInflater.from(this).inflate(pics[i], null)
            pageViews.add(view)
        }

        adapter = GuideViewPagerAdapter(pageViews)
        guide_vp.adapter = adapter
        //绑定回调
        guide_vp.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(arg0: Int) {}

            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}

            override fun onPageSelected(arg0: Int) {
                currentItem = arg0
            }
        })


        guide_vp.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> startX = event.x
                    MotionEvent.ACTION_UP -> {
                        endX = event.x
                        var wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager

                        var point = Point()

                        wm.defaultDisplay.getSize(point)
                        var screenWidth = point.x

                        // Exits only on the last page after a leftward drag of at least a quarter
                        // of the screen width. On a 1080 px screen the threshold is 270 px, so a
                        // drag from x 900 to 600 (300 px) exits, while one to 700 (200 px) does
                        // not.
                        if (currentItem == pageViews.size - 1 && startX - endX >= screenWidth / 4) {
                            val intent: Intent
                            // A blank saved token leads to `LoginActivity`, and any other token
                            // leads to `MainActivity`.
                            val token = SharedPreferenceUtil.getInstance(mContext)?.mToken
                            if (token?.isNullOrBlank()!!) {
                                intent = Intent(mContext, LoginActivity::class.java)
                            } else {
                                intent = Intent(mContext, MainActivity::class.java)
                            }
                            startActivity(intent)
                            finish()
                        }
                    }
                }
                // Returning false leaves the event to the `ViewPager`, so normal paging still
                // works alongside this check.
                return false
            }
        })

    }

    override fun initEventAndData() {

    }

}
