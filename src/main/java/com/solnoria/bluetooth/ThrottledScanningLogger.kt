/*
 * Logs scan results at most once per device address within a 10-second window. A map from address
 * to expiry instant backs the throttle: each call first purges expired entries, then skips
 * addresses still cached, and otherwise logs the result and caches the address. The injected clock
 * drives both the expiry times and the purge.
 */
package com.solnoria.bluetooth

import android.bluetooth.le.ScanResult
import androidx.collection.ArrayMap
import com.solnoria.logging.Logger
import java.time.Clock
import java.time.Instant

/**
 * Logger keeping a bluetooth device cache, allowing to implement a 10s throttling rule for
 * devices.
 *
 * @see [ScanningLogger]
 */
class ThrottledScanningLogger(
    private val logger: Logger,
    private val map: ArrayMap<String, Instant> = ArrayMap(0),
    private val clock: Clock = Clock.systemUTC(),
) : ScanningLogger {

    /**
     * Purging first means an expired entry no longer blocks logging. Example: cached at t=0 with
     * expiry 10; a call at t=10 purges the entry and logs again.
     */
    private fun tryLog(name: String?, rssi: Int, macAddress: String) {
        cleanUpOldEntries()
        map[macAddress]?.let {
            // do not log cached devices
            return
        }
        try {
            log(name ?: "N/A", rssi, macAddress)
            // The address is cached only after logging succeeds, so a failed attempt is retried on
            // the next result.
            cache(macAddress)
        } catch (securityException: SecurityException) {
            logger.debug(TAG, "(BT) Could not extract scan result data - not logging")
        }
    }

    private fun log(name: String, rssi: Int, macAddress: String) {
        logger.information(
            TAG,
            String.format(ScanningLogger.LOG_TEMPLATE, name, rssi, macAddress)
        )
    }

    /**
     * Adds a device to the cache with a new till-date of 10s from now, renewing its
     * lease.
     */
    private fun cache(macAddress: String) {
        // The lease is not extended while an address is cached, because tryLog returns before
        // reaching this point.
        val expiryDate = Instant.now(clock).plusSeconds(10)
        map[macAddress] = expiryDate
    }

    private fun cleanUpOldEntries(maxLifeTime: Instant = Instant.now(clock)) {
        map.iterator().let {
            while (it.hasNext()) {
                val (_, expiryDate) = it.next()
                // An entry is removed when its expiry is equal to or earlier than the reference
                // instant.
                if (expiryDate == maxLifeTime || expiryDate.isBefore(maxLifeTime)) {
                    it.remove()
                }
            }
        }
    }

    /**
     * Reading the device name can throw SecurityException, so the name and address are read inside
     * this try.
     */
    override fun tryLog(scanResult: ScanResult) {
        try {
            scanResult.device.let {
                tryLog(it.name, scanResult.rssi, it.address)
            }
        } catch (securityException: SecurityException) {
            logger.debug(TAG, "(BT) Could not extract scan result data - not logging")
        }
    }

    companion object {
        private val TAG = "SolnoriaApp" + ThrottledScanningLogger::class.simpleName
    }
}
