package com.org.nongke.model.bean

import java.io.Serializable

/**
 * One member of a patent family.
 */
data class Family(
    var apply_number: String,
    var issue_date: String,
    var issue_number: String,
    var patent_country: String,
    var patent_number: String,
    var priority_number: String,
    var title: String
): Serializable
