package com.org.nongke.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the attached view and the presenter's subscriptions; detachView drops the view and
 * disposes every subscription, so no answer reaches a screen that is gone.
 */
open class RxPresenter<T : BaseView> : BasePresenter<T> {

    @JvmField
    protected var mView: T? = null
    private val compositeDisposable = CompositeDisposable()

    @get:JvmName("currentView")
    val view: T?
        get() = mView

    fun getView(): T? = mView

    fun attachView(view: T) {
        mView = view
    }

    fun viewOf(view: T) = attachView(view)

    override fun detachView() {
        mView = null
        compositeDisposable.clear()
    }

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun addSubscription(disposable: Disposable) = addDisposable(disposable)

    fun addSubscribe(disposable: Disposable) = addDisposable(disposable)

    @JvmName("addDisposableOf")
    fun Disposable.addDisposable() = addDisposable(this)
}
