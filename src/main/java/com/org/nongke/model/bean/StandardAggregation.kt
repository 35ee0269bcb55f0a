package com.org.nongke.model.bean

/*
 * One facet entry of a standard page: key is the shown text, origin_key the value sent back, value the count.
 */

data class StandardCountryAggregation(
    var key: String,
    var origin_key: String,
    var value: Int
)

data class StandardInstitutionAggregation(
    var key: String,
    var origin_key: String,
    var value: Int
)

data class StandardKeywordAggregation(
    var key: String,
    var origin_key: String,
    var value: Int
)

data class StandardYearAggregation(
    var key: String,
    var origin_key: String,
    var value: Int
)
