/*
 * Maps the integer codes of a subscription's state to enum constants and back, for protobuf lite
 * messages. forNumber turns a code into a constant, internalValueMap hands its lookups to
 * forNumber, and getNumber gives the code of any constant except UNRECOGNIZED.
 */
package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.Internal;

import unnamed.ErrorReporter2;

public enum SubscriptionServiceOuterClass$SubscriptionState implements Internal.EnumLite {
    SubscriptionStateUndefined(0),
    SubscriptionStateUnknown(1),
    SubscriptionStatePending(2),
    SubscriptionStateActive(3),
    SubscriptionStateCancelled(4),
    SubscriptionStateInGracePeriod(5),
    SubscriptionStateOnHold(6),
    SubscriptionStateExpired(8),
    /**
     * UNRECOGNIZED holds -1 and stands for a code outside the listed ones; it has no _VALUE
     * constant, and forNumber never returns it.
     */
    UNRECOGNIZED(-1);
    
    public static final int SubscriptionStateActive_VALUE = 3;
    public static final int SubscriptionStateCancelled_VALUE = 4;
    public static final int SubscriptionStateExpired_VALUE = 8;
    public static final int SubscriptionStateInGracePeriod_VALUE = 5;
    public static final int SubscriptionStateOnHold_VALUE = 6;
    public static final int SubscriptionStatePending_VALUE = 2;
    public static final int SubscriptionStateUndefined_VALUE = 0;
    public static final int SubscriptionStateUnknown_VALUE = 1;
    private static final Internal.EnumLiteMap<SubscriptionServiceOuterClass$SubscriptionState> internalValueMap;
    private final int value;

    public final int getNumber() {
        // Only UNRECOGNIZED takes the error path: it is reported through ErrorReporter2, and 0 is
        // returned if that call comes back.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        ErrorReporter2.reportIllegalArgument("Can't get the number of an unknown enum value.");
        return 0;
    }

    public static SubscriptionServiceOuterClass$SubscriptionState forNumber(int value) {
        if (value == 0) {
            return SubscriptionStateUndefined;
        }
        if (value == 1) {
            return SubscriptionStateUnknown;
        }
        if (value == 2) {
            return SubscriptionStatePending;
        }
        if (value == 3) {
            return SubscriptionStateActive;
        }
        if (value == 4) {
            return SubscriptionStateCancelled;
        }
        if (value == 5) {
            return SubscriptionStateInGracePeriod;
        }
        if (value == 6) {
            return SubscriptionStateOnHold;
        }
        // Code 7 has no constant, so forNumber(7) reaches this check and returns null, as do
        // negative codes and codes above 8; callers must handle null.
        if (value != 8) {
            return null;
        }
        return SubscriptionStateExpired;
    }

    static {
        // Lookups by number go through forNumber, so they give null for the same unknown codes.
        internalValueMap = new Internal.EnumLiteMap<SubscriptionServiceOuterClass$SubscriptionState>() {
            public SubscriptionServiceOuterClass$SubscriptionState findValueByNumber(int number) {
                return SubscriptionServiceOuterClass$SubscriptionState.forNumber(number);
            }
        };
    }

    private SubscriptionServiceOuterClass$SubscriptionState(int value) {
        this.value = value;
    }
}
