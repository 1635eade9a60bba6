/*
 * Runs a stored suspend block as a coroutine for each Maybe, Single or Completable subscriber.
 * Each subscribe method merges the stored context into a fresh one and adds
 * DispatcherHolder.DEFAULT when no continuation interceptor is present. It then wraps the emitter
 * in the matching coroutine type, registers a CancelHandle so that cancelling the emitter cancels
 * the coroutine, and starts the block. All three methods follow the same steps and differ only in
 * the coroutine class.
 */
package unnamed;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineLauncher implements ObserverInterface, ChannelInterface, ProducerInterface {

  public final CoroutineContext context;
  public final Function2 block;

  public CoroutineLauncher(CoroutineContext context, Function2 block) {
    this.context = context;
    this.block = block;
  }

  @Override public void subscribe(MaybeEmitterHandle subscriber) {
    final CoroutineContext newContext = CoroutineContexts.newContext(EmptyCoroutineContext.INSTANCE, context, true);

    CoroutineContext handlerContext = DispatcherHolder.DEFAULT;

     // DEFAULT is added only when the merged context is not DEFAULT itself and has no interceptor
     // under Key_2; a caller-supplied interceptor is kept as it is.
     if (newContext != handlerContext && newContext.get(ContinuationInterceptor.Key_2) == null) {
      handlerContext = newContext.plus(handlerContext);
    } else {
      handlerContext = newContext;
    }

    final MaybeCoroutine coroutine = new MaybeCoroutine(handlerContext, subscriber);
    // The cancel handle is set before start, so the emitter can cancel the coroutine from the
    // moment the block begins.
    subscriber.setCancellable(new CancelHandle(coroutine));
    coroutine.start(StartMode.DEFAULT, coroutine, block);
  }

    @Override
    public void subscribe(SingleEmitterHandle subscriber) {
        final CoroutineContext newContext = CoroutineContexts.newContext(EmptyCoroutineContext.INSTANCE, context, true);

        CoroutineContext handlerContext = DispatcherHolder.DEFAULT;

        // Same interceptor check as in the Maybe path: DEFAULT is appended only when no
        // interceptor is present.
        if (newContext != handlerContext && newContext.get(ContinuationInterceptor.Key_2) == null) {
            handlerContext = newContext.plus(handlerContext);
        } else {
            handlerContext = newContext;
        }

        final SingleCoroutine coroutine = new SingleCoroutine(handlerContext, subscriber);
      subscriber.setCancellable(new CancelHandle(coroutine));
      coroutine.start(StartMode.DEFAULT, coroutine, block);
    }

  @Override public void subscribe(CompletableEmitterHandle subscriber) {
    final CoroutineContext newContext = CoroutineContexts.newContext(EmptyCoroutineContext.INSTANCE, context, true);

    CoroutineContext handlerContext = DispatcherHolder.DEFAULT;

    // Same interceptor check as in the other two subscribe methods.
    if (newContext != handlerContext && newContext.get(ContinuationInterceptor.Key_2) == null) {
      handlerContext = newContext.plus(handlerContext);
    } else {
      handlerContext = newContext;
    }

    final CompletableCoroutine coroutine = new CompletableCoroutine(handlerContext, subscriber);
    subscriber.setCancellable(new CancelHandle(coroutine));
    coroutine.start(StartMode.DEFAULT, coroutine, block);
  }
}
