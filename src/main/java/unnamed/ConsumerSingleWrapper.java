/*
 * Bridges a completable-style source to an Observer2. Each subscription hands the source a new
 * WrapperObserver, which passes the subscription, completion and errors on to the downstream
 * observer and serves as that observer's disposable.
 */
package unnamed;

/**
 * Exposes a completable source as a value-less observable source.
 *
 * @param <T> the value type
 */
public final class ConsumerSingleWrapper<T> extends SingleBase<T> implements SourceProvider {
	final ResultListener2 source;

	public ConsumerSingleWrapper(ResultListener2 source) {
		super(0);
		this.source = source;
	}

	@Override
	public final void subscribeActual(Observer2<? super T> observer) {
		source.onEvent(new WrapperObserver<>(observer));
	}

	@Override
	public final ResultListener2 getSource() {
		return source;
	}

	public static final class WrapperObserver<T> implements CompletableObserver, Disposable {
		final Observer2<? super T> downstream;

		Disposable upstream;

		public WrapperObserver(Observer2<? super T> downstream) {
			this.downstream = downstream;
		}

		@Override
		public void onSubscribe(Disposable d) {
			// validate rejects a second upstream, so a repeated onSubscribe does not hand this
			// wrapper downstream again.
			if (DisposableHelper.validate(this.upstream, d)) {
				this.upstream = d;

				downstream.onSubscribe(this);
			}
		}

		@Override
		public void onError(Throwable e) {
			// Setting DISPOSED before signalling downstream makes isDisposed report the terminated
			// state from inside the downstream callback.
			upstream = DisposableHelper.DISPOSED;
			downstream.onError(e);
		}

		@Override
		public void onComplete() {
			upstream = DisposableHelper.DISPOSED;
			downstream.onComplete();
		}

		@Override
		public void dispose() {
			upstream.dispose();
			upstream = DisposableHelper.DISPOSED;
		}

		@Override
		public boolean isDisposed() {
			return upstream.isDisposed();
		}
	}
}
