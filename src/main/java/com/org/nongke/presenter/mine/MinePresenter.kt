/*
 * Loads user info for a uid plus a map of extra values from DataManager.GetUserInfo and passes the
 * UserInfoBean to the attached view.
 */
package com.org.nongke.presenter.mine

import com.org.nongke.subscriber.RxSubscriber
import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.mine.MineContract
import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.UserInfoBean
import com.org.nongke.rx.ioToMain
import com.org.nongke.rx.unwrapResponse
import javax.inject.Inject

/**
 * 获取用户信息
 */
class MinePresenter @Inject constructor(val mDataManager: DataManager): RxPresenter<MineContract.View>(), MineContract.Presenter {
    override fun getUserinfoData(uid: String, map: HashMap<String, Any>) {
        addSubscription(
            mDataManager.GetUserInfo(uid,map).ioToMain()
                .unwrapResponse()
                .subscribeWith(object : RxSubscriber<UserInfoBean>(view!!) {
                    override fun onNext(t: UserInfoBean) {
                        view?.getUserInfoSuccess(t)
                    }
                })
        )
    }

}
