/*
 * Loads key/value string flags from a content provider uri and caches them, with one loader per
 * uri kept in the static map h. Loaders come from a(), which registers a b observer on the uri; a
 * change makes that observer call d(), which drops the cached map f, calls o.c() and notifies each
 * listener in g. zzb loads the map lazily on first use and answers lookups from it, and c()
 * unregisters every observer and empties h.
 */
package com.google.android.gms.internal.auth;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ExceptionGuard;
import unnamed.SmallHashMap;

public final class c implements zzcl {
   private static final Map h = new SmallHashMap(0);
   public static final String[] i = new String[]{"key", "value"};
   private final Runnable c;
   private final List g;
   private final Object e;
   private final ContentObserver d;
   /**
    * Cached flag map, null until loaded or after d() clears it; volatile so zzb's unlocked read
    * sees a map fully built under e.
    */
   private volatile Map f;
   private final ContentResolver a;
   private final Uri b;

   private c(ContentResolver resolver, Uri uri, Runnable runnable) {
      this.d = new b(this, null);
      this.e = new Object();
      this.g = new ArrayList();
      resolver.getClass();
      uri.getClass();
      this.a = resolver;
      this.b = uri;
      this.c = runnable;
      resolver.registerContentObserver(uri, false, this.d);
   }

   public static c a(ContentResolver resolver, Uri uri, Runnable runnable) {
      c loader;
      synchronized(c.class) {
         // Later calls for a cached uri get the existing loader, and the resolver and runnable
         // passed in those calls go unused.
         loader = (c)h.get(uri);
         if (loader == null) {
            // Without permission to observe the uri no loader is cached
            try {
               loader = new c(resolver, uri, runnable);
               h.put(uri, loader);
            } catch (SecurityException e) {
            }
         }
      }

      // Null when registration threw SecurityException; since nothing was cached, a later call for
      // the same uri tries again.
      return loader;
   }

   /**
    * Observers are unregistered before the map is cleared, so a removed loader gets no further
    * change callbacks.
    */
   public static synchronized void c() {
      for(c loader : (Collection<c>)h.values()) {
         loader.a.unregisterContentObserver(loader.d);
      }

      h.clear();
   }

   public final Map b() {
      // Asks only for the key and value columns listed in i, with no selection or sort order.
      Cursor cursor = this.a.query(this.b, i, (String)null, (String[])null, (String)null);
      if (cursor == null) {
         return Collections.emptyMap();
      } else {
         try {
            int count = cursor.getCount();
            if (count == 0) {
               return Collections.emptyMap();
            }

            Map flags;
            // Up to 256 rows use SmallHashMap; larger results use a HashMap with load factor 1.0,
            // so 300 rows get capacity 512 and fit without resizing.
            if (count <= 256) {
               flags = new SmallHashMap(count);
            } else {
               flags = new HashMap(count, 1.0F);
            }

            while(true) {
               if (!cursor.moveToNext()) {
                  return flags;
               }

               String key = cursor.getString(0);
               String value = cursor.getString(1);
               // A key repeated in a later row overwrites the earlier value.
               flags.put(key, value);
            }
         } finally {
            // Runs on every path, including the early return for an empty cursor.
            cursor.close();
         }
      }
   }

   public final void d() {
      // Taking e waits for any load in progress in zzb, so the map that load stores is cleared
      // rather than outliving the change.
      synchronized(this.e) {
         this.f = null;
         o.c();
      }

      // Listeners are notified under this loader's own monitor, separate from e, after the cache
      // has been cleared.
      synchronized(this) {
         for(zzch listener : (List<zzch>)this.g) {
            listener.zza();
         }
      }
   }

   @Override
   public final Object zzb(String key) {
      Map flags = this.f;
      if (flags == null) {
         // Loaded once under the lock; failures fall back to default values
         synchronized(this.e) {
            flags = this.f;
            if (flags == null) {
               // Disk reads are allowed only for this load; the previous thread policy is restored
               // in finally.
               StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();

               try {
                  flags = (Map)ExceptionGuard.guard(this::b);
               } catch (SecurityException | SQLiteException | IllegalStateException e) {
                  Log.e("ConfigurationContentLdr", "PhenotypeFlag unable to load ContentProvider, using default values");
                  flags = null;
               } finally {
                  StrictMode.setThreadPolicy(policy);
               }

               // A failed load stores null, so the next zzb call queries the provider again.
               this.f = flags;
            }
         }
      }

      if (flags == null) {
         flags = Collections.emptyMap();
      }

      // Returns null for any key the provider did not list, and for every key while loading fails.
      return (String)flags.get(key);
   }
}
