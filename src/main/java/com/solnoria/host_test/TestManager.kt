package com.solnoria.host_test

import android.content.Context
import android.net.Uri

/**
 * Interface for the test manager
 */
interface TestManager {
    /**
     * Set test mode of the test manager.
     * @param test boolean representing the test mode
     * @param testServerName the test server name
     */
    fun setTestMode(test: Boolean, testServerName: String?)

    /**
     * Registers a test broadcast receiver.
     * @param context Context.
     */
    fun registerBroadcastReceiver(context: Context)

    /**
     * Perform a test trip
     */
    fun performTestTrip(data: Uri)
}
