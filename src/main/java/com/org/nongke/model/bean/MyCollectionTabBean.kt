package com.org.nongke.model.bean

/**
 * One kind of favourite with how many there are.
 */
data class MyCollectionTabBean(
    var count: Int,
    var title: String,
    var type: String
)
