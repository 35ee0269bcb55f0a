package com.org.nongke.model.bean

import android.util.ArrayMap

/**
 * 学者检索的一页, in the same page shape as JournalBean.
 */
data class ScholarBean(
    var aggregation_map: ArrayMap<String, String>,
    var content: List<ScholarContent>,
    var first: Boolean,
    var last: Boolean,
    var number: Int,
    var numberOfElements: Int,
    var size: Int,
    var totalElements: Int,
    var totalPages: Int
)
