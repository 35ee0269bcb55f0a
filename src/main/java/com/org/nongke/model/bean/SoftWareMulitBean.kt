package com.org.nongke.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of a software's people: the copyright holders (ZCR) or the authors (CSR).
 */
data class SoftWareMulitBean(
    @get:JvmName("itemTypeValue") val itemType: Int,
    var copyrighters: List<Copyrighters>? = null,
    var authors: List<String>? = null
) : MultiItemEntity {

    override fun getItemType(): Int = itemType

    companion object {
        const val ZCR = 1
        const val CSR = 2
    }
}
