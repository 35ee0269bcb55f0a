package com.org.nongke.model.bean

/**
 * Posted on RxBus: "gongju" reloads the home tools, "search" carries a new query in search.
 */
data class EventBean(
    var title: String,
    var search: String? = null
)
