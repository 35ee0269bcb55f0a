package com.org.nongke.model.bean

import java.io.Serializable

/**
 * One choice of a search facet.
 */
data class SearchList(
    var key: String = "",
    var origin_key: String = "",
    var value: Int = 0,
    var ischeck: Boolean = false
): Serializable
