package com.org.nongke.model.bean

/*
 * One facet entry of a news page: key is the shown text, origin_key the value sent back, value the count.
 */

data class NewsSourceAggregation(
    var key: String,
    var origin_key: String,
    var value: Int
)

data class NewsSourceCountryAggregation(
    var key: String,
    var origin_key: String,
    var value: Int
)

data class NewsSourceTypeAggregation(
    var key: String,
    var origin_key: String,
    var value: Int
)

data class NewsTypeAggregation(
    var key: String,
    var origin_key: String,
    var value: Int
)

data class NewsYearAggregation(
    var key: String,
    var origin_key: String,
    var value: Int
)
