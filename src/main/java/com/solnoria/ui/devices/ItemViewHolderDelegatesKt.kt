/*
 * Prefixes a string with the mac_address resource text and a colon, formatting under the English
 * locale.
 */
package com.solnoria.ui.devices

import android.content.Context
import com.solnoria.R
import java.util.Locale

private fun String.formatMacAddress(context: Context): String {
    return String.format(
        Locale.ENGLISH, "%s: %s",
        context.getString(R.string.mac_address),
        this
    )
}
