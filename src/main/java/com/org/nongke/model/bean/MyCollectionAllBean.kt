package com.org.nongke.model.bean

/**
 * A favourite as the list shows it, built from MyCollectionTwoContent.
 */
data class MyCollectionAllBean(
    var name: String,
    var browse_count: Int,
    var collect_count: Int,
    var collect_date: String,
    var type: String,
    var id: String,
    var type_remark: String,
    var author_id: MutableList<String>?
)
