/*
 * Maps the wire integers 0 and 1 to the PlatformType constants Android and Ios and back for the
 * protobuf lite runtime. The value map, the deprecated valueOf and the verifier all route through
 * forNumber, so they agree on which numbers are known; getNumber reverses the mapping and throws
 * for UNRECOGNIZED.
 */
package com.solnoria.communication_types.dto;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

public final class PlatformTypeOuterClass {
    private PlatformTypeOuterClass() {
        super();
    }

    public static void registerAllExtensions(ExtensionRegistryLite extension) {
    }

    public enum PlatformType implements Internal.EnumLite {
        /**
         * Android takes 0, the proto3 default, so a field of this type that was never set reads
         * back as Android rather than as an empty value.
         */
        Android(0),
        Ios(1),

        /**
         * Holds -1 only so getNumber can single it out; forNumber never returns it.
         */
        UNRECOGNIZED(-1),
        ;

        private static final Internal.EnumLiteMap<PlatformType> internalValueMap =
                new Internal.EnumLiteMap<PlatformType>() {
                    @java.lang.Override
                    public PlatformType findValueByNumber(int number) {
                        return PlatformType.forNumber(number);
                    }
                };

        public static final int Android_VALUE = 0;
        public static final int Ios_VALUE = 1;

        private final int value;

        private PlatformType(int value) {
            this.value = value;
        }

        @Deprecated
        public static PlatformType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Example: 1 gives Ios, while 2 or -1 gives null rather than UNRECOGNIZED, so callers must
         * handle null.
         */
        public static PlatformType forNumber(int value) {
            switch (value) {
                case 0: return Android;
                case 1: return Ios;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<PlatformType> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return PlatformTypeVerifier.INSTANCE;
        }

        private static final class PlatformTypeVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new PlatformTypeVerifier();

            private PlatformTypeVerifier() {
            }

            @java.lang.Override
            public boolean isInRange(int number) {
                // True only for 0 and 1, since it tests forNumber for null.
                return PlatformType.forNumber(number) != null;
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
