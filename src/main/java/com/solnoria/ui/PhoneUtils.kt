/*
 * Classifies the device as low-end if any check fails: total RAM, CPU core count, Android version
 * below 13, or OpenGL ES version. The checks run in that order, and the first failure returns
 * true.
 */
package com.solnoria.ui

import android.app.ActivityManager
import android.content.Context
import android.os.Build

object PhoneUtils {
    var isLowEnd = false
    fun isLowEndDevice(context: Context): Boolean {
        val activityManager : ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo : ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // totalMem is in bytes, and dividing by 1048576 gives MiB, so a 4 GiB device reports 4096,
        // below the 6000 minimum.
        val memoryMB = memoryInfo.totalMem / 1048576L
        if (MIN_MEMORY > memoryMB) {
            // Device has less memory than the minimum
            return true
        }

        val numberOfCores = Runtime.getRuntime().availableProcessors()
        if (MIN_PROCESSORS> numberOfCores) {
            // Device has fewer processor cores than the minimum
            return true
        }

        val androidVersion = Build.VERSION.SDK_INT
        if(Build.VERSION_CODES.TIRAMISU > androidVersion) {
            // Android version is less than 13
            return true
        }

        val configurationInfo = activityManager.deviceConfigurationInfo
        // glEsVersion is a string such as "3.1", parsed as a double and compared with 3.2.
        if (MIN_OPEN_GLES > configurationInfo.glEsVersion.toDouble()) {
            return true
        }

        return false
    }

    private const val MIN_MEMORY = 6000L

    private const val MIN_PROCESSORS = 6

    private const val MIN_OPEN_GLES = 3.2
}
