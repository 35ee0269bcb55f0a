/*
 * Bundles a list of StandardContent items with paging counters and, for country, institution,
 * keyword and year, a typed aggregation list paired with a list of selected strings.
 */
package com.org.nongke.model.bean

import android.util.ArrayMap

/**
 * Being a data class, equals, hashCode and copy cover all seventeen properties; since each is a
 * var, changing one after storing the bean in a hashed collection alters its hash. ArrayMap is
 * android.util, so construction needs the Android runtime.
 */
data class StandardBean(
        var aggregation_map: ArrayMap<String,String>,
        var content: List<StandardContent>,
        var first: Boolean,
        var last: Boolean,
        var number: Int,
        var numberOfElements: Int,
        var size: Int,
        var standard_country_aggregation: List<StandardCountryAggregation>,
        var standard_country_selected: List<String>,
        var standard_institution_aggregation: List<StandardInstitutionAggregation>,
        var standard_institution_selected: List<String>,
        var standard_keyword_aggregation: List<StandardKeywordAggregation>,
        var standard_keyword_selected: List<String>,
        var standard_year_aggregation: List<StandardYearAggregation>,
        var standard_year_selected: List<String>,
        var totalElements: Int,
        var totalPages: Int
)
