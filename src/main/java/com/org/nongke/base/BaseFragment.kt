/*
 * Fragment counterpart of the activity base. onViewCreated injects the presenter and styles the
 * system bars before the superclass runs. onDestroyView detaches the presenter, which ties it to
 * the view's lifetime rather than the fragment's.
 */
package com.org.nongke.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.di.component.DaggerFragmentComponent
import com.org.nongke.di.component.FragmentComponent
import com.org.nongke.di.module.FragmentModule
import com.org.nongke.util.ErrorViewUtil
import javax.inject.Inject

abstract class BaseFragment<T : BasePresenter<*>> : SimpleFragment(), BaseView {

    override fun showErrorMsg(msg: String) {
        val group = activity?.findViewById<View>(android.R.id.content) as ViewGroup
        // Uses the host activity's content root, so the message anchors on the activity layout
        // rather than on this fragment's own view.
        ErrorViewUtil.showMessage(group.getChildAt(0), msg)
    }

    @Inject
    protected lateinit var mPresenter: T

    override fun stateLoading() {

    }

    override fun stateMain() {

    }

    override fun stateError() {

    }

    /**
     * Open so subclasses can restyle or skip the navigation bar setup; the default uses dark icons
     * and the primary color.
     */
    protected open fun initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarDarkIcon(true)
                .autoNavigationBarDarkModeEnable(true, 0.2f)
                .navigationBarColor(R.color.colorPrimary)
                .init()
    }

    protected abstract fun initInject()

    protected fun getFragmentModule(): FragmentModule {
        return FragmentModule(this)
    }

    /**
     * Builds a fresh component on every read and needs App.appComponent set, or the !! throws.
     */
    protected val fragmentComponent: FragmentComponent
        get() = DaggerFragmentComponent.builder().appComponent(App.appComponent!!)
                .fragmentModule(getFragmentModule())
                .build()

    override fun onDestroyView() {
        mPresenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initInject()
        initImmersionBar()
        super.onViewCreated(view, savedInstanceState)
    }

}
