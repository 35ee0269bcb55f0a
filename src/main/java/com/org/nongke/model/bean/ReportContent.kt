package com.org.nongke.model.bean

/**
 * 报告: one search row, also the report detail.
 */
data class ReportContent(
    var abstracts: String,
    var article_date: String,
    var author_id: List<String>,
    var browse_count: Int,
    var id: String,
    var is_collected: Boolean,
    var is_up_voted: Boolean,
    var link: String,
    var publisher_institution: List<PublisherInstitution>,
    var report_source: String,
    var title: String
)

/**
 * An institution that published a report.
 */
data class PublisherInstitution(
    var id: String,
    var title: String
)
