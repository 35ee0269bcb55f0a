package com.org.nongke.model.bean

/**
 * One favourite: the resource, when it was collected, and its counts.
 */
data class MyCollectionTwoContent(
    var browse_count: Int,
    var collect_author_id: MutableList<String>?,
    var collect_count: Int,
    var collect_date: String,
    var resource_id: String,
    var resource_title: String,
    var resource_type: String,
    var resource_type_remark: String
)
