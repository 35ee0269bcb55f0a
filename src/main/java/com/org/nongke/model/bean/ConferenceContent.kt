package com.org.nongke.model.bean

/**
 * 会议: one search row, also the conference detail.
 */
data class ConferenceContent(
    var abstracts: String,
    var author_id: List<String>,
    var browse_count: Int,
    var cover: String,
    var id: String,
    var is_collected: Boolean,
    var is_up_voted: Boolean,
    var keyword: List<String>,
    var link: String,
    var sponsor: List<String>,
    var start_date: String,
    var title: String
)
