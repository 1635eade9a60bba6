package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Represents a runnable with asynchronous lifecycle that can
 * be disposed via the standard Disposable interface.
 */
abstract class FutureDisposable extends AtomicReference<Future<?>> implements Disposable, RunnableProvider {

	/**
	 * Flag indicating when the runnable terminated.
	 */
	protected static final FutureTask<Void> FINISHED;

	/**
	 * Flag indicating when the runnable was disposed.
	 */
	protected static final FutureTask<Void> DISPOSED;

	/** Serial version ID. */
	private static final long serialVersionUID = 1811839108042568751L;

	static {
		// Two distinct tasks that serve as terminal states. They are compared by identity and
		// never run.
		FINISHED = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);
		DISPOSED = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);
	}

	/** Holds the current thread partaking in the runnable's execution. */
	protected Thread runner;

	/** The Runnable to execute. */
	protected final Runnable task;

	/** Holds whether the Runnable's thread can be interrupted. */
	protected final boolean interruptOnCancel;

	/**
	 * Constructor.
	 *
	 * @param task The task to execute.
	 * @param interruptOnCancel Whether the interrupt can be invoked when
	 * disposed.
	 */
	public FutureDisposable(Runnable task, boolean interruptOnCancel) {
		this.task = task;
		this.interruptOnCancel = interruptOnCancel;
	}

	/**
	 * Cancels the underlying Future unless the caller thread is the one
	 * running the task (thus skipping a self-interrupt).
	 *
	 */
	private void cancelFuture(Future<?> f) {
		// The thread running the task never interrupts itself, so it cancels without interrupting.
		if (runner == Thread.currentThread()) {
			f.cancel(false);
		} else {
			f.cancel(interruptOnCancel);
		}
	}

	@Override
	public Runnable getRunnable() {
		return task;
	}

	/**
	 * State held in this reference: null before scheduling, then the Future, then FINISHED or
	 * DISPOSED. A terminal state wins. FINISHED ignores the new future, DISPOSED cancels it, and a
	 * lost CAS retries.
	 */
	public final void setFuture(Future<?> future) {
		for (;;) {
			Future<?> current = get();

			if (current == FINISHED) {
				break;
			}

			if (current == DISPOSED) {
				cancelFuture(future);
				break;
			}

			if (compareAndSet(current, future)) {
				break;
			}
		}
	}

	@Override
	public final void dispose() {
		Future<?> current = get();
		if (current != FINISHED && current != DISPOSED) {
			// Cancels only when this call set DISPOSED and a future existed. With null, a later
			// setFuture sees DISPOSED and cancels.
			if (compareAndSet(current, DISPOSED) && current != null) {
				cancelFuture(current);
			}
		}
	}

	@Override
	public final boolean isDisposed() {
		Future<?> current = get();
		return current == FINISHED || current == DISPOSED;
	}

	@Override
	public String toString() {
		Future<?> f = get();
		String s;
		if (f == FINISHED) {
			s = "Finished";
		} else
		if (f == DISPOSED) {
			s = "Disposed";
		} else
		if (runner != null) {
			s = "Running on " + runner;
		} else {
			s = "Waiting";
		}

		return getClass().getSimpleName() + "[" + s + "]";
	}
}
