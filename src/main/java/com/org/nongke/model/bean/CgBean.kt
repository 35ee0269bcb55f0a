package com.org.nongke.model.bean

/**
 * One page of results of one kind.
 */
data class CgBean(
    var content: List<FruitsContent>,
    var totalElements: Int
)
