/*
 * Reads, replaces and merges the z1 value held in r0's zzc field, through the accessor methods of
 * y1.
 */
package com.google.android.gms.internal.auth;

final class a2 extends y1 {
   public a2() {
      super(0);
   }

   public final Object a(Object message) {
      r0 liteMessage = (r0)message;
      z1 unknownFields = liteMessage.zzc;
      // When zzc holds the object from z1.a(), it is swapped for z1.d() and stored back first, so
      // the returned object is the one the message now holds.
      if (unknownFields == z1.a()) {
         unknownFields = z1.d();
         liteMessage.zzc = unknownFields;
      }

      return unknownFields;
   }

   public final Object b(Object message) {
      return ((r0)message).zzc;
   }

   public final void e(Object message) {
      ((r0)message).zzc.f();
   }

   /**
    * A source equal to z1.a() leaves target as is; a target equal to z1.a() gets a new object from
    * z1.c; otherwise source is merged into target through b.
    */
   public final Object c(Object target, Object source) {
      if (!z1.a().equals(source)) {
         if (z1.a().equals(target)) {
            return z1.c((z1)target, (z1)source);
         }

         ((z1)target).b((z1)source);
      }

      return target;
   }

   public final void f(Object message, Object unknownFields) {
      ((r0)message).zzc = (z1)unknownFields;
   }

   public final void d(Object unknownFields, int fieldNumber, long value) {
      // Tag is the field number with wire type 0 (varint)
      ((z1)unknownFields).h(fieldNumber << 3, value);
   }

   public a2(int unused) {
      super(0);
   }
}
