package com.org.nongke.model.bean

/**
 * A scholar's or institution's portrait: counts, topics, partners, journals, posts and research directions.
 */
data class ProfileBean(
    var cite_count: String,
    var cooperate_institution_count: String,
    var cooperators: List<Cooperator>,
    var directions: List<String>,
    var experiences: List<UserEmploymentExperience>,
    var fruit_count: String,
    var h_index: String,
    var journal_count: String,
    var published_journals: List<PublishedJournal>,
    var topics: List<String>
)
