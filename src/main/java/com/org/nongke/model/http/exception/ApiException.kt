package com.org.nongke.model.http.exception

/**
 * A backend answer with res false; the message is the backend's msg.
 */
class ApiException(msg: String?) : Exception(msg)
