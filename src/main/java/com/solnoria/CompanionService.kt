/*
 * Handles the system's companion-device presence callbacks and, when the Bluetooth adapter is on,
 * turns an appearing device into a Solnoria peripheral for SolnoriaManager.connect. The
 * address-only overload connects only below Android 13, and the AssociationInfo overload connects
 * only on 13 and above, so each API level uses one path. On Android 14 and above with an
 * associated BLE device, the peripheral comes from that device's scan record. Otherwise it is
 * rebuilt from peripheral information stored in Preferences under the MAC address. The disappear
 * callbacks only log.
 */
package com.solnoria

import android.app.Application
import android.bluetooth.BluetoothManager
import android.companion.AssociationInfo
import android.companion.CompanionDeviceService
import android.os.Build

import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.bluetooth.SolnoriaScanResult
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences

import org.koin.core.qualifier.StringQualifier
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

class CompanionService : CompanionDeviceService() {

    /**
     * The scope is looked up by the SERVICE id and created only if absent, so solnoriaManager is
     * shared with anything else resolving from that scope.
     */
    private val appScope = getKoin().getOrCreateScope(Scopes.SERVICE.id, StringQualifier("SERVICE"))

    private val logger: Logger by inject()

    /**
     * Resolved eagerly while the service is constructed, unlike the lazily injected logger.
     */
    private val solnoriaManager: SolnoriaManager = appScope.get()

    companion object {
        // For example "SolnoriaApp" + "CompanionService" gives "SolnoriaAppCompanionService".
        private val TAG = "SolnoriaApp" + CompanionService::class.simpleName
    }

    @Deprecated("Deprecated in Java")
    override fun onDeviceDisappeared(address: String) {
        // The SDK check keeps this log to the API levels where this overload is the active path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            logger.information(TAG, "(BT) onDeviceDisappeared: $address, API is below Android 13.")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onDeviceAppeared(address: String) {
        // The adapter is checked before the API level, so when Bluetooth is off nothing is
        // attempted on any version.
        if (!isAdapterEnabled()) {
            logger.information(TAG, "(BT) Bluetooth is disabled - dropping onDeviceAppeared")
            return
        }
        // From Android 13 the connect is left to the AssociationInfo overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            logger.information(TAG, "(BT) onDeviceAppeared with address: $address, but API is Android 13 or above. Not using legacy onDeviceAppeared to connect.")
            return
        }
        logger.information(TAG, "(BT) onDeviceAppeared with address: $address - creating a SolnoriaPeripheral from MAC address $address and connecting through CompanionService")
        // Preferences comes from the application-level Koin context, not the service scope, and is
        // looked up by the raw address string.
        val peripheralInformation = (applicationContext as Application).get<Preferences>().getSolnoriaPeripheralInformation(address)
        // A null result means no usable stored information for this address, so nothing is
        // connected and the else branch logs it.
        val peripheral = SolnoriaPeripheralInformation.getSolnoriaPeripheralFromPeripheralInformation(peripheralInformation, this, logger)
        if (peripheral != null) {
            solnoriaManager.connect(peripheral)
        } else {
            logger.information(TAG, "(BT) No associated device found for MAC address $address - not connecting through CompanionService")
        }
    }

    /**
     * Returns false if the manager is missing, the adapter is null or the adapter is off;
     * comparing with true turns a null isEnabled into false.
     */
    private fun isAdapterEnabled(): Boolean {
        val bluetoothManager = getSystemService(BluetoothManager::class.java)
        if (bluetoothManager == null) {
            logger.warning(TAG, "(BT) BluetoothManger unavailable")
            return false
        }
        return bluetoothManager.adapter?.isEnabled == true
    }

    override fun onDeviceAppeared(associationInfo: AssociationInfo) {
        // super is called before any early return, so the base class sees every appearance even
        // when no connection follows.
        super.onDeviceAppeared(associationInfo)

        if (!isAdapterEnabled()) {
            logger.information(TAG, "(BT) Bluetooth is disabled - dropping onDeviceAppeared")
            return
        }
        // Mirrors the guard in the address-only overload, so below Android 13 only that overload
        // connects.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            logger.information(TAG, "(BT) onDeviceAppeared: $associationInfo, but API is below Android 13. Not using AssociationInfo version of onDeviceAppeared to connect.")
            return
        }
        logger.information(TAG, "(BT) onDeviceAppeared: $associationInfo")
        // Both conditions must hold to use scan data. Android 13 always falls through to the
        // MAC-address lookup, as does 14 or above when associatedDevice is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && associationInfo.associatedDevice != null) {
            val bleDevice = associationInfo.associatedDevice?.bleDevice

            if (bleDevice != null) {
                // Manufacturer data under the primary company ID, falling back to the secondary one
                val manufacturerData =
                    bleDevice.scanRecord?.getManufacturerSpecificData(871)
                        ?: bleDevice.scanRecord?.getManufacturerSpecificData(4660)
                // If neither company ID yields data, the device is not treated as a Solnoria
                // peripheral, and there is no fallback to the MAC lookup.
                if (manufacturerData == null) {
                    logger.information(TAG, "(BT) Manufacturer specific data not found - not connecting through CompanionService")
                    return
                }
                val scanRecord = bleDevice.scanRecord
                if (scanRecord == null) {
                    logger.information(TAG, "(BT) Scan record not found - not connecting through CompanionService")
                    return
                }
                val device = bleDevice.device
                val rssi = bleDevice.rssi
                val serviceUuids = scanRecord.serviceUuids
                val bytes = scanRecord.bytes!!
                // solnoriaPeripheral may be null, in which case nothing is connected.
                val scanResult = SolnoriaScanResult(rssi, device, serviceUuids, manufacturerData, bytes, this, logger, (applicationContext as Application).get())
                logger.information(TAG, "(BT) connecting through CompanionService using AssociationInfo: $associationInfo")
                // Connects only when SolnoriaScanResult produced a peripheral.
                scanResult.solnoriaPeripheral?.let { solnoriaManager.connect(it) }
            } else {
                logger.information(TAG, "(BT) BLE device is null - not connecting through CompanionService")
            }
        } else {
            // deviceMacAddress is a MacAddress object; it is turned into a string below, so it
            // matches the key type used by the address-only overload.
            val macAddress = associationInfo.deviceMacAddress
            if (macAddress == null) {
                logger.information(TAG, "(BT) Device MAC address is null - not connecting through CompanionService")
            } else {
                logger.information(TAG, "(BT) Associated device is null - creating a SolnoriaPeripheral from MAC address $macAddress and connecting through CompanionService")
                val peripheralInformation = (applicationContext as Application).get<Preferences>().getSolnoriaPeripheralInformation(macAddress.toString())
                val peripheral = SolnoriaPeripheralInformation.getSolnoriaPeripheralFromPeripheralInformation(peripheralInformation, this, logger)
                if (peripheral != null) {
                    solnoriaManager.connect(peripheral)
                } else {
                    logger.information(TAG, "(BT) No associated device found for MAC address $macAddress - not connecting through CompanionService")
                }
            }
        }
    }

    /**
     * After super, only logs; no disconnect is requested here.
     */
    override fun onDeviceDisappeared(associationInfo: AssociationInfo) {
        super.onDeviceDisappeared(associationInfo)
        logger.information(TAG, "(BT) onDeviceDisappeared: $associationInfo")
    }
}
