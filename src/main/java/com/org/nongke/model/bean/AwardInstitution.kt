package com.org.nongke.model.bean

import java.io.Serializable

/**
 * An institution that nominated or granted an award.
 */
data class AwardInstitution(
    var id: String,
    var title: String
): Serializable
