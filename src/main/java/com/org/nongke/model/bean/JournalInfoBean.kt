package com.org.nongke.model.bean

/**
 * The subjects, authors and institutions most seen in a journal, each with its count.
 */
data class JournalInfoBean(
    var author_buckets: List<Bucket>,
    var institution_buckets: List<Bucket>,
    var subject_buckets: List<Bucket>
)

data class Bucket(
    var doc_count: Int,
    var key: String
)
