/*
 * Holds a non-null value that is released once: dispose swaps the reference to null and passes the
 * old value to the subclass's consume, and a null reference is what marks the object as disposed.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

abstract class AtomicDisposable<T> extends AtomicReference<T> implements DisposableRef {
   private static final long serialVersionUID = 6537757548749041217L;

   public AtomicDisposable(T value) {
      super(Objects.requireNonNull(value, "value is null"));
   }

   public abstract void consume(T value);

   @Override
   public final void dispose() {
      if (this.get() != null) {
         // getAndSet means that when several threads dispose at once, only the one that takes the
         // non-null value calls consume.
         T value = this.getAndSet(null);
         if (value != null) {
            this.consume(value);
         }

      }
   }

   @Override
   public final boolean isDisposed() {
      boolean disposed = false;
      if (this.get() == null) {
         disposed = true;
      }

      return disposed;
   }
}
