package com.org.nongke.model.bean

/**
 * 机构: one search row, also the institution detail. scholars and fruits are counts, as shown text.
 */
data class InstitutionContent(
    var abstracts: String,
    var browse_count: Int,
    var fruits: String,
    var id: String,
    var is_collected: Boolean,
    var is_up_voted: Boolean,
    var keyword: List<String>,
    var link: String,
    var logo: String,
    var scholars: String,
    var title: String
)
