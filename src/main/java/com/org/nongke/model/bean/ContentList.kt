package com.org.nongke.model.bean

/**
 * An online tool in a group; istype is true when I subscribed to it.
 */
data class ContentList(
    var cover: String,
    var id: String?,
    var title: String,
    var link: String,
    var istype: Boolean,
    var tool_type: String
)
