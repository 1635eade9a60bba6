/*
 * Converts between wire numbers and setting states: forNumber maps 0 to 3 onto On, Off, Locked and
 * Unavailable and returns null for any other number, while getNumber returns the number each
 * constant stores.
 */
package com.solnoria.logging;

import com.google.protobuf.Internal;

import unnamed.ErrorReporter2;

public enum UnifiedLoggingEvents$SettingState implements Internal.EnumLite
{
   On(0),
   Off(1),
   Locked(2),
   Unavailable(3),
   /**
    * UNRECOGNIZED carries -1 only as a marker; forNumber never returns it, and asking for its
    * number reports an illegal argument.
    */
   UNRECOGNIZED(-1);

   public static final int Locked_VALUE = 2;
   public static final int Off_VALUE = 1;
   public static final int On_VALUE = 0;
   public static final int Unavailable_VALUE = 3;
   private static final Internal.EnumLiteMap<UnifiedLoggingEvents$SettingState> internalValueMap;
   private final int value;

   static {
      // Wraps forNumber as an EnumLiteMap, so an unknown number such as 7 also yields null here.
      internalValueMap = new Internal.EnumLiteMap<UnifiedLoggingEvents$SettingState>() {
         @Override
         public UnifiedLoggingEvents$SettingState findValueByNumber(int number) {
            return UnifiedLoggingEvents$SettingState.forNumber(number);
         }
      };
   }

   private UnifiedLoggingEvents$SettingState(int value) {
      this.value = value;
   }

   public static UnifiedLoggingEvents$SettingState forNumber(int number) {
      switch(number) {
      case 0:
         return On;
      case 1:
         return Off;
      case 2:
         return Locked;
      case 3:
         return Unavailable;
      default:
         return null;
      }
   }

   @Override
   public final int getNumber() {
      if(this == UNRECOGNIZED) {
         ErrorReporter2.illegalArgument("Can't get the number of an unknown enum value.");
         return 0;
      }

      return this.value;
   }
}
