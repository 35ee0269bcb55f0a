package com.org.nongke.model.bean

/**
 * One count tile of a portrait (成果数, 被引次数 ...); vals, so the adapter can null-check num and use it.
 */
data class TopBean(
    val title: String,
    val num: String?
)
