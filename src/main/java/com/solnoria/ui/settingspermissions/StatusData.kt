/*
 * Reports whether DataManager considers data available and uses that one check for both the status
 * text and granted. A click opens the general system Settings screen without awaiting a result.
 * Nothing here calls updated.
 */
package com.solnoria.ui.settingspermissions

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.solnoria.R
import com.solnoria.data.DataManager

class StatusData(
    fragment: Fragment,
    override val info: String,
    override val updated: () -> Unit
) : Permission {

    override fun name(context: Context) =
        context.getString(R.string.status_data)

    /**
     * Evaluated separately from granted, so the two readings can differ if availability changes
     * between calls.
     */
    override fun permission(context: Context) =
        if (DataManager.isDataAvailable(context))
            context.getString(R.string.data_enabled)
        else
            context.getString(R.string.data_disabled)

    override fun granted(context: Context) =
        DataManager.isDataAvailable(context)

    /**
     * The inverse of granted: the item invites a tap only while data is unavailable.
     */
    override fun enabled(context: Context) =
        !granted(context)

    override fun onClick(context: Context) {
        ContextCompat.startActivity(
            context, Intent(
                Settings.ACTION_SETTINGS
            ), null
        )
    }
}
