package com.org.nongke.model.bean

/**
 * An online tool I subscribed to.
 */
data class MyServiceProductBean(
    var cover: String,
    var id: String?,
    var title: String,
    var link: String,
    var istype: Boolean,
    var tool_type: String
)
