package com.org.nongke.model.bean

import java.io.Serializable

/**
 * One choice of a library facet.
 */
data class ConditionList(
    var name: String = "",
    var count: String = "",
    var value: String = "",
    var field: String = "",
    var ischeck: Boolean = false
): Serializable
