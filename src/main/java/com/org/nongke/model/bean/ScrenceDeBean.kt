package com.org.nongke.model.bean

/**
 * A 科普 article.
 */
data class ScrenceDeBean(
    var article_date: String,
    var browse_count: Int,
    var cover: String,
    var full_text: String,
    var id: String,
    var source: String,
    var title: String
)
