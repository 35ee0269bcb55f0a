package com.org.nongke.model.bean

/**
 * A user I follow; mutual is true when they follow me back.
 */
data class MyAttentionContent(
    var followee: AttentionUser,
    var followee_id: String?,
    var mutual: Boolean?
)
