package com.org.nongke.model.bean

/**
 * The holdings of a library book.
 */
data class MuseumZyBean(
    var data: List<ZyData>
)
