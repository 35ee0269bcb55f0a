/*
 * Binds a multi-type list of project detail sections: the undertaking institutions, the project
 * leaders and the participants. The init block maps each item type to a layout. convert branches
 * on the holder's view type, fills that section's header views and builds a nested RecyclerView
 * with its own adapter over the item's list. Taps on an institution or a person start
 * InstitutionDeActivity with extra "did" or AcademicActivity with extra "id". Each tap handler
 * does this only when that entry's id is non-null and non-empty.
 */
package com.org.nongke.ui.home.adapter

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.org.nongke.R
import com.org.nongke.model.bean.Authors
import com.org.nongke.model.bean.Members
import com.org.nongke.model.bean.Otherundertaking
import com.org.nongke.model.bean.ProjectMulitBean
import com.org.nongke.ui.home.activity.InstitutionDeActivity
import com.org.nongke.ui.mine.activity.AcademicActivity

class ProjectMutilAdapter(data: MutableList<ProjectMulitBean>?)
    :BaseMultiItemQuickAdapter<ProjectMulitBean, BaseViewHolder>(data){

    /**
     * FZR and CYR share dateils_jginfo_layout, so the two sections differ only in the heading text
     * and list that convert binds into it.
     */
    init {
        addItemType(ProjectMulitBean.JG,R.layout.project_jg_layout)
        addItemType(ProjectMulitBean.FZR,R.layout.dateils_jginfo_layout)
        addItemType(ProjectMulitBean.CYR,R.layout.dateils_jginfo_layout)
    }
    override fun convert(helper: BaseViewHolder?, item: ProjectMulitBean?) {
        // The holder's view type comes from the item's type as registered in init; a type with no
        // branch below binds nothing.
        val mResultTypeView = helper?.itemViewType
        when (mResultTypeView) {
            ProjectMulitBean.JG -> {
              val  bg_ly=helper!!.getView<RelativeLayout>(R.id.standard_zdjgmsg_rl)
              val  rcl= helper.getView<RecyclerView>(R.id.project_jg_rcv)
              val  tvtitle= helper.getView<TextView>(R.id.project_jg_tvtitle)
              val  v= helper.getView<View>(R.id.project_jg_v)

                // The nested list, its title and its divider view are shown only when there are
                // other undertakings. For an empty list all three are hidden while the
                // first-undertaking card below is still bound. Both branches set visibility
                // because holders are recycled.
                if(item?.other_undertakings!=null&&item?.other_undertakings!!.isNotEmpty())
                {
                    rcl.visibility=View.VISIBLE
                    tvtitle.visibility=View.VISIBLE
                    v.visibility=View.VISIBLE
                }else{
                    rcl.visibility=View.GONE
                    tvtitle.visibility=View.GONE
                    v.visibility=View.GONE
                }
                // A new horizontal layout manager and nested adapter are created on every bind, so
                // a recycled holder shows only the current item's undertakings.
                val  mManager= LinearLayoutManager(mContext)
                mManager.orientation=LinearLayoutManager.HORIZONTAL
                rcl.layoutManager=mManager
                var projectJgAdapter= ProjectJgAdapter(R.layout.project_cy_layout,item?.other_undertakings as MutableList<Otherundertaking>?)
                rcl.adapter= projectJgAdapter

                //标准机构
                Glide.with(mContext).load(item?.first_undertaking?.avatar).error(R.mipmap.icon_jg_defalut).into(helper.getView<ImageView>(R.id.standard_msg_iv))
                // The counts go through string templates, so a null count appears as the text
                // "null" rather than leaving the view unchanged.
                helper.setText(R.id.standard_msg_tvtitle,item?.first_undertaking?.name)
                        .setText(R.id.standard_msg_tvxz,"${item?.first_undertaking?.scholar_count}")
                        .setText(R.id.standard_msg_tvcg,"${item?.first_undertaking?.fruit_count}")
                // Tapping the first-undertaking card opens the institution page; a null or empty
                // id makes the tap do nothing.
                bg_ly.setOnClickListener(object: View.OnClickListener {
                    override fun onClick(view: View?) {
                        if(null!=item?.first_undertaking?.id&&""!=item?.first_undertaking?.id){
                            mContext!!.startActivity(Intent(mContext,InstitutionDeActivity::class.java).putExtra("did",item?.first_undertaking?.id))
                        }
                    }
                })
                // Each tapped undertaking's own id is sent as extra "did", the same key the
                // first-undertaking card uses.
                projectJgAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                    // position is the position in the nested list and indexes the same list given
                    // to ProjectJgAdapter.
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                        if(null!=item?.other_undertakings?.get(position)?.id&&""!=item?.other_undertakings?.get(position)?.id){
                            mContext!!.startActivity(Intent(mContext,InstitutionDeActivity::class.java).putExtra("did",item?.other_undertakings?.get(position)?.id))
                        }
                    }
                })

            }
            ProjectMulitBean.FZR -> {

                // The heading is set unconditionally, and unlike the CYR branch this section is
                // never hidden when authors is null or empty.
                helper!!.setText(R.id.details_jginfo_tvtitle,"项目负责人")
                val  rcl= helper.getView<RecyclerView>(R.id.details_jginfo_rcv)
                // The default vertical orientation lists leaders one under another, while the
                // other two sections scroll horizontally.
                rcl.layoutManager= LinearLayoutManager(mContext)
                var detailsFzAdapter= DetailsFzAdapter(R.layout.details_dsinfo_layout,item?.authors as MutableList<Authors>?)
                rcl.adapter=detailsFzAdapter

                // A tapped author opens AcademicActivity with extra "id", but only when that
                // author's id is neither null nor empty.
                detailsFzAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                        if(null!=item?.authors?.get(position)?.id&&""!=item?.authors?.get(position)?.id){
                            mContext!!.startActivity(Intent(mContext,AcademicActivity::class.java).putExtra("id",item?.authors?.get(position)?.id))
                        }

                    }
                })


            }
            ProjectMulitBean.CYR -> {

                val  rcl= helper!!.getView<RecyclerView>(R.id.details_jginfo_rcv)
                val  tv_title= helper.getView<TextView>(R.id.details_jginfo_tvtitle)

                helper.setText(R.id.details_jginfo_tvtitle,"项目参与人")
                // Null or empty members hide both the list and its heading. Otherwise both are
                // shown again, which matters when a recycled holder was hidden before.
                if(null==item?.members||item?.members!!.isEmpty()){
                    rcl.visibility=View.GONE
                    tv_title.visibility=View.GONE
                }else{
                    rcl.visibility=View.VISIBLE
                    tv_title.visibility=View.VISIBLE
                }


                // Participants scroll horizontally, with a layout manager rebuilt on each bind as
                // in the JG branch.
                val  mManager= LinearLayoutManager(mContext)
                mManager.orientation=LinearLayoutManager.HORIZONTAL
                rcl.layoutManager=mManager

                // A tapped member opens AcademicActivity, as authors do, using the member's
                // position in item.members.
                var detailsCyInfoAdapter= DetailsCyInfoAdapter(R.layout.details_hzq_layout,item?.members as MutableList<Members>?)
                rcl.adapter= detailsCyInfoAdapter

                detailsCyInfoAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                        if(null!=item?.members?.get(position)?.id&&""!=item?.members?.get(position)?.id){
                            mContext!!.startActivity(Intent(mContext,AcademicActivity::class.java).putExtra("id",item?.members?.get(position)?.id))
                        }

                    }
                })
            }
        }

    }


}
