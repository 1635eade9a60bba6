/*
 * Derives country name, country code and initials from a possibly null user, returning null for a
 * null user.
 */
package com.solnoria.ext

import com.solnoria.user.model.User
import java.util.Locale

fun User?.displayCountryOrNull() = if (this != null) {
    // The country is parsed as a language tag, so it needs a region part such as "en-GB" to
    // produce a country.
    Locale.forLanguageTag(country).displayCountry
} else null

fun User?.getCountryCode() = if (this != null) Locale.forLanguageTag(country).country else null

fun User?.initialsOrNull(): String? {
    if (this == null) return null
    return StringBuilder()
        .run {
            // first() throws NoSuchElementException on an empty name or lastName. For example,
            // "ana" and "ruiz" give "AR".
            append(name.first())
            append(lastName.first())
            toString()
        }
        .uppercase(Locale.getDefault())
}
