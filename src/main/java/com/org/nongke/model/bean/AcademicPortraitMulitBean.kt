package com.org.nongke.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of a portrait: topics (ACA2), partners (ACA3), journals (ACA5), posts (ACA6) or research
 * directions (ACA7).
 */
data class AcademicPortraitMulitBean(
    @get:JvmName("itemTypeValue") val itemType: Int,
    var ztList: List<String>? = null,
    var cooperators: List<Cooperator>? = null,
    var published_journals: List<PublishedJournal>? = null,
    var rzlist: MutableList<UserEmploymentExperience>? = null,
    var fxlist: MutableList<String>? = null
) : MultiItemEntity {

    override fun getItemType(): Int = itemType

    companion object {
        const val ACA2 = 2
        const val ACA3 = 3
        const val ACA5 = 5
        const val ACA6 = 6
        const val ACA7 = 7
    }
}
