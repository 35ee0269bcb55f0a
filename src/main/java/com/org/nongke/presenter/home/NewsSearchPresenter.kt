/*
 * News tab for SearchPresenter: list forwards only the request body to getNewsList, whatever id it
 * receives.
 */
package com.org.nongke.presenter.home

import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.ResourcesNewsBean
import okhttp3.RequestBody
import javax.inject.Inject

/**
 * 资讯搜索
 */
class NewsSearchPresenter @Inject constructor(dataManager: DataManager) : SearchPresenter<ResourcesNewsBean>(dataManager) {
    override fun list(id: String, body: RequestBody) = mDataManager.getNewsList(body)
}
