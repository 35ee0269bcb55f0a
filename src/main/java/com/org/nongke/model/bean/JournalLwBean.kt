package com.org.nongke.model.bean

/**
 * One page of the articles of a journal.
 */
data class JournalLwBean(
    var content: List<JournalLwContent>,
    var totalElements: Int
)
