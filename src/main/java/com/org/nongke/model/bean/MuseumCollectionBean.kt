package com.org.nongke.model.bean

/**
 * A library book and the books related to it.
 */
data class MuseumCollectionBean(
    var data: MuseumCollectionDetail,
    var relateData: MuseumRelateData
)

data class MuseumCollectionDetail(
    var _id: String,
    var date_create: String,
    var imgUrl: String,
    var isCollect: Boolean,
    var isThumbsUp: Boolean,
    var isbn: String,
    var lib_doc_subtype: List<String>,
    var managing_contrib: ManagingContrib,
    var opac_num: List<String>,
    var publisher: List<String>,
    var source_title: String
)

/**
 * The authors of a book, as one text.
 */
data class ManagingContrib(
    var contrib_full_name: String
)

data class MuseumRelateData(
    var result: List<MuseumResult>
)
