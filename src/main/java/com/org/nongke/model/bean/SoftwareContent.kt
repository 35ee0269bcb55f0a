package com.org.nongke.model.bean

/**
 * 软件著作权 detail.
 */
data class SoftwareContent(
    var abstracts: String,
    var author: List<String>,
    var author_id: List<String>,
    var browse_count: Int,
    var copyrighters: List<Copyrighters>,
    var cover: String,
    var date: String,
    var id: String,
    var is_collected: Boolean,
    var is_up_voted: Boolean,
    var publish_date: String,
    var title: String,
    var type: String
)
