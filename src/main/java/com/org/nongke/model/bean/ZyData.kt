package com.org.nongke.model.bean

/**
 * One copy of a book: where it is, its call number (callNo) and whether it can be lent.
 */
data class ZyData(
    var callNo: String,
    var location: String,
    var status: String
)
