/*
 * Turns one upstream success value into a backpressured stream of items. The subscriber applies
 * the mapper, keeps the resulting iterator in current, and drain emits items only as far as
 * request has allowed. Both onSuccess and request call drain. The counter reached through
 * getAndIncrement and addAndGet lets one thread at a time run the emission loop, while other
 * callers only record that more work is pending. When the downstream asks for fusion, items are
 * pulled through poll, and drain only signals that they are available.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Maps the upstream success value into an Iterable and emits its items
 * one after the other.
 *
 * @param <T> the upstream value type
 * @param <R> the type of items emitted by the Iterable
 */
public final class FlowableFlattenIterable<T, R> extends Flowable<R> {
	/* package */ final UpstreamSource2<T> source;

	/* package */ final MapperFunction<? super T, ? extends Iterable<? extends R>> mapper;

	public FlowableFlattenIterable(UpstreamSource2<T> source,
			          MapperFunction<? super T, ? extends Iterable<? extends R>> mapper)
	{
		super(0);
		this.source = source;
		this.mapper = mapper;
	}

	@Override
	public final void subscribeActual(Subscriber2 s)
	{
		// Each subscription gets its own subscriber, so current, requested and cancelled are never
		// shared between subscribers.
		source.subscribe(new FlattenIterableSubscriber<T, R>(s, mapper));
	}

	/**
	 * Maps the upstream success value into an Iterable and emits its items
	 * one after the other.
	 *
	 * @param <T> the upstream value type
	 * @param <R> the inner Iterable element type
	 */
	public static final class FlattenIterableSubscriber<T, R> extends BaseQueueSubscription<R> implements Observer2<T> {

		private static final long serialVersionUID4 = -8938804753851907758L;

		final Subscriber2 downstream;

		final MapperFunction<? super T, ? extends Iterable<? extends R>> mapper;

		final AtomicLong requested;

		Disposable upstream;

		volatile Iterator<? extends R> current;

		volatile boolean cancelled;

		boolean fused;

		public FlattenIterableSubscriber(Subscriber2 actual, MapperFunction<? super T, ? extends Iterable<? extends R>> mapper)
		{
			super(0);
			this.downstream = actual;
			this.mapper = mapper;
			this.requested = new AtomicLong();
		}

		@Override
		public final void onSubscribe(Disposable d)
		{
			// The downstream receives this subscription only when the helper accepts d as the
			// upstream.
			if(DisposableHelper.validate(this.upstream, d))
			{
				upstream = d;

				downstream.onSubscribe(this);
			}
		}

		@Override
		public final void onSuccess(T t)
		{
			Iterator<? extends R> iterator;
			boolean has;
			try
			{
				// Mapper, iterator() and the first hasNext() are guarded together, so a failure in
				// any of them becomes a single onError.
				iterator = mapper.apply(t).iterator();

				has = iterator.hasNext();
			}
			catch(Throwable ex)
			{
				Exceptions.throwIfFatal(ex);
				downstream.onError(ex);
				return;
			}
			// An empty iterable completes at once and never stores an iterator, so drain sees no
			// work.
			if(!has)
			{
				downstream.onComplete();
				return;
			}
			this.current = iterator;
			drain();
		}

		@Override
		public final void onError(Throwable t)
		{
			// Upstream is marked disposed before the error is forwarded.
			upstream = DisposableHelper.DISPOSED;
			downstream.onError(t);
		}

		@Override
		public final void onComplete()
		{
			downstream.onComplete();
		}

		@Override
		public final void request(long n)
		{
			if(SubscriptionHelper.validate(n))
			{
				// Adds n to the outstanding demand, then drains in case an iterator is already
				// waiting for demand.
				BackpressureHelper.add(requested, n);
				drain();
			}
		}

		@Override
		public final void cancel()
		{
			cancelled = true;
			upstream.dispose();
			upstream = DisposableHelper.DISPOSED;
		}

		public final void drain()
		{
			// A nonzero previous value means another call is already draining. The increment tells
			// that call to loop again, so this call returns.
			if(getAndIncrement() != 0)
			{
				return;
			}

			final Subscriber2 downstream = this.downstream;
			Iterator<? extends R> iterator = this.current;

			// In fused mode, the null onNext tells the consumer that items are ready to take
			// through poll.
			if(fused && iterator != null)
			{
				downstream.onNext(null);
				downstream.onComplete();
				return;
			}

			int missed = 1;

			for(;;)
			{
				if(iterator != null)
				{
					long r = requested.get();
					// A request of Long.MAX_VALUE counts as unbounded, so emission moves to a loop
					// that keeps no count.
					if(r == Long.MAX_VALUE)
					{
						slowPath(downstream, iterator);
						return;
					}
					long e = 0;

					// Emits at most r items. For example, a request of 3 against five items sends
					// three, then produced lowers requested by 3 to 0, and the other two wait for
					// the next request. With two items, the second hasNext() is false, so the loop
					// completes before reaching produced.
					while(e != r)
					{
						if(cancelled)
						{
							return;
						}

						R v;

						try
						{
							v = iterator.next();
							Objects.requireNonNull(v, "The iterator returned a null value");
						}
						catch(Throwable ex)
						{
							Exceptions.throwIfFatal(ex);
							downstream.onError(ex);
							return;
						}

						downstream.onNext(v);

						if(cancelled)
						{
							return;
						}

						e++;

						boolean b;

						try
						{
							b = iterator.hasNext();
						}
						catch(Throwable ex)
						{
							Exceptions.throwIfFatal(ex);
							downstream.onError(ex);
							return;
						}

						if(!b)
						{
							downstream.onComplete();
							return;
						}
					}

					if(e != 0)
					{
						BackpressureHelper.produced(requested, e);
					}
				}

				// Removes the passes already handled. If a request arrived mid-loop and raised the
				// counter to 2, this leaves 1, and the loop runs again with the new demand.
				missed = addAndGet(-missed);
				if(missed == 0)
				{
					break;
				}

				// Picks up an iterator that onSuccess stored after this drain began.
				if(iterator == null)
				{
					iterator = this.current;
				}
			}
		}

		/**
		 * Emits until the iterator is exhausted, fails or is cancelled, with no demand accounting,
		 * because the caller found requested at Long.MAX_VALUE.
		 */
		public final void slowPath(Subscriber2 downstream, Iterator<? extends R> iterator)
		{
			for(;;)
			{
				if(cancelled)
				{
					return;
				}

				R v;

				try
				{
					v = iterator.next();
				}
				catch(Throwable ex)
				{
					Exceptions.throwIfFatal(ex);
					downstream.onError(ex);
					return;
				}

				downstream.onNext(v);

				if(cancelled)
				{
					return;
				}

				boolean b;

				try
				{
					b = iterator.hasNext();
				}
				catch(Throwable ex)
				{
					Exceptions.throwIfFatal(ex);
					downstream.onError(ex);
					return;
				}

				if(!b)
				{
					downstream.onComplete();
					return;
				}
			}
		}

		@Override
		public final int requestFusion(int mode)
		{
			// only the asynchronous fusion mode (2) is supported
			if((mode & 2) != 0)
			{
				fused = true;
				return 2;
			}
			return 0;
		}

		@Override
		public final R poll()
		{
			Iterator<? extends R> iterator = this.current;
			if(iterator != null)
			{
				R n = iterator.next();
				Objects.requireNonNull(n, "The iterator returned a null value");

				// Clearing current after the last item makes isEmpty true and the next poll return
				// null.
				if(!iterator.hasNext())
				{
					this.current = null;
				}

				return n;
			}
			return null;
		}

		@Override
		public final boolean isEmpty()
		{
			return current == null;
		}

		@Override
		public final void clear()
		{
			current = null;
		}
	}
}
