/*
 * Maps the numbers 0 to 5 to road classes, from undefined through motorway, motorway link, trunk
 * and primary to secondary, for use in protobuf lite messages. The forNumber switch does all
 * lookups, and valueOf, the value map and the verifier each call it. Any number outside 0 to 5
 * comes back as null or out of range. UNRECOGNIZED stands for such a number, and getNumber refuses
 * it.
 */
package com.solnoria.communication_types.dto;

public final class WayTypeOuterClass {
  private WayTypeOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf enum {@code WayType}
   */
  public enum WayType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>WayTypeUndefined = 0;</code>
     */
    WayTypeUndefined(0),
    /**
     * <code>WayTypeMotorway = 1;</code>
     */
    WayTypeMotorway(1),
    /**
     * <code>WayTypeMotorwayLink = 2;</code>
     */
    WayTypeMotorwayLink(2),
    /**
     * <code>WayTypeTrunk = 3;</code>
     */
    WayTypeTrunk(3),
    /**
     * <code>WayTypePrimary = 4;</code>
     */
    WayTypePrimary(4),
    /**
     * <code>WayTypeSecondary = 5;</code>
     */
    WayTypeSecondary(5),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>WayTypeUndefined = 0;</code>
     */
    public static final int WayTypeUndefined_VALUE = 0;
    /**
     * <code>WayTypeMotorway = 1;</code>
     */
    public static final int WayTypeMotorway_VALUE = 1;
    /**
     * <code>WayTypeMotorwayLink = 2;</code>
     */
    public static final int WayTypeMotorwayLink_VALUE = 2;
    /**
     * <code>WayTypeTrunk = 3;</code>
     */
    public static final int WayTypeTrunk_VALUE = 3;
    /**
     * <code>WayTypePrimary = 4;</code>
     */
    public static final int WayTypePrimary_VALUE = 4;
    /**
     * <code>WayTypeSecondary = 5;</code>
     */
    public static final int WayTypeSecondary_VALUE = 5;


    @java.lang.Override
    public final int getNumber() {
      // UNRECOGNIZED holds -1, which is not among the declared numbers, so this throws instead of
      // returning -1.
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static WayType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Example: forNumber(3) returns WayTypeTrunk and forNumber(6) returns null. A new road class
     * needs a constant, a _VALUE field and a case added here, or it will never be found.
     */
    public static WayType forNumber(int value) {
      switch (value) {
        case 0: return WayTypeUndefined;
        case 1: return WayTypeMotorway;
        case 2: return WayTypeMotorwayLink;
        case 3: return WayTypeTrunk;
        case 4: return WayTypePrimary;
        case 5: return WayTypeSecondary;
        // Also reached for -1, so UNRECOGNIZED can never be found by its number.
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<WayType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lookup object passed to the protobuf runtime; it calls forNumber, so it cannot disagree with
     * that switch.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        WayType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<WayType>() {
            @java.lang.Override
            public WayType findValueByNumber(int number) {
              return WayType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return WayTypeVerifier.INSTANCE;
    }

    private static final class WayTypeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new WayTypeVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              // True only for 0 through 5. A number outside that range is reported as out of range
              // rather than matched to any road class.
              return WayType.forNumber(number) != null;
            }
          };

    /**
     * Number set once by the constructor for each constant; it is -1 only for UNRECOGNIZED.
     */
    private final int value;

    private WayType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:WayType)
  }

  // @@protoc_insertion_point(outer_class_scope)
}
