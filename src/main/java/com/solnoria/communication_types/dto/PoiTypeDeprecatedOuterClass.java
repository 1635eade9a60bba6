/*
 * Defines the numeric codes for a set of point-of-interest kinds as an enum implementing
 * protobuf's EnumLite, with each named constant carrying a wire number from 0 through 21 and a
 * separate UNRECOGNIZED constant holding -1. Lookup from number to constant goes only through
 * forNumber. valueOf, the shared value map and the verifier all delegate to it, so its switch
 * alone decides which numbers are known. getNumber performs the reverse mapping and refuses
 * UNRECOGNIZED. The outer class only holds the enum, cannot be instantiated, and has an extension
 * hook with an empty body.
 */
package com.solnoria.communication_types.dto;

@Deprecated public final class PoiTypeDeprecatedOuterClass {
  /**
   * The private constructor keeps the outer class from being instantiated, so it serves purely as
   * a container for the enum.
   */
  private PoiTypeDeprecatedOuterClass() {}
  /**
   * The body is empty, so any registry passed in, including null, is left untouched.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Each constant stores its wire number in value, and the numbers run contiguously from 0 to 21.
   * Each constructor argument, its matching *_VALUE constant and its case label in forNumber must
   * stay identical, or a round trip through getNumber and forNumber would return a different
   * constant.
   */
  public enum PoiTypeDeprecated implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>PoiTypeDeprecatedUnknown = 0;</code>
     */
    PoiTypeDeprecatedUnknown(0),
    /**
     * <code>PoiTypeDeprecatedFixedSpeedCamera = 1;</code>
     */
    PoiTypeDeprecatedFixedSpeedCamera(1),
    /**
     * <code>PoiTypeDeprecatedMobileSpeedCamera = 2;</code>
     */
    PoiTypeDeprecatedMobileSpeedCamera(2),
    /**
     * <code>PoiTypeDeprecatedAverageSpeedCamera = 3;</code>
     */
    PoiTypeDeprecatedAverageSpeedCamera(3),
    /**
     * <code>PoiTypeDeprecatedRedLightCamera = 4;</code>
     */
    PoiTypeDeprecatedRedLightCamera(4),
    /**
     * <code>PoiTypeDeprecatedSpeedAndRedLightCamera = 5;</code>
     */
    PoiTypeDeprecatedSpeedAndRedLightCamera(5),
    /**
     * <code>PoiTypeDeprecatedUnknownSpeedCameraCategory = 6;</code>
     */
    PoiTypeDeprecatedUnknownSpeedCameraCategory(6),
    /**
     * <code>PoiTypeDeprecatedCongestion = 7;</code>
     */
    PoiTypeDeprecatedCongestion(7),
    /**
     * <code>PoiTypeDeprecatedAccident = 8;</code>
     */
    PoiTypeDeprecatedAccident(8),
    /**
     * <code>PoiTypeDeprecatedCarOnShoulder = 9;</code>
     */
    PoiTypeDeprecatedCarOnShoulder(9),
    /**
     * <code>PoiTypeDeprecatedObjectOnTheRoad = 10;</code>
     */
    PoiTypeDeprecatedObjectOnTheRoad(10),
    /**
     * <code>PoiTypeDeprecatedUnknownIncident = 11;</code>
     */
    PoiTypeDeprecatedUnknownIncident(11),
    /**
     * <code>PoiTypeDeprecatedRoadWork = 12;</code>
     */
    PoiTypeDeprecatedRoadWork(12),
    /**
     * <code>PoiTypeDeprecatedRoadWorkBlockedRoad = 13;</code>
     */
    PoiTypeDeprecatedRoadWorkBlockedRoad(13),
    /**
     * <code>PoiTypeDeprecatedWrongWayDriver = 14;</code>
     */
    PoiTypeDeprecatedWrongWayDriver(14),
    /**
     * <code>PoiTypeDeprecatedEmergencyVehicle = 15;</code>
     */
    PoiTypeDeprecatedEmergencyVehicle(15),
    /**
     * <code>PoiTypeDeprecatedTrain = 16;</code>
     */
    PoiTypeDeprecatedTrain(16),
    /**
     * <code>PoiTypeDeprecatedSchoolRoad = 17;</code>
     */
    PoiTypeDeprecatedSchoolRoad(17),
    /**
     * <code>PoiTypeDeprecatedAnimalsOnTheRoad = 18;</code>
     */
    PoiTypeDeprecatedAnimalsOnTheRoad(18),
    /**
     * <code>PoiTypeDeprecatedHelicopterSpeedCamera = 19;</code>
     */
    PoiTypeDeprecatedHelicopterSpeedCamera(19),
    /**
     * <code>PoiTypeDeprecatedSpotCheck = 20;</code>
     */
    PoiTypeDeprecatedSpotCheck(20),
    /**
     * <code>PoiTypeDeprecatedDistanceControlCamera = 21;</code>
     */
    PoiTypeDeprecatedDistanceControlCamera(21),
    /**
     * This is a sentinel: forNumber never returns it and getNumber throws for it, so its -1 cannot
     * be read back as a wire number.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>PoiTypeDeprecatedUnknown = 0;</code>
     */
    public static final int PoiTypeDeprecatedUnknown_VALUE = 0;
    /**
     * <code>PoiTypeDeprecatedFixedSpeedCamera = 1;</code>
     */
    public static final int PoiTypeDeprecatedFixedSpeedCamera_VALUE = 1;
    /**
     * <code>PoiTypeDeprecatedMobileSpeedCamera = 2;</code>
     */
    public static final int PoiTypeDeprecatedMobileSpeedCamera_VALUE = 2;
    /**
     * <code>PoiTypeDeprecatedAverageSpeedCamera = 3;</code>
     */
    public static final int PoiTypeDeprecatedAverageSpeedCamera_VALUE = 3;
    /**
     * <code>PoiTypeDeprecatedRedLightCamera = 4;</code>
     */
    public static final int PoiTypeDeprecatedRedLightCamera_VALUE = 4;
    /**
     * <code>PoiTypeDeprecatedSpeedAndRedLightCamera = 5;</code>
     */
    public static final int PoiTypeDeprecatedSpeedAndRedLightCamera_VALUE = 5;
    /**
     * <code>PoiTypeDeprecatedUnknownSpeedCameraCategory = 6;</code>
     */
    public static final int PoiTypeDeprecatedUnknownSpeedCameraCategory_VALUE = 6;
    /**
     * <code>PoiTypeDeprecatedCongestion = 7;</code>
     */
    public static final int PoiTypeDeprecatedCongestion_VALUE = 7;
    /**
     * <code>PoiTypeDeprecatedAccident = 8;</code>
     */
    public static final int PoiTypeDeprecatedAccident_VALUE = 8;
    /**
     * <code>PoiTypeDeprecatedCarOnShoulder = 9;</code>
     */
    public static final int PoiTypeDeprecatedCarOnShoulder_VALUE = 9;
    /**
     * <code>PoiTypeDeprecatedObjectOnTheRoad = 10;</code>
     */
    public static final int PoiTypeDeprecatedObjectOnTheRoad_VALUE = 10;
    /**
     * <code>PoiTypeDeprecatedUnknownIncident = 11;</code>
     */
    public static final int PoiTypeDeprecatedUnknownIncident_VALUE = 11;
    /**
     * <code>PoiTypeDeprecatedRoadWork = 12;</code>
     */
    public static final int PoiTypeDeprecatedRoadWork_VALUE = 12;
    /**
     * <code>PoiTypeDeprecatedRoadWorkBlockedRoad = 13;</code>
     */
    public static final int PoiTypeDeprecatedRoadWorkBlockedRoad_VALUE = 13;
    /**
     * <code>PoiTypeDeprecatedWrongWayDriver = 14;</code>
     */
    public static final int PoiTypeDeprecatedWrongWayDriver_VALUE = 14;
    /**
     * <code>PoiTypeDeprecatedEmergencyVehicle = 15;</code>
     */
    public static final int PoiTypeDeprecatedEmergencyVehicle_VALUE = 15;
    /**
     * <code>PoiTypeDeprecatedTrain = 16;</code>
     */
    public static final int PoiTypeDeprecatedTrain_VALUE = 16;
    /**
     * <code>PoiTypeDeprecatedSchoolRoad = 17;</code>
     */
    public static final int PoiTypeDeprecatedSchoolRoad_VALUE = 17;
    /**
     * <code>PoiTypeDeprecatedAnimalsOnTheRoad = 18;</code>
     */
    public static final int PoiTypeDeprecatedAnimalsOnTheRoad_VALUE = 18;
    /**
     * <code>PoiTypeDeprecatedHelicopterSpeedCamera = 19;</code>
     */
    public static final int PoiTypeDeprecatedHelicopterSpeedCamera_VALUE = 19;
    /**
     * <code>PoiTypeDeprecatedSpotCheck = 20;</code>
     */
    public static final int PoiTypeDeprecatedSpotCheck_VALUE = 20;
    /**
     * <code>PoiTypeDeprecatedDistanceControlCamera = 21;</code>
     */
    public static final int PoiTypeDeprecatedDistanceControlCamera_VALUE = 21;


    @java.lang.Override
    public final int getNumber() {
      // The check compares identity rather than the stored number, so UNRECOGNIZED is rejected
      // with IllegalArgumentException before its -1 could be reported.
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      // For every other constant this returns the constructor argument; for example,
      // PoiTypeDeprecatedTrain yields 16.
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static PoiTypeDeprecated valueOf(int value) {
      // This is a deprecated alias that behaves exactly like forNumber, including returning null
      // for numbers it does not know.
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static PoiTypeDeprecated forNumber(int value) {
      // Only exact wire numbers match: each value from 0 through 21 hits one case. Anything else,
      // such as 22 or -1, falls to the default branch and yields null rather than UNRECOGNIZED, so
      // callers must check for null.
      switch (value) {
        case 0: return PoiTypeDeprecatedUnknown;
        case 1: return PoiTypeDeprecatedFixedSpeedCamera;
        case 2: return PoiTypeDeprecatedMobileSpeedCamera;
        case 3: return PoiTypeDeprecatedAverageSpeedCamera;
        case 4: return PoiTypeDeprecatedRedLightCamera;
        case 5: return PoiTypeDeprecatedSpeedAndRedLightCamera;
        case 6: return PoiTypeDeprecatedUnknownSpeedCameraCategory;
        case 7: return PoiTypeDeprecatedCongestion;
        case 8: return PoiTypeDeprecatedAccident;
        case 9: return PoiTypeDeprecatedCarOnShoulder;
        case 10: return PoiTypeDeprecatedObjectOnTheRoad;
        case 11: return PoiTypeDeprecatedUnknownIncident;
        case 12: return PoiTypeDeprecatedRoadWork;
        case 13: return PoiTypeDeprecatedRoadWorkBlockedRoad;
        case 14: return PoiTypeDeprecatedWrongWayDriver;
        case 15: return PoiTypeDeprecatedEmergencyVehicle;
        case 16: return PoiTypeDeprecatedTrain;
        case 17: return PoiTypeDeprecatedSchoolRoad;
        case 18: return PoiTypeDeprecatedAnimalsOnTheRoad;
        case 19: return PoiTypeDeprecatedHelicopterSpeedCamera;
        case 20: return PoiTypeDeprecatedSpotCheck;
        case 21: return PoiTypeDeprecatedDistanceControlCamera;
        default: return null;
      }
    }

    /**
     * Returns the single shared map instance; its lookups go through forNumber, so it answers null
     * for the same unknown numbers.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<PoiTypeDeprecated>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * This anonymous map is built once when the enum class initialises and holds no state of its
     * own, only a call into forNumber.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        PoiTypeDeprecated> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<PoiTypeDeprecated>() {
            @java.lang.Override
            public PoiTypeDeprecated findValueByNumber(int number) {
              return PoiTypeDeprecated.forNumber(number);
            }
          };

    /**
     * Returns the one shared verifier instance, whose answers depend only on forNumber.
     */
    public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
      return PoiTypeDeprecatedVerifier.INSTANCE;
    }

    private static final class PoiTypeDeprecatedVerifier implements
         com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier
                INSTANCE = new PoiTypeDeprecatedVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              // Returns true exactly when forNumber finds a constant: 21 gives true, while 22 and
              // -1 give false. Adding a case to the switch therefore widens what this verifier
              // accepts with no other change.
              return PoiTypeDeprecated.forNumber(number) != null;
            }
          };

    /**
     * The wire number is assigned once through the constructor and is final, so a constant's
     * number never changes at run time.
     */
    private final int value;

    private PoiTypeDeprecated(int value) {
      this.value = value;
    }
  }
}
