package com.org.nongke.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of a project's people: the institutions (JG), the persons in charge (FZR) or the members (CYR).
 */
data class ProjectMulitBean(
    @get:JvmName("itemTypeValue") val itemType: Int,
    var first_undertaking: Otherundertaking? = null,
    var other_undertakings: List<Otherundertaking>? = null,
    var authors: List<Authors>? = null,
    var members: List<Members>? = null
) : MultiItemEntity {

    override fun getItemType(): Int = itemType

    companion object {
        const val JG = 1
        const val FZR = 2
        const val CYR = 3
    }
}
