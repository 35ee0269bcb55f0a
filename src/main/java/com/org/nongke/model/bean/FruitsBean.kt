package com.org.nongke.model.bean

import java.io.Serializable

/**
 * One kind of result of a detail page: its title, total, the anchor to page it by, and the first results.
 */
data class FruitsBean(
    var anchor: String,
    var content: List<FruitsContent>,
    var title: String,
    var total: Int
): Serializable
