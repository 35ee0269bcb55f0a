package com.org.nongke.model.bean

/**
 * One page of library books; agg maps each facet to its rows of [name, count, value, field].
 */
data class MuseumCollectionResponse(
    var data: MuseumCollectionData
)

data class MuseumCollectionData(
    var agg: Map<String, List<List<String>>>,
    var result: List<MuseumCollectionResult>,
    var total: Int
)
