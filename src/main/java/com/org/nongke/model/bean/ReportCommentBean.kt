package com.org.nongke.model.bean

/**
 * One page of comments on a library report.
 */
data class ReportCommentBean(
    var content: List<CommentsContent>,
    var totalElements: Int
)
