/*
 * Wraps one filtered scan result and derives device facts from its manufacturer data and service
 * UUIDs. The first data byte gives the model id, bits of the third byte give the language, and the
 * first service UUID decides whether the device is in DFU mode. Together these drive deviceType
 * and the choice of peripheral class. Every read of solnoriaPeripheral or lucidTestDevice builds a
 * new object, and isPaired asks the preferences by MAC address.
 */
package com.solnoria.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.ParcelUuid
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.LanguageId
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaDeviceVariants
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.lucid.LucidTestDevice
import com.solnoria.bluetooth.solnoria_peripherals.lucid.SolnoriaLucid
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.SolnoriaDrive
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.SolnoriaDriveDfu
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.SolnoriaEvija
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.SolnoriaEvijaDfu
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.SolnoriaOnePlus
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.SolnoriaOnePlusDfu
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_original.SolnoriaMc
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_original.SolnoriaOne
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.SolnoriaSpider
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.SolnoriaSpiderDfu
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.SolnoriaTitan
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.SolnoriaTitanDfu
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences

class SolnoriaScanResult(
    private val rssi : Int,
    private val device: BluetoothDevice,
    private val serviceUuids : List<ParcelUuid>,
    private val manufacturerSpecificData : ByteArray,
    private val scanBytes : ByteArray,
    private val context: Context,
    private val logger: Logger,
    private val preferences: Preferences)
{
    private val languageId : LanguageId get()
    {
        manufacturerSpecificData.getOrNull(2).let {
            return if (it != null) {
                // Takes bits 2 to 5 of the third byte. For example, 0x08 shifts to 0x02 for
                // Germany, and 0x3C gives 0x0F for Scandinavia. Values without a case, or a
                // missing byte, give Unknown.
                val i = (it.toInt() shr 2 and 0xF).toUInt()

                when (i)
                {
                    0x00u -> LanguageId.None
                    0x01u -> LanguageId.Denmark
                    0x02u -> LanguageId.Germany
                    0x06u -> LanguageId.Italy
                    0x0Fu -> LanguageId.Scandinavia
                    else -> LanguageId.Unknown
                }
            } else LanguageId.Unknown
        }
    }

    private val modelId : Int get() {
        // The byte is read signed, so values from 0x80 upward become negative. Empty data gives
        // -1, which matches no model below.
        return manufacturerSpecificData.firstOrNull()?.toInt() ?: -1
    }

    val lucidTestDevice : LucidTestDevice?
        get() = if (modelId == 18) LucidTestDevice(context, device, logger, false) else null

    fun isDfu() : Boolean
    {
        // Models 0, 1 and 3 are never DFU. For any other model, DFU means the first service UUID
        // differs from the fixed one. With no UUIDs, the null UUID becomes the string "null", so
        // the result counts as DFU.
        return when (modelId)
        {
            0 -> false
            1 -> false
            3 -> false
            else -> serviceUuids.firstOrNull()?.uuid.toString() != "27831530-33ee-9b9c-124d-109d6b0c0a91"
        }
    }

    /**
     * Uses the same modelId and isDfu as solnoriaPeripheral, recomputed on every read.
     */
    val deviceType get() = DeviceType.fromIdentifier(modelId, isDfu())

    val macAddress: String get() {
        return device.address
    }

    val RSSI : Int get() {
        return rssi
    }

    /**
     * Every read constructs a new peripheral, and a model id with no case gives null, so callers
     * read it once and keep the result.
     */
    val solnoriaPeripheral : SolnoriaPeripheral?
        @SuppressLint("MissingPermission")
        get() {
            // dispatch on the model id from the first manufacturer data byte
            val result: SolnoriaPeripheral? = when (modelId)
            {
                // Only models 3, 0 and 1 receive the raw scan bytes; the other peripheral classes
                // are built without them.
                3 -> SolnoriaMc( context, device, rssi, scanBytes, logger )
                0, 1 -> SolnoriaOne( context, device, rssi, scanBytes, logger )
                2 -> {
                    when (isDfu()) {
                        true -> SolnoriaDriveDfu(context, device, rssi, logger)
                        false -> SolnoriaDrive(context, device, rssi, logger)
                    }
                }
                4 -> {
                    when (isDfu()) {
                        true -> SolnoriaOnePlusDfu(context, device, rssi, logger)
                        false -> SolnoriaOnePlus(context, device, rssi, logger)
                    }
                }
                13 -> {
                    val deviceVariant = SolnoriaDeviceVariants(modelId = modelId, languageId = languageId)
                    when (isDfu()) {
                        true -> SolnoriaEvijaDfu(context, device, rssi, logger, deviceVariant)
                        false -> SolnoriaEvija(context, device, rssi, logger, deviceVariant)
                    }
                }
                12 -> {
                    val deviceVariant = SolnoriaDeviceVariants(modelId = modelId, languageId = languageId)
                    when (isDfu()) {
                        true -> SolnoriaTitanDfu(context, device, rssi, logger, deviceVariant)
                        false -> SolnoriaTitan(context, device, rssi, logger, deviceVariant)
                    }
                }
                // Model 18 ignores isDfu and is always built as SolnoriaLucid.
                18 -> {
                    val deviceVariant = SolnoriaDeviceVariants(modelId = modelId, languageId = languageId)
                    SolnoriaLucid(context, device, rssi, logger, deviceVariant)
                }
                17 -> {
                    val deviceVariant = SolnoriaDeviceVariants(modelId = modelId, languageId = languageId)
                    when (isDfu()) {
                        // The Spider DFU class is built without the device variant computed above.
                        true -> SolnoriaSpiderDfu(context, device, rssi, logger)
                        false -> SolnoriaSpider(context, device, rssi, logger, deviceVariant)
                    }
                }
                else -> null
            }

            return result
        }

    val isPaired : Boolean get() {
        // Read from the preferences on every access, keyed by the device's MAC address.
        return preferences.isPaired(device.address)
    }
}
