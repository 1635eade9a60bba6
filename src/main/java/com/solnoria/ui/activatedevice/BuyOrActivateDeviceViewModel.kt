/*
 * Runs the device activation screen's logic and reports outcomes back to the UI.
 * onClickActivateDevice starts a coroutine that calls the validation manager with a timeout and
 * passes the result to handleActivationResponse. Failures become one-shot RecoverableError events
 * on viewEvent, while success sets the isActivatedFlow state and asks the auto-activate use case
 * to reconnect. createAndSetDeviceActivationDetails reads featureInfo from the shared
 * UserViewModel's current user.
 */
package com.solnoria.ui.activatedevice

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnoria.R
import com.solnoria.communication.ActivateDeviceResult
import com.solnoria.logging.Logger
import com.solnoria.ui.usermanagment.AutoActivateDeviceWithKeyUseCase
import com.solnoria.ui.usermanagment.DeviceActivationDetails
import com.solnoria.user.model.User
import com.solnoria.user.viewmodels.UserViewModel
import com.solnoria.validation.AppInstallationDeviceValidationManager
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable

class BuyOrActivateDeviceViewModel(
    private val logger: Logger,
    private val appInstallationDeviceValidationManager: AppInstallationDeviceValidationManager,
    private val autoActivateDeviceWithKeyUseCase: AutoActivateDeviceWithKeyUseCase,
    private val userViewModel: UserViewModel
) : ViewModel() {

    private val _viewEvent = MutableLiveData<ViewEvent>()
    val viewEvent: LiveData<ViewEvent>
        get() = _viewEvent

    /**
     * Each click resets this to false, and only ACTIVATED or ALREADY_ACTIVATED set it to true, so
     * collectors of isActivatedFlow see the outcome of the latest attempt.
     */
    private val _activationSucceeded = MutableStateFlow(false)
    val isActivatedFlow: StateFlow<Boolean> = _activationSucceeded.asStateFlow()

    internal var deviceActivationDetails: DeviceActivationDetails? = null
        private set
    val currentUser: LiveData<User?>
        get() = userViewModel.currentUser

    /**
     * The user must already be loaded. If featureInfo is null, deviceActivationDetails keeps
     * whatever value it had before and only a warning is logged.
     */
    fun createAndSetDeviceActivationDetails(modelNumber: String) {
        val featInfo = currentUser.value?.featureInfo
        if (featInfo != null) {
            deviceActivationDetails = DeviceActivationDetails(featInfo, modelNumber)
            val fltActivateCode = deviceActivationDetails?.firstFloatingCode
            val slotCode = deviceActivationDetails?.firstVacantCode
            logger.debug(
                TAG,
                "Created DeviceActivationDetails with firstFloatingCode=$fltActivateCode, firstVacantCode=$slotCode"
            )
        } else {
            logger.warning(TAG, "Cannot create DeviceActivationDetails: featureInfo is null")
        }
    }

    private var featureInfoWithPurchaseResultDisposable: Disposable = EmptyDisposable.INSTANCE

    fun onClickActivateDevice(activationCode: String, modelNumber: String, serialNumber: String, bootloaderVersion: String, firmwareVersion: String) {
        logger.debug(TAG, "onClickActivateDevice called")
        // The reset happens before launching, so a repeat click does not show the previous success
        // while the new request is in flight.
        _activationSucceeded.value = false
        viewModelScope.launch {
            try {
                // If activateDevice takes longer than 6000 ms, withTimeout throws
                // TimeoutCancellationException. The launched coroutine itself is still active, so
                // ensureActive below lets it fall through to the error event.
                val activationResult = withTimeout(6000L) {
                    appInstallationDeviceValidationManager.activateDevice(
                        activationCode, modelNumber, serialNumber,
                        bootloaderVersion, firmwareVersion
                    )
                }
                handleActivationResponse(activationResult)
            } catch (e: Exception) {
                // Rethrows if the coroutine itself was cancelled
                currentCoroutineContext().ensureActive()
                // Timeouts and any other exception end the same way as a FAILED result, with the
                // activation_failed message.
                emitRecoverableError(R.string.activation_failed)
            }
        }
    }
    private fun handleActivationResponse(result: ActivateDeviceResult) {
        // The four failure outcomes all map to one user-facing message, and both success outcomes
        // are handled identically.
        when(result) {
            ActivateDeviceResult.FAILED,
            ActivateDeviceResult.UNKNOWN,
            ActivateDeviceResult.INVALID_DEVICE_MODEL_VARIANT,
            ActivateDeviceResult.ACTIVATION_CODE_EXPIRED -> {
                emitRecoverableError(R.string.activation_failed)
            }
            ActivateDeviceResult.ACTIVATED,
            ActivateDeviceResult.ALREADY_ACTIVATED -> {
                _activationSucceeded.value = true
                // The success flag is set before the reconnect is requested.
                autoActivateDeviceWithKeyUseCase.reconnectToActivatedDevice()
            }
        }
    }

    private fun emitRecoverableError(@StringRes message: Int) {
        // setValue must run on the main thread. viewModelScope dispatches on Main, so calls from
        // the launched coroutine satisfy this.
        _viewEvent.value = ViewEvent.Error.RecoverableError(message)
    }

    override fun onCleared() {
        featureInfoWithPurchaseResultDisposable.dispose()
    }

    sealed class ViewEvent {
        /**
         * Falls back to "N/A" when the class has no simple name, as with anonymous subclasses.
         */
        override fun toString(): String = this::class.simpleName ?: "N/A"

        sealed class Success : ViewEvent() {
            object NavigateToConversionFlow : Success()
            object DeviceActivated : Success()
        }

        sealed class Error : ViewEvent() {
            abstract val message: Int

            /**
             * The first read of messageOrNull returns message and later reads return null, so a
             * LiveData redelivery after the view is recreated does not show the error twice. The
             * flag is not part of RecoverableError's data-class equality.
             */
            private var isConsumed: Boolean = false

            val messageOrNull: Int?
                get() {
                    return if (isConsumed) {
                        null
                    } else {
                        isConsumed = true
                        message
                    }
                }

            data class RecoverableError(@StringRes override val message: Int) : Error()
        }
    }

    companion object {
        private val TAG = "AcmeLog" + BuyOrActivateDeviceViewModel::class.simpleName
    }
}
