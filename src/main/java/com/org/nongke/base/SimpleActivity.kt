package com.org.nongke.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.org.nongke.R
import com.org.nongke.app.App

/**
 * Activity without a presenter: shows `layout`, sets up the bars, then calls onViewCreated and
 * initEventAndData in that order. Every activity is registered with the App while it lives.
 */
abstract class SimpleActivity : AppCompatActivity() {

    lateinit var mContext: Context
    lateinit var mActivity: Activity

    abstract val layout: Int

    val context: Context
        get() = this

    fun getActivity(): Activity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        mActivity = this
        setContentView(layout)
        App.instance.addActivity(this)
        initImmersionBar()
        onViewCreated()
        initEventAndData()
    }

    open fun initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.colorPrimary)
                .init()
    }

    open fun onViewCreated() {
    }

    abstract fun initEventAndData()

    override fun onDestroy() {
        App.instance.removeActivity(this)
        super.onDestroy()
    }
}
