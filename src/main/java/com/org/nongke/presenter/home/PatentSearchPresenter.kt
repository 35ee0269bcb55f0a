/*
 * Gives SearchPresenter two patent list sources, chosen by id.
 */
package com.org.nongke.presenter.home

import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.PatentBean
import okhttp3.RequestBody
import javax.inject.Inject

/**
 * 专利搜索
 */
class PatentSearchPresenter @Inject constructor(dataManager: DataManager) : SearchPresenter<PatentBean>(dataManager) {
    /**
     * An empty id calls getPatentList with the body alone; any non-empty id is sent together with
     * the body to getKycgPatentsList.
     */
    override fun list(id: String, body: RequestBody) = if (id.isEmpty()) mDataManager.getPatentList(body) else mDataManager.getKycgPatentsList(id, body)
}
