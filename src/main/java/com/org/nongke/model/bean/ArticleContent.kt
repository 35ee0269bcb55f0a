package com.org.nongke.model.bean

/**
 * 论文: one search row, also the article detail.
 */
data class ArticleContent(
    var abstracts: String,
    var author: List<String>,
    var author_id: List<String>,
    var browse_count: Int,
    var id: String,
    var is_collected: Boolean,
    var is_up_voted: Boolean,
    var issue: String,
    var link: String,
    var publish_year: String,
    var source: String,
    var title: String,
    var volume: String
)
