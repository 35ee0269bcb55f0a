/*
 * A row of a report's relation list: itemType tags it with one of the four companion constants,
 * and only the lists a caller fills are non-null.
 */
package com.org.nongke.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of a report's relations: people, institutions, areas or years.
 */
data class ReportMulitBean(
    @get:JvmName("itemTypeValue") val itemType: Int,
    var pePersonList: List<Bucket>? = null,
    var peInsList: List<Bucket>? = null,
    var peAreaList: List<Bucket>? = null,
    var peTimeList: List<Bucket>? = null
) : MultiItemEntity {

    /**
     * JvmName renames the property getter so it does not clash with this override.
     */
    override fun getItemType(): Int = itemType

    companion object {
        const val PERSON = 1
        const val INS = 2
        const val AREA = 3
        const val TIME = 4
    }
}
