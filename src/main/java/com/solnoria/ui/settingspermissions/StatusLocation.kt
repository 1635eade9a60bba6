/*
 * Shows whether device location services are switched on, as one Permission entry. The name and
 * permission methods return display strings. granted reads the system LocationManager, and enabled
 * is its inverse, so the entry can be acted on only while location is off. onClick opens the
 * system location settings screen, and nothing in this class calls updated.
 */
package com.solnoria.ui.settingspermissions

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.solnoria.R

class StatusLocation(
    fragment: Fragment,
    override val info: String,
    override val updated: () -> Unit
) : Permission {

    /**
     * Fetched once at construction through requireContext, so the fragment must already be
     * attached when this object is built, or requireContext throws.
     */
    val locationManager =
        fragment.requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager

    override fun name(context: Context): String {
        return context.getString(R.string.status_location_services)
    }

    override fun permission(context: Context): String {
        // On API 28 and later, isLocationEnabled reflects the overall location switch. Earlier
        // versions check only the GPS provider, so a device with network-only location reads as
        // disabled.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (locationManager.isLocationEnabled)
                context.getString(R.string.status_location_services_enabled)
            else
                context.getString(R.string.status_location_services_disabled)
        } else {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                context.getString(R.string.status_location_services_enabled)
            else
                context.getString(R.string.status_location_services_disabled)
        }
    }

    /**
     * Always the inverse of granted: true exactly when location is off.
     */
    override fun enabled(context: Context): Boolean {
        return !granted(context)
    }

    override fun granted(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManager.isLocationEnabled
        } else {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
    }

    override fun onClick(context: Context) {
        ContextCompat.startActivity(
            context,
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
            null
        )
    }
}
