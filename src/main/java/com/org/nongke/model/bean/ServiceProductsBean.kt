package com.org.nongke.model.bean

/**
 * A group of online tools.
 */
data class ServiceProductsBean(
    var title: String,
    var list: List<ContentList>
)
