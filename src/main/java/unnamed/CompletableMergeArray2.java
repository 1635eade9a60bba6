/*
 * Merges an array of completable sources into one completion. subscribeActual subscribes one
 * shared observer to each source in order, and the downstream completes only after every source
 * and the loop itself have signalled onComplete. The first error disposes every tracked disposable
 * and goes downstream. Later errors go to RxJavaPlugins.onError instead.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class CompletableMergeArray2 extends Completable {

	final ResultListener2[] sources;

	public CompletableMergeArray2(ResultListener2[] sources) {
		super(0);
		this.sources = sources;
	}

	@Override
	public final void subscribeActual(CompletableObserver observer) {
		CompositeDisposable set = new CompositeDisposable(0);
		AtomicBoolean once = new AtomicBoolean();
		// The counter starts one above the source count because the loop's own final onComplete is
		// counted. With 2 sources it starts at 3: two source completions bring it to 1, and the
		// loop's call brings it to 0. This keeps a quick source from completing the downstream
		// while later sources are still being subscribed.
		CompletableMergeObserver parent = new CompletableMergeObserver(observer, once, set, sources.length + 1);
		observer.onSubscribe(parent);

		for (ResultListener2 c : sources) {
			// An error or dispose during subscription disposes the set, and the remaining sources
			// are then never subscribed.
			if (set.isDisposed()) {
				return;
			}

			if (c == null) {
				set.dispose();
				parent.onError(new NullPointerException("A completable source is null"));
				return;
			}

			c.onEvent(parent);
		}

		// This supplies the extra count reserved in the constructor.
		parent.onComplete();
	}

	public static final class CompletableMergeObserver extends AtomicInteger implements CompletableObserver, Disposable {

		private static final long serialVersionUID = -8360547806504310570L;

		final CompletableObserver downstream;

		final AtomicBoolean once;

		final CompositeDisposable set;

		public CompletableMergeObserver(CompletableObserver actual, AtomicBoolean once, CompositeDisposable set, int n) {
			this.downstream = actual;
			this.once = once;
			this.set = set;
			this.lazySet(n);
		}

		@Override
		public final void dispose() {
			set.dispose();
			once.set(true);
		}

		@Override
		public final boolean isDisposed() {
			return set.isDisposed();
		}

		@Override
		public final void onComplete() {
			if (decrementAndGet() == 0) {
				downstream.onComplete();
			}
		}

		@Override
		public final void onError(Throwable e) {
			set.dispose();
			// once ensures the downstream sees at most one error. The flag is shared with dispose,
			// so errors after a dispose are also rerouted.
			if (once.compareAndSet(false, true)) {
				downstream.onError(e);
			} else {
				RxJavaPlugins.onError(e);
			}
		}

		@Override
		public final void onSubscribe(Disposable d) {
			// Each source's disposable is collected so that dispose and the first error can cancel
			// all of them together.
			set.add(d);
		}
	}
}
