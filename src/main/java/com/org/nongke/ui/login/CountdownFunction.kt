/*
 * Maps each elapsed-second count from an Rx stream to seconds left by subtracting it from the
 * constructor's total.
 */
package com.org.nongke.ui.login

import io.reactivex.functions.Function

internal class CountdownFunction(private val totalSeconds: Long) : Function<Long, Long> {

    override fun apply(aLong: Long): Long {
        return remainingSeconds(aLong)
    }

    private fun remainingSeconds(elapsedSeconds: Long): Long {
        return totalSeconds - elapsedSeconds
    }

}
