/*
 * Converts trip start/stop wire numbers to enum constants and back for protobuf lite. forNumber
 * maps 0 to Start, 1 to Stop and anything else to null, and internalValueMap delegates lookups to
 * it.
 */
package com.solnoria.logging;

import com.google.protobuf.Internal;

import unnamed.ErrorReporter2;

public enum UnifiedLoggingEvents$TripEvent implements Internal.EnumLite {
    Start(0),
    Stop(1),
    UNRECOGNIZED(-1);
    
    public static final int Start_VALUE = 0;
    public static final int Stop_VALUE = 1;
    private static final Internal.EnumLiteMap<UnifiedLoggingEvents$TripEvent> internalValueMap = new Internal.EnumLiteMap<UnifiedLoggingEvents$TripEvent>() {
        @Override // com.google.protobuf.Internal.EnumLiteMap
        public UnifiedLoggingEvents$TripEvent findValueByNumber(int i) {
            return UnifiedLoggingEvents$TripEvent.forNumber(i);
        }
    };
    private final int value;

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        // UNRECOGNIZED carries -1, which is never returned; ErrorReporter2.fail is called instead
        // and 0 is returned after it.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        ErrorReporter2.fail("Can't get the number of an unknown enum value.");
        return 0;
    }

    UnifiedLoggingEvents$TripEvent(int i) {
        this.value = i;
    }

    public static UnifiedLoggingEvents$TripEvent forNumber(int i) {
        if (i == 0) {
            return Start;
        }
        // Every other number, such as -1 or 2, yields null rather than UNRECOGNIZED.
        if (i != 1) {
            return null;
        }
        return Stop;
    }
}
