package com.org.nongke.model.bean

/**
 * A user who follows me; mutual is true when I follow them back.
 */
data class AttentionMyContent(
    var follower: AttentionUser,
    var follower_id: String?,
    var mutual: Boolean?
)

/**
 * The user shown in a follow list.
 */
data class AttentionUser(
    var affiliation: List<String>,
    var avatar: String,
    var name: String,
    var position: List<String>
)
