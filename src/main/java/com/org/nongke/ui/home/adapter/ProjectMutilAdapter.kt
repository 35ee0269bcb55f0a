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

/**
 * Each row's item type selects one of the layouts registered in init, and convert fills that
 * layout for the type.
 */
class ProjectMutilAdapter(data: MutableList<ProjectMulitBean>?)
    :BaseMultiItemQuickAdapter<ProjectMulitBean, BaseViewHolder>(data){

    init {
        addItemType(ProjectMulitBean.JG,R.layout.project_jg_layout)
        // FZR and CYR share this layout, so only the title text set in convert tells the two
        // sections apart.
        addItemType(ProjectMulitBean.FZR,R.layout.dateils_jginfo_layout)
        addItemType(ProjectMulitBean.CYR,R.layout.dateils_jginfo_layout)
    }
    override fun convert(p0: BaseViewHolder?, p1: ProjectMulitBean?) {
        val mResultTypeView = p0?.itemViewType
        when (mResultTypeView) {
            ProjectMulitBean.JG -> {
              val  bg_ly=p0!!.getView<RelativeLayout>(R.id.standard_zdjgmsg_rl)
              val  rcl= p0.getView<RecyclerView>(R.id.project_jg_rcv)
              val  tvtitle= p0.getView<TextView>(R.id.project_jg_tvtitle)
              val  v= p0.getView<View>(R.id.project_jg_v)

                // The nested list, its title and the divider are hidden together when there are no
                // other undertakings. The first undertaking card is shown either way.
                if(p1?.other_undertakings!=null&&p1?.other_undertakings!!.isNotEmpty())
                {
                    rcl.visibility=View.VISIBLE
                    tvtitle.visibility=View.VISIBLE
                    v.visibility=View.VISIBLE
                }else{
                    rcl.visibility=View.GONE
                    tvtitle.visibility=View.GONE
                    v.visibility=View.GONE
                }
                // A fresh layout manager and adapter are set on every bind, so a recycled holder
                // always shows the current item's undertakings.
                val  mManager= LinearLayoutManager(mContext)
                mManager.orientation=LinearLayoutManager.HORIZONTAL
                rcl.layoutManager=mManager
                var projectJgAdapter= ProjectJgAdapter(R.layout.project_cy_layout,p1?.other_undertakings as MutableList<Otherundertaking>?)
                rcl.adapter= projectJgAdapter

                //标准机构
                Glide.with(mContext).load(p1?.first_undertaking?.avatar).error(R.mipmap.icon_jg_defalut).into(p0.getView<ImageView>(R.id.standard_msg_iv))
                p0.setText(R.id.standard_msg_tvtitle,p1?.first_undertaking?.name)
                        .setText(R.id.standard_msg_tvxz,"${p1?.first_undertaking?.scholar_count}")
                        .setText(R.id.standard_msg_tvcg,"${p1?.first_undertaking?.fruit_count}")
                // The listener is replaced on every bind, so a recycled row opens the id of the
                // item it now shows. Navigation happens only when the id is non-null and
                // non-empty.
                bg_ly.setOnClickListener(object: View.OnClickListener {
                    override fun onClick(p0: View?) {
                        if(null!=p1?.first_undertaking?.id&&""!=p1?.first_undertaking?.id){
                            mContext!!.startActivity(Intent(mContext,InstitutionDeActivity::class.java).putExtra("did",p1?.first_undertaking?.id))
                        }
                    }
                })
                projectJgAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                    // The second parameter is named p1t so that p1 still refers to the bean. p2 is
                    // the position in the nested list and indexes the same list given to
                    // ProjectJgAdapter.
                    override fun onItemClick(p0: BaseQuickAdapter<*, *>?, p1t: View?, p2: Int) {
                        if(null!=p1?.other_undertakings?.get(p2)?.id&&""!=p1?.other_undertakings?.get(p2)?.id){
                            mContext!!.startActivity(Intent(mContext,InstitutionDeActivity::class.java).putExtra("did",p1?.other_undertakings?.get(p2)?.id))
                        }
                    }
                })

            }
            ProjectMulitBean.FZR -> {

                p0!!.setText(R.id.details_jginfo_tvtitle,"项目负责人")
                val  rcl= p0.getView<RecyclerView>(R.id.details_jginfo_rcv)
                rcl.layoutManager= LinearLayoutManager(mContext)
                // Authors are listed vertically. Unlike the members section, this one stays
                // visible when the list is null or empty.
                var detailsFzAdapter= DetailsFzAdapter(R.layout.details_dsinfo_layout,p1?.authors as MutableList<Authors>?)
                rcl.adapter=detailsFzAdapter

                detailsFzAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                    override fun onItemClick(p0: BaseQuickAdapter<*, *>?, p1t: View?, p2: Int) {
                        if(null!=p1?.authors?.get(p2)?.id&&""!=p1?.authors?.get(p2)?.id){
                            mContext!!.startActivity(Intent(mContext,AcademicActivity::class.java).putExtra("id",p1?.authors?.get(p2)?.id))
                        }

                    }
                })


            }
            ProjectMulitBean.CYR -> {

                val  rcl= p0!!.getView<RecyclerView>(R.id.details_jginfo_rcv)
                val  tv_title= p0.getView<TextView>(R.id.details_jginfo_tvtitle)

                // The title text is set before the visibility check, so it is ready whenever the
                // section becomes visible.
                p0.setText(R.id.details_jginfo_tvtitle,"项目参与人")
                if(null==p1?.members||p1?.members!!.isEmpty()){
                    rcl.visibility=View.GONE
                    tv_title.visibility=View.GONE
                }else{
                    rcl.visibility=View.VISIBLE
                    tv_title.visibility=View.VISIBLE
                }


                val  mManager= LinearLayoutManager(mContext)
                mManager.orientation=LinearLayoutManager.HORIZONTAL
                rcl.layoutManager=mManager

                // A tapped member opens AcademicActivity, as authors do, using the member's
                // position in p1.members.
                var detailsCyInfoAdapter= DetailsCyInfoAdapter(R.layout.details_hzq_layout,p1?.members as MutableList<Members>?)
                rcl.adapter= detailsCyInfoAdapter

                detailsCyInfoAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                    override fun onItemClick(p0: BaseQuickAdapter<*, *>?, p1t: View?, p2: Int) {
                        if(null!=p1?.members?.get(p2)?.id&&""!=p1?.members?.get(p2)?.id){
                            mContext!!.startActivity(Intent(mContext,AcademicActivity::class.java).putExtra("id",p1?.members?.get(p2)?.id))
                        }

                    }
                })
            }
        }

    }


}
