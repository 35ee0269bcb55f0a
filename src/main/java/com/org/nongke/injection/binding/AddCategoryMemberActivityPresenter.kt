package com.org.nongke.injection.binding

import com.org.nongke.base.RxPresenter
import com.org.nongke.contract.knowledge.AddCategoryMemberActivityContract
import com.org.nongke.model.DataManager

/**
 * The subscription screen only hosts its three tabs; each tab has its own presenter.
 */
class AddCategoryMemberActivityPresenter(private val mDataManager: DataManager)
    : RxPresenter<AddCategoryMemberActivityContract.View>(), AddCategoryMemberActivityContract.Presenter
