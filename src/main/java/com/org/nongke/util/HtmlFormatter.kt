package com.org.nongke.util

/**
 * Wraps an HTML fragment into a page that fits the phone's width, images included.
 */
object HtmlFormatter {

    @JvmStatic
    fun format(html: String?): String =
            "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                    "<style>body{margin:12px;color:#333333;line-height:1.6;word-wrap:break-word}" +
                    "img{max-width:100%;height:auto}</style></head><body>" + (html ?: "") + "</body></html>"
}
