/*
 * Maps the wire integers 0, 1 and 2 to MobileOsFamily constants and back for the protobuf lite
 * runtime. forNumber is the one lookup: valueOf, the value map and the verifier all call it, so
 * they agree that only 0 to 2 are known. getNumber goes the other way and throws for UNRECOGNIZED,
 * which holds -1 and has no wire number.
 */
package com.solnoria.communication_types.dto;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

public final class MobileOsFamilyOuterClass {
    private MobileOsFamilyOuterClass() {
        super();
    }

    public static void registerAllExtensions(ExtensionRegistryLite extension) {
    }

    public enum MobileOsFamily implements Internal.EnumLite {
        MobileOsFamilyUnknown(0),
        MobileOsFamilyAndroid(1),
        MobileOsFamilyIos(2),

        /**
         * Its -1 is never matched by forNumber, and getNumber throws instead of returning it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * Shared, stateless map handed out by internalGetValueMap; it answers through forNumber,
         * so an unknown number yields null.
         */
        private static final Internal.EnumLiteMap<MobileOsFamily> internalValueMap =
                new Internal.EnumLiteMap<MobileOsFamily>() {
                    @java.lang.Override
                    public MobileOsFamily findValueByNumber(int number) {
                        return MobileOsFamily.forNumber(number);
                    }
                };
        public static final int MobileOsFamilyUnknown_VALUE = 0;
        public static final int MobileOsFamilyAndroid_VALUE = 1;
        public static final int MobileOsFamilyIos_VALUE = 2;
        private final int value;

        private MobileOsFamily(int value) {
            this.value = value;
        }

        @Deprecated
        public static MobileOsFamily valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Example: 2 gives MobileOsFamilyIos, while 3 or -1 gives null rather than UNRECOGNIZED,
         * so callers must handle null.
         */
        public static MobileOsFamily forNumber(int value) {
            switch (value) {
                case 0: return MobileOsFamilyUnknown;
                case 1: return MobileOsFamilyAndroid;
                case 2: return MobileOsFamilyIos;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<MobileOsFamily> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return MobileOsFamilyVerifier.INSTANCE;
        }

        private static final class MobileOsFamilyVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new MobileOsFamilyVerifier();

            private MobileOsFamilyVerifier() {
            }

            @java.lang.Override
            public boolean isInRange(int number) {
                // Range test built on forNumber: true for 0, 1 and 2 only.
                return MobileOsFamily.forNumber(number) != null;
            }
        }

        @java.lang.Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }
    }
}
