package com.org.nongke.model.bean

/**
 * The answer to a sign-in: the user's token and id, and the cookie to send with web pages.
 */
data class LoginResp(
    var cookie_name: String,
    var cookie_value: String,
    var token: String,
    var uid: String
)
