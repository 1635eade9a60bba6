/*
 * Flowable that never emits items. Each subscription runs the action once, then signals
 * completion, or the error the action threw, unless the subscriber has disposed. get runs the same
 * action synchronously and always returns null.
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.concurrent.ExecutionException;

public final class RunnableCompletable<T> extends Flowable<T> implements Callable<T> {
   final Action2 action;

   public RunnableCompletable(Action2 action) {
      super(0);
      this.action = action;
   }

   @Override
   public final void subscribeActual(Subscriber2 observer) {
      SimpleDisposable disposable = new SimpleDisposable<>(0);
      observer.onSubscribe(disposable);
      // A subscriber that disposes inside onSubscribe stops the action from running at all.
      if (!disposable.isDisposed()) {
         try {
            this.action.run();
         } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            // Fatal errors were already rethrown above. An error raised after disposal goes to the
            // global RxJavaPlugins handler instead of the observer.
            if (disposable.isDisposed()) {
               RxJavaPlugins.onError(error);
               return;
            }

            observer.onError(error);
            return;
         }

         if (!disposable.isDisposed()) {
            observer.onComplete();
         }

      }
   }

   @Override
   public final T get() throws IOException, InterruptedException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, ExecutionException {
      this.action.run();
      return null;
   }
}
