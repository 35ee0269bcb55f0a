/*
 * Plugs the institution list request into SearchPresenter; getInstitutionList receives only the
 * body, so the id passed in is dropped.
 */
package com.org.nongke.presenter.home

import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.InstitutionBean
import okhttp3.RequestBody
import javax.inject.Inject

/**
 * 机构搜索
 */
class InstitutionSearchPresenter @Inject constructor(dataManager: DataManager) : SearchPresenter<InstitutionBean>(dataManager) {
    override fun list(id: String, body: RequestBody) = mDataManager.getInstitutionList(body)
}
