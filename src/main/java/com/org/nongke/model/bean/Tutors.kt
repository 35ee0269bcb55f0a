package com.org.nongke.model.bean

/**
 * A tutor or student of a scholar.
 */
data class Tutors(
    var affiliation: List<String>,
    var avatar: String,
    var cite_count: Int,
    var follower_count: Int,
    var fruit_count: Int,
    var id: String,
    var name: String
)
