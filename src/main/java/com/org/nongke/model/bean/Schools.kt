package com.org.nongke.model.bean

/**
 * An institution where a scholar trained or studied.
 */
data class Schools(
    var avatar: String,
    var fruit_count: Int,
    var id: String,
    var name: String,
    var scholar_count: Int
)
