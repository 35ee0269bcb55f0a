package com.org.nongke.model.bean

/**
 * One page of my favourites in the library.
 */
data class MyCollectionBean(
    var content: List<MyCollectionTwoContent>,
    var totalElements: Int
)
