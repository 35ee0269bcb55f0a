package com.org.nongke.model.bean

/**
 * 报告: a report on the home page.
 */
data class HomeReportBean(
    var article_date: String,
    var id: String,
    var report_source: String,
    var title: String
)
