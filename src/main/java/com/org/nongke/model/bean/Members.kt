package com.org.nongke.model.bean

/**
 * A person taking part in a project.
 */
data class Members(
    var avatar: String,
    var id: String,
    var name: String
)
