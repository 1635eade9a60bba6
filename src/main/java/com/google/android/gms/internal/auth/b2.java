/*
 * Privileged action that scans the declared fields of sun.misc.Unsafe, makes each one accessible
 * and reads it, returning the first value that is an Unsafe instance, or null when no field holds
 * one.
 */
package com.google.android.gms.internal.auth;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

final class b2 implements PrivilegedExceptionAction {
   public b2() {
   }

   public final Object run() throws IllegalAccessException {
      Field[] fields = Unsafe.class.getDeclaredFields();
      int count = fields.length;

      for(int index = 0; index < count; ++index) {
         Field field = fields[index];
         field.setAccessible(true);
         // A null target reads the field as a static field.
         Object value = field.get((Object)null);
         if (Unsafe.class.isInstance(value)) {
            return Unsafe.class.cast(value);
         }
      }

      return null;
   }

   public b2(int unused) {
   }
}
