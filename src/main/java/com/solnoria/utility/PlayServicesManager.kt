/*
 * Tells whether Google Play services is not ready on this device but the problem is one the user
 * can resolve.
 */
package com.solnoria.utility

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlin.jvm.JvmStatic

abstract class PlayServicesManager {
    companion object {
        @JvmStatic
        fun playServicesRequiresUserAction(context: Context): Boolean {
            val availability = GoogleApiAvailability.getInstance()
            val result = availability.isGooglePlayServicesAvailable(context)

            // SUCCESS and errors the user cannot resolve both give false.
            return result != ConnectionResult.SUCCESS && availability.isUserResolvableError(result)
        }
    }
}
