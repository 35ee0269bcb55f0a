/*
 * Base for presenter-backed activities: a subclass's initInject fills mPresenter, and onDestroy
 * detaches it before the superclass teardown.
 */
package com.org.nongke.base

import android.view.View
import android.view.ViewGroup
import com.org.nongke.app.App
import com.org.nongke.di.component.ActivityComponent
import com.org.nongke.di.component.DaggerActivityComponent
import com.org.nongke.di.module.ActivityModule
import com.org.nongke.util.ErrorViewUtil
import javax.inject.Inject

abstract class BaseActivity<T : BasePresenter<*>> : SimpleActivity(), BaseView {

    override fun showErrorMsg(msg: String) {
        val view = findViewById<View>(android.R.id.content) as ViewGroup
        // Anchors the message on the first child of the content frame, which is the root of the
        // layout given to setContentView.
        ErrorViewUtil.showMessage(view.getChildAt(0), msg)
    }

    @Inject
    protected lateinit var mPresenter: T

    override fun stateError() {

    }

    override fun stateLoading() {

    }

    override fun stateMain() {

    }

    protected fun getActivityModule(): ActivityModule {
        return ActivityModule(this)
    }

    /**
     * Builds a new component on every read, and App.appComponent must already be set or the !!
     * throws.
     */
    protected val activityComponent: ActivityComponent
        get() = DaggerActivityComponent.builder().setAppComponent(App.appComponent!!)
                .setActivityModule(getActivityModule())
                .build()

    override fun onViewCreated() {
        initInject()
    }

    protected abstract fun initInject()

    override fun onDestroy() {
        // mPresenter is lateinit, so initInject must have run before this point or the access
        // throws.
        mPresenter.detachView()
        super.onDestroy()
    }

}
