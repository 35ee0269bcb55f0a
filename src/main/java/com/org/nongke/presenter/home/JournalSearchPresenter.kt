/*
 * Journal tab of SearchPresenter: list ignores id and returns whatever getJournalList yields for
 * the body.
 */
package com.org.nongke.presenter.home

import com.org.nongke.model.DataManager
import com.org.nongke.model.bean.JournalBean
import okhttp3.RequestBody
import javax.inject.Inject

/**
 * 期刊搜索
 */
class JournalSearchPresenter @Inject constructor(dataManager: DataManager) : SearchPresenter<JournalBean>(dataManager) {
    override fun list(id: String, body: RequestBody) = mDataManager.getJournalList(body)
}
