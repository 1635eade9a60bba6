/*
 * Watches a stream of peripherals and, when a connected LowPowerModeDevice reports the
 * LOW_POWER_MODE feature key without DRIVE_EMERGENCY_VEHICLE, starts three steps in order: seed
 * the stored power states, listen to battery level, then listen to most-visited-place updates.
 * Both modes are kept as enum names ("ON"/"OFF") in solnoriaPeripheralInformation, and battery
 * thresholds of below 10, below 5 and above 20 switch them. The shared fields currentBatteryLevel,
 * the two once-per-session flags and the device-notification timestamp decide what is shown on the
 * device and in the app. A Disconnected state resets the flags and battery level and clears the
 * inner subscriptions, while the outer device subscription stays active.
 */
package com.solnoria.bluetooth.solnoria_peripherals

import android.content.Context
import com.solnoria.FeatureToggleRouter
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.communication.FeatureKey
import com.solnoria.logging.Logger
import com.solnoria.utility.AppOpenUtil
import com.solnoria.utility.SingleLiveEvent
import java.time.Duration
import java.time.Instant
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.plusAssign

class LowPowerModeService(
    private val logger: Logger,
    private val isInMostVisitedPlaceObserver: Observable<Boolean>,
    deviceObservable: Observable<SolnoriaPeripheral>,
    context: Context,
    private val lowPowerModeNotificationService: LowPowerModeNotificationService = LowPowerModeNotification(
        context
    ),
    private val featureToggleRouter: FeatureToggleRouter,
    private val appOpenUtil: AppOpenUtil
) {
    /**
     * Stays null until the first battery emission; the place listener ignores updates while it is
     * null, and stopLowPowerModeService sets it back to null.
     */
    var currentBatteryLevel: Int? = null
    /**
     * Kept outside the composite so that disposable.clear() on disconnect does not end the device
     * subscription.
     */
    private var deviceDisposable: Disposable? = null
    private val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Assigned only when a LowPowerModeDevice connects; calling updatePowerSaveModeState or
     * updateLowPowerModeState before then throws UninitializedPropertyAccessException.
     */
    private lateinit var solnoriaPeripheral: SolnoriaPeripheral
    lateinit var solnoriaPeripheralInformation: SolnoriaPeripheralInformation

    /**
     * Starting at EPOCH makes the first five-minute check pass, so the first charging notification
     * is always allowed.
     */
    private var timeOfLastDeviceNotification = Instant.EPOCH

    private var hasSentAppPowerSaveModeNotification = false
    private var hasSentAppChargingReminderNotification = false

    /**
     * A BehaviorSubject replays its latest value, so each new subscriber gets NONE, or the latest
     * event, straight away.
     */
    private val _devicePowerStateEmitter =
        BehaviorSubject.createDefault(SingleLiveEvent(DevicePowerState.NONE))
    val devicePowerStateEmitter: Observable<SingleLiveEvent<DevicePowerState>> =
        _devicePowerStateEmitter

    enum class DevicePowerState {
        POWER_SAVE_MODE,
        LOW_POWER_MODE,
        NONE
    }

    companion object {}

    init {
        initializeDeviceSubscription(deviceObservable)
    }

    private fun initializeDeviceSubscription(deviceObservable: Observable<SolnoriaPeripheral>) {
        deviceDisposable = deviceObservable.subscribe({ device ->
            when (device.peripheralState) {
                is PeripheralState.Connected -> {
                    // Connected peripherals that are not LowPowerModeDevice are ignored, and the
                    // previously tracked peripheral is kept.
                    if (device is LowPowerModeDevice) {
                        solnoriaPeripheral = device
                        solnoriaPeripheralInformation = device.solnoriaPeripheralInformation

                        // Added to the composite, so a Disconnected emission clears this feature
                        // subscription along with the battery and place subscriptions.
                        disposable += solnoriaPeripheral.featureObservable.subscribe(
                            { feature ->
                                if (feature.activationKeys?.featureKeys?.contains(
                                        FeatureKey.DRIVE_EMERGENCY_VEHICLE
                                    ) != true && feature.activationKeys?.featureKeys?.contains(
                                        FeatureKey.LOW_POWER_MODE
                                    ) == true
                                ) {
                                    // Keys {LOW_POWER_MODE} start the service, and
                                    // {LOW_POWER_MODE, DRIVE_EMERGENCY_VEHICLE} do not; with null
                                    // activationKeys both checks yield null, so "!= true" passes
                                    // but "== true" fails, and nothing starts.
                                    startLowPowerModeService(device)
                                }
                            },
                            Functions.ON_ERROR_MISSING,
                            Functions.EMPTY_ACTION
                        )
                    }
                }

                PeripheralState.Disconnected -> stopLowPowerModeService()

                // These states change nothing: no subscription, stored state or flag is touched.
                PeripheralState.Connecting,
                PeripheralState.Locked,
                PeripheralState.Unsupported,
                PeripheralState.UpdateRequired,
                PeripheralState.Verifying
                    -> {
                }
            }
        })
    }

    internal fun startLowPowerModeService(lowPowerModeDevice: LowPowerModeDevice) {
        logger.information(
            "LowPowerModeService",
            "Device has low power mode feature - starting low power mode service"
        )
        // Seeding runs first so the stored strings are "ON" or "OFF" before the battery listener
        // compares them; an empty string would match neither branch there.
        initializePowerStates(lowPowerModeDevice)
        startListeningForBatteryLevel(lowPowerModeDevice)
        startListeningForMostVisitedPlace(lowPowerModeDevice)
    }

    private fun initializePowerStates(device: LowPowerModeDevice) {
        // on first connection, checks if should enter low power mode or not.
        // checks latest stored state of power modes and user's current battery level
        when (solnoriaPeripheralInformation.lowPowerMode.isEmpty()) {
            // if empty, it means state was never assigned
            true -> {
                if (solnoriaPeripheralInformation.batteryLevel != -1) {
                    // A stored level of 7 turns low power mode ON and 15 turns it OFF; a level of
                    // -1 also ends up OFF through the else branch.
                    if (solnoriaPeripheralInformation.batteryLevel < 10) {
                        updateLowPowerModeState(LowPowerMode.ON)
                    } else {
                        updateLowPowerModeState(LowPowerMode.OFF)
                    }
                } else {
                    updateLowPowerModeState(LowPowerMode.OFF)
                }
            }

            false -> {
                // A stored "ON" at 20 or more becomes OFF, while "ON" below 20 (including -1)
                // stays ON; a stored "OFF" is never switched on here, and the battery listener
                // handles that.
                if (solnoriaPeripheralInformation.lowPowerMode == "ON" &&
                    solnoriaPeripheralInformation.batteryLevel >= 20
                ) {
                    updateLowPowerModeState(LowPowerMode.OFF)
                }

            }
        }

        when (solnoriaPeripheralInformation.powerSaveMode.isEmpty()) {
            true -> {
                if (solnoriaPeripheralInformation.batteryLevel != -1) {
                    // Below 5 goes through enablePowerSaveMode, which stores nothing for
                    // SolnoriaLucid, so on that device type powerSaveMode stays empty.
                    if (solnoriaPeripheralInformation.batteryLevel < 5) {
                        enablePowerSaveMode(device)
                    } else {
                        updatePowerSaveModeState(PowerSaveMode.OFF)
                    }
                } else {
                    updatePowerSaveModeState(PowerSaveMode.OFF)
                }
            }

            false -> {
                if (solnoriaPeripheralInformation.powerSaveMode == "ON" &&
                    solnoriaPeripheralInformation.batteryLevel >= 20
                ) {
                    updatePowerSaveModeState(PowerSaveMode.OFF)
                } else if (solnoriaPeripheralInformation.powerSaveMode == "ON") {
                    enablePowerSaveMode(device)
                }
            }
        }
    }

    private fun startListeningForBatteryLevel(lowPowerModeDevice: LowPowerModeDevice) {
        disposable += lowPowerModeDevice.getBatteryLevelObservable().subscribe({ batteryLevel ->
            currentBatteryLevel = batteryLevel

            // Low power mode uses a gap between thresholds: it turns on below 10 and off above 20.
            // For example, 9 gives ON, 15 keeps ON, and 21 gives OFF.
            if (batteryLevel < 10) {
                if (solnoriaPeripheralInformation.lowPowerMode == "OFF") {
                    logger.information(
                        "LowPowerModeService",
                        "Battery level is $batteryLevel - entering low power mode"
                    )
                    updateLowPowerModeState(LowPowerMode.ON)
                }
            }

            if (batteryLevel > 20) {
                if (solnoriaPeripheralInformation.lowPowerMode == "ON") {
                    logger.information(
                        "LowPowerModeService",
                        "Battery level is $batteryLevel - exiting low power mode"
                    )
                    updateLowPowerModeState(LowPowerMode.OFF)
                }
            }

            // Checking for "OFF" first means repeated readings below 5 do not prompt the device
            // again once the mode is stored as ON.
            if (batteryLevel < 5) {
                if (solnoriaPeripheralInformation.powerSaveMode == "OFF") {
                    logger.information(
                        "LowPowerModeService",
                        "Battery level is $batteryLevel - enabling power save mode on device"
                    )
                    enablePowerSaveMode(lowPowerModeDevice)
                }
            }

            if (batteryLevel > 20) {
                if (solnoriaPeripheralInformation.powerSaveMode == "ON") {
                    logger.information(
                        "LowPowerModeService",
                        "Battery level is $batteryLevel - disabling power save mode on device"
                    )
                    // The empty callback ignores the outcome, and the stored state is set to OFF
                    // either way.
                    lowPowerModeDevice.disablePowerSaveMode { }
                    updatePowerSaveModeState(PowerSaveMode.OFF)
                }
            }
        })
    }

    private fun startListeningForMostVisitedPlace(lowPowerModeDevice: LowPowerModeDevice) {
        disposable += isInMostVisitedPlaceObserver.subscribe({ isInMostVisitedPlace ->

            if (currentBatteryLevel == null) {
                return@subscribe
            }

            // When the place is visited but low power mode is OFF, or the place is not visited,
            // the on-device charging notification is removed.
            if (isInMostVisitedPlace &&
                solnoriaPeripheralInformation.lowPowerMode == "ON"
            ) {
                showChargingNotificationOnDevice(lowPowerModeDevice)
                showOrNotifyChargingReminderInApp(lowPowerModeDevice)
            } else {
                removeChargingNotificationOnDevice(lowPowerModeDevice)
            }
        })
    }

    /**
     * Assumes every LowPowerModeDevice is a SolnoriaPeripheral; otherwise the cast throws. For
     * SolnoriaLucid nothing happens and the stored state stays unchanged.
     */
    internal fun enablePowerSaveMode(lowPowerModeDevice: LowPowerModeDevice) {
        // todo: remove hardcoded value of Lucid
        if ((lowPowerModeDevice as SolnoriaPeripheral).solnoriaPeripheralInformation.deviceType != DeviceType.SolnoriaLucid) {
            lowPowerModeDevice.showEnablePowerSaveModeNotificationAndEnablePowerSaveMode()

            sendSilentPowerSaveModeNotificationInApp()

            updatePowerSaveModeState(PowerSaveMode.ON)
        }
    }

    private fun showChargingNotificationOnDevice(lowPowerModeDevice: LowPowerModeDevice) {
        // Sends only if more than 5 minutes have passed: a notification sent 4 minutes ago blocks
        // this one, and one sent 6 minutes ago allows it.
        val timeSinceLastSent = Duration.between(timeOfLastDeviceNotification, Instant.now())
        if (timeSinceLastSent > Duration.ofMinutes(5)) {
            currentBatteryLevel?.let { battery ->
                logger.information(
                    "LowPowerModeService",
                    "Show charging notification on device"
                )
                lowPowerModeDevice.showLowPowerModeChargingNotificationOnDevice(battery)
                // The timestamp is updated only after a send, so skipped attempts do not restart
                // the five-minute window.
                timeOfLastDeviceNotification = Instant.now()
            }
        }
    }

    private fun removeChargingNotificationOnDevice(lowPowerModeDevice: LowPowerModeDevice) {
        lowPowerModeDevice.removeLowPowerModeChargingNotificationOnDevice()
    }

    private fun showOrNotifyChargingReminderInApp(lowPowerModeDevice: LowPowerModeDevice) {
        // Sends at most once per connection session; stopLowPowerModeService clears the flag.
        if (!hasSentAppChargingReminderNotification) {
            // if app is open
            if (appOpenUtil.appOpen()) {
                logger.information(
                    "LowPowerModeService",
                    "App is open show charging reminder sheet"
                )
                // The subject keeps this as its latest value, so subscribers that attach later
                // also receive LOW_POWER_MODE.
                _devicePowerStateEmitter.onNext(SingleLiveEvent(DevicePowerState.LOW_POWER_MODE))
            } else {
                logger.information(
                    "LowPowerModeService",
                    "App is closed show notification that leads to charging reminder sheet"
                )
                lowPowerModeNotificationService.sendLowPowerNotification(lowPowerModeDevice)
            }

            hasSentAppChargingReminderNotification = true
        }
    }

    // silent notification that leads to the power save sheet, sent once per session
    private fun sendSilentPowerSaveModeNotificationInApp() {
        if (!hasSentAppPowerSaveModeNotification) {
            logger.information(
                "LowPowerModeService",
                "Send silent notification that leads to power save sheet"
            )
            lowPowerModeNotificationService.sendPowerSaveModeNotification()
            hasSentAppPowerSaveModeNotification = true
        }
    }

    internal fun updatePowerSaveModeState(powerMode: PowerSaveMode) {
        // Stores the enum name, which is exactly the "ON"/"OFF" string that the comparisons in
        // this class check against.
        solnoriaPeripheral.safeUpdatePeripheralInfo(true) {
            solnoriaPeripheral.solnoriaPeripheralInformation.powerSaveMode = powerMode.name
        }
    }

    internal fun updateLowPowerModeState(lowPowerMode: LowPowerMode) {
        solnoriaPeripheral.safeUpdatePeripheralInfo(true) {
            solnoriaPeripheral.solnoriaPeripheralInformation.lowPowerMode = lowPowerMode.name
        }
    }

    fun stopLowPowerModeService() {
        logger.information("LowPowerModeService", "Stopping low power mode service")
        // Resetting the flags lets the next connection send the in-app notifications again;
        // timeOfLastDeviceNotification is not reset, so the five-minute limit carries over across
        // reconnects.
        hasSentAppPowerSaveModeNotification = false
        hasSentAppChargingReminderNotification = false
        currentBatteryLevel = null
        // clear() disposes the current subscriptions but leaves the composite usable for the next
        // connection.
        disposable.clear()
    }
}
