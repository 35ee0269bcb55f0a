/*
 * Pairs a database's detail record with a wrapper holding its related entries. All properties are
 * non-null vars, so both parts must exist when an instance is built.
 */
package com.org.nongke.model.bean

/**
 * A database and the databases related to it.
 */
data class DataBaseDetailBean(
    var data: DataBaseDetail,
    var relateData: DataBaseRelateData
)

/**
 * isCollect and isThumbsUp are non-null here, unlike in DataBaseResult.
 */
data class DataBaseDetail(
    var _id: String,
    var abstract_ik: String,
    var collect_institute_name: String,
    var content_type: List<String>,
    var hits: Int,
    var id: String,
    var introUrl: String,
    var isCollect: Boolean,
    var isThumbsUp: Boolean,
    var publisher: String,
    var subject: List<String>,
    var title: String,
    var title_abbreviation: String,
    var title_ik: String,
    var trainUrl: String,
    var type: List<String>,
    var url: String
)

data class DataBaseRelateData(
    var result: List<ResultDataBase>
)
