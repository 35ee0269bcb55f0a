package com.org.nongke.model.bean

/**
 * One page of 科普 articles.
 */
data class ScienceListBean(
    var content: List<Content>,
    var totalElements: Int
)
