package com.org.nongke.model.bean

/**
 * A library book in the result list.
 */
data class MuseumCollectionResult(
    var _id: String,
    var imgUrl: String,
    var isCollect: Boolean?,
    var isThumbsUp: Boolean?,
    var isbn: String,
    var publisher: List<String>,
    var source_title: String,
    var year: String
)
