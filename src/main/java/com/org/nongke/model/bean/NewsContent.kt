package com.org.nongke.model.bean

/**
 * 资讯: one search row, also the news detail.
 */
data class NewsContent(
    var abstracts: String,
    var article_date: String,
    var author_id: List<String>,
    var browse_count: Int,
    var cover: String,
    var full_text: String,
    var id: String,
    var is_collected: Boolean,
    var is_up_voted: Boolean,
    var link: String,
    var resource_type: String,
    var source: String,
    var title: String,
    var type: String
)
