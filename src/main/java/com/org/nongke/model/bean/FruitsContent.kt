package com.org.nongke.model.bean

import java.io.Serializable

/**
 * One result (论文, 专利, 专著, 获奖, 软件著作权, 学者, 机构 ...) listed under a project, conference or scholar.
 */
data class FruitsContent(
    var applicant_expert: List<String>,
    var author: List<String>,
    var award_grant_institution: List<AwardInstitution>,
    var cover: String,
    var date: String,
    var fruits: String,
    var id: String,
    var institution: List<String>,
    var inventor: List<String>,
    var issue: String,
    var journal_title: String,
    var nominate_institution: List<AwardInstitution>,
    var publish_date: String,
    var publish_year: String,
    var scholars: String,
    var title: String,
    var volume: String
): Serializable
