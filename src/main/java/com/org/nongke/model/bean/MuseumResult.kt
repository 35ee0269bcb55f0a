package com.org.nongke.model.bean

/**
 * A related library book.
 */
data class MuseumResult(
    var _id: String,
    var imgUrl: String,
    var isbn: String,
    var managing_contrib: ManagingContrib?,
    var publisher: List<String>,
    var source_title: String,
    var year: String
)
