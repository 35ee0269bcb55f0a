package com.org.nongke.model.bean

/**
 * 专著 detail.
 */
data class MonographContent(
    var abstracts: String,
    var author: List<String>,
    var author_id: List<String>,
    var browse_count: Int,
    var cover: String,
    var date: String,
    var id: String,
    var institution: List<String>,
    var is_collected: Boolean,
    var is_up_voted: Boolean,
    var isbn: String,
    var title: String,
    var type: String
)
