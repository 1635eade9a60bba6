package com.solnoria.auto

import androidx.car.app.connection.CarConnection

/**
 * Util for interacting with the Android Auto or Android Automotive instance
 */
object CarUtils {

    var currentConnectionState: Int = 0

    fun onConnectionStateUpdated(connectionState: Int) {
        currentConnectionState = connectionState
    }

    /**
     * Any state other than CONNECTION_TYPE_NOT_CONNECTED counts as connected, projection or
     * native.
     */
    fun isAndroidAutoOrAutomotiveConnected(): Boolean {
        return currentConnectionState != CarConnection.CONNECTION_TYPE_NOT_CONNECTED
    }
}
