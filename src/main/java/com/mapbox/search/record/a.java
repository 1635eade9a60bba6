/*
 * Packs an integer kind and two objects into a Runnable that can be run later. run casts the two
 * objects and passes them to one of three static calls, chosen by the kind.
 */
package com.mapbox.search.record;

import com.mapbox.search.base.task.AsyncOperationTaskImpl;

public final class a implements Runnable {
   public final int a;

   public final Object b;

   public final Object c;

   public a(int kind, Object owner, Object payload) {
      this.a = kind;
      this.b = owner;
      this.c = payload;
   }

   // The kind picks which deferred callback receives the two stored objects.
   @Override
   public final void run() {
      Object payload = this.c;
      Object owner = this.b;
      switch (this.a) {
         case 0:
            DataProviderEngineRegistrationServiceImpl.b(
               (DataProviderEngineRegistrationServiceImpl.RegistrationProcessMetadata)owner, (Exception)payload
            );
            return;
         case 1:
            DataProviderEngineRegistrationServiceImpl.a(
               (DataProviderEngineRegistrationServiceImpl.RegistrationProcessMetadata)owner,
               (IndexableDataProviderEngineImpl)payload
            );
            return;
         // Any kind other than 0 or 1 ends up here. The owner and payload must then be an
         // AsyncOperationTaskImpl and a Runnable, or the casts throw ClassCastException.
         default:
            LocalDataProviderImpl$postOnExecutorIfNeeded$1.a((AsyncOperationTaskImpl)owner, (Runnable)payload);
      }
   }
}
