package com.org.nongke.model.bean

/**
 * A database in the result list.
 */
data class DataBaseResult(
    var _id: String,
    var content_type: List<String>,
    var id: String,
    var isCollect: Boolean?,
    var isThumbsUp: Boolean?,
    var publisher: String,
    var subject_ik: List<String>,
    var title: String,
    var type: List<String>,
    var url: String
)
