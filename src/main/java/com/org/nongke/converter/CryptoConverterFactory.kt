package com.org.nongke.converter

import retrofit2.Converter

/**
 * Added after JsonConverterFactory, which takes every answer, so it is never asked for a
 * converter and declines every type (Converter.Factory's defaults).
 */
class CryptoConverterFactory private constructor() : Converter.Factory() {

    companion object {
        @JvmStatic
        fun create(): CryptoConverterFactory = CryptoConverterFactory()
    }
}
