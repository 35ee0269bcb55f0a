package com.org.nongke.model.bean

/**
 * All online tools by group, and the ones I subscribed to.
 */
data class AllToolBean(
    val all_tools: List<ServiceProductsBean>,
    val my_tools: List<MyServiceProductBean>
)
