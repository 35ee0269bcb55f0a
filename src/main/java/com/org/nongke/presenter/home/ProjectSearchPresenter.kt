/*
 * Project tab of SearchPresenter; its list sends just the body to getProjectList and disregards
 * id.
 */
package com.org.nongke.presenter.home

import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.ProjectBean
import okhttp3.RequestBody
import javax.inject.Inject

/**
 * 项目搜索
 */
class ProjectSearchPresenter @Inject constructor(dataManager: DataManager) : SearchPresenter<ProjectBean>(dataManager) {
    override fun list(id: String, body: RequestBody) = mDataManager.getProjectList(body)
}
