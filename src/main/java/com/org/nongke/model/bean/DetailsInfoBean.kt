package com.org.nongke.model.bean

import java.io.Serializable

/**
 * What a detail page links to: its results grouped by kind and, for a thesis, the tutors,
 * students, training institutions and degree-granting schools (null where they do not apply).
 */
data class DetailsInfoBean(
    var fruits: List<FruitsBean>,
    var tutors: List<Tutors>? = null,
    var students: List<Tutors>? = null,
    var trainings: List<Schools>? = null,
    var schools: List<Schools>? = null
): Serializable
