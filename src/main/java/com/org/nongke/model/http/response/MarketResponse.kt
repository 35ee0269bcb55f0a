package com.org.nongke.model.http.response

/**
 * The envelope of every backend answer: res tells success, data holds the payload, msg the message.
 */
data class MarketResponse<T>(val res: Boolean, val data: T?, val msg: String?)
