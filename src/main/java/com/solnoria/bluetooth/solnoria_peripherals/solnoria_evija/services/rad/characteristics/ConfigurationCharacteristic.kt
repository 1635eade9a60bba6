/*
 * Builds the 16-byte configuration value for a device characteristic by editing a pending byte
 * array field by field, following the layout documented on the class. Button assignments come from
 * a ButtonConfiguration preset: each POI is turned into two bytes and placed in its button's slot.
 * The tone, brightness and flag setters each mask and rewrite only their own bits or bytes, so
 * they can be called in any order. The init block fills in a complete starting value: flag
 * cleared, default buttons, tone volume from stored preferences, fixed day and night brightness,
 * and all four event tones on.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.characteristics

import android.app.Application
import android.content.Context

import com.solnoria.bluetooth.solnoria_peripherals.common.NewSolnoriaDriveFamilyDataTypes.Poi
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences

import org.koin.android.ext.android.getKoin

/**
 * Byte layout of the pending characteristic value:
 * - 0..1: reportable POI on button "left 2"
 * - 2..3: reportable POI on button "left 1"
 * - 4..5: reportable POI on button "center"
 * - 6..7: reportable POI on button "right 1"
 * - 8..9: reportable POI on button "right 2"
 * - 10: bits 0..3 tone volume (0..15), bit 4 connect tone, bit 5 connect failed tone,
 *   bit 6 disconnect tone, bit 7 button press tone
 * - 11..12: flashing display brightness during day (low byte first, at most 10000)
 * - 13..14: flashing display brightness during night (low byte first, at most 10000)
 * - 15: bit 0 initial configuration set flag, bit 1 power save mode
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
    16
) {
    /**
     * Presets of the POI that each of the five buttons reports; setButtonConfiguration copies all
     * five into bytes 0..9 at once.
     */
    enum class ButtonConfiguration(val left1: Poi, val left2: Poi, val center: Poi, val right1: Poi, val right2: Poi) {
        DEFAULT(
            left1 = Poi.CameraSpeedFixed,
            left2 = Poi.CameraSpeedMobile,
            center = Poi.None,
            right1 = Poi.DangerOnTheRoad,
            right2 = Poi.ShoulderCar
        ),
        ROAD_SIDE_CHOICE(
            left1 = Poi.SideQueryBoth,
            left2 = Poi.SideQueryRight,
            center = Poi.None,
            right1 = Poi.SideQueryLeft,
            right2 = Poi.SideQueryBoth
        ),
        /**
         * Same as DEFAULT except that left 1 reports a speed limit error instead of a fixed speed
         * camera.
         */
        SPEED_LIMIT_REPORT_ENABLED(
            left1 = Poi.SpeedLimitError,
            left2 = Poi.CameraSpeedMobile,
            center = Poi.None,
            right1 = Poi.DangerOnTheRoad,
            right2 = Poi.ShoulderCar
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
        ),
        /**
         * An emergency device during an emergency drive: the center button stops it.
         */
        EMERGENCY_DRIVE_ENABLED(
            left1 = Poi.None,
            left2 = Poi.None,
            center = Poi.EmergencyDriveStop,
            right1 = Poi.None,
            right2 = Poi.None
        ),
        /**
         * An emergency device outside an emergency drive: the center button starts one.
         */
        EMERGENCY_DRIVE_DISABLED(
            left1 = Poi.None,
            left2 = Poi.None,
            center = Poi.EmergencyDriveStart,
            right1 = Poi.None,
            right2 = Poi.None
        )
    }

    /**
     * Bit 0 of byte 15.
     */
    var initialConfigurationSet: Boolean
        get() = pendingCharacteristicByteArray[15].toInt() and 0x01 == 1
        set(value) { pendingCharacteristicByteArray[15] = (pendingCharacteristicByteArray[15].toInt().and(0x01.inv()).or(getIntFromBoolean(value))).toByte() }

    /**
     * Bit 1 of byte 15.
     */
    val isInLowPowerMode: Boolean
        get() = (pendingCharacteristicByteArray[15].toInt() shr 1) and 0x01 == 1

    /**
     * Writes both flags of byte 15 at once.
     */
    fun setInitialConfigurationSet(initialConfigurationSet: Boolean, isInLowPowerMode: Boolean) {
        // Each write masks only its own bit of byte 15, so either order works without one clearing
        // the other.
        this.initialConfigurationSet = initialConfigurationSet
        enablePowerSaveMode(isInLowPowerMode)
    }

    /**
     * Clears bit 1 of byte 15 with 0x02.inv() and ORs in the getIntFromBoolean value shifted left
     * by one, keeping bits 0 and 2..7.
     */
    fun enablePowerSaveMode(enable: Boolean) {
        pendingCharacteristicByteArray[15] = (pendingCharacteristicByteArray[15].toInt().and(0x02.inv()).or(getIntFromBoolean(enable).shl(1))).toByte()
    }

    /**
     * Runs after the constructor properties are assigned, so defaultButtonConfiguration is already
     * available to setupDefaultButtonConfiguration.
     */
    init {
        initialConfigurationSet = false
        setupDefaultButtonConfiguration()

        // The cast needs context.applicationContext to be an Application, and Koin must be able to
        // supply a Preferences, or construction throws.
        val koin = (context.applicationContext as Application).getKoin()
        val preferences = koin.get<Preferences>()

        // setToneVolumeLevel clamps an out-of-range stored level into 0..15.
        setToneVolumeLevel(preferences.solnoriaEvijaToneVolumeLevel)
        // 10000 is stored as 0x2710 (byte 11 = 0x10, byte 12 = 0x27), and 3000 as 0x0BB8 (byte 13
        // = 0xB8, byte 14 = 0x0B).
        setLightFlashingBrightnessDay(10000)
        setLightFlashingBrightnessNight(3000)
        enableButtonPressTone(true)
        enableDisconnectTone(true)
        enableConnectFailedTone(true)
        enableConnectTone(true)
    }

    /**
     * Re-applies the preset given at construction, replacing any preset set since.
     */
    fun setupDefaultButtonConfiguration() = setButtonConfiguration(defaultButtonConfiguration)

    fun setupRoadSideChoiceButtonConfiguration() = setButtonConfiguration(ButtonConfiguration.ROAD_SIDE_CHOICE)

    /**
     * Writes all five two-byte slots, so nothing of an earlier preset survives in bytes 0..9.
     */
    fun setButtonConfiguration(config: ButtonConfiguration) {
        setReportablePoiLeft2(config.left2)
        setReportablePoiLeft1(config.left1)
        setReportablePoiCenter(config.center)
        setReportablePoiRight1(config.right1)
        setReportablePoiRight2(config.right2)
    }

    private fun setReportablePoiLeft2(poi: Poi) {
        // Only the first two bytes of the converted POI are used, in the order returned; the other
        // button setters do the same for their own slot.
        val poiBytes = SolnoriaEvijaDataTypes().getPoiByteArrayFromPoi(poi)
        pendingCharacteristicByteArray[0] = poiBytes[0]
        pendingCharacteristicByteArray[1] = poiBytes[1]
    }

    private fun setReportablePoiLeft1(poi: Poi) {
        val poiBytes = SolnoriaEvijaDataTypes().getPoiByteArrayFromPoi(poi)
        pendingCharacteristicByteArray[2] = poiBytes[0]
        pendingCharacteristicByteArray[3] = poiBytes[1]
    }

    private fun setReportablePoiCenter(poi: Poi) {
        val poiBytes = SolnoriaEvijaDataTypes().getPoiByteArrayFromPoi(poi)
        pendingCharacteristicByteArray[4] = poiBytes[0]
        pendingCharacteristicByteArray[5] = poiBytes[1]
    }

    private fun setReportablePoiRight1(poi: Poi) {
        val poiBytes = SolnoriaEvijaDataTypes().getPoiByteArrayFromPoi(poi)
        pendingCharacteristicByteArray[6] = poiBytes[0]
        pendingCharacteristicByteArray[7] = poiBytes[1]
    }

    private fun setReportablePoiRight2(poi: Poi) {
        val poiBytes = SolnoriaEvijaDataTypes().getPoiByteArrayFromPoi(poi)
        pendingCharacteristicByteArray[8] = poiBytes[0]
        pendingCharacteristicByteArray[9] = poiBytes[1]
    }

    /**
     * Clamps the level to the four bits available: 20 becomes 15, and -3 becomes 0.
     */
    fun setToneVolumeLevel(toneVolumeLevel: Int) {
        var newToneVolumeLevel = toneVolumeLevel
        if (newToneVolumeLevel > 15) {
            newToneVolumeLevel = 15
        } else if (newToneVolumeLevel < 0) {
            newToneVolumeLevel = 0
        }

        // 0x0F.inv() clears bits 0..3 before the level is ORed in, keeping the tone flags in bits
        // 4..7; for example, 0xF0 with level 7 gives 0xF7.
        pendingCharacteristicByteArray[10] = (pendingCharacteristicByteArray[10].toInt().and(0x0F.inv()).or(newToneVolumeLevel)).toByte()
    }

    /**
     * The value is capped at 10000 and split low byte first, so 5000 (0x1388) gives byte 11 = 0x88
     * and byte 12 = 0x13.
     */
    fun setLightFlashingBrightnessDay(brightness: Int) {
        val newBrightness = if (brightness <= 10000) brightness else 10000
        // toByte keeps the low 8 bits, and shr(8) brings bits 8..15 down for the next byte.
        pendingCharacteristicByteArray[11] = newBrightness.toByte()
        pendingCharacteristicByteArray[12] = newBrightness.shr(8).toByte()
    }

    /**
     * Same cap and split as the day setter, into bytes 13 and 14.
     */
    fun setLightFlashingBrightnessNight(brightness: Int) {
        val newBrightness = if (brightness <= 10000) brightness else 10000
        pendingCharacteristicByteArray[13] = newBrightness.toByte()
        pendingCharacteristicByteArray[14] = newBrightness.shr(8).toByte()
    }

    /**
     * Each tone setter clears only its own bit of byte 10 and ORs the flag into it, leaving the
     * volume nibble and the other tone bits unchanged.
     */
    fun enableButtonPressTone(enable: Boolean) {
        pendingCharacteristicByteArray[10] = (pendingCharacteristicByteArray[10].toInt().and(0x80.inv()).or(getIntFromBoolean(enable).shl(7))).toByte()
    }

    fun enableDisconnectTone(enable: Boolean) {
        pendingCharacteristicByteArray[10] = (pendingCharacteristicByteArray[10].toInt().and(0x40.inv()).or(getIntFromBoolean(enable).shl(6))).toByte()
    }

    fun enableConnectFailedTone(enable: Boolean) {
        pendingCharacteristicByteArray[10] = (pendingCharacteristicByteArray[10].toInt().and(0x20.inv()).or(getIntFromBoolean(enable).shl(5))).toByte()
    }

    fun enableConnectTone(enable: Boolean) {
        pendingCharacteristicByteArray[10] = (pendingCharacteristicByteArray[10].toInt().and(0x10.inv()).or(getIntFromBoolean(enable).shl(4))).toByte()
    }

    companion object {
        /**
         * Passed to the superclass constructor to identify this characteristic.
         */
        private const val CONFIGURATION_UUID = "27831541-33EE-9B9C-124D-109D6B0C0A91"
    }
}
