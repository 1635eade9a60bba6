/*
 * Tracks the list currently shown by an adapter and turns each submitted list into change
 * callbacks. submitList first increments a generation counter. Identical, cleared and first-time
 * lists are handled at once: removals or insertions are reported through updateCallback, then
 * every listener is told about the change. When both the old and the new list are non-null, the
 * diff is handed to the primary executor in config as a ListDiffTask that carries the generation.
 * readOnlyList is an unmodifiable view of currentList, or the empty list when there is none.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class ListDiffDispatcher {
   /**
    * Every dispatcher built by this constructor uses this one instance as its workerExecutor.
    */
   public static final CallbackExecutor SHARED_WORKER = new CallbackExecutor(1);
   public final Builder updateCallback;
   public final ResourceHolder config;
   public final CallbackExecutor workerExecutor;
   public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
   public List readOnlyList;
   public List currentList;
   /**
    * Incremented on every submitList call, including calls that change nothing, so each submission
    * gets a new number.
    */
   public int generation;

   public ListDiffDispatcher(Builder updateCallback, ResourceHolder config) {
      this.readOnlyList = Collections.EMPTY_LIST;
      this.updateCallback = updateCallback;
      this.config = config;
      this.workerExecutor = SHARED_WORKER;
   }

   public final void dispatchListChanged(List previousList, Runnable commitCallback) {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ListChangeListener listener = (ListChangeListener)iterator.next();
         // Every listener is cast to AdapterListListener, so any other ListChangeListener type
         // throws ClassCastException here.
         AdapterListListener adapterListener = (AdapterListListener)listener;
         adapterListener.adapter.onCurrentListChanged(previousList, this.readOnlyList);
      }

      // The commit callback runs only after every listener has seen the new list.
      if (commitCallback != null) {
         commitCallback.run();
      }

   }

   public final void submitList(final List newList, final Runnable commitCallback) {
      // The counter moves on before any early return, so even resubmitting the same list changes
      // the generation.
      int count = this.generation + 1;
      this.generation = count;
      final List oldList = this.currentList;
      // The same reference means nothing changed, so only the commit callback runs.
      if (newList == oldList) {
         if (commitCallback != null) {
            commitCallback.run();
         }

      } else {
         final List previousList = this.readOnlyList;
         final Builder callback = this.updateCallback;
         if (newList == null) {
            // oldList is non-null here, because it differs from the null newList. Every old item
            // is reported as removed from position 0; for example, an old list of 5 gives
            // onRemoved(0, 5).
            count = oldList.size();
            this.currentList = null;
            this.readOnlyList = Collections.EMPTY_LIST;
            callback.onRemoved(0, count);
            this.dispatchListChanged(previousList, commitCallback);
         } else {
            if (oldList == null) {
               // First list: every item is reported as inserted at 0. For example, 3 items give
               // onInserted(0, 3).
               this.currentList = newList;
               this.readOnlyList = Collections.unmodifiableList(newList);
               callback.onInserted(0, newList.size());
               this.dispatchListChanged(previousList, commitCallback);
            } else {
               // The generation captured now travels with the diff task.
               final int newLsistVersion = this.generation;
               ((Executor)this.config.primary).execute(new ListDiffTask(this, oldList, newList, newLsistVersion, commitCallback));
            }

         }
      }
   }
}
