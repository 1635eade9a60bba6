package com.solnoria.bluetooth.solnoria_peripherals.common.services.dfu

import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaFirmwareInfo
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.dfu.characteristics.DfuCharacteristic
import com.solnoria.logging.Logger
import kotlin.text.Charsets

/**
 * 16-bit UUID 0xFE59 on the Bluetooth base UUID. The GATT handle is taken from the peripheral.
 */
class DfuService(
    context: Context,
    logger: Logger,
    private val solnoriaPeripheral: SolnoriaPeripheral,
    private val newestAvailableSolnoriaFirmwareVersion: SolnoriaFirmwareInfo.SolnoriaFirmwareVersion
) : SolnoriaService(
    context,
    logger,
    "0000FE59-0000-1000-8000-00805F9B34FB",
    solnoriaPeripheral.bluetoothGatt
) {
    companion object {
        private const val TAG = "SolnoriaAppDfuService"
    }

    val dfuCharacteristic = DfuCharacteristic(
        context, logger, this
    )

    /**
     * Stays Unknown until setDfuState finishes without throwing.
     */
    var dfuState: DfuState = DfuState.Unknown
        private set

    /**
     * This default, "0.0.0", is the value the resolver maps to UpToDate.
     */
    var firmwareVersionString: String = "0.0.0"
        private set

    override val isInitializedCorrectly: Boolean get() {
        return isServiceAvailable && dfuCharacteristic.isCharacteristicAvailable
    }

    /**
     * Test if the device is up-to-date, update optional or required
     *
     * @param byteArray UTF-8 encoded version number string.
     */
    fun setDfuState(byteArray: ByteArray) {
        // This is assigned before resolving. If the resolver throws on a malformed string, this
        // field holds the new text while dfuState keeps its previous value.
        firmwareVersionString = byteArray.toString(Charsets.UTF_8)
        dfuState = DfuStateResolver.resolveDfuState(
            firmwareVersionString,
            newestAvailableSolnoriaFirmwareVersion,
            solnoriaPeripheral,
            logger
        )
    }

    enum class DfuState {
        /**
         * The peripheral firmware is up to date.
         */
        UpToDate,

        /**
         * An update is available.
         */
        UpdateOptional,

        /**
         * An update is required.
         */
        UpdateRequired,

        /**
         * The peripheral runs a newer major firmware version than this app supports.
         */
        AppUpdateRequired,

        /**
         * Unknown version
         */
        Unknown
    }
}
