/*
 * Maps the wire integers 0 to 4 to the five PoiClientState constants and back for the protobuf
 * lite runtime. The value map, the deprecated valueOf and the verifier each call forNumber, so a
 * number is known exactly when that switch has a case for it; adding a state means adding a
 * constant, its _VALUE field and a case. getNumber reverses the mapping and throws for
 * UNRECOGNIZED.
 */
package com.solnoria.communication_types.dto;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

public final class PoiClientStateOuterClass {
    private PoiClientStateOuterClass() {
        super();
    }

    public static void registerAllExtensions(ExtensionRegistryLite extension) {
    }

    public enum PoiClientState implements Internal.EnumLite {
        /**
         * PoiClientStateUnknown takes 0, the proto3 default, so a state field that was never set
         * reads back as Unknown.
         */
        PoiClientStateUnknown(0),
        PoiClientStatePending(1),
        PoiClientStateActive(2),
        PoiClientStateDeleted(3),
        PoiClientStateOutOfRange(4),

        /**
         * -1 is not matched by any case in forNumber; getNumber throws for this constant instead
         * of returning it.
         */
        UNRECOGNIZED(-1),
        ;

        private static final Internal.EnumLiteMap<PoiClientState> internalValueMap =
                new Internal.EnumLiteMap<PoiClientState>() {
                    @java.lang.Override
                    public PoiClientState findValueByNumber(int number) {
                        return PoiClientState.forNumber(number);
                    }
                };
        public static final int PoiClientStateUnknown_VALUE = 0;
        public static final int PoiClientStatePending_VALUE = 1;
        public static final int PoiClientStateActive_VALUE = 2;
        public static final int PoiClientStateDeleted_VALUE = 3;
        public static final int PoiClientStateOutOfRange_VALUE = 4;
        private final int value;

        private PoiClientState(int value) {
            this.value = value;
        }

        @Deprecated
        public static PoiClientState valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Example: 3 gives PoiClientStateDeleted, while 5 or -1 gives null rather than
         * UNRECOGNIZED.
         */
        public static PoiClientState forNumber(int value) {
            switch (value) {
                case 0: return PoiClientStateUnknown;
                case 1: return PoiClientStatePending;
                case 2: return PoiClientStateActive;
                case 3: return PoiClientStateDeleted;
                case 4: return PoiClientStateOutOfRange;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<PoiClientState> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return PoiClientStateVerifier.INSTANCE;
        }

        private static final class PoiClientStateVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new PoiClientStateVerifier();

            private PoiClientStateVerifier() {
            }

            @java.lang.Override
            public boolean isInRange(int number) {
                // True for 0 through 4 and false otherwise, since it tests forNumber for null.
                return PoiClientState.forNumber(number) != null;
            }
        }

        @java.lang.Override
        public final int getNumber() {
            // UNRECOGNIZED has no wire number, so asking for one is an error rather than a silent
            // -1.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }
    }
}
