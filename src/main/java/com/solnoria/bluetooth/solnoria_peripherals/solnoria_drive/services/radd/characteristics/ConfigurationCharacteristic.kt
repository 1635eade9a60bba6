/*
 * Builds a configuration payload for a Solnoria Drive peripheral by writing into the inherited
 * pendingCharacteristicByteArray. The constructor hands a UUID and 16 to SolnoriaCharacteristic,
 * and the setters use indices 0 through 15. Bytes 0–9 hold five two-byte button codes, byte 10
 * packs the tone volume with four tone flags, bytes 11–14 hold two little-endian brightness
 * values, and byte 15 holds the initial-configuration flag. The init block calls a setter for
 * every field, so a new instance starts with a complete default payload. Each setter touches only
 * its own bytes or bits, so setters can be called in any order.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.characteristics

import android.app.Application
import android.content.Context

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.SolnoriaDriveDataTypes
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences

import org.koin.android.ext.android.get

class ConfigurationCharacteristic(context: Context, logger: Logger, solnoriaService: SolnoriaService):
    SolnoriaCharacteristic(context, logger,
        "27831541-33EE-9B9C-124D-109D6B0C0A91",
        solnoriaService,
        16){

    init {
        setInitialConfigurationSet(false)
        setReportablePoiLeft2(SolnoriaDriveDataTypes.Poi.Congestion)
        setReportablePoiLeft1(SolnoriaDriveDataTypes.Poi.CameraSpeedMobile)
        setReportablePoiCenter(SolnoriaDriveDataTypes.Poi.None)
        setReportablePoiRight1(SolnoriaDriveDataTypes.Poi.DangerOnTheRoad)
        setReportablePoiRight2(SolnoriaDriveDataTypes.Poi.ShoulderCar)
        // The volume is read from stored Preferences, resolved through Koin on the Application.
        // The applicationContext must be an Application, or this cast throws.
        setToneVolumeLevel((context.applicationContext as Application).get<Preferences>().solnoriaDriveToneVolumeLevel)
        // Both defaults are at or under the 10000 cap, so they are stored unchanged.
        setLightFlashingBrightnessDay(10000)
        setLightFlashingBrightnessNight(3000)
        enableButtonPressTone(true)
        enableDisconnectTone(true)
        enableConnectFailedTone(true)
        enableConnectTone(true)
    }

    companion object



    //region Buttons
    //Sets which event is emitted by the left2 reportable button.
    fun setReportablePoiLeft2(poi: SolnoriaDriveDataTypes.Poi) {

        val poiPair = SolnoriaDriveDataTypes().getPoiByteArrayFromPoi(poi)
        // Each button takes two bytes: left2 uses 0–1, left1 2–3, center 4–5, right1 6–7 and
        // right2 8–9. Within each pair, bytes are kept in the order getPoiByteArrayFromPoi returns
        // them.
        pendingCharacteristicByteArray[0] = poiPair[0]
        pendingCharacteristicByteArray[1] = poiPair[1]

    }

    //Sets which event is emitted by the left1 reportable button.
    fun setReportablePoiLeft1(poi: SolnoriaDriveDataTypes.Poi) {

        val poiPair = SolnoriaDriveDataTypes().getPoiByteArrayFromPoi(poi)
        pendingCharacteristicByteArray[2] = poiPair[0]
        pendingCharacteristicByteArray[3] = poiPair[1]

    }

    fun setReportablePoiCenter(poi: SolnoriaDriveDataTypes.Poi) {

        val poiPair = SolnoriaDriveDataTypes().getPoiByteArrayFromPoi(poi)
        pendingCharacteristicByteArray[4] = poiPair[0]
        pendingCharacteristicByteArray[5] = poiPair[1]


    }

    fun setReportablePoiRight1(poi: SolnoriaDriveDataTypes.Poi) {

        val poiPair = SolnoriaDriveDataTypes().getPoiByteArrayFromPoi(poi)
        pendingCharacteristicByteArray[6] = poiPair[0]
        pendingCharacteristicByteArray[7] = poiPair[1]

    }

    fun setReportablePoiRight2(poi: SolnoriaDriveDataTypes.Poi) {

        val poiPair = SolnoriaDriveDataTypes().getPoiByteArrayFromPoi(poi)

        pendingCharacteristicByteArray[8] = poiPair[0]
        pendingCharacteristicByteArray[9] = poiPair[1]

    }

    /**
     * Writes the None code into all five button pairs, bytes 0 through 9.
     */
    fun setButtonConfigurationInactive(){
        val poi = SolnoriaDriveDataTypes.Poi.None
        setReportablePoiLeft2(poi)
        setReportablePoiLeft1(poi)
        setReportablePoiCenter(poi)
        setReportablePoiRight1(poi)
        setReportablePoiRight2(poi)
    }
    //endregion


    //region Tones
    //Byte 10 bits 0-3: tone volume level, clamped to 0..15
    fun setToneVolumeLevel(toneVolumeLevel: Int) {

        // The volume is clamped to fit four bits. For example, 20 becomes 15 and -3 becomes 0.
        val db: Int
        when {
            toneVolumeLevel > 15 -> db = 15
            toneVolumeLevel < 0 -> db = 0
            else -> db = toneVolumeLevel
        }
        //Clear bits 0-3, keep the other bits
        val baseVal = pendingCharacteristicByteArray[10].toInt() and 0x0F.inv()

        // Example: byte 10 is 0xF3 (all four tone flags set, volume 3) and the new volume is 7.
        // 0xF3 masked with 0xF0 gives 0xF0, and OR 7 gives 0xF7.
        val newVal = baseVal or db

        pendingCharacteristicByteArray[10] = newVal.toByte()

    }

    //Byte 10 bit 7: button press tone
    fun enableButtonPressTone(enable: Boolean) {
        // Masking with 0x7F clears only bit 7 and keeps the volume and the other flags. For
        // example, 0xF7 with enable false becomes 0x77.
        var lByte = pendingCharacteristicByteArray[10].toInt() and 0x7F
        var value = getIntFromBoolean(enable)
        value = value shl 0x0007
        lByte = lByte or value
        pendingCharacteristicByteArray[10] = lByte.toByte()
    }

    //Byte 10 bit 4: connect tone
    fun enableConnectTone(enable: Boolean) {
        // Like the other tone setters, this clears only its own bit before OR-ing in the shifted
        // value from getIntFromBoolean. The flags and the volume therefore never overwrite one
        // another.
        var lByte = pendingCharacteristicByteArray[10].toInt() and 0x10.inv()
        var value = getIntFromBoolean(enable)
        value = value shl 0x0004
        lByte = lByte or value
        pendingCharacteristicByteArray[10] = lByte.toByte()
    }

    //Byte 10 bit 6: disconnect tone
    fun enableDisconnectTone(enable: Boolean) {
        var lByte = pendingCharacteristicByteArray[10].toInt() and 0x40.inv()
        var value = getIntFromBoolean(enable)
        value = value shl 0x0006
        lByte = lByte or value
        pendingCharacteristicByteArray[10] = lByte.toByte()
    }

    //Byte 10 bit 5: connect failed tone
    fun enableConnectFailedTone(enable: Boolean) {
        var lByte = pendingCharacteristicByteArray[10].toInt() and 0x20.inv()
        var value = getIntFromBoolean(enable)
        value = value shl 0x0005
        lByte = lByte or value
        pendingCharacteristicByteArray[10] = lByte.toByte()
    }
    //endregion


    //region Brightness
    fun setLightFlashingBrightnessDay(brightness: Int) {
        var brightness = brightness
        if (brightness > 10000) {
            brightness = 10000
        }

        // Stored low byte first. For example, 10000 = 0x2710 gives byte 11 = 0x10 and byte 12 =
        // 0x27.
        pendingCharacteristicByteArray[11] = brightness.toByte()
        pendingCharacteristicByteArray[12] = (brightness shr 8).toByte()

    }

    fun setLightFlashingBrightnessNight(brightness: Int) {
        var brightness = brightness
        if (brightness > 10000) {
            brightness = 10000
        }
        // 3000 = 0x0BB8 gives byte 13 = 0xB8 and byte 14 = 0x0B.
        pendingCharacteristicByteArray[13] = brightness.toByte()
        pendingCharacteristicByteArray[14] = (brightness shr 8).toByte()

    }
    //endregion

    fun getInitialConfigurationSet():Boolean {
        var value = false
        // Only a byte equal to exactly 1 reads as true; every other value reads as false.
        if(pendingCharacteristicByteArray[15].toInt() == 1) value = true
        return value
    }

    fun setInitialConfigurationSet(initialConfigurationSet:Boolean) {
        // init writes false here first, so a new instance reports false until this is called with
        // true.
        pendingCharacteristicByteArray[15] = getIntFromBoolean(initialConfigurationSet).toByte()
    }
}
