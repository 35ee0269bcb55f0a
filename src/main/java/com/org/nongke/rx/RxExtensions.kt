package com.org.nongke.rx

import com.org.nongke.model.http.response.MarketResponse
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Subscribes on the io pool and delivers every item on the Android main thread.
 */
fun <T> Flowable<T>.rxSchedulerChange(): Flowable<T> {
    return this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}

/*
* 解包返回
* */
fun <T> Flowable<MarketResponse<T>>.handleResult(): Flowable<T> {
    // A response whose res is false becomes an error carrying its msg.
    return this.flatMap(ResponseToFlowable())
}

/** rxSchedulerChange under the name the presenters import. */
fun <T> Flowable<T>.ioToMain(): Flowable<T> = rxSchedulerChange()

/** handleResult under the name the presenters import, as an extension and as a function. */
fun <T> Flowable<MarketResponse<T>>.unwrapResponse(): Flowable<T> = handleResult()

@JvmName("unwrapResponseOf")
fun <T> unwrapResponse(flowable: Flowable<MarketResponse<T>>): Flowable<T> = flowable.handleResult()
