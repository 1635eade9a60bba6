/*
 * Maps the server's voucher-validation reply to a closed set of outcomes. fromDto switches on the
 * result code. An Ok result becomes Ok carrying the parsed billing-start information. The two
 * failure codes map to their own objects, and undefined or unrecognized codes become Unknown.
 */
package com.solnoria.communication

import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass
import unnamed.ErrorReporter2

sealed class VoucherResponse {
    companion object {
        internal fun fromDto(dto: SubscriptionServiceOuterClass.ValidateVoucherResponse): VoucherResponse? = when (dto.result) {
            SubscriptionServiceOuterClass.ValidateVoucherResult.ValidateVoucherResultOk -> {
                if (dto.hasVoucherInformation()) {
                    Ok(voucherInfo = PostponedBillingStartInformation.fromDto(dto.voucherInformation))
                } else {
                    // An Ok result without voucher information is reported and mapped to null, so
                    // callers must handle a null response as well as the four subtypes.
                    ErrorReporter2.report("ValidVoucherResultOk does not have voucher information")
                    null
                }
            }

            SubscriptionServiceOuterClass.ValidateVoucherResult.ValidateVoucherResultFailedVoucherCodeInvalid ->
                CodeInvalid

            SubscriptionServiceOuterClass.ValidateVoucherResult.ValidateVoucherResultFailedVoucherRedemptionLimitReached ->
                RedemptionLimitReached

            SubscriptionServiceOuterClass.ValidateVoucherResult.ValidateVoucherResultUndefined,
            SubscriptionServiceOuterClass.ValidateVoucherResult.UNRECOGNIZED -> Unknown
        }
    }

    data class Ok(
        val voucherInfo: PostponedBillingStartInformation,
    ) : VoucherResponse()

    data object CodeInvalid : VoucherResponse()
    data object RedemptionLimitReached : VoucherResponse()
    data object Unknown : VoucherResponse()
}
