package com.org.nongke.model.bean

import android.util.ArrayMap

/**
 * 获奖成果的一页, in the same page shape as JournalBean.
 */
data class AwardsBean(
    var aggregation_map: ArrayMap<String, String>,
    var content: List<FruitsContent>,
    var first: Boolean,
    var last: Boolean,
    var number: Int,
    var numberOfElements: Int,
    var size: Int,
    var totalElements: Int,
    var totalPages: Int
)
