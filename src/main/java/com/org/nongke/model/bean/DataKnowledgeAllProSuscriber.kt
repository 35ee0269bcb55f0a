package com.org.nongke.model.bean

import java.io.Serializable

/**
 * A subscribable category (name is the resource type, cn_name its shown name) or theme word, with
 * whether the user subscribes to it.
 */
data class DataKnowledgeAllProSuscriber(
    var cn_name: String?,
    var id: String,
    var is_subscribed: Boolean,
    var name: String
): Serializable
