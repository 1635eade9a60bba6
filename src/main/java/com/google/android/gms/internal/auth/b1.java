/*
 * Composite zzfv that asks the stored factories in order whether they handle a message type and
 * lets the first that does build its info; zzc answers whether any of them would.
 */
package com.google.android.gms.internal.auth;

import unnamed.ErrorLogger;

final class b1 implements zzfv {
   private final zzfv[] a;

   public b1(zzfv... factories) {
      this.a = factories;
   }

   public final zzfu zzb(Class messageType) {
      zzfv[] factories = this.a;

      // Only the first two factories are consulted
      for(int index = 0; index < 2; ++index) {
         // The array must hold at least two factories or this loop throws
         // ArrayIndexOutOfBoundsException; when both claim a type, the first wins.
         zzfv factory = factories[index];
         if (factory.zzc(messageType)) {
            return factory.zzb(messageType);
         }
      }

      // No factory matched: the failure goes to ErrorLogger.report and null is returned to the
      // caller.
      String typeName = messageType.getName();
      StringBuilder message = new StringBuilder(typeName.length() + 52);
      message.append("No factory is available for message type: ");
      message.append(typeName);
      ErrorLogger.report(message.toString());
      return null;
   }

   public final boolean zzc(Class messageType) {
      zzfv[] factories = this.a;

      for(int index = 0; index < 2; ++index) {
         if (factories[index].zzc(messageType)) {
            return true;
         }
      }

      return false;
   }
}
