package com.org.nongke.model.bean

/**
 * One comment; to_user is set when it answers another user.
 */
data class CommentsContent(
    var comment_date: String,
    var content: String,
    var from_user: CommentsUser,
    var from_user_id: String,
    var id: String,
    var resource_id: String,
    var to_user: CommentsUser,
    var to_user_id: String
)

data class CommentsUser(
    var avatar: String,
    var id: String,
    var name: String
)
