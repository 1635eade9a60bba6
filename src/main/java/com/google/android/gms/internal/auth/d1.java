/*
 * Merges source's fields into target, first copying target when it is not mutable, and returns the
 * set holding the result; an empty source returns target untouched, so callers must use the
 * returned value.
 */
package com.google.android.gms.internal.auth;

import unnamed.FieldSet;

final class d1 {
   public d1() {
   }

   public static final Object a(Object target, Object source) {
      FieldSet targetFields = (FieldSet)target;
      FieldSet sourceFields = (FieldSet)source;
      if (!sourceFields.isEmpty()) {
         if (!targetFields.isMutable()) {
            targetFields = targetFields.mutableCopy();
         }

         targetFields.mergeFrom(sourceFields);
      }

      return targetFields;
   }

   public d1(int unused) {
   }
}
