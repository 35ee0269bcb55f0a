package com.org.nongke.model.bean

/**
 * An online tool on the home page; link is the page it opens.
 */
data class ToolBean(
    var cover: String,
    var id: String,
    var title: String,
    var link: String
)
