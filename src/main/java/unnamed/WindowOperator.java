/*
 * Splits a Flowable into a Flowable of windows, each a UnicastProcessor holding up to size
 * elements, with a new window opening every skip elements. subscribeActual picks one of three
 * subscribers: windows back to back, windows with dropped gaps between them, or overlapping
 * windows that share elements. Each subscriber is also an AtomicInteger reference count that
 * starts at 1 for the outer stream, rises by one per opened window and falls on each run(). The
 * upstream is cancelled only when the count reaches 0. Each subscriber also turns downstream
 * window requests into upstream element requests.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class WindowOperator<T> extends FlowableSource<T, Flowable<T>> {
   public WindowOperator(Flowable<T> source, long size, long skip, int bufferSize) {
      super(source);
      this.size = size;
      this.skip = skip;
      this.bufferSize = bufferSize;
   }

   @Override() public final void subscribeActual(Subscriber2 subscriber) {
      long skip = this.skip;
      long size = this.size;

      // skip > size drops skip - size elements between windows; skip < size puts an element into
      // up to ceil(size / skip) windows.
      if (skip == size) {
         this.source.subscribe(new ExactSubscriber<>(subscriber, size, bufferSize));
      } else {
         Flowable<T> source = WindowOperator.this.source;

         if (skip > size) {
            source.subscribe(new SkipSubscriber<>(subscriber, size, this.skip, bufferSize));
         } else {
            source.subscribe(new OverlapSubscriber<>(subscriber, size, this.skip, bufferSize));
         }
      }
   }

   /**
    * Back-to-back windows: a window opens on the first element of each group of size elements and
    * completes on the size-th.
    */
   public static final class ExactSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription, Runnable {
      private static final long serialVersionUID = -2365647875069161133L;
      final Subscriber2 actual;
      final AtomicBoolean cancelled;
      final long size;
      final int bufferSize;

      long count;
      Subscription upstream;
      UnicastProcessor<T> window;

      public ExactSubscriber(Subscriber2 actual, long size, int bufferSize) {
         // The initial count of 1 stands for the outer sequence; the first cancel() releases it.
         super(1);
         this.actual = actual;
         this.size = size;
         this.cancelled = new AtomicBoolean();
         this.bufferSize = bufferSize;
      }
    
      @Override
      public void cancel() {
         // compareAndSet makes sure repeated cancel calls release the outer share only once.
         if (cancelled.compareAndSet(false, true)) {
            // run() cancels the upstream once no window is active
            run();
         }
      }

      @Override
      public void onSubscribe(Subscription s) {
         if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;

            actual.onSubscribe(this);
         }
      }

      @Override
      public void onComplete() {
         // The open window is detached before it completes so it is terminated only once, and then
         // downstream is terminated.
         UnicastProcessor<T> w = window;
         if (w != null) {
            window = null;
            w.onComplete();
         }

         actual.onComplete();
      }

      @Override
      public void onError(Throwable t) {
         UnicastProcessor<T> w = window;
         if (w != null) {
            window = null;
            w.onError(t);
         }

         actual.onError(t);
      }

      @Override
      public void onNext(T t) {
         long count = this.count;
         UnicastProcessor<T> w = window;
         ClaimOnceSource hz = null;
         // A zero count means no window is open, so the reference count is raised for the new
         // window before it is emitted; the window is given this subscriber as its Runnable.
         if (count == 0) {
            getAndIncrement();
            w = UnicastProcessor.create(bufferSize, this, true);
            window = w;
             hz = new ClaimOnceSource(w);
            actual.onNext(hz);
         }

         count++;

         w.onNext(t);

         // With size 3, elements 1 to 3 fill one window, which completes after element 3 as count
         // returns to 0; element 4 opens the next window.
         if (count == size) {
            this.count = 0;
            window = null;
            w.onComplete();
         } else {
            this.count = count;
         }
          
          // If tryClaim still succeeds after downstream's onNext has returned, the window is
          // completed at once.
          if (hz != null) {
            if (hz.tryClaim())
               hz.source.onComplete();
          }
      }

      @Override
      public void request(long n) {
         if (SubscriptionHelper.validate(n)) {
            // n windows need size * n elements, capped by multiplyCap; size 3 and n 2 request 6.
            long u = BackpressureHelper.multiplyCap(size, n);
            upstream.request(u);
         }
      }

      @Override
      public void run() {
         // Called by cancel() and by any holder of this Runnable, such as the windows; the call
         // that brings the count to 0 cancels the upstream.
         if (decrementAndGet() == 0) {
            this.upstream.cancel();
         }
      }
   }

   /**
    * skip is the number of elements between window starts, and bufferSize is the capacity given to
    * each window and to the overlap queue.
    */
   final long size;

   final long skip;
   final int bufferSize;
   
   /**
    * Windows with gaps: count cycles through skip elements, the first size of them go into a
    * window and the rest are dropped.
    */
   public static final class SkipSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription, Runnable {

      private static final long serialVersionUID = -8792836352386833856L;
      final Subscriber2 actual;

      final AtomicBoolean cancelled;
      final long size;
      final long skip;
            

      final AtomicBoolean firstRequest;

      long count;

      Subscription upstream;
      final int bufferSize;
      UnicastProcessor<T> window;
    
      public SkipSubscriber(Subscriber2 actual, long size, long skip, int bufferSize) {
         super(1);
         this.actual = actual;
         this.size = size;
         this.skip = skip;
         this.cancelled = new AtomicBoolean();
         this.firstRequest = new AtomicBoolean();
         this.bufferSize = bufferSize;
      }

      @Override
      public void cancel() {
         if (cancelled.compareAndSet(false, true)) {
            // run() cancels the upstream once no window is active
            run();
         }
      }

      @Override
      public void onSubscribe(Subscription s) {
         if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;

            actual.onSubscribe(this);
         }
      }

      @Override
      public void onComplete() {
         UnicastProcessor<T> w = window;
         if (w != null) {
            window = null;
            w.onComplete();
         }

         actual.onComplete();
      }

      @Override
      public void onError(Throwable t) {
         UnicastProcessor<T> w = window;
         if (w != null) {
            window = null;
            w.onError(t);
         }

         actual.onError(t);
      }

      @Override
      public void onNext(T t) {
         long count = this.count;
         UnicastProcessor<T> w = window;
         ClaimOnceSource hz = null;
          if (count == 0) {
            getAndIncrement();

             w = UnicastProcessor.create(bufferSize, this, true);
            window = w;

            hz = new ClaimOnceSource(w);
            actual.onNext(hz);
          }

         count++;

         // During the gap after a window closes, w is null and the element is dropped.
         if (w != null) {
            w.onNext(t);
         }

         if (count == size) {
            window = null;
             w.onComplete();
         }

         // With size 2 and skip 3, element 1 opens a window, element 2 completes it, element 3 is
         // dropped and resets count, and element 4 opens the next window.
         if (count == skip) {
            this.count = 0;
         } else {
            this.count = count;
         }
          
          if (hz != null) {
             if (hz.tryClaim()) {
                 hz.source.onComplete();
             }
          }
      }

      @Override
      public void request(long n) {
         if (SubscriptionHelper.validate(n)) {
            // The first request covers n windows plus the n - 1 gaps between them: size 2, skip 5
            // and n 3 give 2*3 + 3*2 = 12 elements, which ends on the third window's last element.
            if (!firstRequest.get() && firstRequest.compareAndSet(false, true)) {
               long u = BackpressureHelper.multiplyCap(size, n);
               long v = BackpressureHelper.multiplyCap(skip - size, n - 1);
               long w = BackpressureHelper.addCap(u, v);

               upstream.request(w);
            } else {
               // Later requests start at a window boundary, so each further window costs a whole
               // skip cycle.
               long u = BackpressureHelper.multiplyCap(skip, n);
               upstream.request(u);
            }
         }
      }

      @Override
      public void run() {
         if (decrementAndGet() == 0) {
            this.upstream.cancel();
         }
      }
   }

   /**
    * Overlapping windows: several windows sit open in the windows deque and each element is pushed
    * to all of them. New windows open as elements arrive, whatever the demand, so they go through
    * the bounded queue and drain() emits them only as requested.
    */
   public static final class OverlapSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription, Runnable {

      private static final long serialVersionUID = 2428527070996323976L;
      final Subscriber2 actual;

      /**
       * wip serializes drain(), once guards the single release of the outer share, and requested
       * holds the outstanding window demand.
       */
      final AtomicInteger wip;
      final AtomicBoolean once;
      volatile boolean cancelled;

      final AtomicBoolean firstRequest;

      final SpscQueue<UnicastProcessor<T>> queue;
      final AtomicLong requested;

      final long size;
      final long skip;
      final ArrayDeque<UnicastProcessor<T>> windows;

      /**
       * index counts elements into the oldest open window and decides when it closes; count is the
       * position in the skip cycle and decides when a window opens.
       */
      long index;
      long count;

      Subscription upstream;
      final int bufferSize;
      Throwable error;
      volatile boolean done;

      public OverlapSubscriber(Subscriber2 actual, long size, long skip, int bufferSize) {
         super(1);
         this.actual = actual;
         this.size = size;
         this.skip = skip;
         this.queue = new SpscQueue<>(bufferSize);
         this.windows = new ArrayDeque<UnicastProcessor<T>>();
         this.once = new AtomicBoolean();
         this.firstRequest = new AtomicBoolean();
         this.requested = new AtomicLong();
         this.wip = new AtomicInteger();
         this.bufferSize = bufferSize;
      }

      /**
       * An error is delivered as soon as done is seen, and queued windows are cleared without
       * being emitted; normal completion waits until the queue is empty.
       */
      public boolean checkTerminated(boolean d, boolean empty, Subscriber2 a, SpscQueue<?> q) {
         if (d) {
            Throwable e = error;
            if (e != null) {
               q.clear();
               a.onError(e);
               return true;
            } else
               if (empty) {
               a.onComplete();
               return true;
            }
         }

         return false;
      }

      public void drain() {
         // Only the caller that moves wip from 0 drains; other callers just record a missed pass,
         // and the draining thread then repeats its loop.
         if (wip.getAndIncrement() != 0) {
            return;
         }

         int missed = 1;

         Subscriber2 a = actual;
         SpscQueue<UnicastProcessor<T>> q = queue;

         outer:
         for (;;) {
            if (cancelled) {
               // complete every window still waiting to be emitted
               UnicastProcessor<T> pending;
               while ((pending = q.poll()) != null) {
                  pending.onComplete();
               }
            } else {

               long r = requested.get();
               long e = 0L;

               // Emits at most r windows per pass, completing each one whose ClaimOnceSource can
               // still be claimed after onNext returns.
               while (e != r) {
                  boolean d = done;

                  UnicastProcessor<T> t = q.poll();

                  boolean empty = t == null;
                  if (cancelled) {
                     continue outer;
                  }

                  if (checkTerminated(d, empty, a, q)) {
                     return;
                  }

                  if (empty) {
                     break;
                  }
                  ClaimOnceSource hz = new ClaimOnceSource(t);

                   a.onNext(hz);
                  if (hz.tryClaim()){
                      t.onComplete();
                  }

                  e++;
               }

               // When demand is used up, termination is still checked, so completion is not held
               // back by zero demand.
               if (e == r) {

                  if (cancelled) {
                     continue;
                  }

                  if (checkTerminated(done, q.isEmpty(), a, q)) {
                     return;
                  }

               }

               if (e != 0L) {
                  // A demand of Long.MAX_VALUE is treated as unbounded and never decreased.
                  if (r != Long.MAX_VALUE) {
                     requested.addAndGet(-e);
                  }
               }
            }

            // A nonzero result means more signals arrived during this pass, so the loop runs
            // again.
            missed = wip.addAndGet(-missed);
            if (missed == 0) {
               break;
            }
         }
      }

      @Override
      public void cancel() {
         // The flag is set before draining, so drain() completes the queued windows instead of
         // emitting them.
         cancelled = true;
         if (once.compareAndSet(false, true)) {
            // run() cancels the upstream once no window is active
            run();
         }

         drain();
      }

      @Override
      public void onSubscribe(Subscription s) {
         if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;

            actual.onSubscribe(this);
         }
      }

      @Override
      public void onComplete() {
          // Open windows complete first; drain() then completes downstream once the queued windows
          // have been emitted.
          for (UnicastProcessor<T> subject : windows) {
              subject.onComplete();
          }

         windows.clear();
         done = true;

         drain();
      }

      @Override
      public void onError(Throwable t) {
          for (UnicastProcessor<T> subject : windows) {
              subject.onError(t);
          }

         windows.clear();
         // error is written before the volatile done, so drain() sees the error whenever it reads
         // done as true.
         error = t;
         done = true;
         drain();
      }

      @Override
      public void onNext(T t) {
         long count = this.count;
         UnicastProcessor<T> wnd = null;

         // After cancellation no new window opens, but windows that are already open keep
         // receiving elements.
         if (count == 0L) {
            if (!cancelled) {
               getAndIncrement();
                wnd = UnicastProcessor.create(bufferSize, this, true);
               windows.offer(wnd);
            }
         }
         count++;

         for (UnicastProcessor<T> subject : windows) {
            subject.onNext(t);
         }

         // The new window is queued only after it has received the current element.
         if (wnd != null) {
            queue.offer(wnd);
            drain();
         }

         // With size 3 and skip 2, element 1 opens W1; element 3 opens W2 and closes W1, setting
         // index to 3 - 2 = 1; element 5 opens W3 and closes W2. So W1 holds elements 1 to 3 and
         // W2 holds 3 to 5.
         long index = this.index + 1;
         if (index == size) {
            this.index = index - skip;

            UnicastProcessor<T> subject = windows.poll();
            if (subject != null) {
               subject.onComplete();
            }

         } else {
            this.index = index;
         }

         if (count == skip) {
            this.count = 0;
         } else {
            this.count = count;
         }
      }

      @Override
      public void request(long n) {
         if (SubscriptionHelper.validate(n)) {
             BackpressureHelper.add(requested, n);

            // The first request covers one full window plus skip elements for each further window:
            // size 5, skip 2 and n 3 give 5 + 2*2 = 9, the last element of the third window.
            if (!firstRequest.get() && firstRequest.compareAndSet(false, true)) {
               long u = BackpressureHelper.multiplyCap(skip, n - 1);
               long v = BackpressureHelper.addCap(size, u);

               upstream.request(v);
            } else {
               // Each later window ends skip elements after the previous one, so it costs skip
               // elements.
               long u = BackpressureHelper.multiplyCap(skip, n);
               upstream.request(u);
            }

            drain();
         }
      }

      @Override
      public void run() {
         if (decrementAndGet() == 0) {
            this.upstream.cancel();
         }
      }
   }
}
