package com.org.nongke.model.bean

/**
 * The journal search sent as "journal_query"; an empty filter means any.
 */
data class JournalQueryBean(
    var page: Int,
    var query: String,
    var orderDirection: String,
    var orderField: String,
    var journalCollection: String,
    var journalDatabase: String,
    var journalFrequency: String,
    var journalLang: String,
    var journalSubject: String
)
