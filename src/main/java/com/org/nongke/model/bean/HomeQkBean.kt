package com.org.nongke.model.bean

/**
 * 期刊: a journal on the home page.
 */
data class HomeQkBean(
    var cover: String,
    var id: String,
    var title: String
)
