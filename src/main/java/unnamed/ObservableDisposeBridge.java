/*
 * Subscribes a DisposeBridgeObserver to the upstream for each observer. The bridge relays
 * onSubscribe once and forwards at most one terminal signal.
 */
package unnamed;

/**
 * Drops the reference to the downstream observer once it terminates or is disposed.
 *
 * @param <T> the value type passing through
 */
public final class ObservableDisposeBridge<T> extends ObservableBase<T, T> {

	public ObservableDisposeBridge(UpstreamSource2<T> source) {
		super(source);
	}

	@Override
	public final void subscribeActual(Observer2<? super T> observer) {
		source.subscribe(new DisposeBridgeObserver<>(observer));
	}

	public static final class DisposeBridgeObserver<T> implements Observer2<T>, Disposable {

		Observer2<? super T> downstream;

		Disposable upstream;

		public DisposeBridgeObserver(Observer2<? super T> downstream) {
			this.downstream = downstream;
		}

		@Override
		public void onSubscribe(Disposable d) {
			// validate ignores a repeated onSubscribe, so downstream is handed this bridge only
			// for the first upstream.
			if (DisposableHelper.validate(this.upstream, d)) {
				this.upstream = d;

				downstream.onSubscribe(this);
			}
		}

		@Override
		public void onSuccess(T t) {
			upstream = DisposableHelper.DISPOSED;

			// Reading downstream and then nulling it before the call lets only the first of
			// onSuccess, onError or onComplete reach the observer. Later signals find null and are
			// dropped.
			Observer2<? super T> a = downstream;
			if (a != null) {
				downstream = null;
				a.onSuccess(t);
			}
		}

		@Override
		public void onError(Throwable e) {
			upstream = DisposableHelper.DISPOSED;

			Observer2<? super T> a = downstream;
			if (a != null) {
				downstream = null;
				a.onError(e);
			}
		}

		@Override
		public void onComplete() {
			upstream = DisposableHelper.DISPOSED;

			Observer2<? super T> a = downstream;
			if (a != null) {
				downstream = null;
				a.onComplete();
			}
		}

		@Override
		public void dispose() {
			// downstream is cleared before the upstream is disposed, so any signal that arrives
			// once dispose has begun is dropped rather than delivered.
			this.downstream = null;
			upstream.dispose();
			upstream = DisposableHelper.DISPOSED;
		}

		@Override
		public boolean isDisposed() {
			return upstream.isDisposed();
		}
	}
}
