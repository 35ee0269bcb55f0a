package com.org.nongke.model.http.response

/**
 * The envelope read without its payload, to learn res and msg before the typed parse.
 */
data class MarketResponseStatus(val res: Boolean, val msg: String?)
