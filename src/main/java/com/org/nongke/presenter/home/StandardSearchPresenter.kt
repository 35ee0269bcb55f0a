/*
 * Standard tab of SearchPresenter: list gives the body to getStandardList and has no use for id.
 */
package com.org.nongke.presenter.home

import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.StandardBean
import okhttp3.RequestBody
import javax.inject.Inject

/**
 * 标准搜索
 */
class StandardSearchPresenter @Inject constructor(dataManager: DataManager) : SearchPresenter<StandardBean>(dataManager) {
    override fun list(id: String, body: RequestBody) = mDataManager.getStandardList(body)
}
