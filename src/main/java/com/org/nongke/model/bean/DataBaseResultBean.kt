package com.org.nongke.model.bean

/**
 * One page of databases; agg maps each facet to its rows of [name, count, value, field].
 */
data class DataBaseResultBean(
    var data: DataBaseResultData
)

data class DataBaseResultData(
    var agg: Map<String, List<List<String>>>,
    var result: List<DataBaseResult>,
    var total: Int
)
