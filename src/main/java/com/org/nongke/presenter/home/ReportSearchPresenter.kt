/*
 * Report tab of SearchPresenter, with two list sources picked by id.
 */
package com.org.nongke.presenter.home

import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.ReportBean
import okhttp3.RequestBody
import javax.inject.Inject

/**
 * 报告搜索
 */
class ReportSearchPresenter @Inject constructor(dataManager: DataManager) : SearchPresenter<ReportBean>(dataManager) {
    /**
     * An empty id calls getReportList with the body alone; otherwise id and body both go to
     * getKycgReportsList.
     */
    override fun list(id: String, body: RequestBody) = if (id.isEmpty()) mDataManager.getReportList(body) else mDataManager.getKycgReportsList(id, body)
}
