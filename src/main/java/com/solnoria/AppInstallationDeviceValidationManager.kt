/*
 * Talks to the server to register this app installation, to validate that installation and to
 * validate or activate a peripheral, keeping the returned installation UUID in preferences.
 * registerAppInstallation hands the server call an observer that saves the UUID and republishes it
 * on a PublishSubject. validateDevice and validateAppInstallation first look for a stored UUID. If
 * there is none, they register and then call themselves again once a UUID is emitted. The three
 * observers share registerApplicationDisposable, and each new subscription disposes the previous
 * one if it is still active.
 */
package com.solnoria

import android.content.Context
import android.os.Build

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.cryptography.Encryption
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import solnoria.protobuf.AppServiceOuterClass
import solnoria.protobuf.DeviceServiceOuterClass

class AppInstallationDeviceValidationManager(
    private val serverCommunicationManager: ServerCommunicationManager,
    private val encryption: Encryption,
    private val logger: Logger,
    private val preferences: Preferences,
    private val context: Context
) {

    /**
     * Subscription of the latest request started through one of the three observers below;
     * whichever observer subscribes next disposes it and takes its place.
     */
    private var registerApplicationDisposable: Disposable? = null

    /**
     * Starts a registration and returns a subject that emits the new UUID after it has been
     * written to preferences; failures are only logged and never reach this subject.
     */
    fun registerAppInstallation(): Observable<String> {
        val appInstallationUUIDSubject = PublishSubject.create<String>()

        val appName = context.resources.getString(R.string.app_base_name)
        // Keep only digits and dots of the version name
        val appReleaseVersion = "3.0.0".replace("[^\\d.]".toRegex(), "")
        // Sends the phone's stored Bluetooth display name and Android ID, the app name and
        // version, and the OS release, device and manufacturer from Build; the created observer
        // receives the server's reply.
        serverCommunicationManager.registerApplicationInstallation(
            preferences.phoneBluetoothDisplayName,
            preferences.phoneAndroidId,
            appName,
            appReleaseVersion,
            203,
            Build.VERSION.RELEASE,
            Build.DEVICE,
            Build.MANUFACTURER,
            createAppInstallationRegistrationObserver(appInstallationUUIDSubject),
            encryption,
            8)

        // The subject is returned with Observable as its type, so callers subscribe to it but are
        // not given the subject type to push values.
        return appInstallationUUIDSubject
    }

    /**
     * True once any UUID is stored, which the registration observer does in onNext.
     */
    fun hasValidAppInstallationUUID(): Boolean {
        return preferences.applicationInstallationUUID != null
    }

    /**
     * Sends the peripheral's serial number, bootloader version, firmware version and model number
     * with the challenge and access token; the result or error goes to deviceValidationSubject.
     */
    fun validateDevice(
        peripheralInformation: SolnoriaPeripheralInformation,
        challenge: ByteArray?,
        deviceValidationSubject: PublishSubject<DeviceServiceOuterClass.ValidateDeviceResponseDto>
    ) {
        val applicationInstallationUUID = preferences.applicationInstallationUUID
        if (applicationInstallationUUID == null) {
            // Register the installation first, then retry the validation
            registerAppInstallation().subscribe {
                validateDevice(peripheralInformation, challenge, deviceValidationSubject)
            }
            return
        }

        // The access token is null when no auth state is stored and is passed on as null.
        serverCommunicationManager.validateDevice(
            applicationInstallationUUID,
            peripheralInformation.serialNumber,
            peripheralInformation.bootLoaderVersion,
            peripheralInformation.firmwareVersion,
            peripheralInformation.modelNumber,
            challenge,
            preferences.authState?.accessToken,
            createDeviceValidationObserver(deviceValidationSubject)
        )
    }

    /**
     * Validates the stored installation with the same app and phone details that registration
     * sends; the response or error goes to the given subject.
     */
    fun validateAppInstallation(
        validateAppInstallationSubject: PublishSubject<AppServiceOuterClass.ValidateAppInstallationResponseDto>
    ) {
        val applicationInstallationUUID = preferences.applicationInstallationUUID

        // Holds the result of the let block, which is null when no UUID is stored, and is used
        // only to decide whether to register first.
        val disposable =
            applicationInstallationUUID?.let {
                val appName = context.resources.getString(R.string.app_base_name)
                val appReleaseVersion = "3.0.0".replace("[^\\d.]".toRegex(), "")
                serverCommunicationManager.validateApplicationInstallation(
                    applicationInstallationUUID,
                    preferences.phoneBluetoothDisplayName,
                    preferences.phoneAndroidId,
                    appName,
                    appReleaseVersion,
                    203, Build.VERSION.RELEASE,
                    Build.DEVICE,
                    Build.MANUFACTURER,
                    createValidateAppInstallationObserver(validateAppInstallationSubject),
                    8)
            }

        // Without a stored installation UUID, register first and validate afterwards
        disposable ?: run {
            // After registration emits, the method calls itself again, and the stored UUID now
            // leads into the let block.
            registerAppInstallation().subscribe {
                validateAppInstallation(validateAppInstallationSubject)
            }
        }
    }

    /**
     * Forwards the activation details and access token and hands the caller's subject over
     * directly, so no observer here logs or touches registerApplicationDisposable.
     */
    fun activateDevice(
        activationCode: String,
        modelNumber: String,
        serialNumber: String,
        bootLoaderVersion: String,
        firmwareVersion: String,
        deviceActivationSubject: PublishSubject<DeviceServiceOuterClass.ActivateDeviceResponseDto>
    ) {
        serverCommunicationManager.activateDevice(
            activationCode,
            modelNumber,
            serialNumber,
            bootLoaderVersion,
            firmwareVersion,
            preferences.authState?.accessToken,
            deviceActivationSubject
        )
    }

    private fun createAppInstallationRegistrationObserver(
        appInstallationUUIDSubject: PublishSubject<String>
    ): Observer<String> =
        object : Observer<String> {
            override fun onSubscribe(disposable: Disposable) {
                // A still-active earlier registration, installation validation or device
                // validation is disposed here, so only the newest of these requests keeps
                // delivering results.
                registerApplicationDisposable?.let {
                    if (!it.isDisposed) {
                        it.dispose()
                    }
                }
                registerApplicationDisposable = disposable
            }

            override fun onNext(appInstallationUUID: String) {
                // Saved before emitting, so subscribers that read preferences again, such as the
                // retries in the validate methods, find the UUID.
                preferences.applicationInstallationUUID = appInstallationUUID
                appInstallationUUIDSubject.onNext(appInstallationUUID)
            }

            // The error is not passed to appInstallationUUIDSubject, so subscribers of
            // registerAppInstallation receive neither a value nor a termination.
            override fun onError(e: Throwable) {
                logger.error(TAG, "Error occurred in the registering of the application: $e")
            }

            override fun onComplete() {
                logger.information(TAG, "Registration of app installation completed")
            }
        }

    private fun createValidateAppInstallationObserver(
        appInstallationUUIDSubject: PublishSubject<AppServiceOuterClass.ValidateAppInstallationResponseDto>
    ): Observer<AppServiceOuterClass.ValidateAppInstallationResponseDto> =
        object : Observer<AppServiceOuterClass.ValidateAppInstallationResponseDto> {
            override fun onSubscribe(disposable: Disposable) {
                // Same replacement of the shared disposable as in the registration observer.
                registerApplicationDisposable?.let {
                    if (!it.isDisposed) {
                        it.dispose()
                    }
                }
                registerApplicationDisposable = disposable
            }

            override fun onNext(validateAppInstallationResponseDto: AppServiceOuterClass.ValidateAppInstallationResponseDto) {
                appInstallationUUIDSubject.onNext(validateAppInstallationResponseDto)
            }

            override fun onError(e: Throwable) {
                logger.error(TAG, "Error occurred in the validation of the app installation: $e")
                // The error is forwarded, which terminates the caller's PublishSubject so it emits
                // nothing more.
                appInstallationUUIDSubject.onError(e)
            }

            override fun onComplete() {
                logger.information(TAG, "Validation of app installation completed")
            }
        }

    private fun createDeviceValidationObserver(
        deviceValidationSubject: PublishSubject<DeviceServiceOuterClass.ValidateDeviceResponseDto>
    ): Observer<DeviceServiceOuterClass.ValidateDeviceResponseDto> =
        object : Observer<DeviceServiceOuterClass.ValidateDeviceResponseDto> {
            override fun onSubscribe(disposable: Disposable) {
                // Same replacement of the shared disposable; a device validation also cancels a
                // pending registration or installation validation.
                registerApplicationDisposable?.let {
                    if (!it.isDisposed) {
                        it.dispose()
                    }
                }
                registerApplicationDisposable = disposable
            }

            override fun onNext(validateDeviceResponse: DeviceServiceOuterClass.ValidateDeviceResponseDto) {
                deviceValidationSubject.onNext(validateDeviceResponse)
            }

            override fun onError(e: Throwable) {
                logger.error(TAG, "Error occurred in the device validation: $e")
                // The error is forwarded and terminates deviceValidationSubject.
                deviceValidationSubject.onError(e)
            }

            override fun onComplete() {
                logger.information(TAG, "Device validation completed")
            }
        }

    companion object {
        /**
         * Returns true only for NOT_SUPPORTED or INVALID; UNKNOWN, VALID and EXPIRING all return
         * false.
         */
        @JvmStatic
        fun shouldLockDownApp(appValidationResult: AppValidationResult): Boolean =
            appValidationResult == AppValidationResult.NOT_SUPPORTED || appValidationResult == AppValidationResult.INVALID
    }
}
