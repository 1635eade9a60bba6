/*
 * Groups an executor, a clock, one cache-typed event store and two EventDatabase stores into a
 * holder with final fields. The shared Logger is named after ServiceRuntime rather than after this
 * class.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class ServiceDependencies {
    public static final Logger LOGGER = Logger.getLogger(ServiceRuntime.class.getName());
    public final Executor executor;
    public final Clock clock;
    public final FontResultCache eventStore;
    public final EventDatabase primaryStore;
    public final EventDatabase secondaryStore;

    public ServiceDependencies(
            Executor executor,
            Clock clock,
            FontResultCache eventStore,
            EventDatabase primaryStore,
            EventDatabase secondaryStore) {
        this.executor = executor;
        this.clock = clock;
        this.eventStore = eventStore;
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
    }
}
