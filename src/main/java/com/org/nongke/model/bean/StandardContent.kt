package com.org.nongke.model.bean

/**
 * 标准: one search row, also the standard detail.
 */
data class StandardContent(
    var abstracts: String,
    var article_date: String,
    var author_id: List<String>,
    var browse_count: Int,
    var id: String,
    var is_collected: Boolean,
    var is_up_voted: Boolean,
    var link: String,
    var publisher: String,
    var standard_number: String,
    var standard_type: String,
    var title: String
)
