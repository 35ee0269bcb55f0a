package com.org.nongke.model.bean

/**
 * 动态: a news item on the home page (the first ones also fill the banner).
 */
data class HomeDtBean(
    var article_date: String,
    var cover: String?,
    var id: String,
    var source: String,
    var title: String?
)
