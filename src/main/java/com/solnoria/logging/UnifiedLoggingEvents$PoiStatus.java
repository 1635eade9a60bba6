/*
 * Maps the integer codes 0 through 4 of a protobuf enum field to named constants and back, with
 * UNRECOGNIZED holding -1 for codes outside that set. forNumber turns a code into its constant,
 * and internalValueMap forwards to it, so both give null for unlisted codes. getNumber returns the
 * stored number.
 */
package com.solnoria.logging;

import com.google.protobuf.Internal;

import unnamed.ErrorReporter2;

public enum UnifiedLoggingEvents$PoiStatus implements Internal.EnumLite {
   Unknown(0),
   Pending(1),
   Active(2),
   Deleted(3),
   OutOfRange(4),
   UNRECOGNIZED(-1);

   public static final int Active_VALUE = 2;
   public static final int Deleted_VALUE = 3;
   public static final int OutOfRange_VALUE = 4;
   public static final int Pending_VALUE = 1;
   public static final int Unknown_VALUE = 0;
   private static final Internal.EnumLiteMap<UnifiedLoggingEvents$PoiStatus> internalValueMap;
   private final int value;

   static {
      internalValueMap = new Internal.EnumLiteMap<UnifiedLoggingEvents$PoiStatus>() {
         @Override
         public UnifiedLoggingEvents$PoiStatus findValueByNumber(int number) {
            return UnifiedLoggingEvents$PoiStatus.forNumber(number);
         }
      };
   }

   private UnifiedLoggingEvents$PoiStatus(int value) {
      this.value = value;
   }

   public static UnifiedLoggingEvents$PoiStatus forNumber(int number) {
      // The nested tests check 0 to 4 in turn, and any other code, negatives included, falls
      // through to null, so -1 never yields UNRECOGNIZED; for example, 3 fails the first three
      // tests and returns Deleted.
      if (number != 0) {
         if (number != 1) {
            if (number != 2) {
               if (number != 3) {
                  if (number != 4) {
                     return null;
                  } else {
                     return OutOfRange;
                  }
               } else {
                  return Deleted;
               }
            } else {
               return Active;
            }
         } else {
            return Pending;
         }
      } else {
         return Unknown;
      }
   }

   @Override
   public final int getNumber() {
      if (this != UNRECOGNIZED) {
         return this.value;
      } else {
         String message = "Can't get the number of an unknown enum value.";
         // UNRECOGNIZED's -1 is never handed out: the error is logged rather than thrown, and 0 is
         // returned, which forNumber maps to Unknown.
         ErrorReporter2.logError(message);
         return 0;
      }
   }
}
