package com.org.nongke.model.bean

/**
 * A 科普 article in a list.
 */
data class Content(
    var article_date: String,
    var cover: String,
    var id: String,
    var source: String,
    var title: String
)
