/*
 * Runnable that hands a stored listener and search engine to one of two static
 * LocalDataProviderImpl methods, chosen by kind.
 */
package unnamed;

import com.mapbox.search.record.IndexableDataProviderEngine;
import com.mapbox.search.record.LocalDataProvider;
import com.mapbox.search.record.LocalDataProviderImpl;

public final class DataProviderRegisterTask implements Runnable {
   public final int kind;
   public final LocalDataProvider.OnDataProviderEngineRegisterListener listener;
   public final IndexableDataProviderEngine searchEngine;

   public DataProviderRegisterTask(LocalDataProvider.OnDataProviderEngineRegisterListener listener, IndexableDataProviderEngine searchEngine, int kind) {
      this.kind = kind;
      this.listener = listener;
      this.searchEngine = searchEngine;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      IndexableDataProviderEngine engine = this.searchEngine;
      LocalDataProvider.OnDataProviderEngineRegisterListener listener = this.listener;
      // Kind 0 calls n, and every other value calls C. Both receive the same listener and engine.
      switch(kind) {
      case 0:
         LocalDataProviderImpl.n(listener, engine);
         return;
      default:
         LocalDataProviderImpl.C(listener, engine);
      }
   }
}
