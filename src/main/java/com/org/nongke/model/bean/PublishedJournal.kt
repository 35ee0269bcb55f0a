package com.org.nongke.model.bean

/**
 * A journal the scholar publishes in.
 */
data class PublishedJournal(
    var cover: String,
    var id: String,
    var title: String
)
