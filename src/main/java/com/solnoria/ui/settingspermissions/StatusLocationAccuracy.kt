/*
 * Reports how accurate the Location passed in at construction is, or a no-access message when
 * neither fine nor coarse location permission is held. granted counts as satisfied only when some
 * location permission is held and the accuracy radius is at most 20. enabled is always false, and
 * onClick opens a fixed web page in a viewer.
 */
package com.solnoria.ui.settingspermissions

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.solnoria.R
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class StatusLocationAccuracy(
    fragment: Fragment,
    override val info: String,
    private val lastKnownLocation: Location,
    override val updated: () -> Unit
) : Permission {

    override fun name(context: Context): String {
        return context.getString(R.string.status_location_accuracy)
    }

    override fun permission(context: Context): String {
        // Either fine or coarse permission is enough to leave the no-access branch.
        return if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        )
            context.getString(R.string.no_location_access)
        else {
            val accuracyValueRoundedOff = roundOffDecimal(lastKnownLocation.accuracy.toDouble())
            context.getString(R.string.location_accuracy, "$accuracyValueRoundedOff")
        }
    }

    private fun roundOffDecimal(number: Double): Double {
        val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ROOT))
        df.roundingMode = RoundingMode.DOWN
        return df.format(number).toDouble()
    }

    override fun enabled(context: Context): Boolean {
        return false
    }

    override fun granted(context: Context): Boolean {
        // && binds tighter than ||, so this is !((noFine && noCoarse) || accuracy > 20). With fine
        // permission granted, an accuracy of 25 gives false and exactly 20 gives true.
        return !(ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
                || (lastKnownLocation.accuracy > 20.0F))
    }

    override fun onClick(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example"))
        ContextCompat.startActivity(context, intent, null)
    }
}
