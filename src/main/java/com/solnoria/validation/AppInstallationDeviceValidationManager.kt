/*
 * Wraps the server calls that activate a device, validate the app installation and validate a
 * device. The two validation results are delivered through Rx observers on the Android main
 * thread. Validation runs in coroutines on the injected scope, whose default supervisor job keeps
 * one failed call from cancelling the others. Installation validation shares one in-flight request
 * among concurrent callers through a mutex-guarded Deferred that the request clears when it ends;
 * on success, any returned configuration is applied before emitting.
 */
package com.solnoria.validation

import android.content.Context
import android.os.Build
import com.solnoria.BuildConfig
import com.solnoria.DefaultAppDispatchers
import com.solnoria.R
import com.solnoria.appconfiguration.CurrentAppConfiguration
import com.solnoria.communication.ActivateDeviceResult
import com.solnoria.communication.AppValidationResult
import com.solnoria.communication.DeviceInfo
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.ValidateAppInstallationResponse
import com.solnoria.communication.ValidateDeviceResponse
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.jvm.JvmStatic

private val TAG: String =
    "SolnoriaApp" + AppInstallationDeviceValidationManager::class.simpleName

/**
 * Handles communication with the server to activate and validate the device and / or app installation.
 */
class AppInstallationDeviceValidationManager(
    private val serverCommunicationManager: ServerCommunicationManager,
    private val appConfiguration: CurrentAppConfiguration,
    private val logger: Logger,
    private val preferences: Preferences,
    private val context: Context,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + DefaultAppDispatchers.main.immediate)
) {


    companion object {

            /** Whether the app should be locked based on the result of validateAppInstallation. */
            @JvmStatic
            fun shouldLockDownApp(appValidationResult: AppValidationResult): Boolean {
                // Only the two unsupported results lock the app; DEPRECATED and UNKNOWN leave it
                // usable, just like VALID.
                when (appValidationResult) {
                    AppValidationResult.VALID -> return false
                    AppValidationResult.DEPRECATED -> return false
                    AppValidationResult.APP_NOT_SUPPORTED -> return true
                    AppValidationResult.VERSION_NOT_SUPPORTED -> return true
                    AppValidationResult.UNKNOWN -> return false
                }
            }
        }

    /** Attempt to activate the device based on the specified device activation code */
    suspend fun activateDevice(activationCode: String?, modelNumber:String?, serialNumber:String?, bootLoaderVersion:String?, firmwareVersion:String?):ActivateDeviceResult{
        // All arguments pass through unchanged, and any exception from the server layer reaches
        // the caller, since nothing here catches it.
        val result = serverCommunicationManager.activateDevice(activationCode, modelNumber, serialNumber, bootLoaderVersion, firmwareVersion)
        return result;
    }

    /**
     * Query the server to validate the app installation id. Concurrent callers share a single in-flight request.
     */
    fun validateAppInstallation(responseSubject: Observer<ValidateAppInstallationResponse> = PublishSubject.create<ValidateAppInstallationResponse>()): Job? {
        val applicationInstallationId = preferences.applicationInstallationUUID

        if (applicationInstallationId == null) {
            logger.error(TAG, "AppInstallationId was null - should not happen!")
            val error = RuntimeException("AppInstallationId was null");
            // The error reaches the observer synchronously on the caller's thread and no coroutine
            // is launched, which is why the Job is null.
            Observable.error<ValidateAppInstallationResponse>(error).subscribe(responseSubject)
            return null;
        }

        // The returned Job covers only this caller's wait. The shared request is started with
        // scope.async, so it is a child of the scope rather than of this Job.
        val rc = scope.launch {
            val rq = sharedAppValidationLock.withLock {
                logger.debugW(TAG, "entered lock for $this...")
                // if solution already being retrieved, just wait for it to come
                var rq = sharedAppValidationResponseDeferred
                // If a request is already in flight, this call joins it, and its own installation
                // id and preference values are never sent.
                if(rq == null) {
                    logger.debugW(TAG, "creating new call...")
                    rq = scope.async {
                                val appName = context.resources.getString(R.string.app_base_name)
                                // For example, a version name of 2.4.1-beta is sent as 2.4.1.
                                var appversion = Regex("[^\\d.]").replace(BuildConfig.VERSION_NAME, "")
                                try {
                                    val response = serverCommunicationManager.validateApplicationInstallation(
                                        applicationInstallationId,
                                        preferences.phoneBluetoothDisplayName,
                                        preferences.phoneAndroidId,
                                        Locale.getDefault().language,
                                        preferences.phoneCountry,
                                        appName,
                                        appversion, //skip non numbers and .
                                        BuildConfig.VERSION_CODE,
                                        Build.VERSION.RELEASE,
                                        Build.DEVICE,
                                        Build.MANUFACTURER
                                    )
                                    response
                                } finally {
                                    // clear the shared call once it has finished, with or without exception
                                    withContext(Dispatchers.Main) {
                                        // This lock cannot be taken until the launching caller
                                        // leaves its withLock after storing the Deferred. The
                                        // clear therefore always follows the assignment, a
                                        // finished request never stays cached, and later calls
                                        // start a new request.
                                        sharedAppValidationLock.withLock {
                                            logger.debugW(TAG, "nulling out completable")
                                            sharedAppValidationResponseDeferred = null
                                        }
                                    }
                                }
                            }
                    // The Deferred is stored while the lock is still held, so the next caller to
                    // enter sees it and awaits the same request.
                    sharedAppValidationResponseDeferred =  rq
                }
                return@withLock rq
            }

            // Awaiting happens outside the lock, so other callers can join while this one waits.
            logger.debugW(TAG, "awaiting result...")
            val response = try {
                // A failed shared request rethrows its exception in every waiting caller, so each
                // caller emits its own error.
                rq.await()
            } catch (ex: Exception) {
                logger.warning(TAG, "Exception in validateAppInstallation call: ${ex} - emitting error")
                val rx = Observable.error<ValidateAppInstallationResponse>(ex)
                rx.observeOn(AndroidSchedulers.mainThread()).subscribe(responseSubject)
                return@launch
            }
            logger.information(TAG, "validateAppInstallation call successful - updating app configuration");
            // Each joined caller runs this line, so the same configuration is applied once per
            // caller, always before that caller's result is emitted.
            response.appConfiguration?.let{ appConfiguration.updateAppConfiguration(it)}
            logger.information(TAG, "emitting result")
            // Only onNext is sent; the observer is not completed, so it can still receive later
            // results.
            AndroidSchedulers.mainThread().scheduleDirect { responseSubject.onNext(response) }
        }

        return rc;
    }


    // Lock and deferred for sharing an in-flight app installation validation call.
    private var sharedAppValidationResponseDeferred: Deferred<ValidateAppInstallationResponse>? = null
    /**
     * Guards both reading and setting of the shared Deferred, including the clear in the request's
     * finally block.
     */
    private val sharedAppValidationLock = Mutex()


    /**
     * Query the server to validate the specified [deviceInfo] and emit the result on the main thread.
     */
     fun validateDevice(deviceInfo: DeviceInfo, challenge: ByteArray, deviceValidationSubject: PublishSubject<ValidateDeviceResponse>): Job?  {
        // Unlike installation validation, each call sends its own request, with no sharing.
        val applicationInstallationId = preferences.applicationInstallationUUID
        if (applicationInstallationId == null) {
            logger.error(TAG, "AppInstallationId was null - emitting error")
            // As with installation validation, the error is delivered synchronously and null is
            // returned without launching.
            Observable.error<ValidateDeviceResponse>(RuntimeException("AppInstallationId was null")).subscribe(deviceValidationSubject);
            return null;
        }

        return  scope.launch {
            try {
                val response = serverCommunicationManager.validateDevice(applicationInstallationId, deviceInfo, challenge)
                // The emission is posted to the main thread, while the request itself runs on the
                // scope's dispatcher.
                AndroidSchedulers.mainThread().scheduleDirect { deviceValidationSubject.onNext(response)}
            } catch (ex: Exception) {
                logger.error(TAG, "Encountered an error in validateDevice call: ${ex} - emitting error")
                Observable.error<ValidateDeviceResponse>(ex).observeOn(AndroidSchedulers.mainThread()).subscribe(deviceValidationSubject)
            }
        }
    }

}
