/*
 * Waits a fixed delay and then tells the attached view to open the main screen; the timer's
 * subscription is registered with addDisposable.
 */
package com.org.nongke.injection.settings

import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.main.WelcomeContract
import com.org.nongke.model.DataManager
import com.org.nongke.rx.ioToMain
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

class WelcomePresenter(private val mDataManager: DataManager) : RxPresenter<WelcomeContract.View>(), WelcomeContract.Presenter {
    private val countDownTime: Int = 3

    /**
     * Only starts the countdown; it makes no request of its own.
     */
    override fun getJsConfigByNet() {
        startCountDown()
    }

    private fun startCountDown() {
        // Flowable.timer emits once after countDownTime seconds (3), so goToMainActivity runs a
        // single time, and view?. skips it if no view is attached by then.
        addDisposable(Flowable.timer(countDownTime.toLong(), TimeUnit.SECONDS).ioToMain().subscribe {
            view?.goToMainActivity()
        })
    }

}
