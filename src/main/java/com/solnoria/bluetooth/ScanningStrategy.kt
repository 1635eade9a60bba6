package com.solnoria.bluetooth

/**
 * Interface for scanning operations dependent on Android version.
 *
 * @see ScanningStrategies
 */
interface ScanningStrategy {

    /**
     * Start scanning using the respective strategy. The functionality may differ between
     * strategies.
     */
    fun startScan()

    /**
     * Stop scanning.
     */
    fun stopScan()

    /**
     * True, if this strategy allows full-time scanning.
     */
    val isFullTimeScanningAllowed : Boolean

    /**
     * Returns the human-readable strategy name.
     */
    val strategyName: String
}
