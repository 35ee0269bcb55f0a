package com.org.nongke.model.bean

import java.io.Serializable

/**
 * One post a scholar held.
 */
data class UserEmploymentExperience(
    var department: List<String>,
    var employ_end_date: List<String>,
    var employ_start_date: List<String>,
    var institution: List<String>,
    var professional_title: List<String>
): Serializable
