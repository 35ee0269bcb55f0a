package com.org.nongke.model.bean

/**
 * One page of my favourites.
 */
data class MyCollectionTwoBean(
    var content: List<MyCollectionTwoContent>,
    var totalElements: Int
)
