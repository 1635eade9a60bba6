/*
 * Applies a mapper to every item coming from an upstream source before it reaches the subscriber.
 * subscribeActual picks the conditional wrapper when the downstream is a TrySubscriber and the
 * plain one otherwise; both reject null mapper results, route mapper failures to fail, and also
 * map items pulled through poll.
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

public final class MapFlowable<T, U> extends FlowableSource<T, U> {
	final MapperFunction<? super T, ? extends U> mapper;

	public MapFlowable(Upstream<T> upstream, MapperFunction<? super T, ? extends U> mapper) {
		super(upstream);
		this.mapper = mapper;
	}

	@Override
	public final void subscribeActual(Subscriber2 subscriber) {
		// The check keeps tryOnNext available to a TrySubscriber downstream; a plain subscriber
		// only ever receives onNext.
		boolean conditional = subscriber instanceof TrySubscriber;
		Upstream<T> upstream = this.source;
		if (conditional) {
			upstream.subscribe(new MappingConditionalSubscriber<>((TrySubscriber) subscriber, this.mapper));
		} else {
			upstream.subscribe(new MappingSubscriber<>(subscriber, this.mapper));
		}
	}

	public static final class MappingConditionalSubscriber<T, U> extends FusedConditionalSubscriberBase<T, U> {
		final MapperFunction<? super T, ? extends U> mapper;

		public MappingConditionalSubscriber(TrySubscriber<? super U> downstream, MapperFunction<? super T, ? extends U> mapper) {
			super(downstream);
			this.mapper = mapper;
		}

		@Override
		public final boolean tryOnNext(T value) {
			// After done is set, further items are ignored but reported as handled by returning
			// true.
			if (this.done) {
				return true;
			}
			// When sourceMode is not zero, items are read through poll, which applies the mapper
			// itself, so only null is forwarded here, with no mapping.
			if (this.sourceMode != 0) {
				this.downstream.tryOnNext(null);
				return true;
			}
			U mapped;
			try {
				mapped = this.mapper.apply(value);
				Objects.requireNonNull(mapped, "The mapper function returned a null value.");
			} catch (Throwable th) {
				fail(th);
				return true;
			}
			// Otherwise the return value is the downstream's own answer for the mapped item.
			return this.downstream.tryOnNext(mapped);
		}

		@Override
		public final int requestFusion(int mode) {
			return boundaryFusion(mode);
		}

		@Override
		public final void onNext(T value) {
			if (this.done) {
				return;
			}
			if (this.sourceMode != 0) {
				this.downstream.onNext(null);
				return;
			}
			U mapped;
			try {
				mapped = this.mapper.apply(value);
				Objects.requireNonNull(mapped, "The mapper function returned a null value.");
			} catch (Throwable th) {
				fail(th);
				return;
			}
			this.downstream.onNext(mapped);
		}

		@Override
		public final U poll() throws IOException, InterruptedException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, ExecutionException {
			T polled = this.queue.poll();
			if (polled != null) {
				U mapped = this.mapper.apply(polled);
				Objects.requireNonNull(mapped, "The mapper function returned a null value.");
				return mapped;
			}
			return null;
		}
	}

	public static final class MappingSubscriber<T, U> extends FusedSubscriberBase<T, U> {
		final MapperFunction<? super T, ? extends U> mapper;

		public MappingSubscriber(Subscriber2 downstream, MapperFunction<? super T, ? extends U> mapper) {
			super(downstream);
			this.mapper = mapper;
		}

		@Override
		public final int requestFusion(int mode) {
			return boundaryFusion(mode);
		}

		@Override
		public final void onNext(T value) {
			// Same rules as the conditional variant: items after done are dropped, a non-zero
			// sourceMode forwards null unmapped, and mapper errors go to fail.
			if (this.done) {
				return;
			}
			if (this.sourceMode != 0) {
				this.downstream.onNext(null);
				return;
			}
			U mapped;
			try {
				mapped = this.mapper.apply(value);
				Objects.requireNonNull(mapped, "The mapper function returned a null value.");
			} catch (Throwable th) {
				fail(th);
				return;
			}
			this.downstream.onNext(mapped);
		}

		@Override
		public final U poll() throws IOException, InterruptedException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, ExecutionException {
			T polled = this.queue.poll();
			if (polled != null) {
				U mapped = this.mapper.apply(polled);
				Objects.requireNonNull(mapped, "The mapper function returned a null value.");
				return mapped;
			}
			return null;
		}
	}
}
