/*
 * Keeps the current peripheral for each of two slots from state updates passed to
 * processPeripheral, and answers slot queries used for connection and scan decisions. Every slot
 * read and write happens under the instance lock. processPeripheral builds the slot list under the
 * lock and emits it afterwards, so subscribers run without the lock held. Connecting, Verifying,
 * Connected and Disconnected updates publish to the connection-state subject, while only Connected
 * and Disconnected also publish to the second subject. Stored peripherals from preferences feed
 * only the limit check in isMaxNumDevicesConnected.
 */
package com.solnoria.bluetooth

import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.utility.Preferences
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Tracks at most two peripherals. SolnoriaSpider and SolnoriaSpiderDfu take the diagnostic slot, and
 * every other device type takes the traffic slot. A new peripheral of the same category replaces
 * the one held.
 */
class ConnectedPeripheralsHandler(
    private val preferences: Preferences
) {
    /**
     * A slot takes a peripheral from its first Connecting update, not only once it is connected.
     */
    private var solnoriaTrafficPeripheral: SolnoriaPeripheral? = null
    private var solnoriaDiagnosticPeripheral: SolnoriaPeripheral? = null
    /**
     * Set by callers through setPeripheralConnecting and cleared by any Connected or Disconnected
     * update.
     */
    private  var isPeripheralConnecting: Boolean = false

    /**
     * As BehaviorSubjects, both replay the latest list to each new subscriber.
     */
    private val connectedPeripheralConnectionStates: BehaviorSubject<List<SolnoriaPeripheral?>> = BehaviorSubject.create<List<SolnoriaPeripheral?>>()
    val peripheralConnectedOrDisconnectedBehaviorSubject: BehaviorSubject<List<SolnoriaPeripheral?>> = BehaviorSubject.create<List<SolnoriaPeripheral?>>()

    fun getConnectedPeripheralConnectionStates() = connectedPeripheralConnectionStates

    fun processPeripheral(solnoriaPeripheral: SolnoriaPeripheral) {
        var connectedOrDisconnectingPeripherals: List<SolnoriaPeripheral?>? = null
        synchronized(this) {
            when (solnoriaPeripheral.peripheralState) {
                is PeripheralState.Connected -> {
                    isPeripheralConnecting = false
                    if (solnoriaPeripheral.solnoriaPeripheralInformation.deviceType == DeviceType.SolnoriaSpiderDfu || solnoriaPeripheral.solnoriaPeripheralInformation.deviceType == DeviceType.SolnoriaSpider) {
                        solnoriaDiagnosticPeripheral = solnoriaPeripheral
                    } else {
                        solnoriaTrafficPeripheral = solnoriaPeripheral
                    }

                    // Lists emitted here are ordered diagnostic then traffic, the reverse of
                    // getConnectedPeripherals.
                    connectedOrDisconnectingPeripherals =
                        listOf(solnoriaDiagnosticPeripheral, solnoriaTrafficPeripheral)
                }

                is PeripheralState.Disconnected -> {
                    // Built before the slot is cleared, so the emitted list still holds that
                    // slot's occupant from before this disconnect.
                    connectedOrDisconnectingPeripherals =
                        listOf(solnoriaDiagnosticPeripheral, solnoriaTrafficPeripheral)
                    isPeripheralConnecting = false
                    // The whole category slot is cleared without comparing it to the held
                    // peripheral.
                    if (solnoriaPeripheral.solnoriaPeripheralInformation.deviceType == DeviceType.SolnoriaSpiderDfu || solnoriaPeripheral.solnoriaPeripheralInformation.deviceType == DeviceType.SolnoriaSpider) {
                        solnoriaDiagnosticPeripheral = null
                    } else {
                        solnoriaTrafficPeripheral = null
                    }
                }

                is PeripheralState.Connecting -> {
                    if (solnoriaPeripheral.solnoriaPeripheralInformation.deviceType == DeviceType.SolnoriaSpiderDfu || solnoriaPeripheral.solnoriaPeripheralInformation.deviceType == DeviceType.SolnoriaSpider) {
                        solnoriaDiagnosticPeripheral = solnoriaPeripheral
                    } else {
                        solnoriaTrafficPeripheral = solnoriaPeripheral
                    }

                    connectedOrDisconnectingPeripherals =
                        listOf(solnoriaDiagnosticPeripheral, solnoriaTrafficPeripheral)
                }

                is PeripheralState.Verifying -> {
                    if (solnoriaPeripheral.solnoriaPeripheralInformation.deviceType == DeviceType.SolnoriaSpiderDfu || solnoriaPeripheral.solnoriaPeripheralInformation.deviceType == DeviceType.SolnoriaSpider) {
                        solnoriaDiagnosticPeripheral = solnoriaPeripheral
                    } else {
                        solnoriaTrafficPeripheral = solnoriaPeripheral
                    }

                    connectedOrDisconnectingPeripherals =
                        listOf(solnoriaDiagnosticPeripheral, solnoriaTrafficPeripheral)
                }

                is PeripheralState.Locked -> {}
                is PeripheralState.Unsupported -> {}
                is PeripheralState.UpdateRequired -> {}
            }
        }

        // Locked, Unsupported and UpdateRequired leave the list null, so nothing is emitted for
        // them.
        connectedOrDisconnectingPeripherals
            ?.let { peripherals ->
                connectedPeripheralConnectionStates.onNext(peripherals)
                if (solnoriaPeripheral.peripheralState is PeripheralState.Connected || solnoriaPeripheral.peripheralState is PeripheralState.Disconnected ) {
                    peripheralConnectedOrDisconnectedBehaviorSubject.onNext(peripherals)
                }
            }
    }

    fun isAnyPeripheralCurrentlyConnectingOrVerifying(): Boolean =
        synchronized(this) {
            // An empty slot gives a null state, which is never in the set.
            if (setOf<PeripheralState>(PeripheralState.Connecting, PeripheralState.Verifying).contains(solnoriaTrafficPeripheral?.peripheralState))
                return true

            if (setOf<PeripheralState>(PeripheralState.Connecting, PeripheralState.Verifying).contains(solnoriaDiagnosticPeripheral?.peripheralState))
                return true

            return false
        }

    fun getConnectedPeripherals(): List<SolnoriaPeripheral?> = synchronized(this) {
        // Order is traffic then diagnostic; either entry may be a peripheral that is still
        // connecting or verifying.
        listOf(solnoriaTrafficPeripheral, solnoriaDiagnosticPeripheral)
    }

    fun setPeripheralConnecting(isPeripheralConnecting: Boolean) = synchronized(this) {
        this.isPeripheralConnecting = isPeripheralConnecting
    }

    fun isPeripheralConnecting(): Boolean = synchronized(this) {
        isPeripheralConnecting
    }

    /**
     * Example: with the traffic slot held and the diagnostic slot empty, a SolnoriaSpider request
     * passes both checks and the result falls to isPeripheralConnecting, while any non-diagnostic
     * type returns true.
     */
    fun isSamePeripheralCategoryAlreadyConnectedOrIsPeripheralConnecting(deviceType: DeviceType): Boolean =
        synchronized(this) {
            if (!(solnoriaTrafficPeripheral == null || deviceType == DeviceType.SolnoriaSpider || deviceType == DeviceType.SolnoriaSpiderDfu)) {
                return true
            } else if (!(solnoriaDiagnosticPeripheral == null || deviceType != DeviceType.SolnoriaSpider && deviceType != DeviceType.SolnoriaSpiderDfu)) {
                return true
            } else {
               isPeripheralConnecting
            }
        }

    fun getPeripheralFromDeviceCategory(deviceCategory: SolnoriaPeripheralCategory): SolnoriaPeripheral? =
        synchronized(this) {
            // Any category other than SolnoriaTrafficPeripheral returns the diagnostic slot.
            return if (deviceCategory == SolnoriaPeripheralCategory.SolnoriaTrafficPeripheral) {
                solnoriaTrafficPeripheral
            } else solnoriaDiagnosticPeripheral
        }

    /**
     * The connected peripheral in the category that [deviceType] belongs to; null for a type in no
     * category.
     */
    fun getConnectedSolnoriaPeripheralWithSameCategory(deviceType: DeviceType): SolnoriaPeripheral? =
        SolnoriaPeripheralCategory.entries.firstOrNull { deviceType in it.group }
            ?.let { getPeripheralFromDeviceCategory(it) }

    fun getPeripheralFromMacAddress(macAddress: String): SolnoriaPeripheral? = synchronized(this) {
        // The diagnostic slot is checked first, so it wins if both slots share an address; an
        // empty slot never matches.
        return if (macAddress == solnoriaDiagnosticPeripheral?.solnoriaPeripheralInformation?.macAddress) {
            solnoriaDiagnosticPeripheral
        } else if (macAddress == solnoriaTrafficPeripheral?.solnoriaPeripheralInformation?.macAddress) {
            solnoriaTrafficPeripheral
        } else null
    }

    /**
     * Called only from isMaxNumDevicesConnected, which holds the lock. Only a stored
     * SolnoriaSpider counts here; a stored SolnoriaSpiderDfu does not.
     */
    private fun shouldNotAllowScanDependingOnDiagnosticSituation(): Boolean {
        return if (solnoriaDiagnosticPeripheral != null) {
            // a diagnostic peripheral is already connected
            true
        } else {
            // without a connected diagnostic peripheral, scanning stays
            // allowed only while a SolnoriaSpider is among the stored peripherals
            preferences.solnoriaPeripheralsInformation.map { it.deviceType }
                .find { it == DeviceType.SolnoriaSpider } == null
        }
    }

    /**
     * Example: with the traffic slot taken, the diagnostic slot empty and a stored SolnoriaSpider,
     * this returns false, leaving room to connect one.
     */
    fun isMaxNumDevicesConnected(): Boolean = synchronized(this) {
        // With the traffic slot empty the result is false whatever the diagnostic state; with it
        // held and no stored SolnoriaSpider it is true.
        solnoriaTrafficPeripheral != null && shouldNotAllowScanDependingOnDiagnosticSituation()
    }
}
