package com.org.nongke.model.bean

/**
 * 项目: one search row, also the project detail with its people and institutions.
 */
data class ProjectContent(
    var abstracts: String,
    var author: List<String>,
    var author_id: List<String>,
    var authors: List<Authors>,
    var browse_count: Int,
    var first_undertaking: Otherundertaking?,
    var funding_institution: String,
    var id: String,
    var is_collected: Boolean,
    var is_up_voted: Boolean,
    var link: String,
    var members: List<Members>,
    var other_undertakings: List<Otherundertaking>,
    var start_date: String,
    var title: String,
    var undertaking_institution: String
)
