/*
 * Runs every task synchronously on the calling thread, ignoring maxWaitTime and delay. execute and
 * invokeCallable null-check their arguments, run the task at once and rewrap any failure; schedule
 * and submit simply route to them. Runtime exceptions become UncheckedCallException and Errors
 * become WrappedExecutionError. Checked exceptions from a Callable become ExecutionException after
 * being passed to Interrupts.restoreIfInterrupted. cast only checks its arguments and returns the
 * object unchanged.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public final class ImmediateScheduler implements TimeLimitedExecutor {

    @Override
    public final void execute(Runnable command, long maxWaitTime, TimeUnit timeUnit) {
        if (command == null) {
            throw new NullPointerException();
        }
        if (timeUnit == null) {
            throw new NullPointerException();
        }
        try {
            command.run();
        } catch (Exception e) {
            throw new UncheckedCallException(e, 0);
        } catch (Error e) {
            throw new WrappedExecutionError((Throwable) e);
        }
    }

    @Override
    public final <T> T cast(T object, Class<T> type, long maxWaitTime, TimeUnit timeUnit) {
        if (object == null) {
            throw new NullPointerException();
        }
        if (type == null) {
            throw new NullPointerException();
        }
        if (timeUnit == null) {
            throw new NullPointerException();
        }
        return object;
    }


    @Override
    public final void schedule(Runnable command, long delay, TimeUnit unit) {
        // The delay is not honoured: the command runs before schedule returns.
        this.execute(command, delay, unit);
    }
    @Override
    public final <T> T submit(Callable<T> command, long maxWaitTime, TimeUnit timeUnit) throws ExecutionException {
        return this.invokeCallable(command, maxWaitTime, timeUnit);
    }

    @Override
    public final <T> T invokeCallable(Callable<T> command, long maxWaitTime, TimeUnit timeUnit) throws ExecutionException {
        if (command == null) {
            throw new NullPointerException();
        }
        if (timeUnit == null) {
            throw new NullPointerException();
        }

        try {
            return command.call();
        } catch (RuntimeException e) {
            throw new UncheckedCallException(e, 0);
        } catch (Exception e) {
            // The checked exception is handed over before wrapping, so it is seen here even though
            // the caller only receives the ExecutionException.
            Interrupts.restoreIfInterrupted(e);
            throw new ExecutionException(e);
        } catch (Error e) {
            throw new WrappedExecutionError((Throwable) e);
        }
    }
}
