/*
 * Chooses the request for each search: an empty id calls getArticleList(body), while id "x" calls
 * getKycgArticleList("x", body) with the same body.
 */
package com.org.nongke.presenter.home

import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.ResourcesArticleBean
import okhttp3.RequestBody
import javax.inject.Inject

/**
 * 论文搜索
 */
class AcademicSearchPresenter @Inject constructor(dataManager: DataManager) : SearchPresenter<ResourcesArticleBean>(dataManager) {
    override fun list(id: String, body: RequestBody) = if (id.isEmpty()) mDataManager.getArticleList(body) else mDataManager.getKycgArticleList(id, body)
}
