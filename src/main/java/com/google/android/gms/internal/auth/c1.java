/*
 * Builds zzgi schemas for message classes. The constructor combines p0.a() with a factory fetched
 * by reflection through getInstance of com.google.protobuf.DescriptorMessageInfoFactory, using a1,
 * which claims no type, when that lookup throws. zza asks the composite for the type's info, then
 * picks h1.a or g1.l and the n1, m0, j1, y0 and e1 variants by info.zzb() and whether the class
 * extends r0.
 */
package com.google.android.gms.internal.auth;

import java.lang.reflect.InvocationTargetException;

final class c1 implements zzgj {
   private static final zzfv b = new a1(0);
   private final zzfv a;

   public c1() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      p0 liteFactory = p0.a();
      Object descriptorFactory;
      try {
         descriptorFactory = (zzfv)Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke((Object)null);
      } catch (Exception e) {
         descriptorFactory = b;
      }

      b1 composite = new b1(liteFactory, (zzfv)descriptorFactory);
      byte[] bytes = t0.d;
      this.a = composite;
   }

   private static boolean a(zzfu info) {
      // True unless info.zzc() returns 2: a value of 2 gives 2 - 1 = 1 and so false, which makes
      // zza pass null in place of the m0 value.
      return info.zzc() - 1 != 1;
   }

   public final zzgi zza(Class messageType) {
      n1.e(messageType);
      zzfu info = this.a.zzb(messageType);
      if (info.zzb()) {
         return (zzgi)(r0.class.isAssignableFrom(messageType) ? h1.a(n1.b(), m0.b(), info.zza()) : h1.a(n1.a(), m0.a(), info.zza()));
      } else if (r0.class.isAssignableFrom(messageType)) {
         return (zzgi)(a(info) ? g1.l(messageType, info, j1.b(), y0.d(), n1.b(), m0.b(), e1.b()) : g1.l(messageType, info, j1.b(), y0.d(), n1.b(), null, e1.b()));
      } else {
         return (zzgi)(a(info) ? g1.l(messageType, info, j1.a(), y0.c(), n1.a(), m0.a(), e1.a()) : g1.l(messageType, info, j1.a(), y0.c(), n1.a(), null, e1.a()));
      }
   }
}
