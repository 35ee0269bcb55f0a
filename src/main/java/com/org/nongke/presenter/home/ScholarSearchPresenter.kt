/*
 * Scholar tab of SearchPresenter; list passes the body alone to getScholarList and leaves id
 * unused.
 */
package com.org.nongke.presenter.home

import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.ScholarBean
import okhttp3.RequestBody
import javax.inject.Inject

/**
 * 学者搜索
 */
class ScholarSearchPresenter @Inject constructor(dataManager: DataManager) : SearchPresenter<ScholarBean>(dataManager) {
    override fun list(id: String, body: RequestBody) = mDataManager.getScholarList(body)
}
