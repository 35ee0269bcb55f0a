/*
 * Displays a user's academic profile card with a follow button and four tabbed fragments.
 * initEventAndData reads the target id from the intent, wires the views, then asks the presenter
 * for the profile. The presenter answers through showUserInfo, which fills the header and builds
 * the tabs from the received bean. Follow taps send the follower and followee ids to the
 * presenter, and onAttentionSuccess or onCancelAttentionSuccess then flip the button's label and
 * background. The button's current label is the only follow state kept, and the button is hidden
 * when the viewer's id equals the target id.
 */
package com.org.nongke.ui.mine.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.org.nongke.R
import com.org.nongke.app.App
import com.org.nongke.base.RootActivity
import com.org.nongke.contract.mine.AcademicContract
import com.org.nongke.model.bean.UserInfoBean
import com.org.nongke.presenter.mine.AcademicPresenter
import com.org.nongke.ui.home.adapter.ArticleDePageAdapter
import com.org.nongke.ui.mine.fragment.AcademicPortraitFragment
import com.org.nongke.ui.mine.fragment.AchievementFragment
import com.org.nongke.ui.mine.fragment.ScientificFragment
import com.org.nongke.ui.mine.fragment.TeamFragment
import com.org.nongke.util.JsonUtils
import com.org.nongke.util.SharedPreferenceUtil
import de.hdodenhof.circleimageview.CircleImageView
import okhttp3.RequestBody
import org.json.JSONObject

class AcademicActivity : RootActivity<AcademicPresenter>(), AcademicContract.View {

    /**
     * Created in initTabs, which pairs titleList and fragmentList by index.
     */
    private var pageAdapter: ArticleDePageAdapter? = null
    /**
     * Set in showUserInfo before initTabs runs, because the portrait tab receives it as a
     * serialized argument.
     */
    private var bean: UserInfoBean? = null
    private val titleList = ArrayList<String>()
    private val fragmentList = ArrayList<Fragment>()

    /**
     * Logged-in user's id, read once on first access; if the stored value is null, Kotlin's
     * toString on a nullable turns it into the text "null" rather than throwing.
     */
    val userId: String by lazy { SharedPreferenceUtil.getInstance(mContext)?.mUserId.toString() }

    //别人id
    var targetUserId: String = ""

    override val layout: Int
        get() = R.layout.academic_layout
    //标签
    private val tagViews: MutableList<TextView> = ArrayList<TextView>()

    /**
     * The follow toggle reads its own text on each click: text equal to "关注" sends follow(), and
     * any other text sends cancelFollow(). This keeps the request in step with whatever label the
     * success callbacks last set.
     */
    private fun initViews() {

        var tv_title = this.findViewById<View>(R.id.tv_title) as TextView
        tv_title.setText("学术名片")
        val ll_back = this.findViewById<View>(R.id.ll_left) as LinearLayout
        ll_back.setOnClickListener { finish() }

        val academicTvgz = this.findViewById<View>(R.id.academic_tvgz) as TextView
        academicTvgz.setOnClickListener {
            val academicTvgz = this.findViewById<View>(R.id.academic_tvgz) as TextView
            if ("关注".equals(academicTvgz.getText()))
                follow()
            else
                cancelFollow()
        }

    }

    @SuppressLint("SetTextI18n")
    override fun showUserInfo(userInfo: UserInfoBean?) {
        if (userInfo != null) {
            bean = userInfo
            // Tabs are built only here, after bean is assigned, since the portrait fragment needs
            // the bean in its arguments.
            initTabs()
            dismissLoadingDialog()
            Glide.with(this).load(userInfo.getAvatar()).placeholder(R.mipmap.icon_reoprt_tou)
                    .into(findViewById<CircleImageView>(R.id.mine_iv_head))
            var name = userInfo.getName()
            val mineTvName = this.findViewById<View>(R.id.mine_tv_name) as TextView
            mineTvName.setText(name)
            var orcid = userInfo.getOrcid()
            val mineTvId = this.findViewById<View>(R.id.mine_tv_id) as TextView
            mineTvId.setText(orcid)
//            判断是不是自己，如果是自己隐藏关注按钮，反之显示关注状态
            if (targetUserId.equals(userId)) {
                val academicTvgz = this.findViewById<View>(R.id.academic_tvgz) as TextView
                academicTvgz.setVisibility(View.GONE)
            } else {
                val academicTvgz = this.findViewById<View>(R.id.academic_tvgz) as TextView
                academicTvgz.setVisibility(View.VISIBLE)
                // The initial label comes from is_followed(): followed shows "已关注" with the
                // followed background, otherwise "关注". This is the same text the click handler
                // tests.
                if (userInfo.is_followed()) {
                    val academicTvgz = this.findViewById<View>(R.id.academic_tvgz) as TextView
                    academicTvgz.setBackgroundResource(R.drawable.shape_mine_bg_ygz)
                    val academicTvgz1 = this.findViewById<View>(R.id.academic_tvgz) as TextView
                    academicTvgz1.setText("已关注")
                } else {
                    val academicTvgz = this.findViewById<View>(R.id.academic_tvgz) as TextView
                    academicTvgz.setBackgroundResource(R.drawable.shape_my_yellow_bg)
                    val academicTvgz1 = this.findViewById<View>(R.id.academic_tvgz) as TextView
                    academicTvgz1.setText("关注")
                }
            }
            var affiliation = userInfo.getAffiliation()
            var affstr = ""
            //----单位        affiliation
            if (affiliation != null && affiliation.isNotEmpty()) {
                // All affiliation entries are joined with no separator, e.g. ["A", "B"] gives
                // "AB"; for a null or empty list the TextView keeps its layout text.
                val len = affiliation.size
                for (x in 0 until len) {
                    affstr += affiliation[x]
                }
                val mineTvCourt = this.findViewById<View>(R.id.mine_tv_court) as TextView
                mineTvCourt.setText(affstr)
            }
            //----院系
            var yuanxi = ""
            var department = userInfo.getDepartment()
            if (department != null && department.isNotEmpty()) {
                yuanxi = department[0] + "•"
            }
            //---职务（可以学生）    position
            var zhiwu = ""
            var position = userInfo.getPosition()
            if (position != null && position.isNotEmpty()) {
                zhiwu = position[0] + "•"
            }
            //---职称 professional_title
            var zhicheng = ""
            var professional_title = userInfo.getProfessional_title()
            if (professional_title != null && professional_title.isNotEmpty()) {
                zhicheng = professional_title[0]
            }
            // Only the first entry of department, position and title is used, each of the first
            // two followed by "•". For example department ["X"], no position and title ["Z"] give
            // "X•Z", while a missing title leaves a trailing "•".
            val mineTvZw = this.findViewById<View>(R.id.mine_tv_zw) as TextView
            mineTvZw.setText(yuanxi + zhiwu + zhicheng)
            //标签
            var tagArrs = userInfo.getTag()
            if (tagArrs != null && tagArrs.isNotEmpty()) {
                // Cleared first so repeated calls don't append extra views; both tag rows become
                // visible whenever there is at least one tag.
                tagViews.clear()
                tagViews.add(findViewById<TextView>(R.id.mine_tag1))
                tagViews.add(findViewById<TextView>(R.id.mine_tag2))
                tagViews.add(findViewById<TextView>(R.id.mine_tag3))
                tagViews.add(findViewById<TextView>(R.id.mine_tag4))
                tagViews.add(findViewById<TextView>(R.id.mine_tag5))
                val mineLitag = this.findViewById<View>(R.id.mine_litag) as LinearLayout
                mineLitag.setVisibility(View.VISIBLE)
                val mineLitagtwo = this.findViewById<View>(R.id.mine_litagtwo) as LinearLayout
                mineLitagtwo.setVisibility(View.VISIBLE)
                // With more than five tags only the first five are shown, because there are five
                // views; e.g. 7 tags fill views 0–4. Otherwise tags fill the same number of views,
                // e.g. 3 tags fill views 0–2 and the rest keep their layout visibility.
                if (tagArrs.size > 5) {
                    var size = tagViews.size
                    for (length in 0 until (size)) {
                        tagViews[length].setVisibility(View.VISIBLE)
                        tagViews[length].setText(tagArrs.get(length))
                    }
                } else {
                    var length = tagArrs.size
                    for (le in 0 until (length)) {
                        tagViews.get(le).setVisibility(View.VISIBLE)
                        tagViews.get(le).setText(tagArrs.get(le))
                    }
                }

            } else {
                val mineLitag = this.findViewById<View>(R.id.mine_litag) as LinearLayout
                mineLitag.setVisibility(View.GONE)
                val mineLitagtwo = this.findViewById<View>(R.id.mine_litagtwo) as LinearLayout
                mineLitagtwo.setVisibility(View.GONE)
            }
            //---会员状态
            if (userInfo.getSync() == 0) {
                //已经会员
                val mineIvVip = this.findViewById<View>(R.id.mine_iv_vip) as ImageView
                // Shown only when getSync() returns 0; every other value takes the else branch and
                // hides the icon.
                mineIvVip.setVisibility(View.VISIBLE)
            } else {
                //未会员
                val mineIvVip = this.findViewById<View>(R.id.mine_iv_vip) as ImageView
                mineIvVip.setVisibility(View.GONE)
            }
            //---性别   sex
            var sex = userInfo.getSex()
            // The icon appears only for a non-null, non-empty value; "女" selects the women icon
            // and any other text selects the men icon.
            if (sex != null && !"".equals(sex)) {
                val mineaca_ivxb = this.findViewById<View>(R.id.mineaca_ivxb) as ImageView
                mineaca_ivxb.setVisibility(View.VISIBLE)
                if ("女".equals(sex)) {
                    val mineaca_ivxb = this.findViewById<View>(R.id.mineaca_ivxb) as ImageView
                    mineaca_ivxb.setImageResource(R.mipmap.icon_my_women)
                } else {
                    val mineaca_ivxb = this.findViewById<View>(R.id.mineaca_ivxb) as ImageView
                    mineaca_ivxb.setImageResource(R.mipmap.icon_my_man)
                }
            } else {
                val mineaca_ivxb = this.findViewById<View>(R.id.mineaca_ivxb) as ImageView
                mineaca_ivxb.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Called after follow() succeeds; the response is not read. The button switches to the
     * followed label and background, so the next tap sends cancelFollow().
     */
    override fun onAttentionSuccess(t: JSONObject?) {
        dismissLoadingDialog()
        val academicTvgz = this.findViewById<View>(R.id.academic_tvgz) as TextView
        academicTvgz.setBackgroundResource(R.drawable.shape_mine_bg_ygz)
        val academicTvgz1 = this.findViewById<View>(R.id.academic_tvgz) as TextView
        academicTvgz1.setText("已关注")
    }

    override fun stateError() {
        super.stateError()
    }

    /**
     * Counterpart of onAttentionSuccess for cancelFollow(): restoring the "关注" label makes the
     * next tap send follow().
     */
    override fun onCancelAttentionSuccess(t: JSONObject?) {
        dismissLoadingDialog()
        val academicTvgz = this.findViewById<View>(R.id.academic_tvgz) as TextView
        academicTvgz.setBackgroundResource(R.drawable.shape_my_yellow_bg)
        val academicTvgz1 = this.findViewById<View>(R.id.academic_tvgz) as TextView
        academicTvgz1.setText("关注")
    }


    override fun initInject() {
        // Injection has to run before mPresenter is used, and attachView lets the presenter
        // deliver the callbacks above to this activity.
        activityComponent.inject(this)
        mPresenter.attachView(this)
    }


    override fun initEventAndData() {
        super.initEventAndData()
        // Must come before initViews and requestUserInfo, which both rely on targetUserId.
        targetUserId = intent.getStringExtra("id")
        initViews()
        requestUserInfo()
        val appbarlayout = findViewById<AppBarLayout>(R.id.appbarlayout)
        // Posted so the layout params and behavior exist after layout; a drag callback returning
        // true lets the app bar be dragged by touching it directly.
        appbarlayout.post {
            val params = findViewById<AppBarLayout>(R.id.appbarlayout).getLayoutParams() as CoordinatorLayout.LayoutParams
            val behavior = params.behavior as AppBarLayout.Behavior?
            //允许拖动AppBarLayout
            behavior!!.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return true
                }
            })
        }
    }

    /**
     * Builds the four tabs. Only the portrait tab gets the bean and type "xs", the activity and
     * achievement tabs get just the target id, and the team tab gets no arguments.
     */
    fun initTabs() {
        titleList.add("学术画像")
        titleList.add("科研活动")
        titleList.add("科研成果")
        titleList.add("科研团队")
        val academicFragment = AcademicPortraitFragment()
        val bundle = Bundle()
        bundle.putString("type", "xs")
        bundle.putString("id", targetUserId)
        bundle.putSerializable("bean", bean)
        academicFragment.setArguments(bundle)
        val scientificFragment = ScientificFragment()
        val bundlesc = Bundle()
        bundlesc.putString("id", targetUserId)
        scientificFragment.setArguments(bundlesc)
        val achievementFragment = AchievementFragment()
        val bundleach = Bundle()
        bundleach.putString("id", targetUserId)
        achievementFragment.setArguments(bundleach)
        fragmentList.clear()
        fragmentList.add(academicFragment)
        fragmentList.add(scientificFragment)
        fragmentList.add(achievementFragment)
        fragmentList.add(TeamFragment())
        val manager = supportFragmentManager
        pageAdapter = ArticleDePageAdapter(manager, titleList, fragmentList)
        val viewpager = findViewById<ViewPager>(R.id.academicviewpager)
        val tablayout = findViewById<TabLayout>(R.id.academictablayout)
        // Page swipes update the selected tab, and setupWithViewPager ties tab taps to pages. The
        // offscreen limit equals the tab count (4), so each created fragment stays alive.
        viewpager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tablayout))
        findViewById<ViewPager>(R.id.academicviewpager).setAdapter(pageAdapter)
        (findViewById<View>(R.id.academicviewpager) as ViewPager).setOffscreenPageLimit(titleList.size)
        (findViewById<View>(R.id.academictablayout) as TabLayout).setupWithViewPager((findViewById<View>(R.id.academicviewpager) as ViewPager))
    }


    fun requestUserInfo() {
        // Puts the screen in the loading state, then requests the target's profile with the
        // viewer's id as user_id; the result arrives in showUserInfo.
        stateLoading()
        var params = HashMap<String, Any>()
        params["user_id"] = userId
        mPresenter.getUserinfoData(targetUserId, params)
    }

    /***关注*/
    fun follow() {
        // Loading is shown until a success callback dismisses it. The follower/followee pair is
        // serialized to JSON and sent as a request body typed with App.JSON.
        stateLoading()
//        follower_id | int	|是	|关注人id；
//        followee_id | int	|是|被关注人id；
        var params = HashMap<String, Any>()
        params["follower_id"] = userId
        params["followee_id"] = targetUserId
        var json = JsonUtils.toJson(params)
        var requestBody = RequestBody.create(App.JSON, json);
        mPresenter.getAttention(requestBody)
    }

    /***取消关注*/
    fun cancelFollow() {
        // Unlike follow(), the same two ids go to the presenter as a plain map rather than as a
        // JSON body.
        stateLoading()
//        follower_id | int	|是	|关注人id；
//        followee_id | int	|是|被关注人id；
        var params = HashMap<String, Any>()
        params["follower_id"] = userId
        params["followee_id"] = targetUserId
        mPresenter.getCancelAttention(params)
    }

}
