package com.org.nongke.model.bean

/**
 * One page of the users I follow.
 */
data class MyAttentionBean(
    var content: List<MyAttentionContent>,
    var totalElements: Int
)
