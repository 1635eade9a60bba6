package com.solnoria.utility

import android.content.Context
import com.solnoria.R
import java.util.Locale

/**
 * The app's locale among the languages it has resources for; English when forced, or when the
 * current language has none.
 */
fun Context.createSupportedLocale(forceEnglish: Boolean): Locale {
    val current = resources.configuration.locales[0]
    val supportedLanguages = listOf(getString(R.string.language_code))
    return if (forceEnglish || current.language !in supportedLanguages) Locale.ENGLISH else current
}
