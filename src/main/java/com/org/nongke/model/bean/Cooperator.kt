package com.org.nongke.model.bean

/**
 * A scholar who often works with the one shown.
 */
data class Cooperator(
    var avatar: String,
    var id: String,
    var name: String
)
