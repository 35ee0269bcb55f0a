package com.org.nongke.model.bean

/**
 * A copyright holder of a software; fruit_count is shown text.
 */
data class Copyrighters(
    var avatar: String,
    var fruit_count: String,
    var id: String,
    var name: String,
    var scholar_count: Int
)
