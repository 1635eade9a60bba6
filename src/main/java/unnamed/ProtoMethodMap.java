/*
 * Maps the ordinal of each ProtoInvocation constant to a fixed case number from 1 to 7, for use as
 * a switch lookup table. Any constant not listed keeps the array default of 0. Each assignment
 * sits in its own try, so a constant missing at run time (NoSuchFieldError) skips only that entry
 * and does not fail class initialisation.
 */
package unnamed;

public abstract class ProtoMethodMap {
   public static final int[] $SwitchMap$unnamed$ProtoInvocation = new int[ProtoInvocation.values().length];

   static {
      try {
         $SwitchMap$unnamed$ProtoInvocation[ProtoInvocation.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$unnamed$ProtoInvocation[ProtoInvocation.NEW_BUILDER.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$unnamed$ProtoInvocation[ProtoInvocation.BUILD_MESSAGE_INFO.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$unnamed$ProtoInvocation[ProtoInvocation.GET_DEFAULT_INSTANCE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$unnamed$ProtoInvocation[ProtoInvocation.GET_PARSER.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$unnamed$ProtoInvocation[ProtoInvocation.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$unnamed$ProtoInvocation[ProtoInvocation.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
   }
}
