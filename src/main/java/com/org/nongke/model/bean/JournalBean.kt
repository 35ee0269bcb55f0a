/*
 * Holds one page of journal results, with an aggregation list and a selected-values list for each
 * facet, plus paging counters, as one Serializable value.
 */
package com.org.nongke.model.bean

import java.io.Serializable

/**
 * Data-class equality, hashCode and copy cover all nineteen properties; Java serialization of an
 * instance succeeds only if the list element types are serializable too.
 */
data class JournalBean(
    var aggregation_map: HashMap<String, String>,
    var content: List<JournalContent>,
    var first: Boolean,
    var journal_collection_aggregation: List<JournalCollectionAggregation>,
    var journal_collection_selected: List<String>,
    var journal_database_aggregation: List<JournalDatabaseAggregation>,
    var journal_database_selected: List<String>,
    var journal_frequency_aggregation: List<JournalFrequencyAggregation>,
    var journal_frequency_selected: List<String>,
    var journal_lang_aggregation: List<JournalLangAggregation>,
    var journal_lang_selected: List<String>,
    var journal_subject_aggregation: List<JournalSubjectAggregation>,
    var journal_subject_selected: List<String>,
    var last: Boolean,
    var number: Int,
    var numberOfElements: Int,
    var size: Int,
    var totalElements: Int,
    var totalPages: Int
): Serializable
