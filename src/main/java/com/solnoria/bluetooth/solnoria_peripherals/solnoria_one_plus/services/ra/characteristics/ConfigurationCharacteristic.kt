package com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.services.ra.characteristics

import android.app.Application
import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import org.koin.android.ext.android.getKoin

internal class ConfigurationCharacteristic(
    context: Context,
    logger: Logger,
    solnoriaService: SolnoriaService
) : SolnoriaCharacteristic(
    context = context,
    logger = logger,
    uuidString = "278315A1-33EE-9B9C-124D-109D6B0C0A91",
    solnoriaService,
    byteArraySize = 1
) {
    /**
     * Each setter masks out only its own bits, so the order of these calls does not change the
     * result. For example, a volume of 8 with both tones enabled gives 0x38.
     */
    init {
        // Tone volume comes from the user's preferences
        val applicationContext = context.applicationContext
        val koin = (applicationContext as Application).getKoin()
        val preferences = koin.get<Preferences>(Preferences::class, null, null)
        setToneVolumeLevel(preferences.solnoriaOnePlusToneVolumeLevel)
        enableConnectFailedTone(true)
        enableConnectTone(true)
    }

    fun enableConnectFailedTone(enable: Boolean) {
        // Bit 5 enables the connect-failed tone, and all other bits are kept.
        val bits = pendingCharacteristicByteArray[0].toInt() and 0x20.inv()
        pendingCharacteristicByteArray[0] = (getIntFromBoolean(enable) shl 5 or bits).toByte()
    }

    fun enableConnectTone(enable: Boolean) {
        // Bit 4 enables the connect tone, and all other bits are kept.
        val bits = pendingCharacteristicByteArray[0].toInt() and 0x10.inv()
        pendingCharacteristicByteArray[0] = (getIntFromBoolean(enable) shl 4 or bits).toByte()
    }

    fun setToneVolumeLevel(toneVolumeLevel: Int) {
        var volume = toneVolumeLevel
        // Volume is clamped to 0..15 to fit the low four bits, so 20 becomes 15 and -3 becomes 0.
        if (toneVolumeLevel > 15) volume = 15 else if (toneVolumeLevel < 0) volume = 0

        val bits = pendingCharacteristicByteArray[0].toInt() and 0x0F.inv()
        pendingCharacteristicByteArray[0] = (volume or bits).toByte()
    }

    companion object
}
