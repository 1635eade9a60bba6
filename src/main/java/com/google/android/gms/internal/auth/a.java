/*
 * Immutable value pairing a Context with a zzdj, returned by a() and b(). equals compares both
 * parts through a() and b() of any n, hashCode mixes both hashes with the multiplier 1000003, and
 * toString prints both under the labels context and hermeticFileOverrides.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;

final class a extends n {
   private final Context a;
   private final zzdj b;

   public a(Context context, zzdj overrides) {
      super(0);
      this.a = context;
      this.b = overrides;
   }

   public final Context a() {
      return this.a;
   }

   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof n) {
         n config = (n)other;
         // Any n whose a() and b() are equal to this object's counts as equal, whatever its
         // concrete class.
         return this.a.equals(config.a()) && this.b.equals(config.b());
      } else {
         return false;
      }
   }

   public final zzdj b() {
      return this.b;
   }

   public final int hashCode() {
      // Precedence makes this ((a ^ 1000003) * 1000003) ^ b, so equal contexts and overrides give
      // equal hashes, as equals requires.
      int hash = this.a.hashCode() ^ 1000003;
      return this.b.hashCode() ^ hash * 1000003;
   }

   public final String toString() {
      String contextText = this.a.toString();
      String overridesText = this.b.toString();
      StringBuilder builder = new StringBuilder(contextText.length() + 63 + overridesText.length());
      builder.append("FlagsContext{context=");
      builder.append(contextText);
      builder.append(", hermeticFileOverrides=");
      builder.append(overridesText);
      builder.append("}");
      return builder.toString();
   }
}
