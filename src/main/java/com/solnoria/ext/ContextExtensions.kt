/*
 * Answers device-state questions from a Context: whether the device is in idle mode, whether the
 * active network has working internet, and whether any activity can handle an intent via a
 * default-category package-manager query.
 */
package com.solnoria.ext

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.PowerManager

/**
 * Reads false when no PowerManager service is available.
 */
val Context.deviceIdleMode: Boolean
    get() = getSystemService(PowerManager::class.java)?.isDeviceIdleMode ?: false

fun Context.hasInternetConnection(): Boolean {
    val connectivityManager = getSystemService(ConnectivityManager::class.java) ?: return false
    // A missing service, no active network, or no capabilities all yield false.
    val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
    // Both INTERNET and VALIDATED are required, so a network that only claims internet but has not
    // passed validation counts as offline.
    return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
}

/*Navigation*/
fun Context.isIntentAvailable(intent: Intent) = packageManager
    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    .any()
