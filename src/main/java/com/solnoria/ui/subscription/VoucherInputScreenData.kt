package com.solnoria.ui.subscription

class VoucherInputScreenData {

    data class CodeInputContentState(
        val isLoading: Boolean = false,
        val hasError: Boolean = false
    )

    sealed class VoucherResponse {
        /**
         * Only the three failure results report true. None and CodeSuccessfullyApplied both report
         * false, so isError alone cannot tell the idle state from a success.
         */
        abstract val isError: Boolean

        /**
         * Voucher validation failed because voucher is not valid
         */
        data object CodeNotValid : VoucherResponse() {
            override val isError: Boolean = true
        }

        /**
         * Voucher validation succeeded
         */
        data class CodeSuccessfullyApplied(
            val code: String,
            val durationDays: Int,
            val durationMonths: Int
        ) :
            VoucherResponse() {
            override val isError: Boolean = false
        }

        /**
         * Voucher validation failed since code was already used
         */
        data object CodeAlreadyUsed : VoucherResponse() {
            override val isError: Boolean = true
        }

        /**
         * Voucher validation failed due to an unknown error
         */
        data object UnknownError : VoucherResponse() {
            override val isError: Boolean = true
        }

        /**
         * Voucher validation request not yet initialized
         */
        data object None : VoucherResponse() {
            override val isError: Boolean = false
        }
    }

    sealed class VoucherInputScreenState {
        data object Loading : VoucherInputScreenState()
        /**
         * Carries the latest validation outcome. None means no request has finished yet or the
         * result was cleared.
         */
        data class Ready(val voucherResponse: VoucherResponse) : VoucherInputScreenState()
    }
}
