/*
 * Builds the Mine tab around the signed-in user's id, read from SharedPreferenceUtil. Each entry
 * row opens its screen with that id under "id". The profile header is filled when the presenter
 * answers getUserinfoData through getUserInfoSuccess, which needs the attachView done in
 * initInject.
 */
package com.org.nongke.ui.mine.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.org.nongke.R
import com.org.nongke.base.RootFragment
import com.org.nongke.contract.mine.MineContract
import com.org.nongke.model.bean.UserInfoBean
import com.org.nongke.presenter.mine.MinePresenter
import com.org.nongke.ui.mine.activity.AboutActivity
import com.org.nongke.ui.mine.activity.AcademicActivity
import com.org.nongke.ui.mine.activity.AttentionMyActivity
import com.org.nongke.ui.mine.activity.FeedbackActivity
import com.org.nongke.ui.mine.activity.MyAttentionActivity
import com.org.nongke.ui.mine.activity.MyCollectionActivity
import com.org.nongke.ui.mine.activity.SetActivity
import com.org.nongke.util.SharedPreferenceUtil
import kotlinx.android.synthetic.main.fragment_mine.*

/**
 * The Mine tab: my profile header and one entry per screen of my own.
 */
class MineFragment : RootFragment<MinePresenter>(), MineContract.View {

    // Read anew on each call, so a click uses the id stored at that moment. A missing preference
    // instance or id gives an empty string, not null.
    private fun uid(): String = SharedPreferenceUtil.getInstance(mContext)?.mUserId.orEmpty()

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initInject() {
        fragmentComponent.inject(this)
        mPresenter.attachView(this)
    }

    override fun initEventAndData() {
        super.initEventAndData()
        // Seven rows, each mapped to the activity it opens. The keys are views from the synthetic
        // layout bindings.
        val entries = mapOf<View, Class<out Activity>>(
                mine_academic to AcademicActivity::class.java, mine_collection to MyCollectionActivity::class.java,
                mine_attention to MyAttentionActivity::class.java, mine_attention_me to AttentionMyActivity::class.java,
                mine_feedback to FeedbackActivity::class.java, mine_set to SetActivity::class.java,
                mine_about to AboutActivity::class.java)
        for ((entry, screen) in entries) {
            // The academic card shows whose id it is given: here my own.
            entry.setOnClickListener { startActivity(Intent(mContext, screen).putExtra("id", uid())) }
        }
        // The same id goes both as the first argument and in the body under "user_id".
        mPresenter.getUserinfoData(uid(), hashMapOf<String, Any>("user_id" to uid()))
    }

    override fun getUserInfoSuccess(t: UserInfoBean?) {
        // A null result leaves the header as laid out.
        if (t == null) return
        // The placeholder icon shows until the avatar has loaded.
        Glide.with(this).load(t.getAvatar()).placeholder(R.mipmap.icon_reoprt_tou).into(mine_iv_head)
        mine_tv_name.text = t.getName()
        mine_tv_id.text = t.getOrcid()
        // Affiliations are joined with no separator, so ["A","B"] shows as "AB". A null list
        // leaves the text empty.
        mine_tv_court.text = t.getAffiliation()?.joinToString("")
    }
}
