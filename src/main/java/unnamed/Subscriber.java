/*
 * Binds one reflective method to one target object for an event bus. create returns a plain
 * subscriber when the method carries AllowConcurrentEvents and a SynchronizedSubscriber otherwise.
 * dispatchAsync hands a task to the executor taken from the bus at construction, and that task
 * calls invokeSubscriber. Exceptions thrown by the method go back to the bus along with a context
 * of bus, event, target and method, while Errors propagate unchanged. Two subscribers are equal
 * when they share the same target instance and an equal method.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.concurrent.Executor;

class Subscriber {
    private final EventBus bus;

    /**
     * Compared by identity, not by equals, in both equals and hashCode.
     */
    final Object target;
    private final Method method;
    private final Executor executor;

    /**
     * Creates a new Subscriber that invokes {@code method} on {@code target} for dispatched events,
     * using the bus's executor.
     */
    private Subscriber(EventBus bus, Object target, Method method) {
        this.bus = bus;
        this.target = Objects.requireNonNull(target);
        this.method = method;
        // Makes non-public subscriber methods callable by reflection; without it they would fail
        // with IllegalAccessException.
        method.setAccessible(true);

        // Read once here, and dispatchAsync always uses this stored executor.
        this.executor = bus.executor();
    }

    /**
     * Creates a subscriber; methods not marked thread-safe get synchronized invocation.
     */
    public static Subscriber create(EventBus bus, Object target, Method method) {
        if (isThreadSafe(method)) {
            return new Subscriber(bus, target, method);
        }
        return new SynchronizedSubscriber(bus, target, method);
    }

    /**
     * Dispatches {@code event} to this subscriber using the proper executor.
     */
    public final void dispatchAsync(final Object event) {
        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        // The task goes through invokeSafely, so exceptions from the method reach
                        // the bus handler rather than the executor.
                        Subscriber.dispatch(event, Subscriber.this);
                    }
                });
    }

    public static void dispatch(Object event, Subscriber subscriber) {
        subscriber.invokeSafely(event);
    }

    private void invokeSafely(Object event) {
        try {
            invokeSubscriber(event);
        } catch (InvocationTargetException e) {
            // The cause is the exception the subscriber method threw itself, not the reflective
            // wrapper around it.
            bus.handleSubscriberException(e.getCause(), createExceptionContext(event));
        }
    }

    private SubscriberExceptionContext createExceptionContext(Object event) {
        return new SubscriberExceptionContext(bus, event, target, method);
    }

    /**
     * Invokes the subscriber method. This method can be overridden to make the invocation
     * synchronized.
     */
    public void invokeSubscriber(Object event) throws InvocationTargetException {
        try {
            // A null event fails here with NullPointerException, and none of the catches below
            // handles it.
            method.invoke(target, Objects.requireNonNull(event));
        } catch (IllegalArgumentException e) {
            // Reflection faults are turned into Errors, so they bypass the bus handler and reach
            // the caller or the executor thread.
            throw new Error(StringHelpers.withPrefix(event, "Method rejected target/argument: "), e);
        } catch (IllegalAccessException e) {
            throw new Error(StringHelpers.withPrefix(event, "Method became inaccessible: "), e);
        } catch (InvocationTargetException e) {
            // An Error thrown by the method is rethrown unwrapped and never goes to the bus
            // handler.
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw e;
        }
    }

    @Override
    public final int hashCode() {
        // For example, a method hash of 7 and an identity hash of 3 give (31 + 7) * 31 + 3 = 1181.
        return ((31 + method.hashCode()) * 31) + System.identityHashCode(target);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Subscriber) {
            Subscriber that = (Subscriber) obj;
            return target == that.target && method.equals(that.method);
        }
        return false;
    }

    /**
     * Checks whether {@code method} is thread-safe, as indicated by the {@link AllowConcurrentEvents}
     * annotation.
     */
    private static boolean isThreadSafe(Method method) {
        return method.getAnnotation(AllowConcurrentEvents.class) != null;
    }

    public static final class SynchronizedSubscriber extends Subscriber {
        private SynchronizedSubscriber(EventBus bus, Object target, Method method) {
            super(bus, target, method);
        }

        @Override
        public final void invokeSubscriber(Object event) throws InvocationTargetException {
            // Locks on this subscriber, so one instance handles at most one event at a time even
            // when the executor runs tasks in parallel.
            synchronized (this) {
                super.invokeSubscriber(event);
            }
        }
    }
}
