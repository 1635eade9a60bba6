/*
 * Signs the user out: on the IO dispatcher it waits for any pending work, then clears stored
 * credentials only when the logout is user-initiated, logging any exception instead of stopping.
 * The rest of the teardown is posted to the handler, by default on the main looper, and ends by
 * emitting a SignOutEvent. invoke returns once that block is posted, so subscribers of
 * signOutEventEmitter learn when teardown actually finished.
 */
package com.solnoria

import android.os.Handler
import android.os.Looper
import com.solnoria.bluetooth.BluetoothManager
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.logging.Logger
import com.solnoria.user.repository.UserRepository
import com.solnoria.utility.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import kotlin.time.measureTimedValue
import unnamed.MessageFormatter2

/**
 * Log tag: the "SolnoriaApp" prefix joined with LogoutUseCase's simple name.
 */
private val TAG = MessageFormatter2.concat("SolnoriaApp", LogoutUseCase::class.simpleName)

class LogoutUseCase(
    private val logger: Logger,
    private val _signOutEventEmitter: Subject<SignOutEvent> = PublishSubject.create(),
    private val solnoriaManager: SolnoriaManager,
    private val bluetoothManager: BluetoothManager,
    private val preferences: Preferences,
    private val userRepository: UserRepository,
    private val clearCredentials: suspend () -> Boolean,
    private val handler: Handler = Handler(Looper.getMainLooper()),
) {
    // Read-only view of the subject, so subscribers cannot push their own sign-out events.
    val signOutEventEmitter: Observable<SignOutEvent> =
        _signOutEventEmitter.hide()

    private fun clearUserDetails() {
        preferences.run {
            logger.debug(TAG, "Clearing user details...")
            parkingAlarmTime = null
            userHasDismissedAddGoogleToAccount = false
        }
    }

    private fun disconnectFromAllDevices() {
        logger.debug(TAG, "Disconnecting Solnoria device...")
        solnoriaManager.disconnectFromAllDevices()
    }

    private fun stopScanning() {
        logger.debug(TAG, "Stopping bluetooth scan...")
        bluetoothManager.stopScan()
    }

    suspend operator fun invoke(userAction: Boolean) {
        logger.information(TAG, "invoking sign out procedure")
        withContext(Dispatchers.IO) {
            // A null result means nothing is pending and sign-out proceeds at once; otherwise
            // nothing is cleared until that work completes.
            val jobs: PendingWork? = PendingWork.acquire()
            jobs?.await()
            if (!userAction) {
                logger.information(TAG, "logout was not user-initiated - not clearing credentials")
            } else {
                try {
                    // measureTimedValue pairs the suspend call's Boolean with its elapsed
                    // Duration, and both are logged below.
                    val (deleted, duration) = measureTimedValue { clearCredentials() }
                    logger.information(
                        TAG,
                        "User credentials were deleted from block store = $deleted, took $duration")
                } catch (ex: Exception) {
                    // A failure here is only logged, so the local teardown posted below still
                    // runs.
                    logger.warning(TAG, "Exception when attempting to delete from block storage: $ex")
                }
            }

            // These steps run in this order on the handler's thread after invoke has returned; the
            // event goes out last, once every teardown step has run.
            handler.post {
                userRepository.updateAndPropagateStoredPreviousLogin()
                userRepository.deleteCurrentUser()
                disconnectFromAllDevices()
                stopScanning()
                clearUserDetails()
                _signOutEventEmitter.onNext(SignOutEvent(userAction))
            }
        }
    }
}
