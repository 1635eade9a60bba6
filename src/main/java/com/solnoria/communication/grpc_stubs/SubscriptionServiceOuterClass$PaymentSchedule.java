/*
 * Protobuf enum for payment schedules: each constant stores its wire number, forNumber maps the
 * numbers 0 to 3 back to constants, and the value map passes lookups straight to forNumber.
 */
package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.Internal;

import unnamed.ErrorThrower;

public enum SubscriptionServiceOuterClass$PaymentSchedule implements Internal.EnumLite {
    PaymentScheduleUndefined(0),
    PaymentScheduleMonthly(1),
    PaymentScheduleAnnually(2),
    PaymentScheduleSemiAnnually(3),
    UNRECOGNIZED(-1);
    
    public static final int PaymentScheduleAnnually_VALUE = 2;
    public static final int PaymentScheduleMonthly_VALUE = 1;
    public static final int PaymentScheduleSemiAnnually_VALUE = 3;
    public static final int PaymentScheduleUndefined_VALUE = 0;
    /**
     * Returns whatever forNumber returns, including null for numbers it does not know.
     */
    private static final Internal.EnumLiteMap<SubscriptionServiceOuterClass$PaymentSchedule> internalValueMap = new Internal.EnumLiteMap<SubscriptionServiceOuterClass$PaymentSchedule>() {
        @Override // com.google.protobuf.Internal.EnumLiteMap
        public SubscriptionServiceOuterClass$PaymentSchedule findValueByNumber(int number) {
            return SubscriptionServiceOuterClass$PaymentSchedule.forNumber(number);
        }
    };
    private final int value;

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        // UNRECOGNIZED is excluded, so its stored -1 is never returned from here; the raise
        // handles it, and the 0 is returned only if that call comes back.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        ErrorThrower.raise("Can't get the number of an unknown enum value.");
        return 0;
    }

    public static SubscriptionServiceOuterClass$PaymentSchedule forNumber(int number) {
        if (number == 0) {
            return PaymentScheduleUndefined;
        }
        if (number == 1) {
            return PaymentScheduleMonthly;
        }
        if (number == 2) {
            return PaymentScheduleAnnually;
        }
        // Any number outside 0 to 3, such as -1 or 4, yields null rather than UNRECOGNIZED.
        if (number != 3) {
            return null;
        }
        return PaymentScheduleSemiAnnually;
    }

    SubscriptionServiceOuterClass$PaymentSchedule(int value) {
        this.value = value;
    }
}
