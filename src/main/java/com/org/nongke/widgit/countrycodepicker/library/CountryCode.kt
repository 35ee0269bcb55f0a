package com.org.nongke.widgit.countrycodepicker.library

import android.content.Context
import com.org.nongke.R

/**
 * A country or region with its dialling code: one line "ISO,code,name" of res/raw/country_codes.
 * That line is what PickActivity returns under "country".
 */
class CountryCode(val iso: String, val dialCode: String, val name: String) {

    /** The flag picture, or 0 where the app ships none. */
    val flagResId: Int
        get() = FLAGS[iso] ?: 0

    override fun toString(): String = "$iso,$dialCode,$name"

    companion object {
        private val FLAGS = mapOf(
                "CN" to R.drawable.flag_cn, "US" to R.drawable.flag_us, "GB" to R.drawable.flag_gb,
                "DE" to R.drawable.flag_de, "FR" to R.drawable.flag_fr, "JP" to R.drawable.flag_jp)

        fun fromCountry(country: String?): CountryCode {
            val parts = country.orEmpty().split(",")
            return CountryCode(parts[0].trim(), parts.getOrElse(1) { "" }.trim(), parts.getOrElse(2) { "" }.trim())
        }

        fun load(context: Context): List<CountryCode> =
                context.resources.openRawResource(R.raw.country_codes).bufferedReader(Charsets.UTF_8).useLines { lines ->
                    lines.filter { it.isNotBlank() }.map { fromCountry(it) }.toList()
                }
    }
}
