package com.solnoria.utility

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Extension function for formatting the currency.
 *
 * This gets the currency symbol, or the code itself if it is not a known currency.
 */
fun String.formatCurrency(): String {
    // An unknown or malformed code makes Currency.getInstance throw, so the code itself is
    // returned. The symbol follows the default locale, so "USD" may show as "$" or "US$".
    return try {
        Currency.getInstance(this).symbol
    } catch (e: IllegalArgumentException) {
        this
    }
}

/**
 * Extension function for formatting currency.
 *
 * @param isoCurrencyCode should be something like "USD"/"CAD" or whatever iso codes exist for currency. Capital is preferred.
 * @param appLocale Optionally specify the locale. Defaults to the system's current locale.
 */
fun Float.formatPrice(isoCurrencyCode: String, appLocale: Locale = Locale.getDefault()): String {
    return try {
        val currFormat = NumberFormat.getCurrencyInstance(appLocale)
        // An unknown code is passed on to the fallback below, so the price never shows in the
        // locale's own currency.
        try { // note: this may throw illegal arg, so this needs to be controlled for in case it does
            currFormat.currency = Currency.getInstance(isoCurrencyCode)
        }
        catch (e: IllegalArgumentException) {
            throw e
        }
        currFormat.format(this)
    } catch (exception: IllegalArgumentException) { // as a fallback, append the iso code to the price
        String.format(appLocale, "%.2f %s", this, isoCurrencyCode)
    }
}

/**
 * Formats the price without decimals when it is a whole number.
 */
val Float?.priceWithNoDecimalsIfRound: String
    get() {
        // A null price shows as "--".
        if (this == null) {
            return "--"
        }

        val appLocale = Locale.getDefault()

        // Whole values drop decimals and keep locale grouping, so 1200.0 gives "1,200" in English;
        // 12.5 gives "12.50".
        return if (this % 1 == 0f) {
            NumberFormat.getNumberInstance(appLocale).run {
                maximumFractionDigits = 0
                format(this@priceWithNoDecimalsIfRound)
            }
        } else {
            String.format(appLocale, "%.2f", this)
        }
    }
