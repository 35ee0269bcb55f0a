package com.org.nongke.model.bean

import android.util.ArrayMap

/**
 * 资讯与新闻
 */

data class ResourcesNewsBean(
    var aggregation_map: ArrayMap<String, String>,
    var content: List<NewsContent>,
    var first: Boolean,
    var last: Boolean,
    var news_source_aggregation: List<NewsSourceAggregation>,
    var news_source_country_aggregation: List<NewsSourceCountryAggregation>,
    var news_source_country_selected: List<String>,
    var news_source_selected: List<String>,
    var news_source_type_aggregation: List<NewsSourceTypeAggregation>,
    var news_source_type_selected: List<String>,
    var news_type_aggregation: List<NewsTypeAggregation>,
    var news_type_selected: List<String>,
    var news_year_aggregation: List<NewsYearAggregation>,
    var news_year_selected: List<String>,
    var number: Int,
    var numberOfElements: Int,
    var size: Int,
    var totalElements: Int,
    var totalPages: Int)
