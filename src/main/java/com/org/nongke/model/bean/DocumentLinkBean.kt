package com.org.nongke.model.bean

/**
 * The full-text link of a library book; data is the URL.
 */
data class DocumentLinkBean(
    var data: String
)
