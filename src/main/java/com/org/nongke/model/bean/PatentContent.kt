package com.org.nongke.model.bean

import java.io.Serializable

/**
 * 专利: one search row, also the patent detail (handed to PatentMoreDeActivity as "bean").
 */
data class PatentContent(
    var abstracts: String,
    var applicant: List<String>,
    var assignee_expert: String,
    var author_id: List<String>,
    var browse_count: Int,
    var family: List<Family>,
    var id: String,
    var inventor: List<String>,
    var is_collected: Boolean,
    var is_up_voted: Boolean,
    var issue_date: String,
    var link: String,
    var project: PatentProject?,
    var title: String,
    var transfer_amount: String,
    var transfer_date: String
): Serializable

/**
 * The project that funded a patent.
 */
data class PatentProject(
    var end_date: String,
    var funding_amount: String,
    var project_type: String,
    var start_date: String,
    var subject: List<String>,
    var title: String
): Serializable
