package com.org.nongke.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of a scholar's education: tutors (DS), students (XS), training institutions (JG) or schools (XW).
 */
data class DetailsJgMulitBean(
    @get:JvmName("itemTypeValue") val itemType: Int,
    var tutorsList: List<Tutors>? = null,
    var studentsList: List<Tutors>? = null,
    var trainingsList: List<Schools>? = null,
    var schoolsList: List<Schools>? = null
) : MultiItemEntity {

    override fun getItemType(): Int = itemType

    companion object {
        const val JG = 1
        const val XW = 2
        const val DS = 3
        const val XS = 4
    }
}
