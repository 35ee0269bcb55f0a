/*
 * Gives SearchPresenter the conference list request: the body goes to getConferenceList and the id
 * argument is not used.
 */
package com.org.nongke.presenter.home

import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.ConferenceBean
import okhttp3.RequestBody
import javax.inject.Inject

/**
 * 会议搜索
 */
class ConferenceSearchPresenter @Inject constructor(dataManager: DataManager) : SearchPresenter<ConferenceBean>(dataManager) {
    override fun list(id: String, body: RequestBody) = mDataManager.getConferenceList(body)
}
