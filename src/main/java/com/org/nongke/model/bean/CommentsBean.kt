package com.org.nongke.model.bean

/**
 * One page of comments on a resource.
 */
data class CommentsBean(
    var content: List<CommentsContent>,
    var totalElements: Int
)
