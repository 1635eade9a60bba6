/*
 * Names the integer codes 0 through 16 carried by a protobuf enum field, each as a constant
 * holding its number, with UNRECOGNIZED holding -1 for codes outside that set. forNumber turns a
 * code into its constant and returns null for any code it does not list, and the anonymous
 * internalValueMap simply forwards to forNumber, so it gives the same null. getNumber goes the
 * other way and returns the stored number, except that UNRECOGNIZED logs an error and yields 0.
 */
package com.solnoria.logging;

import com.google.protobuf.Internal;

import unnamed.ErrorReporter2;

public enum UnifiedLoggingEvents$PoiType implements Internal.EnumLite {
   PoiTypeUnknown(0),
   PoiTypeMobileSpeedCamera(1),
   PoiTypeFixedSpeedCamera(2),
   PoiTypeAverageSpeedCamera(3),
   PoiTypeRedLightCamera(4),
   PoiTypeSpeedAndRedLightCamera(5),
   PoiTypeHelicopterSpeedCamera(6),
   PoiTypeDistanceControlCamera(7),
   PoiTypeDanger(8),
   PoiTypeSpotCheck(9),
   PoiTypeCarOnShoulder(10),
   PoiTypeAccident(11),
   PoiTypeAnimalNearby(12),
   PoiTypeSchoolRoad(13),
   PoiTypeEmergencyVehicle(14),
   PoiTypeCongestion(15),
   PoiTypeRoadworks(16),
   /**
    * This is the only constant whose number is never handed out: forNumber has no case for -1, and
    * getNumber replaces it with 0.
    */
   UNRECOGNIZED(-1);

   /**
    * Each _VALUE constant must equal the number passed to its enum constant above and the matching
    * case in forNumber, or the round trip breaks; for example, PoiTypeAccident is built with 11,
    * and forNumber(11) returns it.
    */
   public static final int PoiTypeAccident_VALUE = 11;
   public static final int PoiTypeAnimalNearby_VALUE = 12;
   public static final int PoiTypeAverageSpeedCamera_VALUE = 3;
   public static final int PoiTypeCarOnShoulder_VALUE = 10;
   public static final int PoiTypeCongestion_VALUE = 15;
   public static final int PoiTypeDanger_VALUE = 8;
   public static final int PoiTypeDistanceControlCamera_VALUE = 7;
   public static final int PoiTypeEmergencyVehicle_VALUE = 14;
   public static final int PoiTypeFixedSpeedCamera_VALUE = 2;
   public static final int PoiTypeHelicopterSpeedCamera_VALUE = 6;
   public static final int PoiTypeMobileSpeedCamera_VALUE = 1;
   public static final int PoiTypeRedLightCamera_VALUE = 4;
   public static final int PoiTypeRoadworks_VALUE = 16;
   public static final int PoiTypeSchoolRoad_VALUE = 13;
   public static final int PoiTypeSpeedAndRedLightCamera_VALUE = 5;
   public static final int PoiTypeSpotCheck_VALUE = 9;
   public static final int PoiTypeUnknown_VALUE = 0;
   private static final Internal.EnumLiteMap<UnifiedLoggingEvents$PoiType> internalValueMap;
   private final int value;

   static {
      internalValueMap = new Internal.EnumLiteMap<UnifiedLoggingEvents$PoiType>() {
         @Override
         public UnifiedLoggingEvents$PoiType findValueByNumber(int number) {
            return UnifiedLoggingEvents$PoiType.forNumber(number);
         }
      };
   }

   private UnifiedLoggingEvents$PoiType(int value) {
      this.value = value;
   }

   public static UnifiedLoggingEvents$PoiType forNumber(int number) {
      // Codes map one to one with no gaps from 0 to 16, so 17 or any negative code reaches the
      // default branch.
      switch(number) {
      case 0:
         return PoiTypeUnknown;
      case 1:
         return PoiTypeMobileSpeedCamera;
      case 2:
         return PoiTypeFixedSpeedCamera;
      case 3:
         return PoiTypeAverageSpeedCamera;
      case 4:
         return PoiTypeRedLightCamera;
      case 5:
         return PoiTypeSpeedAndRedLightCamera;
      case 6:
         return PoiTypeHelicopterSpeedCamera;
      case 7:
         return PoiTypeDistanceControlCamera;
      case 8:
         return PoiTypeDanger;
      case 9:
         return PoiTypeSpotCheck;
      case 10:
         return PoiTypeCarOnShoulder;
      case 11:
         return PoiTypeAccident;
      case 12:
         return PoiTypeAnimalNearby;
      case 13:
         return PoiTypeSchoolRoad;
      case 14:
         return PoiTypeEmergencyVehicle;
      case 15:
         return PoiTypeCongestion;
      case 16:
         return PoiTypeRoadworks;
      default:
         return null;
      }
   }

   @Override
   public final int getNumber() {
      if (this != UNRECOGNIZED) {
         return this.value;
      } else {
         String message = "Can't get the number of an unknown enum value.";
         // The error is logged rather than thrown, so callers get 0, which forNumber maps back to
         // PoiTypeUnknown rather than to UNRECOGNIZED.
         ErrorReporter2.logError(message);
         return 0;
      }
   }
}
