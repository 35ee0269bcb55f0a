package com.org.nongke.model.bean

/**
 * A related item shown under a detail page; type tells which fields are set.
 */
data class XgNewsBean(
    var article_date: String,
    var author: List<String>,
    var cover: String,
    var date: String,
    var id: String,
    var institution: List<String>,
    var publish_institution: String,
    var report_source: String,
    var source: String,
    var title: String,
    var type: String
)
