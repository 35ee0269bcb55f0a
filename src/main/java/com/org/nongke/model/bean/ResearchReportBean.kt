package com.org.nongke.model.bean

/**
 * One page of research reports.
 */
data class ResearchReportBean(
    var content: List<HomeReportBean>,
    var first: Boolean,
    var last: Boolean,
    var number: Int,
    var totalElements: Int,
    var totalPages: Int
)
