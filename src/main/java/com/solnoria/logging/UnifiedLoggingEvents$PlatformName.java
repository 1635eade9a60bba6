/*
 * Maps platform names to the wire numbers 0 and 1 used by the logging messages. forNumber turns a
 * stored int back into a constant, and PlatformInformation.getPlatform swaps its null result for
 * UNRECOGNIZED.
 */
package com.solnoria.logging;

import com.google.protobuf.Internal;

import unnamed.ErrorReporter2;

public enum UnifiedLoggingEvents$PlatformName implements Internal.EnumLite {
    ios(0),
    android(1),
    UNRECOGNIZED(-1);

    public static final int android_VALUE = 1;
    public static final int ios_VALUE = 0;
    private static final Internal.EnumLiteMap<UnifiedLoggingEvents$PlatformName> internalValueMap = new Internal.EnumLiteMap<UnifiedLoggingEvents$PlatformName>() {
        @Override // com.google.protobuf.Internal.EnumLiteMap
        public UnifiedLoggingEvents$PlatformName findValueByNumber(int i) {
            return UnifiedLoggingEvents$PlatformName.forNumber(i);
        }
    };
    private final int value;

    UnifiedLoggingEvents$PlatformName(int i) {
        this.value = i;
    }

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        // UNRECOGNIZED stands for an unknown number, so it reports an error and yields 0, the same
        // number as ios.
        if (this == UNRECOGNIZED) {
            ErrorReporter2.report("Can't get the number of an unknown enum value.");
            return 0;
        }
        return this.value;
    }

    public static UnifiedLoggingEvents$PlatformName forNumber(int i) {
        if (i == 0) {
            return ios;
        }
        // Any number but 0 or 1, such as -1 or 2, gives null.
        if (i != 1) {
            return null;
        }
        return android;
    }
}
