/*
 * Defines an enum implementing protobuf's EnumLite for point-of-interest kinds, whose wire numbers
 * are sparse values from 0 up to 197121 rather than a contiguous run, plus an UNRECOGNIZED
 * constant holding -1. forNumber's switch is the only translation from number to constant.
 * valueOf, the shared value map and the verifier all call it, so the set of accepted numbers is
 * exactly its case labels. getNumber performs the reverse mapping and throws for UNRECOGNIZED. The
 * outer class is just a non-instantiable holder with an extension hook whose body is empty.
 */
package com.solnoria.communication_types.dto;

public final class PoiTypeOuterClass {
  /**
   * The private constructor leaves the outer class usable only as a namespace for the enum.
   */
  private PoiTypeOuterClass() {}
  /**
   * The body is empty, so any registry passed in, including null, is left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Because the numbers are sparse, nothing derives one from another. Each constructor argument,
   * its *_VALUE twin and its case label in forNumber must be kept identical by hand, or getNumber
   * followed by forNumber would no longer return the same constant.
   */
  public enum PoiType implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>PoiTypeUnknown = 0;</code>
     */
    PoiTypeUnknown(0),
    /**
     * <code>PoiTypeLawEnforcement = 65536;</code>
     */
    PoiTypeLawEnforcement(65536),
    /**
     * <code>PoiTypeCamera = 65792;</code>
     */
    PoiTypeCamera(65792),
    /**
     * <code>PoiTypeMobileSpeedCamera = 65793;</code>
     */
    PoiTypeMobileSpeedCamera(65793),
    /**
     * <code>PoiTypeFixedSpeedCamera = 65794;</code>
     */
    PoiTypeFixedSpeedCamera(65794),
    /**
     * <code>PoiTypeAverageSpeedCamera = 65795;</code>
     */
    PoiTypeAverageSpeedCamera(65795),
    /**
     * <code>PoiTypeRedLightCamera = 65796;</code>
     */
    PoiTypeRedLightCamera(65796),
    /**
     * <code>PoiTypeSpeedAndRedLightCamera = 65797;</code>
     */
    PoiTypeSpeedAndRedLightCamera(65797),
    /**
     * <code>PoiTypeHelicopterSpeedCamera = 65798;</code>
     */
    PoiTypeHelicopterSpeedCamera(65798),
    /**
     * <code>PoiTypeDistanceControlCamera = 65799;</code>
     */
    PoiTypeDistanceControlCamera(65799),
    /**
     * <code>PoiTypeSpotCheck = 66048;</code>
     */
    PoiTypeSpotCheck(66048),
    /**
     * <code>PoiTypeDanger = 131072;</code>
     */
    PoiTypeDanger(131072),
    /**
     * <code>PoiTypeCarOnShoulder = 131328;</code>
     */
    PoiTypeCarOnShoulder(131328),
    /**
     * <code>PoiTypeAccident = 131584;</code>
     */
    PoiTypeAccident(131584),
    /**
     * <code>PoiTypeAnimalNearby = 131840;</code>
     */
    PoiTypeAnimalNearby(131840),
    /**
     * <code>PoiTypeSchoolRoad = 132096;</code>
     */
    PoiTypeSchoolRoad(132096),
    /**
     * <code>PoiTypeEmergencyVehicle = 132352;</code>
     */
    PoiTypeEmergencyVehicle(132352),
    /**
     * <code>PoiTypeDelay = 196608;</code>
     */
    PoiTypeDelay(196608),
    /**
     * <code>PoiTypeCongestion = 196864;</code>
     */
    PoiTypeCongestion(196864),
    /**
     * <code>PoiTypeRoadworks = 197120;</code>
     */
    PoiTypeRoadworks(197120),
    /**
     * <code>PoiTypeRoadworksBlocked = 197121;</code>
     */
    PoiTypeRoadworksBlocked(197121),
    /**
     * This is a sentinel that forNumber never returns and whose number getNumber refuses to give
     * out.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>PoiTypeUnknown = 0;</code>
     */
    public static final int PoiTypeUnknown_VALUE = 0;
    /**
     * <code>PoiTypeLawEnforcement = 65536;</code>
     */
    public static final int PoiTypeLawEnforcement_VALUE = 65536;
    /**
     * <code>PoiTypeCamera = 65792;</code>
     */
    public static final int PoiTypeCamera_VALUE = 65792;
    /**
     * <code>PoiTypeMobileSpeedCamera = 65793;</code>
     */
    public static final int PoiTypeMobileSpeedCamera_VALUE = 65793;
    /**
     * <code>PoiTypeFixedSpeedCamera = 65794;</code>
     */
    public static final int PoiTypeFixedSpeedCamera_VALUE = 65794;
    /**
     * <code>PoiTypeAverageSpeedCamera = 65795;</code>
     */
    public static final int PoiTypeAverageSpeedCamera_VALUE = 65795;
    /**
     * <code>PoiTypeRedLightCamera = 65796;</code>
     */
    public static final int PoiTypeRedLightCamera_VALUE = 65796;
    /**
     * <code>PoiTypeSpeedAndRedLightCamera = 65797;</code>
     */
    public static final int PoiTypeSpeedAndRedLightCamera_VALUE = 65797;
    /**
     * <code>PoiTypeHelicopterSpeedCamera = 65798;</code>
     */
    public static final int PoiTypeHelicopterSpeedCamera_VALUE = 65798;
    /**
     * <code>PoiTypeDistanceControlCamera = 65799;</code>
     */
    public static final int PoiTypeDistanceControlCamera_VALUE = 65799;
    /**
     * <code>PoiTypeSpotCheck = 66048;</code>
     */
    public static final int PoiTypeSpotCheck_VALUE = 66048;
    /**
     * <code>PoiTypeDanger = 131072;</code>
     */
    public static final int PoiTypeDanger_VALUE = 131072;
    /**
     * <code>PoiTypeCarOnShoulder = 131328;</code>
     */
    public static final int PoiTypeCarOnShoulder_VALUE = 131328;
    /**
     * <code>PoiTypeAccident = 131584;</code>
     */
    public static final int PoiTypeAccident_VALUE = 131584;
    /**
     * <code>PoiTypeAnimalNearby = 131840;</code>
     */
    public static final int PoiTypeAnimalNearby_VALUE = 131840;
    /**
     * <code>PoiTypeSchoolRoad = 132096;</code>
     */
    public static final int PoiTypeSchoolRoad_VALUE = 132096;
    /**
     * <code>PoiTypeEmergencyVehicle = 132352;</code>
     */
    public static final int PoiTypeEmergencyVehicle_VALUE = 132352;
    /**
     * <code>PoiTypeDelay = 196608;</code>
     */
    public static final int PoiTypeDelay_VALUE = 196608;
    /**
     * <code>PoiTypeCongestion = 196864;</code>
     */
    public static final int PoiTypeCongestion_VALUE = 196864;
    /**
     * <code>PoiTypeRoadworks = 197120;</code>
     */
    public static final int PoiTypeRoadworks_VALUE = 197120;
    /**
     * <code>PoiTypeRoadworksBlocked = 197121;</code>
     */
    public static final int PoiTypeRoadworksBlocked_VALUE = 197121;


    @java.lang.Override
    public final int getNumber() {
      // The identity check makes UNRECOGNIZED throw IllegalArgumentException instead of exposing
      // -1 as if it were a real wire number.
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      // Other constants return their constructor argument; for example, PoiTypeRoadworksBlocked
      // gives 197121.
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static PoiType valueOf(int value) {
      // This is a deprecated alias that does exactly what forNumber does, including returning null
      // for unknown numbers.
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static PoiType forNumber(int value) {
      // Only the exact listed numbers match: 65793 gives PoiTypeMobileSpeedCamera, but a nearby
      // value such as 65800, or a small one such as 1, falls to the default branch and yields
      // null, not UNRECOGNIZED.
      switch (value) {
        case 0: return PoiTypeUnknown;
        case 65536: return PoiTypeLawEnforcement;
        case 65792: return PoiTypeCamera;
        case 65793: return PoiTypeMobileSpeedCamera;
        case 65794: return PoiTypeFixedSpeedCamera;
        case 65795: return PoiTypeAverageSpeedCamera;
        case 65796: return PoiTypeRedLightCamera;
        case 65797: return PoiTypeSpeedAndRedLightCamera;
        case 65798: return PoiTypeHelicopterSpeedCamera;
        case 65799: return PoiTypeDistanceControlCamera;
        case 66048: return PoiTypeSpotCheck;
        case 131072: return PoiTypeDanger;
        case 131328: return PoiTypeCarOnShoulder;
        case 131584: return PoiTypeAccident;
        case 131840: return PoiTypeAnimalNearby;
        case 132096: return PoiTypeSchoolRoad;
        case 132352: return PoiTypeEmergencyVehicle;
        case 196608: return PoiTypeDelay;
        case 196864: return PoiTypeCongestion;
        case 197120: return PoiTypeRoadworks;
        case 197121: return PoiTypeRoadworksBlocked;
        default: return null;
      }
    }

    /**
     * Returns the single shared map; its lookups call forNumber and so return null for the same
     * numbers it rejects.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<PoiType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * This anonymous map is created once during enum class initialisation and keeps no state
     * beyond its call to forNumber.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        PoiType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<PoiType>() {
            @java.lang.Override
            public PoiType findValueByNumber(int number) {
              return PoiType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
      // Returns the one shared verifier instance rather than creating a new one on each call.
      return PoiTypeVerifier.INSTANCE;
    }

    private static final class PoiTypeVerifier implements
         com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier
                INSTANCE = new PoiTypeVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              // Returns true only for numbers that appear as case labels in forNumber: 197121
              // passes, while 197122 and -1 fail.
              return PoiType.forNumber(number) != null;
            }
          };

    /**
     * The wire number is set once by the constructor and is final, so it cannot change after the
     * constant is created.
     */
    private final int value;

    private PoiType(int value) {
      this.value = value;
    }
  }
}
