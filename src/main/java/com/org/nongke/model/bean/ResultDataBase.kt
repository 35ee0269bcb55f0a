package com.org.nongke.model.bean

/**
 * A related database.
 */
data class ResultDataBase(
    var _id: String,
    var content_type: List<String>,
    var subject_ik: List<String>,
    var title: String,
    var title_abbreviation: String,
    var type: List<String>
)
