/*
 * Drives the voucher entry screen through one shared state flow: validateVoucher sets Loading,
 * runs the validation use case, maps its outcome to a screen-level VoucherResponse and publishes
 * it as Ready. The UI observes screeState, and clearVoucherValidationResult returns it to
 * Ready(None). Two VoucherResponse types meet here: the imported communication result and the
 * screen's own nested one.
 */
package com.solnoria.ui.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnoria.communication.VoucherResponse
import com.solnoria.logging.Logger
import com.solnoria.subscription.UsecaseResult
import com.solnoria.subscription.ValidateVoucherUseCase
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VoucherInputScreenViewModel(
    private val logger: Logger,
    private val validateVoucherUseCase: ValidateVoucherUseCase
) : ViewModel() {

    /**
     * Starts as Ready(None), so the screen opens with no loading indicator and no error.
     */
    private val _screeState: MutableStateFlow<VoucherInputScreenData.VoucherInputScreenState> =
        MutableStateFlow(VoucherInputScreenData.VoucherInputScreenState.Ready(VoucherInputScreenData.VoucherResponse.None))
    val screeState = _screeState.asStateFlow()

    private fun setResult(response: VoucherInputScreenData.VoucherResponse) {
        _screeState.update { VoucherInputScreenData.VoucherInputScreenState.Ready(response) }
    }

    private fun showLoading() {
        _screeState.update { VoucherInputScreenData.VoucherInputScreenState.Loading }
    }

    fun clearVoucherValidationResult() {
        _screeState.update { VoucherInputScreenData.VoucherInputScreenState.Ready(VoucherInputScreenData.VoucherResponse.None) }
    }

    override fun onCleared() {
        super.onCleared()
        logger.information(TAG, "onCleared called")
    }

    fun validateVoucher(
        code: String
    ) {
        // Logs only the first four characters of the code.
        logger.information(TAG, "Validating voucher - code=${code.take(4)}")

        viewModelScope.launch {
            showLoading()
            // coroutineScope returns only after both children finish, so the result arrives no
            // earlier than 850 ms. For example, if the use case answers in 200 ms, Loading still
            // lasts about 850 ms.
            val validationResult = coroutineScope {
                // Keep the loading state for at least 850 ms while the voucher is validated
                launch { delay(850) }
                validateVoucherUseCase.invoke(code)
            }

            // Failure and Timeout both become UnknownError, as does the communication Unknown
            // case, so the UI cannot tell them apart.
            val voucherResponse = when (validationResult) {
                is UsecaseResult.Failure -> {
                    VoucherInputScreenData.VoucherResponse.UnknownError
                }

                is UsecaseResult.Success -> {
                    // RedemptionLimitReached is shown as CodeAlreadyUsed, and CodeInvalid as
                    // CodeNotValid.
                    when (val result = validationResult.value) {
                        is VoucherResponse.Ok -> {
                            // Keeps the code the user entered together with the duration returned
                            // for it.
                            VoucherInputScreenData.VoucherResponse.CodeSuccessfullyApplied(
                                code,
                                result.voucherInfo.durationDays,
                                result.voucherInfo.durationMonths
                            )
                        }

                        is VoucherResponse.RedemptionLimitReached -> {
                            VoucherInputScreenData.VoucherResponse.CodeAlreadyUsed
                        }

                        is VoucherResponse.CodeInvalid -> {
                            VoucherInputScreenData.VoucherResponse.CodeNotValid
                        }

                        is VoucherResponse.Unknown -> {
                            VoucherInputScreenData.VoucherResponse.UnknownError
                        }
                    }
                }

                is UsecaseResult.Timeout -> {
                    VoucherInputScreenData.VoucherResponse.UnknownError
                }
            }
            // Replaces Loading with Ready once the mapping is done.
            setResult(voucherResponse)
        }
    }

    companion object {
        private val TAG = "ExampleApp${VoucherInputScreenViewModel::class.simpleName}"
    }
}
