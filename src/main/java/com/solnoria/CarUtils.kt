package com.solnoria

import android.app.Activity

object CarUtils {

    var isAutomotive = false
        private set
    val isAndroidAutomotive get() = isAutomotive
    var isClusterMapDisplayOn = false
    // 0 means no car connection
    private var currentConnectionState = 0

    var isInBackground = false
        private set
    var automotiveNotificationIntentClass: Class<Activity>? = null
        private set
    // Whether mobile screen size is supported for showing Hud Alert boxes
    var screenSizeSupportedForAlertBox = true

    /**
     * Any non-zero state counts as connected.
     */
    fun isAndroidAutoOrAutomotiveConnected(): Boolean = currentConnectionState != 0
    /**
     * Stores the raw state; 0 means no car connection.
     */
    fun onConnectionStateUpdated(connectionState: Int) {
        currentConnectionState = connectionState
    }
}
