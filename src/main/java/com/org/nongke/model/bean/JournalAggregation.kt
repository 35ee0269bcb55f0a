package com.org.nongke.model.bean

import java.io.Serializable

/*
 * One facet entry of a journal page: key is the shown text, origin_key the value sent back, value the count.
 */

data class JournalSubjectAggregation(
    var key: String,
    var origin_key: String,
    var value: Int
): Serializable

data class JournalFrequencyAggregation(
    var key: String,
    var origin_key: String,
    var value: Int
): Serializable

data class JournalDatabaseAggregation(
    var key: String,
    var origin_key: String,
    var value: Int
): Serializable

data class JournalCollectionAggregation(
    var key: String,
    var origin_key: String,
    var value: Int
): Serializable

data class JournalLangAggregation(
    var key: String,
    var origin_key: String,
    var value: Int
): Serializable
