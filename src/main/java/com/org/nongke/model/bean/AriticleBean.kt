package com.org.nongke.model.bean

import java.io.Serializable

/**
 * One related item; which fields are set depends on the group it is in. The fields are vals so
 * that callers can null-check and then read them.
 */
data class AriticleBean(
    val applicant: List<String>,
    val author: List<String>,
    val date: String,
    val first_page: String,
    val fruits: String,
    val funding_institution: String,
    val id: String,
    val institution: List<String>,
    val inventor: List<String>,
    val issue: String,
    val journal_title: String,
    val last_page: String,
    val logo: String,
    val publish_year: String,
    val scholars: String,
    val start_date: String,
    val title: String,
    val undertaking_institution: String,
    val volume: String
): Serializable
