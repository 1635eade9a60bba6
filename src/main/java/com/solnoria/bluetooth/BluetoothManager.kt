/*
 * Keeps Bluetooth scanning in step with the adapter's power state, peripheral connection states,
 * firmware update results and the user's active-scanning mode. Adapter broadcasts update a
 * BehaviorSubject of the on/off state and restart or stop the scan. Connection states from
 * solnoriaManager stop the scan when a device connects or the maximum is reached, and restart it
 * when a device disconnects or there is room for more. Stops mostly go through stopScanIfNeeded,
 * which defers to the scanner's persistent-scanning policy, while restarts go through restartScan,
 * which checks permissions and stores the adapter name first. The constructor registers every
 * listener and makes the first scan decision, and dispose unregisters the receiver, cancels two
 * subscriptions and stops the scan.
 */
package com.solnoria.bluetooth

import android.app.AlarmManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.solnoria.ServiceBroadcastReceiver
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.communication.AppValidationResult
import com.solnoria.ext.deviceIdleMode
import com.solnoria.logging.Logger
import com.solnoria.user.repository.UserRepository
import com.solnoria.utility.PermissionManager
import com.solnoria.utility.Preferences
import java.time.Duration
import java.time.Instant
import java.util.Objects
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import androidx.core.content.ContextCompat

class BluetoothManager(
	private val context: Context,
	private val logger: Logger,
	private val solnoriaManager: SolnoriaManager,
	private val bluetoothScanner: BluetoothScanner,
	private val preferences: Preferences,
	appInvalidEmitter : Observable<AppValidationResult>,
	userRepository: UserRepository
) : Disposable {
	
	/**
	 * Reported by isDisposed and set only as the last step of dispose.
	 */
	private var disposed = false
	
	/**
	 * True from STATE_TURNING_OFF until STATE_OFF, so disconnects caused by the adapter shutting
	 * down do not restart the scan. Volatile makes a write from the receiver visible to the
	 * connection observer on another thread.
	 */
	@Volatile
	private var isDisablingBluetooth = false
	
	private val bluetoothManager: android.bluetooth.BluetoothManager
	
	/**
	 * Seeded in init from the adapter's enabled flag, and changed only on STATE_OFF and STATE_ON,
	 * so the turning states keep the previous value.
	 */
	val bluetoothStateBehaviourSubject: BehaviorSubject<Boolean>
	
	/**
	 * Built with withLatestFrom, so scan results that arrive before appInvalidEmitter has emitted
	 * anything are dropped, not queued.
	 */
	val foundPeripheralWithAppValidationResult: Observable<Pair<SolnoriaScanResult, AppValidationResult>>
	
	private val mBluetoothBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			
			val action = intent.action
			if (action == null) {
				logger.warning(TAG, "(BT) Received Bluetooth status broadcast with missing action!")
				return
			}
			
			if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
				// A missing extra yields ERROR, which matches no branch below and is only logged.
				val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
				logger.information(TAG, "(BT) Received Bluetooth status with state=$state")
				
				when (state) {
					BluetoothAdapter.STATE_OFF -> {
						logger.information(TAG, "(BT) Bluetooth is fully disabled")
						bluetoothStateBehaviourSubject.onNext(false)
						isDisablingBluetooth = false
					}
					
					BluetoothAdapter.STATE_ON -> {
						logger.information(TAG, "(BT) Bluetooth has been enabled")
						bluetoothStateBehaviourSubject.onNext(true)
						// The scan resumes if the user is in active mode or any peripheral is
						// stored; otherwise it is stopped unconditionally, whatever the
						// persistent-scanning policy.
						if (isUserActivelyScanning || hasPairedDevices) {
							logger.information(TAG, "(BT) Paired devices present when BT is enabled - restarting scan")
							restartScan()
						} else {
							logger.information(TAG, "(BT) No paired devices when BT is enabled - stopping scan")
							stopScan()
						}
					}
					
					BluetoothAdapter.STATE_TURNING_OFF -> {
						// The flag is set before disconnecting, so Disconnected events produced by
						// the next call already see it and skip restartScan.
						isDisablingBluetooth = true
						logger.information(TAG, "(BT) Bluetooth is being disabled")
						solnoriaManager.disconnectFromAllDevices()
						stopScanIfNeeded()
					}
				}
			}
		}
	}
	
	/**
	 * Checked in order: adapter off gives a conditional stop, no stored peripherals gives an
	 * unconditional stop, a logged-in user gives an immediate restart, and otherwise the scanner
	 * is left as it is.
	 */
	private fun startScanningOnAppLaunchIfNeeded(userRepository: UserRepository) {
		// Covers both false and a missing value.
		if (bluetoothStateBehaviourSubject.value != true) {
			val stopScanTriggered = stopScanIfNeeded()
			logger.information(TAG, "(BT) Adapter is disabled on startup - stopScan triggered: $stopScanTriggered")
		} else if (!hasPairedDevices) {
			logger.information(TAG, "(BT) No paired devices on startup - triggering stopScan")
			stopScan()
		} else if (userRepository.getCurrentUser() != null) {
			logger.information(TAG, "(BT) User is logged in - starting scan at startup")
			restartScan(StartScanOption.Immediately)
		} else {
			logger.information(TAG, "(BT) Don't start scan at startup")
		}
	}
	
	/**
	 * Based on peripheral information stored in preferences, not on the system's bonded device
	 * list.
	 */
	private val hasPairedDevices: Boolean
		get() = preferences.solnoriaPeripheralsInformation.isNotEmpty()
	
	/**
	 * Returns true only when it actually stopped; if the scanner allows persistent scanning, the
	 * scan keeps running and false is returned.
	 */
	private fun stopScanIfNeeded(): Boolean {
		if (!isPersistentScanningBehaviorAllowed) {
			stopScan()
			return true
		}
		
		return false
	}
	
	/**
	 * Acts only in device idle mode, scheduling a broadcast to ServiceBroadcastReceiver five
	 * seconds ahead, e.g. now = T ms gives an alarm at T + 5000 ms.
	 */
	private fun wakeUpDeviceIfNeeded() {
		
		if (!context.deviceIdleMode) {
			return
		}
		
		val alarmManager = context.getSystemService(AlarmManager::class.java)
		
		if (alarmManager == null) {
			logger.warning(TAG, "Could not get AlarmManager - aborting device wake-up!")
			return
		}
		
		val wakeUpDuration = Duration.ofSeconds(5)
		
		logger.information(TAG, "Device is in doze mode - scheduling wake-up alarm in ${wakeUpDuration.seconds} seconds")
		
		val intent = Intent(context, ServiceBroadcastReceiver::class.java)
		intent.action = "action_wake_up_device"
		
		// A fixed request code with FLAG_UPDATE_CURRENT yields the same PendingIntent on each
		// call, so a new alarm replaces one still pending.
		val pendingIntent = PendingIntent.getBroadcast(
			context,
			909,
			intent,
			PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
		)
		
		val wakeUpTime = Instant.now().plus(wakeUpDuration)
		
		// Below Android 12 exact alarms need no check. From Android 12 on, canScheduleExactAlarms
		// decides, and the fallback setAndAllowWhileIdle may fire later than five seconds but
		// still runs during doze.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
			alarmManager.setAlarmClock(
				AlarmManager.AlarmClockInfo(wakeUpTime.toEpochMilli(), pendingIntent),
				pendingIntent
			)
		} else {
			logger.warning(TAG, "Setting exact alarms or alarm clocks not possible - falling back to inexact alarms!")
			alarmManager.setAndAllowWhileIdle(
				AlarmManager.RTC_WAKEUP,
				wakeUpTime.toEpochMilli(),
				pendingIntent
			)
		}
	}
	
	override fun dispose() {
		context.unregisterReceiver(mBluetoothBroadcastReceiver)
		solnoriaPeripheralConnectionObserverDisposable?.dispose()
		firmwareUpdateProcessStateDisposable?.dispose()
		stopScan()
		disposed = true
	}
	
	//region Bluetooth scanning
	val solnoriaPeripheralScanResults: Observable<SolnoriaScanResult>
		get() = bluetoothScanner.getSolnoriaPeripheralScanResults()
	
	/**
	 * Throws IllegalStateException if the subject holds no value; createDefault in init gives it
	 * one from the start.
	 */
	val isBluetoothEnabled : Boolean get() = checkNotNull(bluetoothStateBehaviourSubject.value)
	
	override fun isDisposed(): Boolean {
		return disposed
	}
	
	fun stopScan() {
		bluetoothScanner.stopScan()
	}
	
	@Volatile
	var isUserActivelyScanning = false
		set(isActive) {
			field = isActive
			if (isActive) {
				val doRestart = !solnoriaManager.connectedPeripheralsHandler.isAnyPeripheralCurrentlyConnectingOrVerifying()
				logger.information(
					TAG,
					"(BT) Entering active scanning mode" + if (doRestart) " - restarting scan" else ""
				)

				if (doRestart) {
					val scanDelay = Duration.ofSeconds(3)
					restartScan(StartScanOption.After(Objects.requireNonNull(scanDelay)))
				}
			} else if (!hasPairedDevices) {
				// If no devices are paired when leaving active scanning mode, we have to stop scanning
				logger.information(TAG, "(BT) Leaving active scanning mode with no paired devices - stopping scan")
				stopScan()
			} else if (solnoriaManager.connectedPeripheralsHandler.isMaxNumDevicesConnected()) {
				// If user exited active mode while max amount of devices are connected, we should stop scanning (if possible).
				val triggeredStopScan = stopScanIfNeeded()
				logger.information(TAG, "(BT) Leaving active scanning mode with max num connected devices - triggered stopScan: $triggeredStopScan")
			} else {
				logger.information(TAG, "(BT) Leaving active scanning mode")
			}
		}
	
	/**
	 * Without Bluetooth permissions nothing is stored and the scanner is untouched. A null adapter
	 * or a SecurityException stores an empty display name, and the restart still happens.
	 */
	fun restartScan(option: StartScanOption = StartScanOption.DEFAULT_DELAY) {
		if (permissionManager.hasBluetoothPermissions(context)) {
			// Store the current phone display name, falling back to an empty name
			preferences.setPhoneBluetoothDisplayName(
				try {
					bluetoothManager.adapter?.name ?: run {
						logger.warning(TAG, "(BT) Bluetooth adapter is null when extracting name")
						""
					}
				} catch (e: SecurityException) {
					logger.warning(TAG, "(BT) Could not extract name from BT adapter: ${e.message} - falling back to ")
					""
				}
			)
			bluetoothScanner.restartScan(option)
		} else {
			logger.warning(TAG, "(BT) Missing bluetooth permissions - not restarting scan")
		}
	}
	
	
	/**
	 * Declared above the init block, so it is already set when init calls restartScan.
	 */
	private val permissionManager = PermissionManager()
	
	private val isFirmwareUpdateOngoing: Boolean
		get() = solnoriaManager.getCurrentFirmwareUpdateProcessState() is FirmwareUpdateProcessState.Ongoing
	
	/**
	 * Filled in by the observer's onSubscribe, so dispose can cancel the connection subscription.
	 */
	private var solnoriaPeripheralConnectionObserverDisposable : Disposable? = null
	private var firmwareUpdateProcessStateDisposable : Disposable? = null
	private val solnoriaPeripheralConnectionObserver = object : Observer<SolnoriaPeripheral> {
		override fun onSubscribe(d: Disposable) {
			solnoriaPeripheralConnectionObserverDisposable = d
		}
		
		override fun onNext(solnoriaPeripheral: SolnoriaPeripheral) {
			// Connecting may stop the scan. Connected stops it only outside active mode with the
			// maximum reached, restarts it otherwise, and then wakes the device. Disconnected
			// restarts it unless a firmware update is ongoing or the adapter is turning off.
			when (val state = solnoriaPeripheral.peripheralState) {
				is PeripheralState.Connecting -> {
					// Stop scan (if possible) when a device attempts a connection
					stopScanIfNeeded()
				}
				is PeripheralState.Connected -> {
					// Stop scanning (if possible), but only if the user isn't actively scanning and max amount of devices are connected.
					if (!isUserActivelyScanning && solnoriaManager.connectedPeripheralsHandler.isMaxNumDevicesConnected()) {
						val maxNumDevicesConnected = solnoriaManager.connectedPeripheralsHandler.isMaxNumDevicesConnected()
						if (maxNumDevicesConnected) {
							logger.information(TAG, "(BT) Max amount of devices connected - attempting stop scan")
							val didStopScan = stopScanIfNeeded()
							logger.information(TAG, "(BT) was stopped: $didStopScan")
						} else {
							logger.information(TAG, "(BT) Device connected - no action needed")
						}
					}
					// We should start scanning again if the user is actively scanning OR we have some connected devices but have not reached our maximum yet
					else {
						logger.information(TAG, "(BT) User is actively scanning or max amount of devices connected hasn't been reached yet - restarting scan")
						restartScan()
					}
					// Runs after every Connected event, whichever branch above was taken.
					wakeUpDeviceIfNeeded()
				}
				is PeripheralState.Disconnected -> {
					if (!isFirmwareUpdateOngoing) {
						if (!isDisablingBluetooth) {
							logger.information(TAG, "(BT) Device disconnected - attempting scan restart")
							restartScan()
						} else {
							logger.information(TAG, "(BT) Device disconnected while bluetooth is being disabled - suppressing scan restart")
						}
					} else {
						logger.information(TAG, "(BT) Device disconnected - not restarting scan due to ongoing firmware update process")
					}
				}
				else -> {}
			}
		}
		
		// Errors and completion are ignored, so the subscription ends silently and scan control
		// from connection states stops.
		override fun onError(e: Throwable) {}
		
		override fun onComplete() {}
	}
	
	//endregion
	
	init {
		bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as android.bluetooth.BluetoothManager
		
		// A null adapter counts as disabled.
		bluetoothStateBehaviourSubject = BehaviorSubject.createDefault(bluetoothManager.adapter?.isEnabled == true)
		if (bluetoothManager.adapter == null) {
			logger.warning(TAG, "(BT) Bluetooth adapter is null during initialization")
		}
		
		foundPeripheralWithAppValidationResult = solnoriaPeripheralScanResults.withLatestFrom(appInvalidEmitter) {result, appValidationResult ->
			result to appValidationResult
		}
		
		// Subscribing calls onSubscribe, which stores the disposable that dispose later cancels.
		solnoriaManager.solnoriaPeripheralConnectionBehaviourSubject.subscribe(solnoriaPeripheralConnectionObserver)
		// 4: receiver is not exported
		ContextCompat.registerReceiver(
			context,
			mBluetoothBroadcastReceiver,
			IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
			4
		)
		foundPeripheralWithAppValidationResult.subscribe(solnoriaManager.createPeripheralScanResultObserver())
		// Every completed update (aborted, error or success) restarts the scan, whose Disconnected
		// events were suppressed while the update was ongoing. The trailing let makes the when an
		// expression, so the compiler requires every state to be handled.
		firmwareUpdateProcessStateDisposable = solnoriaManager.firmwareUpdateProcessStateEmitter.subscribe({
			when (it) {
				is FirmwareUpdateProcessState.Completed.Aborted, is FirmwareUpdateProcessState.Completed.Error -> {
					logger.information(TAG, "(BT) Firmware update failed - restarting scan")
					restartScan()
				}
				is FirmwareUpdateProcessState.Completed.Success -> {
					restartScan()
				}
				FirmwareUpdateProcessState.Initializing, FirmwareUpdateProcessState.Uninitialized, is FirmwareUpdateProcessState.Ongoing -> {}
			}.let {}
		})
		
		// Runs last, after the receiver and all subscriptions are in place, and may start the scan
		// immediately.
		startScanningOnAppLaunchIfNeeded(userRepository)
		
	}
	
	/**
	 * Asked from the scanner on each access, so policy changes take effect without caching.
	 */
	private val isPersistentScanningBehaviorAllowed: Boolean
		get() = bluetoothScanner.isPersistentScanningBehaviorAllowed()
	
	companion object {
		private const val TAG = "ExampleAppBluetoothManager"
	}
}
