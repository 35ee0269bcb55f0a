/*
 * One journal article: its id, title, authors and page range.
 */
package com.org.nongke.model.bean

data class JournalLwContent(
    var author: List<String>,
    var first_page: String,
    var id: String,
    var last_page: String,
    var title: String
)
