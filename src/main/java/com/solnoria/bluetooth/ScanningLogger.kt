package com.solnoria.bluetooth

import android.bluetooth.le.ScanResult

interface ScanningLogger {
    companion object {
        /**
         * First argument right-aligned in 11 characters, an integer in 4.
         */
        val LOG_TEMPLATE = "(BT) Northwind Scan Result: %11s %4ddb %s"
    }

    // Should log a scan result.
    fun tryLog(scanResult: ScanResult)
}
