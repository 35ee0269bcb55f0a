/*
 * Loads one user's profile through DataManager.GetProfile and hands the ProfileBean to the
 * attached view. The request passes through ioToMain and unwrapResponse and is registered with
 * addDisposable.
 */
package com.org.nongke.presenter.mine

import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.mine.AcademicPortraitContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.ProfileBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse

class AcademicPortraitPresenter(private val mDataManager: DataManager) : RxPresenter<AcademicPortraitContract.View>(), AcademicPortraitContract.Presenter {
    override fun getProfileData(uid: String) {
        // view!! throws if no view is attached when this is called, so call it only while the view
        // is set; onNext still uses view?. because the view may be gone when the result arrives.
        addDisposable(mDataManager.GetProfile(uid).ioToMain().unwrapResponse().subscribeWith(object : RxSubscriber<ProfileBean>(view!!) {
            override fun onNext(t: ProfileBean) {
                view?.getProfileSuccess(t)
            }
        }))
    }


}
