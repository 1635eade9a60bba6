/*
 * Logs each scan result's device name, signal strength and MAC address at debug level through the
 * shared Logger, using the format from ScanningLogger.LOG_TEMPLATE.
 */
package com.solnoria.bluetooth

import android.bluetooth.le.ScanResult
import com.solnoria.logging.Logger

/**
 * A debug scanning logger which will log found BLE devices
 * @param: logger The logger object
 */
class DebugScanningLogger(private val logger: Logger) : ScanningLogger
{
    // Reading device.name can throw SecurityException when the Bluetooth connect permission is
    // missing. The catch then logs the raw scan record instead, so that case never escapes tryLog.
    override fun tryLog(scanResult: ScanResult)
    {
        try
        {
            logger.debug(
                TAG, String.format(
                    ScanningLogger.LOG_TEMPLATE,
                    scanResult.device.name,
                    scanResult.rssi,
                    scanResult.device.address
                )
            )
        }
        catch (e: SecurityException)
        {
            logger.debug(
                TAG, "(BT) Could not extract scan result data from ${scanResult.scanRecord}"
            )
        }
    }

    companion object
    {
        private val TAG = "RoadAlert" + DebugScanningLogger::class.simpleName
    }
}
