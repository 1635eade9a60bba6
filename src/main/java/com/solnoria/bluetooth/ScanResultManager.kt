/*
 * Filters raw BLE scan results down to advertisements that carry the expected manufacturer data,
 * and publishes each one that passes as a SolnoriaScanResult. notify keeps a result only when its
 * record has manufacturer data under one of two ids, is not excluded by the second and third data
 * bytes, and has both service UUIDs and raw bytes. Results that pass are logged through the
 * scanning logger and pushed to a stream that subscribers read through
 * solnoriaPeripheralScanResults.
 */
package com.solnoria.bluetooth

import android.bluetooth.le.ScanResult
import android.content.Context
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import java.util.Objects
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

public class ScanResultManager(
    private val context: Context,
    private val logger: Logger,
    private val scanningLogger: ScanningLogger,
    private val preferences: Preferences
)
{
    private val _solnoriaPeripheralScanResultPublishSubject: PublishSubject<SolnoriaScanResult> = PublishSubject.create()
    /**
     * Subscribers get only results published after they subscribe; nothing is replayed.
     */
    val solnoriaPeripheralScanResults: Observable<SolnoriaScanResult> = _solnoriaPeripheralScanResultPublishSubject.share()

    fun notify(scanResult: ScanResult)
    {
        // A result without a scan record is ignored.
        scanResult.scanRecord?.let {

            // check whether this device advertises one of the known manufacturer ids
            var manufacturerSpecificData = it.getManufacturerSpecificData(871)
            // Id 871 is checked first, and id 4660 is used only when 871 has no data.
            if (manufacturerSpecificData == null)
            {
                manufacturerSpecificData = it.getManufacturerSpecificData(4660)
                if (manufacturerSpecificData == null) return
            }

            // skip advertisements depending on the second and third manufacturer data bytes
            (manufacturerSpecificData.getOrNull(2) to manufacturerSpecificData.getOrNull(1)).let { (byte3, byte2) ->
                when (byte2)
                {
                    // With second byte 0x02, a result is kept only when its third byte is 0x00. A
                    // missing third byte is null, so that result is dropped too.
                    0x02.toByte() -> if (byte3 != 0x00.toByte()) return
                    // With second byte 0x0C, a result is dropped when bits 2 to 5 of the third
                    // byte equal 0x0A. For example, 0x28 shifts to 0x0A and is dropped, while 0x08
                    // gives 0x02 and is kept. Any other second byte passes.
                    0x0C.toByte() -> if (byte3 != null && (byte3.toInt() shr 2 and 0xF).toByte() == 0x0A.toByte()) return
                }
                null
            }

            // not all advertisements will have service uuids, so ignore those which don't as well
            it.serviceUuids?.let { uuids ->

                it.bytes?.let { scanBytes ->

                    scanningLogger.tryLog(scanResult)

                    // Objects.requireNonNull throws if the result has no device; the scanning log
                    // call above has already run by then.
                    val solnoriaScanResult = SolnoriaScanResult(
                        scanResult.rssi,
                        Objects.requireNonNull(scanResult.device),
                        uuids,
                        manufacturerSpecificData,
                        scanBytes,
                        context,
                        logger,
                        preferences
                    )
                    _solnoriaPeripheralScanResultPublishSubject.onNext(solnoriaScanResult)
                }
            }
        }
    }
}
