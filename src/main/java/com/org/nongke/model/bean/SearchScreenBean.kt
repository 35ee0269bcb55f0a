package com.org.nongke.model.bean

import java.io.Serializable

/**
 * A search facet: title is shown, name is its *_aggregation key, content the chosen text, and
 * facetTitle/facetValue the facet and value the search sends.
 */
data class SearchScreenBean(
    var title: String,
    var name: String,
    var content: String? = "全部",
    var facetTitle: String? = name,
    var facetValue: String? = "",
    var condition: MutableList<SearchList> = mutableListOf()
): Serializable
