/*
 * Authenticates a Bluetooth peripheral against the backend. An observer built by
 * createChallengeObserver receives raw peripheral responses and classifies them by byte length. A
 * challenge either gets a stored device token sent back or is passed to validateDevice, whose
 * answer returns on deviceValidationSubject. handleValidationResponse turns that answer into
 * authentication messages, device auth statuses and sometimes a disconnect. For an inactive device
 * it refreshes feature info and reads subscription options, then either activates the device with
 * a spare code or reports whether the user may buy it. All subscriptions and coroutines belong to
 * this object and are released once by dispose.
 */
package com.solnoria.authentication

import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.communication.ActivateDeviceResult
import com.solnoria.communication.DeviceInfo
import com.solnoria.communication.DeviceValidationResult
import com.solnoria.communication.SubscriptionOption
import com.solnoria.communication.ValidateDeviceResponse
import com.solnoria.communication.requiresLegacyActivationFlow
import com.solnoria.logging.Logger
import com.solnoria.subscription.RefreshOwnedSubscriptionsUseCase
import com.solnoria.subscriptionconversion.GetSubscriptionConversionCalculationsUseCase
import com.solnoria.ui.usermanagment.DeviceActivationDetails
import com.solnoria.ui.usermanagment.DeviceKeyWithSubscription
import com.solnoria.ui.usermanagment.RefreshUserFeatureInfoUseCase
import com.solnoria.utility.ByteConverter
import com.solnoria.utility.Preferences
import com.solnoria.validation.AppInstallationDeviceValidationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Top-level and internal, so every log call in this module shares this one prefix built from the
 * class's simple name.
 */
internal val TAG = "SolnoriaApp${PeripheralToBackendAuthentication::class.simpleName}"

/**
 * Implements Disposable so an owner can release the validation subscriptions and cancel the
 * coroutines started by the observers it creates.
 */
class PeripheralToBackendAuthentication(
    val preferences: Preferences,
    val solnoriaPeripheral: SolnoriaPeripheral,
    val logger: Logger,
    val appInstallationDeviceValidationManager: AppInstallationDeviceValidationManager,
    val refreshUserFeatureInfoUseCase: RefreshUserFeatureInfoUseCase,
    private val refreshOwnedSubscriptionsUseCase: RefreshOwnedSubscriptionsUseCase,
    val getSubscriptionConversionCalculationsUseCase: GetSubscriptionConversionCalculationsUseCase,
    val deviceAuthStatusEmitter: Subject<DeviceAuthStatus>,
    val conversionOpportunityEmitter: Subject<String>,
    val subscriptionOptions: Observable<List<SubscriptionOption>>,
) :
    Disposable {

    /**
     * Statuses pushed to deviceAuthStatusEmitter. The toString override is not final, so the data
     * subclasses still generate their own field-listing toString, while the objects print their
     * simple name, e.g. "RegionMismatch".
     */
    sealed class DeviceAuthStatus {
        override fun toString() = this::class.simpleName ?: "N/A"

        object NoPurchasesAllowed : DeviceAuthStatus()
        /**
         * Default status of handleActivationFailed, used when activateDevice returns a failure
         * other than a model variant mismatch, or throws.
         */
        object ActivationFailed : DeviceAuthStatus()
        /**
         * Emitted on LOCKED_OUT, after the peripheral's stored information has been removed from
         * preferences.
         */
        data class Locked(
            val deviceType: DeviceType,
            val deviceSerialNumber: String,
        ) : DeviceAuthStatus()

        /**
         * Emitted for an inactive device that could not be activated automatically, when the user
         * holds a vacant or non-vacant code or a subscription option covers the device's model.
         */
        data class UserMustBuyOrActivate(
            val activationCode: String?,
            val modelNumber: String,
            val serialNumber: String,
            val bootLoaderVersion: String,
            val firmwareVersion: String,
            val hasVacantLicence: Boolean,
            val fxrVoucherCode: String?,
            val hasFxrSale: Boolean,
        ) : DeviceAuthStatus()

        /**
         * Emitted for an inactive device when the user has no vacant or non-vacant code and no
         * subscription option covers its model.
         */
        object UserCanNotBuyCurrentDevice : DeviceAuthStatus()

        /**
         * Emitted when activateDevice answers INVALID_DEVICE_MODEL_VARIANT.
         */
        object RegionMismatch : DeviceAuthStatus()
        /**
         * Emitted when handling an inactive device throws, for example on the 6-second timeout or
         * on a failed feature refresh.
         */
        object GeneralError : DeviceAuthStatus()
    }

    /**
     * Guards dispose so a second call returns early. Also read through isDisposed().
     */
    @Volatile
    private var isDisposed = false

    object Constants {
        /**
         * Length of a peripheral response that reports challenge processing still in progress. A
         * challengeResponse of this length is also the only kind forwarded in padlock mode.
         */
        const val padlockChallengeResponseSize = 64
    }

    /**
     * Carries every outgoing authentication message. Being a PublishSubject, it delivers only the
     * messages emitted after a listener subscribes.
     */
    private val deviceToBackendAuthenticationMessageSubject = PublishSubject.create<PeripheralToBackendAuthenticationMessage>()
    /**
     * Receives every backend validation result before that result is acted on. Outside code sees
     * it read-only through validationResultSubject.
     */
    private val _validationResultSubject = PublishSubject.create<DeviceValidationResult>()
    val validationResultSubject: Observable<DeviceValidationResult> = _validationResultSubject

    /**
     * Passed to validateDevice as the channel for its answer. The challenge observer subscribes to
     * it before each call, so responses flow into handleValidationResponse.
     */
    private val deviceValidationSubject = PublishSubject.create<ValidateDeviceResponse>()

    /**
     * Holds the observer's subscriptions to deviceValidationSubject so dispose can cancel them
     * together.
     */
    private val authSubscriptions = CompositeDisposable()

    /**
     * Read-only view of the message subject, so callers cannot emit messages themselves.
     */
    fun getDeviceToBackendAuthenticationMessageSubject(): Observable<PeripheralToBackendAuthenticationMessage> =
        deviceToBackendAuthenticationMessageSubject

    /**
     * Wraps a type and its data into a message. Types that carry only a signal pass an empty
     * string as data.
     */
    private fun newMessage(
        type: PeripheralToBackendAuthenticationMessageType,
        data: String,
    ): PeripheralToBackendAuthenticationMessage {
        return PeripheralToBackendAuthenticationMessage(
            peripheralToBackendAuthenticationMessageType = type,
            message = data
        )
    }

    /**
     * Work launched here runs on the main dispatcher. The SupervisorJob keeps one failed child
     * from cancelling the others, and dispose cancels the whole scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Called after a successful activation. Looks for a conversion calculation that leads to the
     * newly activated subscription and, if one exists, publishes that subscription id.
     */
    private fun checkForConversionOpportunities(activatedDeviceSubscriptionId: String) {
        coroutineScope.launch {
            when (val result = getSubscriptionConversionCalculationsUseCase.invoke()) {
                // Uninitialized and Loading results are dropped without retrying, so no
                // opportunity is emitted for this activation.
                GetSubscriptionConversionCalculationsUseCase.Result.Uninitialized,
                GetSubscriptionConversionCalculationsUseCase.Result.Loading -> {
                    // Do nothing
                }

                is GetSubscriptionConversionCalculationsUseCase.Result.Failure -> {
                    // A failed fetch is only logged; activation has already succeeded and is not
                    // affected.
                    logger.warning(
                        TAG,
                        "Failed to fetch conversion calculations (reason: ${result.reason}) - ignoring"
                    )
                }

                is GetSubscriptionConversionCalculationsUseCase.Result.Success -> {
                    val calculations = result.calculations

                    // Example: calculations whose toSubscriptionId values are "A" and "B", checked
                    // against an activated id of "B", give true.
                    val hasConversionOpportunities = calculations.any {
                        it.toSubscriptionId == activatedDeviceSubscriptionId
                    }

                    if (hasConversionOpportunities) {
                        logger.information(
                            TAG,
                            "Conversion opportunities found - emitting to conversion opportunity emitter"
                        )
                        // Emitted via the UI scheduler
                        AndroidSchedulers.mainThread().scheduleDirect {
                            // scheduleDirect posts the emission to the main thread instead of
                            // running it inline inside the coroutine.
                            emitConversionOpportunity(activatedDeviceSubscriptionId)
                        }
                    } else {
                        logger.debug(TAG, "No conversion opportunities found")
                    }
                }
            }
        }
    }

    /**
     * Publishes the subscription id that has a conversion path.
     */
    private fun emitConversionOpportunity(activatedDeviceSubscriptionId: String) {
        conversionOpportunityEmitter.onNext(activatedDeviceSubscriptionId)
    }

    /**
     * Shared failure path: sends the message first, then the status, then drops the connection.
     * Called with no arguments, it reports DEVICE_VALIDATION_FAILED and ActivationFailed.
     */
    private fun handleActivationFailed(
        message: PeripheralToBackendAuthenticationMessageType = PeripheralToBackendAuthenticationMessageType.DEVICE_VALIDATION_FAILED,
        deviceStatus: DeviceAuthStatus = DeviceAuthStatus.ActivationFailed,
    ) {
        deviceToBackendAuthenticationMessageSubject.onNext(newMessage(message, ""))
        deviceAuthStatusEmitter.onNext(deviceStatus)
        solnoriaPeripheral.disconnect()
    }

    /**
     * Activates the device with the chosen code. On success it validates the same challenge again,
     * and the answer reaches the observer's current subscription on deviceValidationSubject.
     */
    private fun performDeviceActivation(peripheralResponse: ByteArray, deviceKeyWithSubscription: DeviceKeyWithSubscription) {
        // This snapshot is read once and feeds the activation call. The DeviceInfo built after
        // success reads the peripheral again.
        val solnoriaPeripheralInformation = solnoriaPeripheral.solnoriaPeripheralInformation

        coroutineScope.launch {
            try {
                when(val result = appInstallationDeviceValidationManager.activateDevice(
                    deviceKeyWithSubscription.activationCode,
                    solnoriaPeripheralInformation.modelNumber,
                    solnoriaPeripheralInformation.serialNumber,
                    solnoriaPeripheralInformation.bootLoaderVersion,
                    solnoriaPeripheralInformation.firmwareVersion
                )){

                    ActivateDeviceResult.ACTIVATED -> {
                        logger.information(TAG, "Device activated successfully - proceeding with validation")
                        val deviceInformation = DeviceInfo(
                            modelNumber = solnoriaPeripheral.solnoriaPeripheralInformation.modelNumber,
                            serialNumber = solnoriaPeripheral.solnoriaPeripheralInformation.serialNumber,
                            bootLoaderVersion = solnoriaPeripheral.solnoriaPeripheralInformation.bootLoaderVersion,
                            firmwareVersion = solnoriaPeripheral.solnoriaPeripheralInformation.firmwareVersion
                        )
                        // Same challenge bytes as the first validation. The second answer is
                        // expected to come back as VALID, and it is handled by the same
                        // handleValidationResponse path.
                        appInstallationDeviceValidationManager.validateDevice(
                            deviceInformation,
                            peripheralResponse,
                            deviceValidationSubject
                        )
                        // The conversion check runs only when the chosen code carries a
                        // subscription id.
                        deviceKeyWithSubscription.subscriptionId?.let { checkForConversionOpportunities(it) }
                    }
                    // Model variant mismatch is reported as a region mismatch, with its own
                    // message type and status.
                    ActivateDeviceResult.INVALID_DEVICE_MODEL_VARIANT -> {
                        logger.warning(TAG, "BackendResponse: ${result.name}")
                        handleActivationFailed(PeripheralToBackendAuthenticationMessageType.DEVICE_REGION_MISMATCH, DeviceAuthStatus.RegionMismatch)
                    }
                    // These four outcomes share the generic validation-failed message and the
                    // default ActivationFailed status.
                    ActivateDeviceResult.FAILED,
                    ActivateDeviceResult.ALREADY_ACTIVATED,
                    ActivateDeviceResult.ACTIVATION_CODE_EXPIRED,
                    ActivateDeviceResult.UNKNOWN -> {
                        logger.warning(TAG, "BackendResponse: ${result.name}")
                        handleActivationFailed(PeripheralToBackendAuthenticationMessageType.DEVICE_VALIDATION_FAILED)
                    }
                }
            } catch (error: Throwable) {
                // Covers exceptions from activation or from the follow-up validation call. The
                // failure handling is posted to the main thread.
                val message = PeripheralToBackendAuthenticationMessageType.DEVICE_VALIDATION_FAILED
                logger.warning(TAG, "Call failed with reason: ${error.message} - disconnecting device and alerting user with message: ${message.name}")
                AndroidSchedulers.mainThread().scheduleDirect {
                    handleActivationFailed(message)
                }
            }
        }
    }

    /**
     * Each call returns a new observer with its own challenge, padlock flag and validation
     * subscription. Only the class-level subjects, disposables and scope are shared between
     * observers.
     */
    fun createChallengeObserver(): Observer<ByteArray> =
        object :
            Observer<ByteArray> {

            // Set only when an inactive-device answer in padlock mode carried a 64-byte challenge
            // response. After that, an 8-byte token is reported as an empty string.
            @Volatile
            var hasReceivedNotActiveWithChallengeResponse = false

            // The current validation subscription of this observer, replaced on each new challenge.
            private var validationSubscription: Disposable? = null

            // Completion of the peripheral stream is ignored, and so is the subscription handle in
            // onSubscribe.
            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}

            // Dispatches on response length. 0 or 13 bytes is a challenge, 8 is a token, 1 means
            // already authenticated, 64 means processing is ongoing, and any other length throws.
            override fun onNext(peripheralResponse: ByteArray) {

                val hex = ByteConverter.byteArrayToHex(peripheralResponse)

                when (peripheralResponse.size) {
                    0, 13 -> {
                        logger.information(
                            TAG,
                            "Received challenge of size: ${peripheralResponse.size} " +
                                    "bytes from device in Hex: $hex"
                        )

                        // challenge starts empty and is set after every challenge, so a stored
                        // token is reused only for the first challenge this observer sees.
                        // Example: the first 13-byte challenge with token "AB12" stored sends
                        // "AB12". The next challenge goes to the backend. A blank token also goes
                        // to the backend.
                        if (challenge.isEmpty() && solnoriaPeripheral.solnoriaPeripheralInformation.deviceToken.isNotBlank()) {
                            logger.information(TAG, "Already have a token stored")

                            deviceToBackendAuthenticationMessageSubject.onNext(
                                newMessage(
                                    PeripheralToBackendAuthenticationMessageType.CHALLENGE_RESPONSE,
                                    solnoriaPeripheral.solnoriaPeripheralInformation.deviceToken
                                )
                            )
                        } else {
                            logger.information(TAG, "No token available attempting to retrieve new")
                            // The subscription is made before validateDevice is called, so a
                            // response emitted right away is not missed. Each challenge that takes
                            // this path replaces the previous subscription with one bound to its
                            // own peripheralResponse.
                            validationSubscription?.let { authSubscriptions.remove(it) }
                            // Errors on the validation channel go to handleCallError, which
                            // disconnects. Each answer is handled together with the challenge
                            // bytes captured here.
                            val subscription = deviceValidationSubject.subscribeBy(
                                onError = ::handleCallError,
                                onNext = { response -> handleValidationResponse(peripheralResponse, response) }
                            )
                            validationSubscription = subscription
                            // Added to the composite so dispose cancels it along with the others.
                            authSubscriptions += subscription

                            with(solnoriaPeripheral.solnoriaPeripheralInformation) {
                                val deviceInformation = DeviceInfo(
                                    modelNumber,
                                    serialNumber,
                                    bootLoaderVersion,
                                    firmwareVersion
                                )
                                // The answer is delivered on deviceValidationSubject, not
                                // returned, and it reaches the subscription made just above.
                                appInstallationDeviceValidationManager.validateDevice(
                                    deviceInformation,
                                    peripheralResponse,
                                    deviceValidationSubject
                                )
                            }
                        }

                        // Recorded on both branches, including the stored-token one, so every
                        // later challenge skips the token shortcut.
                        challenge = peripheralResponse
                    }

                    8 -> {
                        // Example: once a padlock-mode NOT_ACTIVE answer has set the flag, an
                        // 8-byte token is sent as TOKEN with empty data. Otherwise the token is
                        // sent as hex.
                        val token = if (hasReceivedNotActiveWithChallengeResponse && isPadlockSupported()) {
                            logger.information(
                                TAG,
                                "Device token received, but we should handle padlock mode - propagating successful authentication with empty token"
                            )
                            ""
                        } else {
                            logger.information(TAG, "Device token received")
                            hex
                        }
                        deviceToBackendAuthenticationMessageSubject.onNext(
                            newMessage(
                                PeripheralToBackendAuthenticationMessageType.TOKEN,
                                token
                            )
                        )
                    }

                    // A single byte is reported as already authenticated, with no backend call.
                    1 -> {
                        logger.information(TAG, "Device already authenticated Hex: $hex")
                        deviceToBackendAuthenticationMessageSubject.onNext(
                            newMessage(
                                PeripheralToBackendAuthenticationMessageType.AUTHENTICATION_ALREADY_SUCCESS,
                                ""
                            )
                        )
                    }

                    // Only a signal is sent, with empty data. Neither the challenge nor the token
                    // state of this observer changes.
                    Constants.padlockChallengeResponseSize -> {
                        logger.information(
                            TAG,
                            "Received 64 bytes response from peripheral, indicating ongoing challenge " +
                                    "response processing - trying to read token again ($hex)"
                        )
                        deviceToBackendAuthenticationMessageSubject.onNext(
                            newMessage(
                                PeripheralToBackendAuthenticationMessageType.ONGOING_CHALLENGE_RESPONSE_PROCESSING,
                                ""
                            )
                        )
                    }

                    else -> {
                        // Any other length, for example 2 bytes, throws out of onNext instead of
                        // being reported as a message.
                        throw IllegalArgumentException("Peripheral response type unknown")
                    }
                }
            }

            // Unlike handleActivationFailed, this emits no auth status. It only sends the failure
            // message and disconnects.
            private fun handleCallError(error: Throwable) {
                val message = PeripheralToBackendAuthenticationMessageType.DEVICE_VALIDATION_FAILED
                logger.warning(
                    TAG,
                    "Call failed with reason: ${error.message} - disconnecting device and alerting user with message: ${message.name}"
                )
                deviceToBackendAuthenticationMessageSubject.onNext(
                    newMessage(
                        message,
                        ""
                    )
                )
                solnoriaPeripheral.disconnect()
            }

            // peripheralResponse is the challenge that started this validation. It is kept so an
            // inactive device can be activated and then validated with the same bytes.
            private fun handleValidationResponse(
                peripheralResponse: ByteArray,
                response: ValidateDeviceResponse
            ) {
                with(response) {

                    val result = deviceValidationResult
                    // Published before branching, so listeners see every result, including
                    // LOCKED_OUT and UNKNOWN.
                    _validationResultSubject.onNext(result)

                    when(result){
                        DeviceValidationResult.VALID -> {
                            // The backend's challenge response goes to the peripheral side as hex
                            // data of a CHALLENGE_RESPONSE message.
                            val token = ByteConverter.byteArrayToHex(challengeResponse)
                            logger.information(TAG, "Peripheral challenge response received")

                            // Refresh the user's feature info
                            coroutineScope.launch {
                                // Fire-and-forget refresh. The message below is sent without
                                // waiting for it.
                                refreshUserFeatureInfoUseCase.invoke()
                            }

                            deviceToBackendAuthenticationMessageSubject.onNext(
                                newMessage(
                                    PeripheralToBackendAuthenticationMessageType.CHALLENGE_RESPONSE,
                                    token
                                )
                            )
                        }
                        // Order: forget the stored device, report Locked, send LOCKED, then
                        // disconnect.
                        DeviceValidationResult.LOCKED_OUT -> {
                            logger.information(TAG, "The device ${solnoriaPeripheral.solnoriaPeripheralInformation.macAddress} is locked - removing paired device and proceeding")
                            val wasRemoved = preferences.removeSolnoriaPeripheralInformation(
                                solnoriaPeripheral.solnoriaPeripheralInformation
                            )
                            logger.debugW(TAG, "Was removed from persistent storage: $wasRemoved")
                            val solnoriaPeripheralInformation = solnoriaPeripheral.solnoriaPeripheralInformation
                            deviceAuthStatusEmitter.onNext(
                                DeviceAuthStatus.Locked(
                                    deviceType = solnoriaPeripheralInformation.deviceType,
                                    deviceSerialNumber = solnoriaPeripheralInformation.serialNumber,
                                )
                            )

                            deviceToBackendAuthenticationMessageSubject.onNext(
                                newMessage(
                                    PeripheralToBackendAuthenticationMessageType.LOCKED,
                                    ""
                                )
                            )

                            solnoriaPeripheral.disconnect()
                        }
                        // In padlock mode the stored device is kept and the connection stays open.
                        // Otherwise the stored device is removed here, and the connection is
                        // closed later unless activation proceeds.
                        DeviceValidationResult.DEVICE_NOT_ACTIVE -> {
                            if(isPadlockSupported()){
                                logger.information(TAG, "The device ${solnoriaPeripheral.solnoriaPeripheralInformation.macAddress} is not active - going into padlock mode and proceeding")
                            }
                            else{
                                val wasRemoved = preferences.removeSolnoriaPeripheralInformation(
                                    solnoriaPeripheral.solnoriaPeripheralInformation
                                )
                                logger.debugW(TAG, "Was removed from persistent storage: $wasRemoved")
                            }

                            coroutineScope.launch {
                                try {
                                    // Wait for both the refresh and subscription options to complete
                                    val (refreshResult, subscriptions) = withTimeout(6_000) {
                                        // Both tasks run concurrently and share one 6,000 ms
                                        // budget. Going over it throws a timeout that lands in the
                                        // catch below, which emits GeneralError.
                                        val featureRefreshDeferred = async { refreshUserFeatureInfoUseCase.invoke() }
                                        val subscriptionOptionsDeferred = async {
                                            // Turns the first emission of subscriptionOptions into
                                            // a suspended value. If no emission arrives, only the
                                            // timeout ends the wait.
                                            suspendCancellableCoroutine<List<SubscriptionOption>> { continuation ->
                                                subscriptionOptions.subscribe { options ->
                                                    continuation.resume(options)
                                                }
                                            }
                                        }

                                        // Awaited in sequence. An exception from either task
                                        // propagates to the catch.
                                        val refresh = featureRefreshDeferred.await()
                                        val options = subscriptionOptionsDeferred.await()

                                        Pair(refresh, options)
                                    }

                                    // A failed refresh is turned into an exception, so it takes
                                    // the same GeneralError path as a timeout.
                                    val info = when (refreshResult) {
                                        RefreshUserFeatureInfoUseCase.Result.Failure -> {
                                            throw IllegalStateException("Refreshing feature info failed!")
                                        }

                                        is RefreshUserFeatureInfoUseCase.Result.Success -> {
                                            refreshResult.info
                                        }
                                    }

                                    logger.debugW(TAG, "Info received: $info")
                                    val modelNumber = solnoriaPeripheral.solnoriaPeripheralInformation.modelNumber
                                    // This derived value, not the raw model number, is what the
                                    // subscription options are matched against below.
                                    val modelNumberInfo = DeviceActivationDetails.MODEL_NUMBER_EXTRACTOR(modelNumber)
                                    logger.debugW(TAG, "Proceeding with device with model number: $modelNumber ($modelNumberInfo)")
                                    val detailsOfSolnoriaPeripheralToAuthenticate = DeviceActivationDetails(
                                        deviceFeatureInfo = info,
                                        modelNumber = modelNumber
                                    )
                                    logger.debugW(TAG, "Extracted details: firstFloatingCode=${detailsOfSolnoriaPeripheralToAuthenticate.firstFloatingCode}, firstVacantCode=${detailsOfSolnoriaPeripheralToAuthenticate.firstVacantCode}, firstNonVacantCode=${detailsOfSolnoriaPeripheralToAuthenticate.firstNonVacantCode}")

                                    // Proceed with activation if possible otherwise inform user and disconnect from device (if padlock support, it will remain connected)
                                    val deviceKeyWithSubscription =
                                        detailsOfSolnoriaPeripheralToAuthenticate.firstFloatingCode
                                            ?: detailsOfSolnoriaPeripheralToAuthenticate.firstVacantCodeWithoutSubscription

                                    // A floating code is preferred. A vacant code without a
                                    // subscription is used only when no floating code exists.
                                    logger.debugW(TAG, "Proceeding with code: $deviceKeyWithSubscription")

                                    // A non-null code leads to automatic activation. Null falls
                                    // through to the purchase decision, where statuses are
                                    // emitted.
                                    if (deviceKeyWithSubscription != null) {
                                        logger.information(TAG, "Performing device activation")
                                        // Proceed with activation in a coroutine
                                        performDeviceActivation(peripheralResponse, deviceKeyWithSubscription)
                                    } else {
                                        // The challenge response is only passed on when the peripheral supports padlock mode
                                        val challengeResponse =
                                            if(isPadlockSupported() && response.challengeResponse.size == Constants.padlockChallengeResponseSize){
                                                // Example: in padlock mode a 64-byte challenge
                                                // response is forwarded and sets the flag. A 32-byte
                                                // response, or no padlock support, sends empty data
                                                // and leaves the flag unchanged.
                                                hasReceivedNotActiveWithChallengeResponse = true
                                                ByteConverter.byteArrayToHex(response.challengeResponse)
                                            } else {
                                                ""
                                            }

                                        // NOT_ACTIVE is sent before the status, so message
                                        // listeners learn of the inactive device first.
                                        deviceToBackendAuthenticationMessageSubject.onNext(
                                            newMessage(
                                                PeripheralToBackendAuthenticationMessageType.NOT_ACTIVE,
                                                challengeResponse
                                            )
                                        )

                                        // True when any subscription option lists, in any entry of
                                        // canActivateDeviceTypes, the model number info extracted
                                        // above.
                                        val isPremiumSupported = subscriptions.any { activeSub ->
                                            activeSub.canActivateDeviceTypes.any { deviceTypes ->
                                                deviceTypes.contains(modelNumberInfo)
                                            }
                                        }

                                        // Example: no vacant or non-vacant code, but an option
                                        // covers this model. That gives UserMustBuyOrActivate with
                                        // activationCode null and hasVacantLicence false.
                                        val isUserAllowedToPurchaseThisDevice = detailsOfSolnoriaPeripheralToAuthenticate.firstVacantCode != null || detailsOfSolnoriaPeripheralToAuthenticate.firstNonVacantCode != null || isPremiumSupported

                                        deviceAuthStatusEmitter.onNext(
                                            if (isUserAllowedToPurchaseThisDevice) {
                                                logger.information(
                                                    TAG,
                                                    "User may buy (or move) device"
                                                )
                                                val solnoriaPeripheralInformation = solnoriaPeripheral.solnoriaPeripheralInformation
                                                // The voucher code is dropped, leaving null, when
                                                // there is no sale or the sale needs the legacy
                                                // activation flow. hasFxrSale is taken directly from
                                                // the legacy check on response.sale.
                                                DeviceAuthStatus.UserMustBuyOrActivate(
                                                    activationCode = detailsOfSolnoriaPeripheralToAuthenticate.firstNonVacantCode?.activationCode,
                                                    modelNumber = solnoriaPeripheralInformation.modelNumber,
                                                    serialNumber = solnoriaPeripheralInformation.serialNumber,
                                                    bootLoaderVersion = solnoriaPeripheralInformation.bootLoaderVersion,
                                                    firmwareVersion = solnoriaPeripheralInformation.firmwareVersion,
                                                    hasVacantLicence = detailsOfSolnoriaPeripheralToAuthenticate.firstVacantCode != null,
                                                    fxrVoucherCode = sale
                                                        // Filter out sale for legacy activation flow
                                                        ?.takeIf { !it.requiresLegacyActivationFlow() }
                                                        ?.voucherInformation
                                                        ?.voucherCode,
                                                    hasFxrSale = !response.sale.requiresLegacyActivationFlow()
                                                )
                                            } else {
                                                logger.information(
                                                    TAG,
                                                    "User may NOT buy device"
                                                )
                                                DeviceAuthStatus.UserCanNotBuyCurrentDevice
                                            }
                                        )

                                        // Disconnect if the peripheral doesn't support padlock mode
                                        if (isPadlockSupported()) {
                                            logger.information(
                                                TAG,
                                                "padlock is supported - not disconnecting"
                                            )
                                        } else {
                                            logger.information(
                                                TAG,
                                                "padlock is NOT supported - disconnecting device"
                                            )
                                            // Without padlock support, the inactive device is
                                            // released once the user has been told.
                                            solnoriaPeripheral.disconnect()
                                        }
                                    }

                                } catch (e: Throwable) {
                                    // Notify user and disconnect
                                    logger.warning(
                                        TAG,
                                        "Error when handling activation of device (reason: ${e.message}) - disconnecting device and alerting user"
                                    )

                                    // Order: GeneralError, then the failure message, then
                                    // disconnect. This path disconnects even in padlock mode.
                                    deviceAuthStatusEmitter.onNext(DeviceAuthStatus.GeneralError)
                                    deviceToBackendAuthenticationMessageSubject.onNext(
                                        newMessage(
                                            PeripheralToBackendAuthenticationMessageType.DEVICE_VALIDATION_FAILED,
                                            ""
                                        )
                                    )
                                    solnoriaPeripheral.disconnect()
                                }
                            }
                        }
                        // Reported as a generic validation failure, with no auth status, followed
                        // by a disconnect.
                        DeviceValidationResult.APP_INSTALLATION_NOT_FOUND -> {
                            logger.warning(TAG, "The app installation is not found.")
                            deviceToBackendAuthenticationMessageSubject.onNext(
                                newMessage(
                                    PeripheralToBackendAuthenticationMessageType.DEVICE_VALIDATION_FAILED,
                                    ""
                                )
                            )
                            solnoriaPeripheral.disconnect()
                        }
                        // An unrecognized backend result is handled like a missing app
                        // installation.
                        DeviceValidationResult.UNKNOWN -> {
                            logger.warning(TAG, "Device validation failed with an unrecognized result from the backend")
                            deviceToBackendAuthenticationMessageSubject.onNext(
                                newMessage(
                                    PeripheralToBackendAuthenticationMessageType.DEVICE_VALIDATION_FAILED,
                                    ""
                                )
                            )
                            solnoriaPeripheral.disconnect()
                        }
                    }


                }
            }

            // Read on every call, so each decision uses the peripheral's current value.
            private fun isPadlockSupported() = solnoriaPeripheral.supportsPadlock

            // Only its emptiness is ever read, to decide whether the stored token may be reused.
            private var challenge: ByteArray = ByteArray(0)

            // Errors from the peripheral stream are only logged. No message is sent and the device
            // stays connected.
            override fun onError(error: Throwable) {
                logger.error(TAG, error.message ?: "No message")
            }
        }

    /**
     * Runs its teardown only once. Adding to the disposed composite afterwards disposes the new
     * subscription at once, and coroutines launched in the cancelled scope do not run their
     * bodies. The subjects are not completed.
     */
    override fun dispose() {
        if(isDisposed) return
        authSubscriptions.dispose()
        coroutineScope.cancel()
        isDisposed = true
    }

    /**
     * Reports the flag set at the end of dispose.
     */
    override fun isDisposed() = isDisposed
}
