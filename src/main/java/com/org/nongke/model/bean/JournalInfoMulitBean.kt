package com.org.nongke.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the journal analysis: the authors (PERSON) or the institutions (INS).
 */
data class JournalInfoMulitBean(
    @get:JvmName("itemTypeValue") val itemType: Int,
    var authorList: List<Bucket>,
    var institutionList: List<Bucket>
) : MultiItemEntity {

    override fun getItemType(): Int = itemType

    companion object {
        // The same values as ReportMulitBean's, whose constants JournalInfoMutilAdapter uses.
        const val PERSON = 1
        const val INS = 2
    }
}
