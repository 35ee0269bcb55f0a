package com.org.nongke.model.bean

/**
 * A library report, with the people, institutions, areas and years it covers.
 */
data class ReportDeBean(
    var abstracts: String,
    var area_buckets: List<Bucket>,
    var article_date: String,
    var browse_count: Int,
    var id: String,
    var institution_buckets: List<Bucket>,
    var isCollect: Boolean,
    var isThumbsUp: Boolean,
    var link: String,
    var person_buckets: List<Bucket>,
    var report_source: String,
    var time_buckets: List<Bucket>,
    var title: String
)
