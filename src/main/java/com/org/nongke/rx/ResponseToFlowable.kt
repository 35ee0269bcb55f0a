/*
 * Converts one MarketResponse into a Flowable of its payload for flatMap, so a failed response
 * becomes an error signal instead of data.
 */
package com.org.nongke.rx

import com.org.nongke.model.http.exception.ApiException
import com.org.nongke.model.http.response.MarketResponse
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Function

class ResponseToFlowable<T> : Function<MarketResponse<T>, Flowable<T>>{
    override fun apply(t: MarketResponse<T>): Flowable<T> {
        return toFlowable(t)
    }

    fun toFlowable(response: MarketResponse<T>):Flowable<T>{
        // With res true and data X the result emits onNext(X) then onComplete; any other res gives
        // an ApiException carrying msg.
        return when(response.res){
            true ->{


                Flowable.create({
                    // An exception thrown while emitting is passed to onError instead of escaping
                    // the emitter.
                    try {
                        it.onNext(response.data as T)
                        it.onComplete()
                    }catch(e:Exception){
                        it.onError(e)
                    }


                } ,BackpressureStrategy.BUFFER)
            }
            else ->Flowable.error(ApiException(response.msg))
        }
    }
}
