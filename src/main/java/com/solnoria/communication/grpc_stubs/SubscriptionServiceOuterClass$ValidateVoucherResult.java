/*
 * Protobuf enum of voucher validation outcomes, each constant tied to its wire number. forNumber
 * turns a number back into a constant and the lookup map delegates to it; the response's getResult
 * swaps a null from forNumber for UNRECOGNIZED.
 */
package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.Internal;

import unnamed.ErrorReporter2;

public enum SubscriptionServiceOuterClass$ValidateVoucherResult implements Internal.EnumLite {
    ValidateVoucherResultUndefined(0),
    ValidateVoucherResultOk(1),
    ValidateVoucherResultFailedVoucherCodeInvalid(2),
    ValidateVoucherResultFailedVoucherRedemptionLimitReached(3),
    /**
     * The -1 here only marks unknown numbers; forNumber never returns this constant.
     */
    UNRECOGNIZED(-1);
    
    public static final int ValidateVoucherResultFailedVoucherCodeInvalid_VALUE = 2;
    public static final int ValidateVoucherResultFailedVoucherRedemptionLimitReached_VALUE = 3;
    public static final int ValidateVoucherResultOk_VALUE = 1;
    public static final int ValidateVoucherResultUndefined_VALUE = 0;
    /**
     * Resolves numbers through forNumber, so unknown numbers give null here too.
     */
    private static final Internal.EnumLiteMap<SubscriptionServiceOuterClass$ValidateVoucherResult> internalValueMap = new Internal.EnumLiteMap<SubscriptionServiceOuterClass$ValidateVoucherResult>() {
        @Override
        public SubscriptionServiceOuterClass$ValidateVoucherResult findValueByNumber(int number) {
            return SubscriptionServiceOuterClass$ValidateVoucherResult.forNumber(number);
        }
    };
    private final int value;

    @Override
    public final int getNumber() {
        // For UNRECOGNIZED the message goes to ErrorReporter2.l and, if that returns, 0 comes
        // back.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        ErrorReporter2.l("Can't get the number of an unknown enum value.");
        return 0;
    }

    public static SubscriptionServiceOuterClass$ValidateVoucherResult forNumber(int value) {
        if (value == 0) {
            return ValidateVoucherResultUndefined;
        }
        if (value == 1) {
            return ValidateVoucherResultOk;
        }
        if (value == 2) {
            return ValidateVoucherResultFailedVoucherCodeInvalid;
        }
        // Numbers 0 to 3 map to constants; anything else, such as 7 or -1, gives null.
        if (value != 3) {
            return null;
        }
        return ValidateVoucherResultFailedVoucherRedemptionLimitReached;
    }

    private SubscriptionServiceOuterClass$ValidateVoucherResult(int value) {
        this.value = value;
    }
}
