package com.org.nongke.model.bean

/**
 * A person in charge of a project.
 */
data class Authors(
    var affiliation: List<String>,
    var avatar: String,
    var cite_count: Int,
    var follower_count: Int,
    var fruit_count: Int,
    var id: String,
    var name: String
)
