package com.org.nongke.model.bean

/**
 * One item of a subscription feed; type (article, news, project, patent, report, standard, journal)
 * tells which fields are set.
 */
data class KnowledgeServiceData(
    var abstracts: String?,
    var applicant: List<String>?,
    var article_date: String?,
    var articles: List<KnowledgeArticle>?,
    var author: List<String>?,
    var author_id: List<String>?,
    var browse_count: Int?,
    var cover: String?,
    var first_page: String?,
    var funding_institution: String?,
    var id: String?,
    var impact_factor: String?,
    var inventor: List<String>?,
    var is_collected: Boolean?,
    var is_subscribed: Boolean?,
    var is_up_voted: Boolean?,
    var issn: String?,
    var issue: String?,
    var issue_date: String?,
    var last_page: String?,
    var link: String?,
    var publish_year: String?,
    var publisher: String?,
    var publisher_institution: List<PublisherInstitution>?,
    var source: String?,
    var standard_number: String?,
    var standard_type: String?,
    var start_date: String?,
    var title: String?,
    var type: String?,
    var undertaking_institution: String?,
    var volume: String?
)

/**
 * A recent article of a subscribed journal.
 */
data class KnowledgeArticle(
    var id: String,
    var title: String
)
