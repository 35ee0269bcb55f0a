package com.org.nongke.model.bean

import java.io.Serializable

/**
 * 期刊: one search row, also the journal detail (handed to JournalMoreDeActivity as "bean").
 */
data class JournalContent(
    var abstracts: String,
    var browse_count: Int,
    var clc: String,
    var cn: String,
    var collection: List<String>,
    var cover: String,
    var id: String,
    var impact_factor: String,
    var is_collected: Boolean,
    var is_subscribed: Boolean,
    var is_up_voted: Boolean,
    var issn: String,
    var issue_code: String,
    var lasc: String,
    var link: String,
    var manager: List<String>,
    var sponsor: List<String>,
    var title: String
): Serializable
