/*
 * Holds what is known about one peripheral (identity, firmware, settings, battery and link state)
 * as mutable properties that Gson maps to JSON under the keys in each @SerializedName. The copy
 * constructor clones an instance property by property. The companion factory turns an instance
 * into a device-specific SolnoriaPeripheral chosen by deviceType. Properties marked @Transient
 * carry runtime-only diagnostics that are left out of the JSON.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.solnoria.bluetooth.solnoria_peripherals.lucid.SolnoriaLucid
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.SolnoriaDrive
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.SolnoriaEvija
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.SolnoriaOnePlus
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_original.SolnoriaMc
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_original.SolnoriaOne
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.SolnoriaSpider
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.SolnoriaTitan
import com.solnoria.logging.Logger
import java.time.Instant

class SolnoriaPeripheralInformation {
    /**
     * The JSON key is the annotation string, not the property name. Renaming the property is
     * harmless, but changing the string stops JSON written under the old key from mapping here.
     */
    @SerializedName("mName")
    var name: String = ""

    @SerializedName("mMacAddress")
    var macAddress: String = ""

    @SerializedName("mSerialNumber")
    var serialNumber: String = ""

    @SerializedName("mModelNumber")
    var modelNumber: String = ""

    /**
     * Selects the peripheral class in the companion factory; Unknown yields no peripheral.
     */
    @SerializedName("mDeviceType")
    var deviceType: DeviceType = DeviceType.Unknown

    @SerializedName("mDeviceToken")
    var deviceToken: String = ""

    @SerializedName("firmwareVersion")
    var firmwareVersion: String = ""

    @SerializedName("bootLoaderVersion")
    var bootLoaderVersion: String = ""

    @SerializedName("languageId")
    var languageId: LanguageId = LanguageId.None

    @SerializedName("modelId")
    var modelId: String = ""

    /**
     * Instant.EPOCH is the default until a date is assigned; lastDataUploadDate starts the same
     * way.
     */
    @SerializedName("lastConnectionDate")
    var lastConnectionDate: Instant = Instant.EPOCH

    @SerializedName("lastDataUploadDate")
    var lastDataUploadDate: Instant = Instant.EPOCH

    /**
     * Starts at -1 rather than 0, so an unset level can be told apart from a reported zero;
     * brightnessLevel and batteryLevel use the same default.
     */
    @SerializedName("volumeLevel")
    var volumeLevel: Int = -1

    @SerializedName("brightnessLevel")
    var brightnessLevel: Int = -1

    @SerializedName("doubleTapEnabled")
    var doubleTapEnabled: Boolean = true

    @SerializedName("batteryLevel")
    var batteryLevel: Int = -1

    @SerializedName("batteryLevelMV")
    var batteryLevelMV: String = ""

    @SerializedName("temperature")
    @Transient
    var temperature: String = ""

    @SerializedName("powerstateTimeMeasurements")
    @Transient
    var powerstateTimeMeasurements: MutableMap<String, String> = mutableMapOf()

    @SerializedName("type")
    @Transient
    var type: String = ""

    @SerializedName("detail")
    @Transient
    var detail: String = ""

    @SerializedName("obdIIdiaginfo")
    @Transient
    var obdIIdiaginfo: String = ""

    @SerializedName("obdIIProtocol")
    @Transient
    var obdIIProtocol: String = ""

    @SerializedName("obdDebugData")
    @Transient
    var obdDebugData: MutableMap<String, String> = mutableMapOf()

    @SerializedName("powerSaveMode")
    var powerSaveMode: String = ""

    @SerializedName("lowPowerMode")
    var lowPowerMode: String = ""

    @SerializedName("rssi")
    var rssi: Int = 0

    /**
     * This no-argument constructor lets Gson build an instance with the declared defaults before
     * it fills in the JSON values.
     */
    constructor()

    /**
     * Copies every property. The two MutableMap properties are assigned by reference, so the copy
     * and the source share those maps, and a change made through one shows in the other.
     */
    constructor(info: SolnoriaPeripheralInformation) : this() {
        name = info.name
        macAddress = info.macAddress
        serialNumber = info.serialNumber
        modelNumber = info.modelNumber
        deviceType = info.deviceType
        deviceToken = info.deviceToken
        rssi = info.rssi
        firmwareVersion = info.firmwareVersion
        bootLoaderVersion = info.bootLoaderVersion
        languageId = info.languageId
        modelId = info.modelId
        lastConnectionDate = info.lastConnectionDate
        lastDataUploadDate = info.lastDataUploadDate
        volumeLevel = info.volumeLevel
        brightnessLevel = info.brightnessLevel
        doubleTapEnabled = info.doubleTapEnabled
        batteryLevel = info.batteryLevel
        batteryLevelMV = info.batteryLevelMV
        temperature = info.temperature
        powerstateTimeMeasurements = info.powerstateTimeMeasurements
        type = info.type
        detail = info.detail
        obdIIdiaginfo = info.obdIIdiaginfo
        obdIIProtocol = info.obdIIProtocol
        obdDebugData = info.obdDebugData
        lowPowerMode = info.lowPowerMode
        powerSaveMode = info.powerSaveMode
    }

    companion object {
        /**
         * Passes the same info instance, not a copy, to the chosen peripheral constructor. Any
         * deviceType without a branch, Unknown included, returns null, so callers must handle a
         * missing peripheral.
         */
        fun getSolnoriaPeripheralFromPeripheralInformation(
            info: SolnoriaPeripheralInformation,
            context: Context,
            logger: Logger
        ): SolnoriaPeripheral? {
            return when (info.deviceType) {
                DeviceType.SolnoriaOne -> SolnoriaOne(context, info, logger)
                DeviceType.SolnoriaDrive -> SolnoriaDrive(context, info, logger)
                DeviceType.SolnoriaMc -> SolnoriaMc(context, info, logger)
                DeviceType.SolnoriaOnePlus -> SolnoriaOnePlus(context, info, logger)
                DeviceType.SolnoriaTitan -> SolnoriaTitan(context, info, logger)
                DeviceType.SolnoriaEvija -> SolnoriaEvija(context, info, logger)
                DeviceType.SolnoriaSpider -> SolnoriaSpider(context, info, logger)
                DeviceType.SolnoriaLucid -> SolnoriaLucid(context, info, logger)
                else -> null
            }
        }
    }

    /**
     * Prints only part of the state. lastDataUploadDate, brightnessLevel, doubleTapEnabled, the
     * two power mode strings and every transient diagnostic except obdIIProtocol are left out.
     */
    override fun toString(): String {
        return "SolnoriaPeripheralInformation(name='$name', macAddress='$macAddress', serialNumber='$serialNumber', " +
                "modelNumber='$modelNumber', deviceType=$deviceType, deviceToken='$deviceToken', rssi=$rssi, " +
                "firmwareVersion='$firmwareVersion', bootLoaderVersion='$bootLoaderVersion', " +
                "languageId='$languageId', modelId='$modelId', lastConnectionDate='$lastConnectionDate', " +
                "volumeLevel='$volumeLevel', batteryLevel='$batteryLevel', batteryLevelMV='$batteryLevelMV', " +
                "obdIIProtocol ='$obdIIProtocol')"
    }
}
