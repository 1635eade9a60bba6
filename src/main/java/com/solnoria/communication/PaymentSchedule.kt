package com.solnoria.communication

import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass

/**
 * Subscription payment schedule
 */
enum class PaymentSchedule {
    /**
     * Payments are performed every month.
     */
    MONTHLY,

    /**
     * Payments are performed every year.
     */
    YEARLY,

    /**
     * Payments are performed every six months.
     */
    SEMIANNUALLY,

    /**
     * The payment schedule has not been recognized as one of the known values.
     */
    UNKNOWN;

    internal companion object {
        /**
         * The when has no else branch, so a new value in the generated enum stops compilation here
         * until it is mapped.
         */
        fun fromDto(dto: SubscriptionServiceOuterClass.PaymentSchedule): PaymentSchedule =
            when (dto) {
                SubscriptionServiceOuterClass.PaymentSchedule.PaymentScheduleMonthly -> MONTHLY
                // The wire name says annually; it is exposed as YEARLY.
                SubscriptionServiceOuterClass.PaymentSchedule.PaymentScheduleAnnually -> YEARLY
                SubscriptionServiceOuterClass.PaymentSchedule.PaymentScheduleSemiAnnually -> SEMIANNUALLY
                SubscriptionServiceOuterClass.PaymentSchedule.PaymentScheduleUndefined -> UNKNOWN
                // The protobuf runtime uses UNRECOGNIZED for numbers unknown to this stub, so it
                // is treated like Undefined.
                SubscriptionServiceOuterClass.PaymentSchedule.UNRECOGNIZED -> UNKNOWN
            }
    }
}
