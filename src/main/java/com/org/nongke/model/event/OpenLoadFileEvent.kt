package com.org.nongke.model.event

/**
 * Posted on RxBus when a file has been downloaded and can be opened.
 */
data class OpenLoadFileEvent(var filePath: String)
