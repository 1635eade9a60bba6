package com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.characteristics

import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes.Poi
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes
import com.solnoria.logging.Logger

/**
 * Byte layout of the pending characteristic value:
 * - 0..1: reportable POI on button "left 2"
 * - 2..3: reportable POI on button "left 1"
 * - 4..5: reportable POI on button "center"
 * - 6..7: reportable POI on button "right 1"
 * - 8..9: reportable POI on button "right 2"
 * - 10: bit 0 initial configuration set flag, bit 1 power save mode
 * The volume is not part of it: the Lucid keeps it in the shared values service.
 */
class ConfigurationCharacteristic(
    context: Context,
    logger: Logger,
    solnoriaService: SolnoriaService,
    val defaultButtonConfiguration: ButtonConfiguration,
) : SolnoriaCharacteristic(
    context,
    logger,
    CONFIGURATION_UUID,
    solnoriaService,
    11
) {
    /**
     * Properties are declared left1 before left2, but the byte layout stores left2 first (bytes
     * 0..1).
     */
    enum class ButtonConfiguration(val left1: Poi, val left2: Poi, val center: Poi, val right1: Poi, val right2: Poi) {
        DEFAULT(
            left1 = Poi.CameraSpeedFixed,
            left2 = Poi.CameraSpeedMobile,
            center = Poi.None,
            right1 = Poi.DangerOnTheRoad,
            right2 = Poi.ShoulderCar
        ),
        ANIMAL_ON_ROAD_ENABLED(
            left1 = Poi.CameraSpeedFixed,
            left2 = Poi.CameraSpeedMobile,
            center = Poi.None,
            right1 = Poi.DangerOnTheRoad,
            right2 = Poi.AnimalOnRoad
        ),
        /**
         * No button reports a POI, for a device that is not activated.
         */
        INACTIVE(
            left1 = Poi.None,
            left2 = Poi.None,
            center = Poi.None,
            right1 = Poi.None,
            right2 = Poi.None
        )
    }

    /**
     * Set once the first configuration has been written after connecting.
     */
    var initialConfigurationSet: Boolean
        get() = pendingCharacteristicByteArray[10].toInt() and 0x01 == 1
        set(value) { setFlag(0, value) }

    var powerSaveMode: Boolean
        get() = isInLowPowerMode()
        set(value) { setFlag(1, value) }

    init {
        initialConfigurationSet = false
        setButtonConfiguration(defaultButtonConfiguration)
    }

    fun isInLowPowerMode(): Boolean = (pendingCharacteristicByteArray[10].toInt() shr 1) and 0x01 == 1

    /**
     * Each button writes its own two-byte slot, so the call order does not matter.
     */
    fun setButtonConfiguration(config: ButtonConfiguration) {
        setReportablePoi(0, config.left2)
        setReportablePoi(2, config.left1)
        setReportablePoi(4, config.center)
        setReportablePoi(6, config.right1)
        setReportablePoi(8, config.right2)
    }

    /**
     * The two POI bytes are copied in the order the converter returns them.
     */
    private fun setReportablePoi(index: Int, poi: Poi) {
        val poiBytes = SolnoriaEvijaDataTypes().getPoiByteArrayFromPoi(poi)
        pendingCharacteristicByteArray[index] = poiBytes[0]
        pendingCharacteristicByteArray[index + 1] = poiBytes[1]
    }

    /**
     * Only the given bit of byte 10 changes.
     */
    private fun setFlag(bit: Int, enable: Boolean) {
        pendingCharacteristicByteArray[10] = (pendingCharacteristicByteArray[10].toInt().and((1 shl bit).inv())
            .or(getIntFromBoolean(enable).shl(bit))).toByte()
    }

    companion object {
        private const val CONFIGURATION_UUID = "27831541-33EE-9B9C-124D-109D6B0C0A91"
    }
}
