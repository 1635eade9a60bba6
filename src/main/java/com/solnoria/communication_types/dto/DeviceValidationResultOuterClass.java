/*
 * Maps device validation outcomes to and from their protobuf wire numbers, in a holder class with
 * a private constructor and an empty extension-registration hook. The constants carry numbers 0 to
 * 3, plus an UNRECOGNIZED placeholder. forNumber is the single switch that turns numbers back into
 * constants, and both the value map and the verifier call it, so adding a number there is enough
 * for lookups and range checks.
 */
package com.solnoria.communication_types.dto;

public final class DeviceValidationResultOuterClass {
  private DeviceValidationResultOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf enum {@code DeviceValidationResult}
   */
  public enum DeviceValidationResult
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>DeviceValidationResultValid = 0;</code>
     */
    DeviceValidationResultValid(0),
    /**
     * <code>DeviceValidationResultLockedOut = 1;</code>
     */
    DeviceValidationResultLockedOut(1),
    /**
     * <code>DeviceValidationResultAppInstallationNotFound = 2;</code>
     */
    DeviceValidationResultAppInstallationNotFound(2),
    /**
     * <code>DeviceValidationResultDeviceNotActive = 3;</code>
     */
    DeviceValidationResultDeviceNotActive(3),
    /**
     * Holds -1, a value that forNumber never returns, so the number-based lookups here never
     * produce this constant.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>DeviceValidationResultValid = 0;</code>
     */
    public static final int DeviceValidationResultValid_VALUE = 0;
    /**
     * <code>DeviceValidationResultLockedOut = 1;</code>
     */
    public static final int DeviceValidationResultLockedOut_VALUE = 1;
    /**
     * <code>DeviceValidationResultAppInstallationNotFound = 2;</code>
     */
    public static final int DeviceValidationResultAppInstallationNotFound_VALUE = 2;
    /**
     * <code>DeviceValidationResultDeviceNotActive = 3;</code>
     */
    public static final int DeviceValidationResultDeviceNotActive_VALUE = 3;


    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        // Throws instead of returning -1, so asking the unknown constant for its number fails at
        // once.
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static DeviceValidationResult valueOf(int value) {
      // Gives the same result as forNumber, including null for numbers it does not map.
      return forNumber(value);
    }

    public static DeviceValidationResult forNumber(int value) {
      switch (value) {
        case 0: return DeviceValidationResultValid;
        case 1: return DeviceValidationResultLockedOut;
        case 2: return DeviceValidationResultAppInstallationNotFound;
        case 3: return DeviceValidationResultDeviceNotActive;
        // For example, forNumber(5) returns null, not UNRECOGNIZED, so a caller must check for
        // null before use.
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<DeviceValidationResult>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        DeviceValidationResult> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<DeviceValidationResult>() {
            public DeviceValidationResult findValueByNumber(int number) {
              return DeviceValidationResult.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return DeviceValidationResultVerifier.INSTANCE;
    }

    private static final class DeviceValidationResultVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new DeviceValidationResultVerifier();
            @Override
            public boolean isInRange(int number) {
              // A non-null result from forNumber means the number is in range: 2 passes and 5
              // fails.
              return DeviceValidationResult.forNumber(number) != null;
            }
          };

    private final int value;

    /**
     * Stores the number once at class load, and getNumber is its only reader.
     */
    private DeviceValidationResult(int value) {
      this.value = value;
    }
  }


}
