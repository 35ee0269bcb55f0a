package com.org.nongke.model.bean

import java.io.Serializable

/**
 * A library facet: its title, its choices, the chosen text (content) and the facetField/facetValue sent.
 */
data class ScreenBean(
    var title: String = "",
    var condition: MutableList<ConditionList> = mutableListOf(),
    var content: String? = "全部",
    var facetField: String? = "",
    var facetValue: String? = ""
): Serializable
