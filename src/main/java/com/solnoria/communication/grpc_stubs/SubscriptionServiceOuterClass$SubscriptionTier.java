/*
 * Maps the integer codes 0 to 3 of a subscription tier to enum constants and back, for protobuf
 * lite messages. forNumber does the lookup that internalValueMap relies on, and getNumber gives a
 * constant's code.
 */
package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.Internal;

import unnamed.ErrorReporter2;

public enum SubscriptionServiceOuterClass$SubscriptionTier implements Internal.EnumLite {
    SubscriptionTierUndefined(0),
    SubscriptionTierPremium(1),
    SubscriptionTierPremiumPlus(2),
    SubscriptionTierBasic(3),
    /**
     * UNRECOGNIZED (-1) covers codes outside 0 to 3, and forNumber never yields it.
     */
    UNRECOGNIZED(-1);
    
    public static final int SubscriptionTierBasic_VALUE = 3;
    public static final int SubscriptionTierPremiumPlus_VALUE = 2;
    public static final int SubscriptionTierPremium_VALUE = 1;
    public static final int SubscriptionTierUndefined_VALUE = 0;
    private static final Internal.EnumLiteMap<SubscriptionServiceOuterClass$SubscriptionTier> internalValueMap;
    private final int value;

    public final int getNumber() {
        // Calling getNumber on UNRECOGNIZED goes to ErrorReporter2 and yields 0 if that call
        // returns.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        ErrorReporter2.reportIllegalArgument("Can't get the number of an unknown enum value.");
        return 0;
    }

    public static SubscriptionServiceOuterClass$SubscriptionTier forNumber(int value) {
        if (value == 0) {
            return SubscriptionTierUndefined;
        }
        if (value == 1) {
            return SubscriptionTierPremium;
        }
        if (value == 2) {
            return SubscriptionTierPremiumPlus;
        }
        // Any code other than 0 to 3, for example 4 or -1, reaches this check and gets null.
        if (value != 3) {
            return null;
        }
        return SubscriptionTierBasic;
    }

    static {
        // The map delegates to forNumber, so it gives null for the same codes.
        internalValueMap = new Internal.EnumLiteMap<SubscriptionServiceOuterClass$SubscriptionTier>() {
            public SubscriptionServiceOuterClass$SubscriptionTier findValueByNumber(int number) {
                return SubscriptionServiceOuterClass$SubscriptionTier.forNumber(number);
            }
        };
    }

    private SubscriptionServiceOuterClass$SubscriptionTier(int value) {
        this.value = value;
    }
}
