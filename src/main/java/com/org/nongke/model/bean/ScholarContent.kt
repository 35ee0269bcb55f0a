package com.org.nongke.model.bean

/**
 * 学者: one search row. fruits is the count of results, as shown text.
 */
data class ScholarContent(
    var avatar: String,
    var browse_count: Int,
    var fruits: String,
    var id: String,
    var institution: List<String>,
    var is_collected: Boolean,
    var is_up_voted: Boolean,
    var link: String,
    var title: String
)
