package com.org.nongke.model.bean

/**
 * One page of the users who follow me.
 */
data class AttentionMyBean(
    var content: List<AttentionMyContent>,
    var totalElements: Int
)
