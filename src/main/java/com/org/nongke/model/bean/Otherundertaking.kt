package com.org.nongke.model.bean

/**
 * An institution undertaking a project.
 */
data class Otherundertaking(
    var avatar: String,
    var fruit_count: Int,
    var id: String,
    var name: String,
    var scholar_count: Int
)
